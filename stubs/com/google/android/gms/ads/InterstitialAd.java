// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad service here, so no ad ever
// loads, the listener is never told of one and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	/** No ad ever loads, so the listener is never told of one. */
	public void setAdListener(final AdListener pAdListener) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	/** Shows nothing, as no ad is ever loaded. */
	public void show() {
	}
}
