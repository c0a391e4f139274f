/*
 * Draws the current time and date as white text onto bitmaps and pushes them to every home-screen
 * widget instance of this provider. onEnabled starts a repeating alarm that broadcasts the
 * MY_WIDGET_UPDATE action, and onReceive redraws all instances when that action arrives. onUpdate
 * redraws the instances the system names. The alarm manager and pending intent are kept in static
 * fields so that onDisabled can cancel the same alarm. Both bitmaps use a typeface loaded from the
 * app's assets.
 */
package com.midenix.theme.reggae;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class App extends AppWidgetProvider {

	/**
	 * Set through SaveAlarmManager. Because they are static, they are lost when the process dies,
	 * which is why onDisabled rebuilds them when they are null.
	 */
	static AlarmManager myAlarmManager;
	static PendingIntent myPendingIntent;
	/**
	 * hh is the 12-hour clock from 01 to 12 with no AM/PM marker, so a time of 14:05 is drawn as
	 * 02:05. The default locale is read once, when the class loads.
	 */
	private static SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm",
			Locale.getDefault());
	/**
	 * Full weekday name, short month name and two-digit day, in the locale captured when the class
	 * loads.
	 */
	private static SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"EEEE, MMM dd", Locale.getDefault());

	static void SaveAlarmManager(AlarmManager aAlarmManager,
			PendingIntent aPendingIntent) {
		myAlarmManager = aAlarmManager;
		myPendingIntent = aPendingIntent;
	}

	/**
	 * Holds the last time string drawn. It is overwritten on each updateAppWidget call.
	 */
	static String strWidgetText = "";
	/**
	 * The alarm's Intent, onReceive's check and the Intent rebuilt in onDisabled all use this
	 * action, so changing it changes all three together.
	 */
	public static String MY_WIDGET_UPDATE = "MY_OWN_WIDGET_UPDATE";

	/**
	 * Returns a 160×84 dp bitmap with the time in 65 dp text, centred at x = 80 dp on a baseline
	 * at 60 dp. Each dp value becomes pixels as density × dp + 0.5, truncated, which rounds it. At
	 * density 2.0 the width is (int) 320.5 = 320 and the height is 168.
	 */
	public static Bitmap buildUpdate(String time, Context context) {
		Bitmap myBitmap = null;
		float scale = context.getResources().getDisplayMetrics().density;
		Typeface typeface = null;
		int width = (int) (160 * scale + 0.5);
		int height = (int) (84 * scale + 0.5);
		// ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888, at lower colour
		// precision.
		myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas myCanvas = new Canvas(myBitmap);
		Paint paint = new Paint();
		// The font is loaded again from the assets on every call, so every widget update reads it
		// once here and once in buildUpdateDate.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Light.ttf");
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTypeface(typeface);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize((int) (65 * scale + 0.5f));
		paint.setTextAlign(Align.CENTER);
		myCanvas.drawText(time, (int) (80 * scale + 0.5),
				(int) (60 * scale + 0.5), paint);
		return myBitmap;
	}

	/**
	 * Same drawing as buildUpdate, but on a 300×100 dp bitmap with 20 dp text centred at x = 150
	 * dp on a baseline at 20 dp, near the top. At density 1.5 the size is 450×150 px.
	 */
	public static Bitmap buildUpdateDate(String date, Context context) {
		Bitmap myBitmap = null;
		float scale = context.getResources().getDisplayMetrics().density;
		Typeface typeface = null;
		int width = (int) (300 * scale + 0.5f);
		int height = (int) (100 * scale + 0.5f);
		myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas myCanvas = new Canvas(myBitmap);
		Paint paint = new Paint();
		typeface = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Light.ttf");
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTypeface(typeface);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize((int) (20 * scale + 0.5f));
		paint.setTextAlign(Align.CENTER);
		myCanvas.drawText(date, (int) (150 * scale + 0.5f),
				(int) (20 * scale + 0.5f), paint);
		return myBitmap;
	}

	/**
	 * Formats the time and date, renders each into its own bitmap and replaces the whole
	 * RemoteViews of this one widget id.
	 */
	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		String strCurrentTime = timeFormatter.format(new Date());
		String strCurrentDate = dateFormatter.format(new Date());
		strWidgetText = strCurrentTime;
		// A fresh RemoteViews is built on each call, so both bitmaps are sent on every update.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);
		views.setImageViewBitmap(R.id.txt_watch,
				buildUpdate(strWidgetText, context));
		views.setImageViewBitmap(R.id.txt_date,
				buildUpdateDate(strCurrentDate, context));
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public void onDisabled(Context context) {
		// A process restart after onEnabled clears the static fields. An equal PendingIntent
		// (same request code and action) still cancels the alarm that onEnabled scheduled.
		if (myAlarmManager == null || myPendingIntent == null)
			SaveAlarmManager((AlarmManager) context.getSystemService(Context.ALARM_SERVICE),
					PendingIntent.getBroadcast(context, 0, new Intent(MY_WIDGET_UPDATE), 0));
		myAlarmManager.cancel(myPendingIntent);
	}

	@Override
	public void onEnabled(Context context) {
		// Uses request code 0 and an Intent that carries only the action. onDisabled builds an
		// equal PendingIntent so that it can cancel this alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(
				MY_WIDGET_UPDATE), 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first alarm fires 10 s from now and then repeats every 20000 ms, that is 20 s.
		// RTC_WAKEUP wakes the device for it.
		calendar.add(Calendar.SECOND, 10);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				20000, pi);
		SaveAlarmManager(alarmManager, pi);
		// Redraws all existing instances at once instead of waiting for the first alarm.
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		final int[] ids = appWidgetManager
				.getAppWidgetIds(new ComponentName(context, App.class));
		for (int widgetId : ids) {
			updateAppWidget(context, appWidgetManager, widgetId);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class routes the standard widget broadcasts to onUpdate, onEnabled and the
		// other callbacks. The custom action is handled only by the check below.
		super.onReceive(context, intent);
		if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
					context, App.class));
			for (int appWidgetId : appWidgetIds) {
				updateAppWidget(context, appWidgetManager, appWidgetId);
			}
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

}
