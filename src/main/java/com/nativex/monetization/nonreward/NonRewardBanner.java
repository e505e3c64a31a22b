package com.nativex.monetization.nonreward;

import android.content.Context;
import android.view.View;

/**
 * The non-reward banner ad: a web view that reports with type 7.
 */
public class NonRewardBanner extends NonRewardWebView {

    public NonRewardBanner(Context context) {
        super(context);
        // The type is set after super returns, so it holds for the banner's whole life.
        this.type = 7;
    }

    /**
     * Marks the banner's page as loaded; it shows at once when show is true and stays hidden
     * otherwise, until the host makes it visible.
     */
    public void setLoaded(boolean show) {
        // INVISIBLE keeps the banner's space in the layout, unlike GONE.
        setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
