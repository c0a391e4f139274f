/*
 * Tests for the rating reminder chain kept in the "NOTIF" SharedPreferences. Each NS run posts or
 * skips a notification, sets the flag for its stage (FIRST_NOTIF, SECOND_NOTIF, THIRD_NOTIF) and
 * schedules its next run with an alarm. NotifReceiver schedules NS again after a dismissal or
 * another broadcast. nextCheck turns the scheduled alarm into a delay rounded to whole seconds, so
 * expectations are plain multiples of MINUTE and DAY.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The rating reminder (NS) and its rescheduling when dismissed (NotifReceiver). */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private static final long MINUTE = 60000, DAY = 86400000, NONE = -1;
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences flags = app.getSharedPreferences("NOTIF", 0);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app
			.getSystemService(Context.ALARM_SERVICE));

	/** Delivers the intent and returns how long after it NS is next checked, or NONE. */
	private long nextCheck(BroadcastReceiver receiver, Intent intent) {
		// Taken before onReceive, so the milliseconds spent inside it are absorbed by the rounding
		// below; for example, a trigger 86 400 012 ms after before rounds to 86 400 000, exactly
		// one DAY.
		long before = System.currentTimeMillis();
		receiver.onReceive(app, intent);
		// getNextScheduledAlarm removes the alarm it returns, so each call sees only what this
		// delivery scheduled.
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		if (next == null) {
			return NONE;
		}
		assertEquals(NS.class.getName(), shadowOf(next.operation).getSavedIntent()
				.getComponent().getClassName());
		// Dividing by 1000.0, rounding and multiplying back drops sub-second drift: 600 004 ms
		// becomes 600 000, ten MINUTEs.
		return Math.round((next.triggerAtTime - before) / 1000.0) * 1000;
	}

	private long remind() {
		return nextCheck(new NS(), new Intent(app, NS.class));
	}

	private void flag(String name) {
		flags.edit().putBoolean(name, true).commit();
	}

	@Test
	public void onlineReminderPostsNotificationAndAdvancesThroughThreeStages() {
		// First online run: posts the notification, sets FIRST_NOTIF and checks again one day
		// later; the second run waits six days and sets SECOND_NOTIF; the third sets THIRD_NOTIF
		// and schedules nothing more.
		assertEquals(DAY, remind());
		assertTrue(flags.getBoolean("FIRST_NOTIF", false));
		Notification shown = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals(app.getString(R.string.notRtitle),
				shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.nottwo),
				shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Service_anim.class.getName(), shadowOf(shown.contentIntent)
				.getSavedIntent().getComponent().getClassName());
		// Swiping the notification away sends "notification_cancelled" to NotifReceiver, which is
		// the path tested in the dismissal test.
		Intent swiped = shadowOf(shown.deleteIntent).getSavedIntent();
		assertEquals(NotifReceiver.class.getName(), swiped.getComponent().getClassName());
		assertEquals("notification_cancelled", swiped.getAction());

		assertEquals(6 * DAY, remind());
		assertTrue(flags.getBoolean("SECOND_NOTIF", false));
		assertEquals(NONE, remind());
		assertTrue(flags.getBoolean("THIRD_NOTIF", false));
	}

	@Test
	public void offlineReminderKeepsFlagsAndRetriesSameStageInTenMinutes() {
		// With no active network, NS sets no flag and posts nothing, retrying the same stage in
		// ten minutes; the test sets the flags by hand to step through the stages until
		// THIRD_NOTIF ends the chain.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals(10 * MINUTE, remind());
		assertFalse(flags.getBoolean("FIRST_NOTIF", false));
		flag("FIRST_NOTIF");
		assertEquals(10 * MINUTE, remind());
		assertFalse(flags.getBoolean("SECOND_NOTIF", false));
		flag("SECOND_NOTIF");
		assertEquals(10 * MINUTE, remind());
		assertFalse(flags.getBoolean("THIRD_NOTIF", false));
		flag("THIRD_NOTIF");
		assertEquals(NONE, remind());
		assertEquals(0, shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void dismissedReminderIsCheckedAgainNextDayUntilThirdStage() {
		Intent dismissed = new Intent("notification_cancelled");
		// A dismissal reschedules NS for the next day whatever stage is flagged, until THIRD_NOTIF
		// is set.
		assertEquals(DAY, nextCheck(new NotifReceiver(), dismissed));
		flag("SECOND_NOTIF");
		assertEquals(DAY, nextCheck(new NotifReceiver(), dismissed));
		flag("THIRD_NOTIF");
		assertEquals(NONE, nextCheck(new NotifReceiver(), dismissed));
	}

	@Test
	public void otherBroadcastIsCheckedAgainNextDayUntilSecondStage() {
		Intent other = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// Any other broadcast stops rescheduling one stage earlier than a dismissal, as soon as
		// SECOND_NOTIF is set.
		assertEquals(DAY, nextCheck(new NotifReceiver(), other));
		flag("FIRST_NOTIF");
		assertEquals(DAY, nextCheck(new NotifReceiver(), other));
		flag("SECOND_NOTIF");
		assertEquals(NONE, nextCheck(new NotifReceiver(), other));
	}
}
