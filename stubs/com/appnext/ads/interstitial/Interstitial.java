// Stand-in for the Appnext SDK's interstitial (ad service, not rebuilt): an ad never fills. Each load
// answers with its no-fill error on the main thread, after the call returns; showAd() does nothing.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
	public static final String NO_ADS = "No Ads";

	private OnAdError onAdError;

	public Interstitial(Context context, String placementId, InterstitialConfig config) {
	}

	public void setOnAdLoadedCallback(OnAdLoaded callback) {
	}

	public void setOnAdClickedCallback(OnAdClicked callback) {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
	}

	public void setOnAdErrorCallback(OnAdError callback) {
		onAdError = callback;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (onAdError != null) {
					onAdError.adError(NO_ADS);
				}
			}
		});
	}

	public void showAd() {
	}
}
