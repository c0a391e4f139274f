package com.midenix.theme.reggae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as its host does, from the manifest's launcher entry, and saves a
 * picture of its window to target/screen.png. Run with mvn -B test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Null if the manifest has no launcher entry, which makes the next line throw.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so the window is laid out before it is drawn.
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		View window = activity.getWindow().getDecorView();
		// Sizes come from layout; a zero width or height makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target folder must already exist, or opening the file fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
