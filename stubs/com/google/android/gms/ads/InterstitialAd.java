// Stand-in for the AdMob interstitial (ad service, not rebuilt): an ad never fills. Each load answers
// with its no-fill error on the main thread, after the call returns, to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unset ad unit ID passes here; AdMob throws.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
