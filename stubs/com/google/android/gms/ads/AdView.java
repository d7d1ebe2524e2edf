// Stand-in for the ad service's banner view: a plain view that layouts hold. There is no ad
// network here, so a request is only logged and no ad ever shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    Log.i("Ads", "banner requested; no ad network");
  }
}
