package com.nativex.monetization.listeners;

import com.nativex.monetization.nonreward.NonRewardBanner;

/**
 * Gets the banner once it is loaded, or null when it could not be made.
 */
public interface BannerCreated {
    /**
     * Implementations must handle a null banner.
     */
    void bannerCreated(NonRewardBanner banner);
}
