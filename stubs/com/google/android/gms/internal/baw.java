// Stand-in for the ad service's internal marker annotation on
// com.google.android.gms.ads.search.SearchAdView.
package com.google.android.gms.internal;

public @interface baw {
}
