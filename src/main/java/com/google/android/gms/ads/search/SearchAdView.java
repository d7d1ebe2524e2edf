/*
 * A ViewGroup that lays out and measures only its first child, and passes the ad listener, ad size
 * and ad unit id straight through to one AdViewSettings object. Measuring and layout work as a
 * pair: onMeasure fixes the child's measured size, and onLayout later reads that size to place the
 * child.
 */
package com.google.android.gms.ads.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.AdLog;
import com.google.android.gms.internal.AdViewSettings;
import com.google.android.gms.internal.baw;

/**
 * Hosts one ad child view, centered. It measures from that child, or from the ad size while no
 * child is visible. Ad properties pass through to settings.
 */
@baw
public final class SearchAdView extends ViewGroup {
    /**
     * Every getter and setter of this view reads or writes this one settings object, so the view
     * itself keeps no ad state.
     */
    private AdViewSettings settings = new AdViewSettings();

    public final AdListener getAdListener() {
        return settings.getAdListener();
    }

    public final AdSize getAdSize() {
        return settings.getAdSize();
    }

    public final String getAdUnitId() {
        return settings.getAdUnitId();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        // A gone child is not laid out.
        if (child != null && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Offsets are relative to this view, whose width is r - l. Example: width 400 and
            // child width 320 give a left of 40. A child wider than the view gets a negative
            // offset and spills over both sides equally.
            int childLeft = (r - l - width) / 2;
            int childTop = (b - t - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        int width = 0;
        int height = 0;
        View child = getChildAt(0);
        if (child == null || child.getVisibility() == View.GONE) {
            try {
                // A NullPointerException here is logged and then treated as having no size, so
                // measuring goes on with 0 by 0.
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLog.error("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        } else {
            // The child is measured against this view's own specs, so it cannot take more room
            // than the parent offers this view.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        // Example: ad size 320 by 50 px, no minimums and a width spec of AT_MOST 300 give a width
        // of 300. resolveSize takes the smaller value, while an EXACTLY spec would force its own
        // size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.settings.setAdListener(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // The single size is wrapped in a one-element array of sizes.
        this.settings.setAdSizes(new AdSize[] { adSize });
    }

    public final void setAdUnitId(String adUnitId) {
        this.settings.setAdUnitId(adUnitId);
    }

    protected SearchAdView(Context context) {
        super(context);
    }
}
