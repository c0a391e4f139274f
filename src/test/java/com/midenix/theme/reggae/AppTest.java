/*
 * Robolectric tests for the App clock widget. Each test creates a widget from widget_layout
 * through the shadow AppWidgetManager, then checks two things: that the time and date images hold
 * drawn text, and that the enable and disable broadcasts start and cancel a repeating redraw
 * alarm. The shadow AlarmManager records each alarm's PendingIntent, so a test can fire the redraw
 * by hand.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app
			.getSystemService(Context.ALARM_SERVICE));

	/** True when the image holds text: some pixels painted, the rest left transparent. */
	private static boolean hasText(View widget, int imageId) {
		Bitmap image = ((BitmapDrawable) ((ImageView) widget.findViewById(imageId)).getDrawable())
				.getBitmap();
		// A bitmap that is fully transparent (nothing drawn) or fully opaque (a solid fill) fails;
		// only a mix of both counts as text.
		boolean painted = false, clear = false;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				boolean opaque = Color.alpha(image.getPixel(x, y)) != 0;
				painted |= opaque;
				clear |= !opaque;
			}
		}
		return painted && clear;
	}

	@Test
	public void widgetShowsTimeAndDate() {
		View widget = widgets.getViewFor(widgets.createWidget(App.class, R.layout.widget_layout));
		assertTrue(hasText(widget, R.id.txt_watch));
		assertTrue(hasText(widget, R.id.txt_date));
	}

	@Test
	public void enablingSchedulesTwentySecondRedrawsAndDisablingCancelsThem() throws Exception {
		View widget = widgets.getViewFor(widgets.createWidget(App.class, R.layout.widget_layout));
		new App().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		ShadowAlarmManager.ScheduledAlarm refresh = alarms.peekNextScheduledAlarm();
		// 20000 ms is the redraw period that the enable broadcast must schedule.
		assertEquals(20000, refresh.interval);

		ImageView watch = (ImageView) widget.findViewById(R.id.txt_watch);
		// Clearing the image first means the check below can pass only if firing the alarm drew a
		// new bitmap.
		watch.setImageDrawable(null);
		refresh.operation.send();
		// The PendingIntent's broadcast is delivered through the main looper, so it has to be
		// idled before the image is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hasText(widget, R.id.txt_watch));

		new App().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void disablingAfterAProcessRestartStillCancelsTheRedraws() {
		new App().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		// Passing nulls drops the alarm state that App keeps in memory, as a process restart
		// would; the disable broadcast must then cancel the alarm without that state.
		App.SaveAlarmManager(null, null);
		new App().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
