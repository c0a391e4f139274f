/*
 * Shows recommended themes as swipeable pages, one per Category in the "CATEGORES" intent extra,
 * with a TabHost row of titles above them. Each page is a RecommendsFragments built from its
 * category id. Tab content comes from MyTabFactory. Scrolling the pager selects the tab at the
 * same index, and picking a tab moves the pager, so list order gives each page its tab.
 */
package com.midenix.theme.reggae;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class RecommendedThemesActivity extends FragmentActivity implements
		android.support.v4.view.ViewPager.OnPageChangeListener,
		TabHost.OnTabChangeListener {
	private ViewPager viewPager;
	private BatteryInfoPagerAdapter pagerAdapter;
	private TabHost mTabHost;
	/**
	 * Raw list of Category. Index i is both pager page i and tab i.
	 */
	private ArrayList categories;

	private static void AddTab(RecommendedThemesActivity activity,
			TabHost tabHost, TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new MyTabFactory(activity));
		tabHost.addTab(tabSpec);

	}

	private View getTabIndicator(Context context, String title) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with a null parent, so layout params on the root of tab_layout are not applied.
		View view = inflater.inflate(R.layout.tab_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.textView);
		tv.setText(title);
		return view;
	}

	/**
	 * Reads the categories field each time it is called. FragmentPagerAdapter calls getItem only
	 * for positions whose fragment is not already held by the FragmentManager.
	 */
	class BatteryInfoPagerAdapter extends FragmentPagerAdapter {

		public BatteryInfoPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Fragment getItem(int position) {
			return RecommendsFragments
					.newInstance(((Category) categories.get(position)).getId());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return ((Category) categories.get(position)).getName();
		}

	}

	private void initialiseTabHost() {

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		for (Category category : (ArrayList<Category>) categories) {
			RecommendedThemesActivity.AddTab(this, this.mTabHost, this.mTabHost
					.newTabSpec(category.getName()).setIndicator(
							getTabIndicator(this, category.getName())));
		}
		mTabHost.setOnTabChangedListener(this);
	}

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme runs before setContentView, so the inflated views and window take this theme.
		setTheme(android.R.style.Theme_Light);
		setContentView(R.layout.activity_recommended_themes);
		// This key must match the sender's spelling exactly. When the extra is absent, the empty
		// list gives zero pages and zero tabs.
		categories = (ArrayList) getIntent().getSerializableExtra("CATEGORES");
		if(categories==null){
			categories = new ArrayList<Category>();
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new BatteryInfoPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// The tab listener is set only after all tabs are added, and the pager listener after
		// that. Building the tabs therefore calls neither listener.
		initialiseTabHost();
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Uses the pager's current item rather than the position argument. It runs repeatedly
		// during a drag.
		int pos = this.viewPager.getCurrentItem();
		this.mTabHost.setCurrentTab(pos);
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onTabChanged(String tabId) {
		// Moves the pager to the tab's index, which is the same index as its category.
		int pos = this.mTabHost.getCurrentTab();
		this.viewPager.setCurrentItem(pos);

	}

}
