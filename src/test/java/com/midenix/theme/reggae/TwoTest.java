/*
 * Robolectric tests for Two, the main screen. An online start opens the Enter splash, adds a
 * banner and schedules the NS reminder on the first launch only; an offline start shows a toast
 * instead. The button tests check where each click leads: applying the theme through a helper
 * package or offering that helper's market page, the publisher search, rating through
 * Service_anim, and the wallpaper picker.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwoTest {
	private static final String HELPER = "com.fractal360.go.launcherex.theme.gfl";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the main screen online and drops the splash it opens. */
	private Two start() {
		Two two = Robolectric.buildActivity(Two.class).setup().get();
		shadowOf(two).getNextStartedActivity();
		return two;
	}

	@Test
	public void onlineStartOpensSplashBannerAndSchedulesReminderOnFirstLaunchOnly() {
		long before = System.currentTimeMillis();
		Two two = Robolectric.buildActivity(Two.class).setup().get();
		assertEquals(Enter.class.getName(),
				shadowOf(two).getNextStartedActivity().getComponent().getClassName());
		// One child in fbBanner means a banner view was added.
		assertEquals(1, ((LinearLayout) two.findViewById(R.id.fbBanner)).getChildCount());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
		// The first reminder must fire no sooner than ten minutes after launch.
		assertTrue(reminder.triggerAtTime >= before + 10 * 60000);
		assertEquals(NS.class.getName(), shadowOf(reminder.operation).getSavedIntent()
				.getComponent().getClassName());
		// NOTIF_ACTIVATED records that the reminder was scheduled, which is why the second launch
		// below schedules nothing.
		assertTrue(app.getSharedPreferences("NOTIF", 0).getBoolean("NOTIF_ACTIVATED", false));

		Robolectric.buildActivity(Two.class).setup();
		// The earlier getNextScheduledAlarm already removed the first alarm, so null means the
		// second launch added none.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void offlineStartToastsAndOpensNoSplash() {
		// A null active network is what makes Two treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Two two = Robolectric.buildActivity(Two.class).setup().get();
		assertNull(shadowOf(two).getNextStartedActivity());
		assertEquals(two.getString(R.string.connect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applyThemeHandsThisPackageToInstalledHelper() {
		PackageInfo helper = new PackageInfo();
		helper.packageName = HELPER;
		helper.applicationInfo = new ApplicationInfo();
		helper.applicationInfo.packageName = HELPER;
		// Registering the helper package makes the apply button start the helper instead of
		// showing the download dialog.
		shadowOf(app.getPackageManager()).installPackage(helper);
		Two two = start();
		two.findViewById(R.id.set_theme_go).performClick();
		assertEquals(two.getString(R.string.gfl_applying_toast), ShadowToast.getTextOfLatestToast());
		Intent apply = shadowOf(two).getNextStartedActivity();
		// The apply intent targets the helper's ActivityApply and carries this app's package name
		// in "packageName".
		assertEquals(HELPER + ".ActivityApply", apply.getComponent().getClassName());
		assertEquals(two.getPackageName(), apply.getStringExtra("packageName"));
	}

	@Test
	public void applyThemeWithoutHelperOffersItsMarketPage() {
		Two two = start();
		two.findViewById(R.id.set_theme_go).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(two.getString(R.string.gfl_download_title), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's click handling before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + HELPER,
				shadowOf(two).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreOpensPublisherSearch() {
		Two two = start();
		two.findViewById(R.id.more).performClick();
		// The More button opens a market search for the publisher's apps.
		assertEquals("market://search?q=pub:Example Studio",
				shadowOf(two).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateOpensThisAppsMarketPageThroughService() {
		Two two = start();
		two.findViewById(R.id.rateBtn).performClick();
		Intent rate = shadowOf(two).getNextStartedService();
		// The MENU_BUTTON extra marks the start as coming from the button; the service is then
		// built from that same intent to check what it does with it.
		assertTrue(rate.getBooleanExtra("MENU_BUTTON", false));
		Service_anim service = Robolectric.buildService(Service_anim.class, rate).create()
				.startCommand(0, 1).get();
		// The service starts the activity from its own context, so the start is recorded on the
		// application, and FLAG_ACTIVITY_NEW_TASK is required because a service has no task to
		// start it in.
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void wallpapersOpensPicker() {
		Two two = start();
		two.findViewById(R.id.bWallpapers).performClick();
		assertEquals(wallp.class.getName(),
				shadowOf(two).getNextStartedActivity().getComponent().getClassName());
	}
}
