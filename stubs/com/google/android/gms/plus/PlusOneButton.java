// Stand-in for the Google+ +1 button (sign-in service, not rebuilt): a small button showing "+1"
// that keeps what it is given and does nothing more.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
	private String url;
	private int requestCode;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	public void initialize(String url, int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}
}
