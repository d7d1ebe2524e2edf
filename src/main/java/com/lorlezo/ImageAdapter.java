/*
 * Adapter that fills each grid cell with a drawable id from an array. Tapping a cell starts the
 * image editor, passing the cell position as a string extra, and begins loading an interstitial
 * ad. The id array is a static field, and the editor reads it back to turn that position into a
 * drawable.
 */
package com.lorlezo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quickquotemaker.R;

public class ImageAdapter extends RecyclerView.Adapter {
  Context context;
  /**
   * The field is static, so each new adapter overwrites it, and ShowImageSlideView reads whichever
   * array was set last.
   */
  public static int[] imageIds;

  /**
   * This field is replaced on every onCreateViewHolder call. A click uses the instance held at
   * click time, not the one made with that cell.
   */
  InterstitialAd interstitialAd;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // The cast holds because onCreateViewHolder only ever returns ImageViewHolder.
    bindViewHolder((ImageViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return inflateViewHolder(parent, viewType);
  }

  public ImageAdapter(Context context, int[] imageIds) {
    this.context = context;
    this.imageIds = imageIds;
  }

  public ImageViewHolder inflateViewHolder(ViewGroup viewgroup, int viewType) {

    interstitialAd = new InterstitialAd(context);
    // A new interstitial is built for each inflated holder, and it loads only when a cell is
    // tapped.
    interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad));

    View v = LayoutInflater.from(context).inflate(R.layout.catagorywiseadapter, viewgroup, false);
    ImageViewHolder holder = new ImageViewHolder(v);
    return holder;
  }

  public void bindViewHolder(ImageViewHolder holder, final int position) {

    holder.imageView.setImageResource(imageIds[position]);

    holder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener shows the ad only from onAdClosed, through showInterstitial.
        interstitialAd.setAdListener(new AdClosedListener());
        // The position is sent as a string, and the editor parses it with Integer.parseInt.
        // Because it is captured at bind time, it matches the cell's index in imageIds.
        context.startActivity(new Intent(context, ShowImageSlideView.class)
            .putExtra("position", position + ""));
      }

      class AdClosedListener extends AdListener {
        @Override
        public void onAdClosed() {
          showInterstitial();
        }
      }
    });
  }

  private void showInterstitial() {
    // show is called only once loading has finished. Otherwise nothing happens.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @Override
  public int getItemCount() {
    // A null array passed to the constructor would make this throw.
    return imageIds.length;
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public ImageViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageview);

    }
  }

}
