// Stand-in for the ad service's listener: onAdClosed() is the callback that the project
// overrides. No ad loads here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }
}
