/*
 * Tests for the Rate prompt's two buttons. No finishes the activity without starting any service.
 * Yes starts Service_anim, which opens the market page, and also finishes. setup() runs the
 * activity through create, start and resume, so the buttons exist and can be clicked.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	@Test
	public void noCloses() {
		Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
		rate.findViewById(R.id.bNo).performClick();
		assertTrue(rate.isFinishing());
		assertNull(shadowOf(rate).getNextStartedService());
	}

	@Test
	public void yesStartsRatingServiceAndCloses() {
		Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
		rate.findViewById(R.id.bYes).performClick();
		assertEquals(Service_anim.class.getName(),
				shadowOf(rate).getNextStartedService().getComponent().getClassName());
		assertTrue(rate.isFinishing());
	}
}
