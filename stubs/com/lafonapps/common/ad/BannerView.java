// Stand-in for the ad SDK's banner: a plain grey strip that says it is an ad placeholder and loads
// nothing.
package com.lafonapps.common.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    public BannerView(Context context) {
        super(context);
        setText("Ad placeholder");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }
}
