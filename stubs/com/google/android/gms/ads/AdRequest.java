// Stand-in for the ad service's request. Both build() and a() of its Builder build one.
package com.google.android.gms.ads;

public final class AdRequest {

  public static final class Builder {

    public AdRequest build() {
      return new AdRequest();
    }

    public AdRequest a() {
      return build();
    }
  }
}
