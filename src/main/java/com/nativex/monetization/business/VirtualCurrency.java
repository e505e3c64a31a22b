package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

/**
 * A publisher currency and, in an offer, the amount of it the offer pays.
 */
public class VirtualCurrency {
    @SerializedName("Id")
    private Integer id;
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Kept as text exactly as the server sent it; no number is parsed here.
     */
    @SerializedName("Amount")
    private String amount;

    public VirtualCurrency() {
    }

    public Integer getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Only the name can change after parsing; id and amount come from the JSON alone.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAmount() {
        return amount;
    }
}
