/*
 * Checks how SearchAdView sizes itself and places its child. With no child, it takes its size from
 * the ad size. With a child, the child decides the size and is centred inside the bounds it is
 * given.
 */
package com.google.android.gms.ads.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

  private static int exactly(int size) {
    return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
  }

  @Test
  public void measuresFromItsAdSizeUntilAChildShowsThenCentresTheChild() {
    Context context = RuntimeEnvironment.getApplication();
    float density = context.getResources().getDisplayMetrics().density;
    // The constructor is protected, so it is reachable only because this test shares the view's
    // package.
    SearchAdView container = new SearchAdView(context);
    container.setAdSize(new AdSize(320, 50));
    // An UNSPECIFIED spec lets resolveSize keep the wanted size: 320 by 50 dp times density.
    container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    assertEquals(Math.round(320 * density), container.getMeasuredWidth());
    assertEquals(Math.round(50 * density), container.getMeasuredHeight());

    View child = new View(context);
    container.addView(child, new ViewGroup.LayoutParams(200, 40));
    container.measure(exactly(400), exactly(100));
    container.layout(0, 0, 400, 100);
    // The centring math gives (400 - 200) / 2 = 100 across and (100 - 40) / 2 = 30 down.
    assertEquals(100, child.getLeft());
    assertEquals(30, child.getTop());
    assertEquals(200, child.getWidth());
    assertEquals(40, child.getHeight());
  }
}
