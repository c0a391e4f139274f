/*
 * Tests for the wallp picker. Pressing set-wallpaper must write the page being shown to the device
 * wallpaper, which DeviceWallpaper captures so the top-left pixel can be compared with each
 * drawable's expected colour value. Flinging past either end must wrap to the other end.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpTest.DeviceWallpaper.class)
public class WallpTest {

	/**
	 * Test-only stand-in for the device's wallpaper service: Robolectric 4.18.1's own shadow of
	 * WallpaperManager needs SDK 36 classes and fails on SDK 35. Keeps the image last set.
	 */
	@Implements(WallpaperManager.class)
	public static class DeviceWallpaper {
		/**
		 * Static and kept across tests; it holds the last image decoded from setStream.
		 */
		static Bitmap current;

		@Implementation
		protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup,
				int which) {
			// Decoding the stream gives a Bitmap whose pixels the test can read back.
			current = BitmapFactory.decodeStream(data);
			return 1;
		}
	}

	/**
	 * Sends down, a move to the midpoint and up within 20 ms at a fixed y of 100; moving from 250
	 * to 50 swipes left toward the next page, and moving from 50 to 250 swipes right toward the
	 * previous one.
	 */
	private void fling(View pager, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void setWallpaperUsesPageShown() {
		wallp picker = Robolectric.buildActivity(wallp.class).setup().get();
		// Four pages, one per drawable in TestFragmentAdapter's WALLPAPERS.
		assertEquals(4, picker.mPager.getAdapter().getCount());
		picker.findViewById(R.id.btn_setwallpaper).performClick();
		assertEquals(0xFFD32F2F, DeviceWallpaper.current.getPixel(0, 0));
		assertEquals(picker.getString(R.string.wallpmsg), ShadowToast.getTextOfLatestToast());

		// Page 2 is the third wallpaper, so a different colour value is expected at the top-left
		// pixel.
		picker.mPager.setCurrentItem(2);
		picker.findViewById(R.id.btn_setwallpaper).performClick();
		assertEquals(0xFF00C853, DeviceWallpaper.current.getPixel(0, 0));
	}

	@Test
	public void flingWrapsAroundBothEnds() {
		wallp picker = Robolectric.buildActivity(wallp.class).setup().get();
		picker.mPager.setCurrentItem(3);
		// Swiping left from the last page (3) must wrap to 0, and swiping right from 0 must wrap
		// back to 3.
		fling(picker.mPager, 250, 50);
		assertEquals(0, picker.mPager.getCurrentItem());
		fling(picker.mPager, 50, 250);
		assertEquals(3, picker.mPager.getCurrentItem());
	}
}
