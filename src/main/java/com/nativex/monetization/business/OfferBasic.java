package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer as the offer list shows it.
 */
public class OfferBasic {
    @SerializedName("Id")
    private String id;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ShortConversionActionMessage")
    private String shortConversionActionMessage;
    @SerializedName("FullConversionActionMessage")
    private String fullConversionActionMessage;
    @SerializedName("SmallIconUrl")
    private String smallIconUrl;
    @SerializedName("PurchasePrice")
    private String purchasePrice;
    @SerializedName("PublisherCurrencies")
    private List<VirtualCurrency> publisherCurrencies;
    /**
     * Transient, so Gson leaves it at 0, the first publisher currency, until
     * setSelectedCurrencyIndex changes it.
     */
    private transient int selectedCurrencyIndex = 0;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortConversionActionMessage() {
        return shortConversionActionMessage;
    }

    public String getFullConversionActionMessage() {
        return fullConversionActionMessage;
    }

    public boolean hasFullConvertionActionMessage() {
        // A message of only whitespace counts as none.
        return fullConversionActionMessage != null && fullConversionActionMessage.trim().length() > 0;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    /**
     * The price as a number in text; "0" when the server gave none.
     */
    public String getPurchasePrice() {
        // "" and null both give "0"; "1.99" is returned unchanged and whitespace is not trimmed.
        return purchasePrice == null || purchasePrice.length() == 0 ? "0" : purchasePrice;
    }

    /**
     * Never null.
     */
    public List<VirtualCurrency> getPublisherCurrencies() {
        // Created once and stored, so items a caller adds stay with the offer.
        if (publisherCurrencies == null)
            publisherCurrencies = new ArrayList<VirtualCurrency>();
        return publisherCurrencies;
    }

    /**
     * The currency the user had picked when choosing the offer; the click is saved in it.
     */
    public int getSelectedCurrencyIndex() {
        return selectedCurrencyIndex;
    }

    public void setSelectedCurrencyIndex(int index) {
        // Not checked against the size of the currency list.
        selectedCurrencyIndex = index;
    }
}
