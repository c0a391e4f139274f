// Stand-in for the Facebook Audience Network banner (ad service, not rebuilt): an empty view that
// never fills, so it takes no room.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
	}

	/**
	 * Loads nothing, unlike the real banner.
	 */
	public void loadAd() {
	}

	public void destroy() {
	}
}
