// Stand-in for the Appnext SDK callback of this name (ad service, not rebuilt): only what the app calls.
package com.appnext.core.callbacks;

public interface OnAdClosed {
	void onAdClosed();
}
