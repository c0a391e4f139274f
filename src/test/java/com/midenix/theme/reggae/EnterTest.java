/*
 * Tests for the Enter splash activity. Interstitial.loadAd posts its no-fill error to the main
 * looper, so create() alone leaves the splash open, and idling the looper delivers the error.
 * After that the countdown has to end and close the splash. The other tests call the ad callbacks
 * directly to check that a loaded ad holds the splash open until the ad is dismissed or clicked.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterTest {

	@Test
	public void noFillEndsCountdownAndNextTickClosesSplash() {
		Enter enter = Robolectric.buildActivity(Enter.class).create().get();
		assertFalse(enter.isFinishing());
		// The error comes only after the looper runs; the no-fill answer must bring secondsLeft to
		// zero or below, and the following tick finishes the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(enter.secondsLeft <= 0);
		assertTrue(enter.isFinishing());
	}

	@Test
	public void loadedAdIsShownAndItsDismissalOrClickClosesSplash() {
		Enter enter = Robolectric.buildActivity(Enter.class).create().get();
		enter.onAdLoaded(null);
		// A loaded ad sets secondsLeft to 0 but does not finish the activity; closing waits for
		// the ad's dismissal or click.
		assertEquals(0, enter.secondsLeft);
		assertFalse(enter.isFinishing());
		enter.onInterstitialDismissed(null);
		assertTrue(enter.isFinishing());

		Enter clicked = Robolectric.buildActivity(Enter.class).create().get();
		clicked.onAdClicked(null);
		assertTrue(clicked.isFinishing());
	}

	@Test
	public void backOnlyToasts() {
		Enter enter = Robolectric.buildActivity(Enter.class).create().get();
		// Back is swallowed: the splash shows a loading toast and stays open.
		enter.onBackPressed();
		assertEquals("Loading... ", ShadowToast.getTextOfLatestToast());
		assertFalse(enter.isFinishing());
	}
}
