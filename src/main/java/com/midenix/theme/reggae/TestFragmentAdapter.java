/*
 * Feeds the wallpaper pager one full-page ImageView per drawable in WALLPAPERS. getItem stores the
 * drawable id in a new WallpaperFragment's arguments, and that fragment reads the id back in
 * onCreateView. The page count is the array's length, so a wallpaper is added or removed by
 * editing this array alone.
 */
package com.midenix.theme.reggae;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of wallp: one per wallpaper, in the order of wallp's wallpapers.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {
	private static final int[] WALLPAPERS = { R.drawable.default_wallpaper,
			R.drawable.default_wallpaper_2, R.drawable.default_wallpaper_3,
			R.drawable.default_wallpaper_4 };

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		WallpaperFragment fragment = new WallpaperFragment();
		Bundle args = new Bundle();
		// FragmentPagerAdapter asks only for positions below getCount, so position always indexes
		// inside WALLPAPERS (0 to 3).
		args.putInt(WallpaperFragment.IMAGE, WALLPAPERS[position]);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return WALLPAPERS.length;
	}

	/**
	 * Shows one wallpaper.
	 */
	public static class WallpaperFragment extends Fragment {
		static final String IMAGE = "image";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			ImageView image = new ImageView(getActivity());
			// CENTER_CROP fills the whole page and crops whatever does not fit, rather than
			// leaving bars.
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(getArguments().getInt(IMAGE));
			return image;
		}
	}
}
