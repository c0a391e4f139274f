/*
 * Posts a reminder notification when the device is online, then reschedules its own broadcast
 * according to three stage flags in the "NOTIF" preferences. Tapping the notification starts
 * Service_anim, and dismissing it sends the "notification_cancelled" broadcast to NotifReceiver.
 * Every alarm set here uses request code 0 and an Intent for NS with FLAG_UPDATE_CURRENT. An alarm
 * set here therefore replaces any pending one that was set here earlier.
 */
package com.midenix.theme.reggae;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;

public class NS extends BroadcastReceiver {
	/**
	 * Returns true only when an active network exists and is both available and connected. With no
	 * active network, the || short-circuits and the method returns false.
	 */
	public boolean checkForInternetConnection(Context context) {

		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return (!(conMgr.getActiveNetworkInfo() == null || !conMgr
				.getActiveNetworkInfo().isAvailable()))
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Fired when the user dismisses the notification. NotifReceiver branches on this action name.
	 */
	protected PendingIntent getDeleteIntent(Context context) {
		Intent intent = new Intent(context, NotifReceiver.class);
		intent.setAction("notification_cancelled");
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (checkForInternetConnection(context)) {
			Intent rateIntent = new Intent(context, Service_anim.class);
			// Tapping the notification starts Service_anim through a service PendingIntent.
			PendingIntent pIntent = PendingIntent.getService(context, 0, rateIntent, 0);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			Uri ring = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Below API 21 the plain icon is used. From API 21 on, the material-style icon is
			// used.
			if (Build.VERSION.SDK_INT < 21)
				mBuilder.setSmallIcon(R.drawable.icon);
			else
				mBuilder.setSmallIcon(R.drawable.icon_material);

			mBuilder.setContentTitle(context.getString(R.string.notRtitle));
			mBuilder.setContentText(context.getString(R.string.nottwo));
			mBuilder.setTicker(context.getString(R.string.notRtitle));
			mBuilder.setContentIntent(pIntent);
			// setWhen(0) stamps the notification with epoch time 0. Auto-cancel removes it when
			// tapped, and it plays the default notification sound.
			mBuilder.setWhen(0).setAutoCancel(true).setSound(ring);
			mBuilder.setDeleteIntent(getDeleteIntent(context));

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Notification id 0, so a new post replaces any earlier one still showing.
			notificationManager.notify(0, mBuilder.build());

			final SharedPreferences pref = context.getSharedPreferences("NOTIF",
					Context.MODE_PRIVATE);

			// The flags advance in order FIRST, SECOND, THIRD, one per successful notification.
			// The next check comes 1 day later, then 6 days later. After THIRD,
			// nothing more is scheduled.
			if (!pref.getBoolean("FIRST_NOTIF", false)) {
				// commit writes synchronously, so the flag is on disk before the next alarm is
				// set.
				pref.edit().putBoolean("FIRST_NOTIF", true).commit();
				PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
						0, new Intent(context, NS.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(
						Context.ALARM_SERVICE);

				// INTERVAL_DAY is 86,400,000 ms.
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
			} else {
				if (!pref.getBoolean("SECOND_NOTIF", false)) {
					pref.edit().putBoolean("SECOND_NOTIF", true).commit();
					PendingIntent alarmIntent = PendingIntent.getBroadcast(
							context, 0, new Intent(context, NS.class),
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					// INTERVAL_DAY is a long, so 6 × 86,400,000 = 518,400,000 ms is computed
					// without int overflow.
					alarmManager.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + 6 * AlarmManager.INTERVAL_DAY,
							alarmIntent);
				} else {
					if (!pref.getBoolean("THIRD_NOTIF", false)) {
						pref.edit().putBoolean("THIRD_NOTIF", true).commit();
					}
				}
			}
		} else {
			// When offline, the flags stay unchanged and the same stage is retried in 10 minutes.
			final SharedPreferences pref = context.getSharedPreferences("NOTIF",
					Context.MODE_PRIVATE);
			if (!pref.getBoolean("FIRST_NOTIF", false)) {
				PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
						0, new Intent(context, NS.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(
						Context.ALARM_SERVICE);

				// 10 × MINUTE_IN_MILLIS = 600,000 ms. Once all three flags are set, the offline
				// path schedules nothing.
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + 10 * DateUtils.MINUTE_IN_MILLIS, alarmIntent);
			} else {
				if (!pref.getBoolean("SECOND_NOTIF", false)) {
					PendingIntent alarmIntent = PendingIntent.getBroadcast(
							context, 0, new Intent(context, NS.class),
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					alarmManager.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + 10 * DateUtils.MINUTE_IN_MILLIS,
							alarmIntent);
				} else {
					if (!pref.getBoolean("THIRD_NOTIF", false)) {
						PendingIntent alarmIntent = PendingIntent
								.getBroadcast(context, 0, new Intent(context,
										NS.class), PendingIntent.FLAG_UPDATE_CURRENT);
						AlarmManager alarmManager = (AlarmManager) context
								.getSystemService(Context.ALARM_SERVICE);

						alarmManager.set(AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis() + 10 * DateUtils.MINUTE_IN_MILLIS,
								alarmIntent);
					}
				}
			}
		}

	}

}
