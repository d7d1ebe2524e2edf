// Stand-in for the ad service's internal marker annotation on com.google.android.gms.ads.d.b.
package com.google.android.gms.internal;

public @interface baw {
}
