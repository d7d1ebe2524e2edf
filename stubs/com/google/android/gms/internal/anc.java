// Stand-in for the ad service's internal holder behind com.google.android.gms.ads.d.b: it keeps
// the ad listener, ad sizes and ad unit id that b passes it.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class anc {
  private AdListener adListener;
  private AdSize[] adSizes;
  private String adUnitId;

  public void a(AdListener adListener) {
    this.adListener = adListener;
  }

  public AdListener b() {
    return adListener;
  }

  public void a(AdSize[] adSizes) {
    this.adSizes = adSizes;
  }

  public AdSize c() {
    return adSizes == null ? null : adSizes[0];
  }

  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String e() {
    return adUnitId;
  }
}
