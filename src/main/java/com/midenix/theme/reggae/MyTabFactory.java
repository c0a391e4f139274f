package com.midenix.theme.reggae;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty placeholder; the page itself comes from the pager.
 */
public class MyTabFactory implements TabHost.TabContentFactory {
	private final Context mContext;

	public MyTabFactory(Context context) {
		mContext = context;
	}

	@Override
	public View createTabContent(String tag) {
		// A fresh view on each call, since one view cannot be the content of two tabs.
		return new View(mContext);
	}
}
