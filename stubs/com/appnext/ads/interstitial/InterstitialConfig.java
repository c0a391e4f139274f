// Stand-in for the Appnext SDK's interstitial settings (ad service, not rebuilt): only what the app calls.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
	boolean backButtonCanClose;
	String creativeType;

	public void setBackButtonCanClose(boolean backButtonCanClose) {
		this.backButtonCanClose = backButtonCanClose;
	}

	public void setCreativeType(String creativeType) {
		this.creativeType = creativeType;
	}
}
