/*
 * Asks the user through the rate layout: No just closes the screen, and Yes starts Service_anim
 * and then closes it.
 */
package com.midenix.theme.reggae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Rate extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		findViewById(R.id.bNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.bYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startService(new Intent(
						Rate.this,
						Service_anim.class));
				Rate.this.finish();
			}
		});
	}
}
