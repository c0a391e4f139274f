// Stand-in for the Appnext SDK's native ad request (ad service, not rebuilt): only what the app calls.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
	int count = 1;

	public AppnextAdRequest setCount(int count) {
		this.count = count;
		return this;
	}
}
