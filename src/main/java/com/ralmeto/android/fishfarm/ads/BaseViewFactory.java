/*
 * Template for ad view factories: subclasses supply the bare view through buildView, and the final
 * createView wraps it with layout parameters chosen by the two flags. alignParentBottom is checked
 * first, so when both flags are true the RelativeLayout rule is used and bottomGravity is ignored.
 * With neither flag set, plain ViewGroup parameters are applied.
 */
package com.ralmeto.android.fishfarm.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class BaseViewFactory implements ViewFactory {
    protected abstract View buildView(Context context);

    @Override
    public final View createView(Context context, boolean alignParentBottom, boolean bottomGravity) {
        View fishFarmScreenAdView = this.buildView(context);
        ViewGroup.LayoutParams layoutParams;
        if (alignParentBottom) {
            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(12);
        } else if (bottomGravity) {
            layoutParams = new LinearLayout.LayoutParams(-2, -2);
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
        } else {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
        }
        fishFarmScreenAdView.setLayoutParams(layoutParams);
        return fishFarmScreenAdView;
    }
}
