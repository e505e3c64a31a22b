package com.nativex.monetization.business;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

/**
 * An offer shown in the dialog after a video offer.
 */
public class CTAOffer {
    @SerializedName("Id")
    private String id;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ShortMessage")
    private String shortMessage;
    @SerializedName("SmallIconUrl")
    private String smallIconUrl;
    /**
     * Transient, so Gson neither fills nor writes it; it never comes from the server reply and
     * stays null until set elsewhere.
     */
    private transient Drawable smallIconDrawable;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    /**
     * The icon to show when the offer has no icon URL.
     */
    public Drawable getSmallIconDrawable() {
        return smallIconDrawable;
    }
}
