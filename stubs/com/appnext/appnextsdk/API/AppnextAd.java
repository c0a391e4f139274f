// Stand-in for the Appnext SDK's native ad (ad service, not rebuilt): only what the app calls.
package com.appnext.appnextsdk.API;

public class AppnextAd {
	private final String adTitle;
	private final String imageURL;

	public AppnextAd(String adTitle, String imageURL) {
		this.adTitle = adTitle;
		this.imageURL = imageURL;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getImageURL() {
		return imageURL;
	}
}
