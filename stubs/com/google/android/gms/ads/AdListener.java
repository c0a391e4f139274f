// Stand-in for the AdMob ad listener (ad service, not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
