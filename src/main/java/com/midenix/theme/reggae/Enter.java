/*
 * Shows an interstitial ad screen that closes itself after a short countdown. onCreate starts
 * loading a Facebook interstitial and an Appnext interstitial, then posts a runnable that counts
 * secondsLeft down once per second. A Facebook ad that loads while secondsLeft is still positive
 * is shown at once. A Facebook error during the countdown loads a second Appnext interstitial that
 * shows itself when ready. Dismissing or clicking the Facebook ad finishes the activity, and the
 * back key only shows a toast.
 */
package com.midenix.theme.reggae;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.plus.PlusOneButton;

public class Enter extends Activity implements InterstitialAdListener {

	private InterstitialAd interstitialAd;
	Runnable runnable;
	/**
	 * Shared gate between the countdown and the ad callbacks. A callback that sets it to 0 claims
	 * the show, and it also makes the next tick finish the activity.
	 */
	int secondsLeft = 6;
	/**
	 * Created during field initialisation, so it posts to the thread that constructs the activity.
	 */
	Handler mHandler = new Handler();
	String show = "";
	String s = "1";
	String ds = "2";

	private void appn() {

	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this,
				"YOUR_FACEBOOK_PLACEMENT_ID");
		// This activity receives the Facebook callbacks: onAdLoaded, onError, onAdClicked and
		// onInterstitialDismissed.
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();

	}

	@Override
	public void onAdClicked(Ad ad) {
		finish();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// secondsLeft is zeroed before show(), so a later load or error callback finds it at 0 and
		// does nothing. The next tick then takes it to -1 and calls finish().
		if (secondsLeft > 0) {
			secondsLeft = 0;
			interstitialAd.show();
		}
	}

	/**
	 * super is not called, so back never closes this screen. Only the countdown or an ad callback
	 * can.
	 */
	@Override
	public void onBackPressed() {
		Toast.makeText(getApplicationContext(), "Loading... ",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ad_observer);
		// The +1 button is set up with the store listing URL built from this package name, and
		// with request code 9000.
		final PlusOneButton plus = (PlusOneButton) findViewById(R.id.plus_one_button_load);
		plus.initialize("https://market.android.com/details?id="
				+ getPackageName(), 9000);
		loadInterstitialAd();
		appn();

		InterstitialConfig config = new InterstitialConfig();
		config.setBackButtonCanClose(true);
		config.setCreativeType("static");
		Interstitial interstitial = new Interstitial(this,
				"YOUR_APPNEXT_PLACEMENT_ID", config);
		interstitial.setOnAdClickedCallback(new OnAdClicked() {
			@Override
			public void adClicked() {
			}
		});
		interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded() {
			}
		});

		interstitial.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
			}
		});
		interstitial.setOnAdErrorCallback(new OnAdError() {
			@Override
			public void adError(String error) {
			}
		});

		interstitial.loadAd();
		// Counts down once per second and closes the screen when it runs out
		runnable = new Runnable() {
			public void run() {
				// Trace: the first run takes secondsLeft from 6 to 5, and later runs take it to 4,
				// 3, 2, 1 and 0. That is six runs at about 0, 1, 2, 3, 4 and 5 s, so finish()
				// comes about 5 s after onCreate.
				secondsLeft--;
				if (secondsLeft > 0) {
					mHandler.postDelayed(this, 1000);
				} else {
					finish();
				}
			}
		};
		// post runs the first tick right away rather than after one second.
		mHandler.post(runnable);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// The fallback runs only while the countdown is still going. Zeroing secondsLeft stops the
		// runnable at its next tick, which calls finish().
		if (secondsLeft > 0) {
			secondsLeft = 0;
			InterstitialConfig config = new InterstitialConfig();
			config.setBackButtonCanClose(true);
			config.setCreativeType("static");
			final Interstitial fallbackInterstitial = new Interstitial(this,
					"YOUR_APPNEXT_PLACEMENT_ID", config);
			fallbackInterstitial.setOnAdClickedCallback(new OnAdClicked() {
				@Override
				public void adClicked() {
				}
			});
			fallbackInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
				@Override
				public void adLoaded() {
					// The fallback shows itself as soon as it has loaded.
					fallbackInterstitial.showAd();
				}
			});

			fallbackInterstitial.setOnAdClosedCallback(new OnAdClosed() {
				@Override
				public void onAdClosed() {
				}
			});
			fallbackInterstitial.setOnAdErrorCallback(new OnAdError() {
				@Override
				public void adError(String error) {
				}
			});

			fallbackInterstitial.loadAd();
		}
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		finish();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}
}
