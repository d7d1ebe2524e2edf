// Stand-in for the ad service's internal holder behind
// com.google.android.gms.ads.search.SearchAdView: it keeps the ad listener, ad sizes and ad unit id that SearchAdView passes it.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class AdViewSettings {
  private AdListener adListener;
  private AdSize[] adSizes;
  private String adUnitId;

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdSizes(AdSize[] adSizes) {
    this.adSizes = adSizes;
  }

  public AdSize getAdSize() {
    return adSizes == null ? null : adSizes[0];
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
