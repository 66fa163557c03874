package com.prirozo.musicboard.adTools;

import android.app.Activity;
import android.view.ViewGroup;

import com.lafonapps.common.ad.BannerView;

public class BannerAdUtils {
    /**
     * Puts a banner from the ad SDK into the container. Unless keepOldViews is true, whatever the
     * container held is removed first.
     */
    public static void returnAdView(ViewGroup container, Activity activity, boolean keepOldViews) {
        if (!keepOldViews) container.removeAllViews();
        container.addView(new BannerView(activity));
    }
}
