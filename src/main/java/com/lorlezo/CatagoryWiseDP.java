/*
 * Shows the pictures of one category in a two-column grid and a banner at the top. onCreate reads
 * the "type" extra, turns it into drawable ids with imagesOf and hands them to ImageAdapter, then
 * asks the banner for an ad.
 */
package com.lorlezo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quickquotemaker.R;

/**
 * Grid of the pictures of the category that the "type" extra names, two columns filled by
 * ImageAdapter, plus one banner ad loaded on create.
 */
public class CatagoryWiseDP extends android.support.v7.app.AppCompatActivity {

  /**
   * Looked up in onCreate; the fields stay null until it runs.
   */
  AdView adView;
  RecyclerView recyclerView;
  ImageAdapter imageAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_catagory_wise_dp);
    adView = findViewById(R.id.catagoryad);
    recyclerView = findViewById(R.id.recycler);
    // The 2 is the span count, so consecutive pictures fill rows left to right, two per row.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // The extra has to be present: a switch on a null String throws NullPointerException.
    imageAdapter = new ImageAdapter(this, imagesOf(getIntent().getStringExtra("type")));
    recyclerView.setAdapter(imageAdapter);
    // Requested after the grid is set up, so a failed ad leaves the pictures shown.
    adView.loadAd(new AdRequest.Builder().build());
  }

  /** The drawable ids of one category's pictures; a type that CategoryAdapter never sends has none. */
  static int[] imagesOf(String type) {
    switch (type) {
      case "color":
        return new int[] {R.drawable.color_1, R.drawable.color_2};
      case "gradient":
        return new int[] {R.drawable.gradient_1, R.drawable.gradient_2};
      case "friendship":
        return new int[] {R.drawable.friendship_1, R.drawable.friendship_2};
      case "love":
        return new int[] {R.drawable.love_1, R.drawable.love_2};
      case "valentine":
        return new int[] {R.drawable.valentine_1, R.drawable.valentine_2};
      case "anniversary":
        return new int[] {R.drawable.anniversary_1, R.drawable.anniversary_2};
      case "birthday":
        return new int[] {R.drawable.birthday_1, R.drawable.birthday_2};
      case "frames":
        return new int[] {R.drawable.frames_1, R.drawable.frames_2};
      case "inspiration":
        return new int[] {R.drawable.inspiration_1, R.drawable.inspiration_2};
      case "photography":
        return new int[] {R.drawable.photography_1, R.drawable.photography_2};
      // Matching is exact and case-sensitive, so "Love" lands here and gives an empty grid.
      default:
        return new int[0];
    }
  }
}
