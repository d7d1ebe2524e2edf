// Stand-in for the ad service's internal logger.
package com.google.android.gms.internal;

import android.util.Log;

public final class AdLog {

  public static void error(String message, Throwable throwable) {
    Log.e("Ads", message, throwable);
  }
}
