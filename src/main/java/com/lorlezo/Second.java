/*
 * Category screen: it shows a two-column grid fed by CategoryAdapter and loads one banner ad.
 */
package com.lorlezo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quickquotemaker.R;

public class Second extends android.support.v7.app.AppCompatActivity {

  AdView adView;
  RecyclerView recyclerView;
  CategoryAdapter thumbnailAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_second);
    adView = findViewById(R.id.second);
    recyclerView = findViewById(R.id.recycler);
    // The grid has two cells per row, and the adapter must be set after the layout manager for
    // items to show.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    thumbnailAdapter = new CategoryAdapter(this);
    recyclerView.setAdapter(thumbnailAdapter);
    adView.loadAd(new AdRequest.Builder().build());
  }
}
