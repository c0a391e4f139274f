/*
 * Handles the broadcast from NS's notification delete intent, and any other broadcast delivered
 * here, by scheduling NS to run again. It reads the stage flags in the "NOTIF" preferences to
 * decide whether to schedule. After a dismissal it schedules while SECOND_NOTIF or THIRD_NOTIF is
 * unset. For any other action it schedules while FIRST_NOTIF or SECOND_NOTIF is unset.
 */
package com.midenix.theme.reggae;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotifReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final SharedPreferences pref = context.getSharedPreferences("NOTIF", Context.MODE_PRIVATE);
		if (intent.getAction().equals("notification_cancelled")) {
			if (!pref.getBoolean("SECOND_NOTIF", false)) {
				// Request code 192838 differs from the 192837 used by the other branches and from
				// NS's 0. The resulting PendingIntent is therefore distinct, and its alarm does
				// not replace theirs, so several NS alarms can be pending at once.
				PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
						192838, new Intent(context, NS.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);

				// Every branch here waits one day and only schedules. The flags are
				// advanced in NS.
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
			} else {
				if (!pref.getBoolean("THIRD_NOTIF", false)) {
					PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
							192837, new Intent(context, NS.class),
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					alarmManager.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
							alarmIntent);
				}
			}
		} else {
			// Any action other than "notification_cancelled" lands here.
			if (!pref.getBoolean("FIRST_NOTIF", false)) {
				PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
						192837, new Intent(context, NS.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
			} else {
				if (!pref.getBoolean("SECOND_NOTIF", false)) {
					PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
							192837, new Intent(context, NS.class),
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					alarmManager.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
							alarmIntent);
				}
			}
		}
	}

}
