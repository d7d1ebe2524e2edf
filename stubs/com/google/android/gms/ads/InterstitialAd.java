// Stand-in for the ad service's full-screen ad. There is no ad network here: a request is only
// logged, isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
  private String adUnitId;
  private AdListener adListener;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    Log.i("Ads", "interstitial " + adUnitId + " requested; no ad network");
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}
