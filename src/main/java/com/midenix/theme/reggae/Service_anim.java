package com.midenix.theme.reggae;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
 * Opens this app's market page in a new task and stops. Started by the rate button, the rate
 * prompt and the reminder notification.
 */
public class Service_anim extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getPackageName()));
		// Required because this activity is started from a service, which has no task of its own.
		market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(market);
		stopSelf();
		// Not recreated if the process dies, so each start opens the page at most once.
		return START_NOT_STICKY;
	}
}
