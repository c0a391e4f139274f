// Stand-in for the Facebook Audience Network interstitial (ad service, not rebuilt): an ad never
// fills. Each load answers with its no-fill error on the main thread, after the call returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	/**
	 * Ignores both arguments, unlike the real ad.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError(InterstitialAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	public boolean show() {
		return false;
	}
}
