/*
 * Shows the categories as a list of thumbnail images and, on a tap, opens CatagoryWiseDP for the
 * chosen category while starting to load an interstitial ad. The list position drives everything:
 * it picks the image from thumbnails and the "type" extra passed in the Intent. One interstitialAd
 * field is shared by all rows. It is replaced each time a view holder is created, and each click's
 * listener shows it from onAdClosed through showAd.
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

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read resources, build ads and start activities, so it must be able to
     * start activities.
     */
    Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shared by every row and replaced on each createCategoryViewHolder call. Loading, the
     * listeners and showAd all act on whichever instance was created most recently.
     */
    InterstitialAd interstitialAd;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Looks up the view with id imageview inside the inflated tab1_adapter row.
            // bindViewHolder sets its picture and click listener.
            imageView = itemView.findViewById(R.id.imageview);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    /**
     * Builds a new InterstitialAd with the ad unit id from the interstitial_ad string resource,
     * replacing the shared field. The row is inflated with attachToRoot false because RecyclerView
     * attaches it itself.
     */
    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad));
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.tab1_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    public void bindViewHolder(CategoryViewHolder holder, final int position) {
        // The position indexes thumbnails, whose order matches the click branches. For example,
        // position 3 shows love_thumb, and tapping it sends type "love".
        holder.imageView.setImageResource(thumbnails[position]);

        // The listener captures the final position from bind time, so a rebound holder gets a new
        // listener with its new position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch builds a fresh request, loads it, and attaches a listener whose
                // onAdClosed() callback calls showAd. It then starts the activity right away
                // without waiting for the ad.
                if (position == 0) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new ColorAdListener());

                    // The "type" string extra tells CatagoryWiseDP which category to show. Here it
                    // is "color" for position 0.
                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "color"));
                } else if (position == 1) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new GradientAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "gradient"));
                } else if (position == 2) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new FriendshipAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "friendship"));
                } else if (position == 3) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new LoveAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "love"));
                } else if (position == 4) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new ValentineAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "valentine"));

                } else if (position == 5) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AnniversaryAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "anniversary"));
                } else if (position == 6) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new BirthdayAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "birthday"));

                } else if (position == 7) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new FramesAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "frames"));

                } else if (position == 8) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new InspirationAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "inspiration"));
                } else if (position == 9) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    // Position 9 reuses InspirationAdListener but sends "photography". The
                    // behaviour is unchanged, because every listener only calls showAd.
                    interstitialAd.setAdListener(new InspirationAdListener());

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "photography"));
                } else if (position == 10) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                    // An anonymous listener with the same onAdClosed behaviour as the named ones.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            showAd();
                        }
                    });

                    context.startActivity(new Intent(context, CatagoryWiseDP.class).putExtra("type", "gn"));
                }
            }

            // These listeners differ only by name. Each one forwards onAdClosed() to showAd on the
            // adapter's current interstitialAd.
            class ColorAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class GradientAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class FriendshipAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class LoveAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class ValentineAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class AnniversaryAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class BirthdayAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class FramesAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }

            class InspirationAdListener extends AdListener {
                @Override
                public void onAdClosed() {
                    showAd();
                }
            }
        });
    }

    /**
     * Calls show() only when isLoaded() returns true. Otherwise this does nothing.
     */
    private void showAd() {
        // Reads the field at call time, so it checks whichever ad was created last, not
        // necessarily the one this click loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the length of thumbnails, ten entries, so positions run from 0 to 9.
        return thumbnails.length;
    }

    /**
     * Drawable ids in category order. An entry added here needs a matching click branch and type
     * string in bindViewHolder.
     */
    int[] thumbnails = {
            R.drawable.color_thumb,
            R.drawable.gradient_thumb,
            R.drawable.friendship_thumb,
            R.drawable.love_thumb,
            R.drawable.valentine_thumb,
            R.drawable.anniversary_thumb,
            R.drawable.birthday_thumb,
            R.drawable.frames_thumb,
            R.drawable.inspiration_thumb,
            R.drawable.photography_thumb

    };
}
