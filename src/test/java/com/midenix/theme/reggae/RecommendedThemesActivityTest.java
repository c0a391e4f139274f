/*
 * Tests for RecommendedThemesActivity fed a CATEGORES extra of two categories. They check that
 * there is one tab per category, named after it, and one pager page per category. Selecting a tab
 * or a page moves the other to match. Each page lists its category's recommends, with ad ids shown
 * as ad rows. Without the extra, no tabs are added.
 */
package com.midenix.theme.reggae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecommendedThemesActivityTest {

	private RecommendedThemesActivity start() {
		// Roots holds a theme (id 10) followed by an ad slot (id 2), and Dub holds one theme (id
		// 11). The image files do not exist, yet the theme row is still expected to get a
		// drawable.
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(new Category(7, "Roots", Arrays.asList(
				new Recommend(10, "file:///nonexistent/roots.png"), new Recommend(2, null))));
		categories.add(new Category(8, "Dub", Arrays.asList(
				new Recommend(11, "file:///nonexistent/dub.png"))));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				RecommendedThemesActivity.class).putExtra("CATEGORES", categories);
		return Robolectric.buildActivity(RecommendedThemesActivity.class, intent).setup().get();
	}

	private ListAdapter page(RecommendedThemesActivity activity, int position) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// which lets the test fetch page 0 or 1 straight from the fragment manager.
		ViewGroup page = (ViewGroup) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
		return ((ListView) page.getChildAt(0)).getAdapter();
	}

	@Test
	public void tabsAndPagesFollowCategoriesAndEachOther() {
		RecommendedThemesActivity activity = start();
		TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertNotNull(shadowOf(tabs).getSpecByTag("Roots"));
		assertNotNull(shadowOf(tabs).getSpecByTag("Dub"));
		assertEquals(2, pager.getAdapter().getCount());
		// Changing the tab must move the pager, and setting the pager without smooth scrolling
		// must move the tab back, so both directions of the link are exercised.
		tabs.setCurrentTab(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0, false);
		assertEquals(0, tabs.getCurrentTab());
	}

	@Test
	public void eachPageListsItsCategoryWithThemeAndAdRows() {
		// The ad row takes its title from Singleton.app_name at the ad's id, so slot 2 is filled
		// before start and cleared at the end, leaving the shared static array as other tests
		// expect it.
		Singleton.app_name[2] = "Ad two";
		RecommendedThemesActivity activity = start();
		ListAdapter roots = page(activity, 0);
		ListAdapter dub = page(activity, 1);
		assertEquals(2, roots.getCount());
		assertEquals(1, dub.getCount());
		assertEquals(11, ((Recommend) dub.getItem(0)).getId());

		View theme = roots.getView(0, null, null);
		assertNotNull(((ImageView) theme.findViewById(R.id.image)).getDrawable());
		View ad = roots.getView(1, null, null);
		assertEquals("Ad two", ((TextView) ad.findViewById(R.id.tvTitle)).getText().toString());
		Singleton.app_name[2] = null;
	}

	@Test
	public void noExtraGivesNoTabs() {
		RecommendedThemesActivity activity = Robolectric
				.buildActivity(RecommendedThemesActivity.class).setup().get();
		// Idling runs any posted work before the children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric's TabHost adds each tab's indicator beside the layout's one child.
		assertEquals(1, ((TabHost) activity.findViewById(android.R.id.tabhost)).getChildCount());
	}
}
