// Stand-in for the Appnext SDK's native ads API (ad service, not rebuilt): ads never fill. Each load
// answers with its no-fill error on the main thread, after the call returns.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {
	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	private AppnextAdListener listener;

	public AppnextAPI(Context context, String placementId) {
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(AppnextAdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError("No Ads");
				}
			}
		});
	}
}
