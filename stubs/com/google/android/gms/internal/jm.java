// Stand-in for the ad service's internal logger.
package com.google.android.gms.internal;

import android.util.Log;

public final class jm {

  public static void b(String message, Throwable throwable) {
    Log.e("Ads", message, throwable);
  }
}
