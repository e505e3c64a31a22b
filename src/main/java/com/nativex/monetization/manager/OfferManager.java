/*
 * Singleton offer list kept in ManagementService. downloadOffers builds request parameters from
 * the base download parameters plus a sort order, raises the downloading flag and requests
 * qualified offers. Success and failure both clear the flag and call the listener currently stored
 * on the instance, with true or false. add skips offers whose id is already present.
 * getInstalledApps checks package names on a background AsyncRunnable and passes the installed
 * subset to a callback.
 */
package com.nativex.monetization.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.listeners.ProcessCompleteListener;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.util.AsyncRunnable;

import java.util.ArrayList;
import java.util.List;

public class OfferManager extends ItemManager<OfferBasic> {
    public static final String SELECTED_OFFER_INDEX = "SELECTED_OFFER_INDEX";

    boolean isDownloading = false;
    ResponseListener onOffersDownloaded = null;
    private OfferBasic selectedOffer;

    private OfferManager() {
    }

    /**
     * Callbacks read the instance field rather than this parameter, so setOnDownloadOffersListener
     * during a download changes which listener is told.
     */
    public static void downloadOffers(Context context, final ResponseListener onOffersDownloded, SortOrder sortOrder) {
        OfferManager om = OfferManager.getInstance();
        OfferDownloadParams params = om.getDownloadParams(sortOrder);
        om.isDownloading = true;
        om.onOffersDownloaded = onOffersDownloded;
        ServerRequestManager.getInstance().getQualifiedOffers(context, params, new ProcessCompleteListener() {
            @Override
            public void onSuccess() {
                OfferManager.getInstance().isDownloading = false;
                ResponseListener onOffersDownloadedLocal = OfferManager.getInstance().onOffersDownloaded;
                if (onOffersDownloadedLocal != null) {
                    onOffersDownloadedLocal.onComplete(true);
                }
            }

            @Override
            public void onFailure() {
                OfferManager.getInstance().isDownloading = false;
                ResponseListener onOffersDownloadedLocal = OfferManager.getInstance().onOffersDownloaded;
                if (onOffersDownloadedLocal != null) {
                    onOffersDownloadedLocal.onComplete(false);
                }
            }
        });
    }

    /**
     * Needs MonetizationSharedDataManager to hold a context. Input order and duplicates are kept.
     * For example, ["a", "b"] with only b installed returns ["b"].
     */
    static List<String> checkInstalledApps(List<String> apps) {
        List<String> installed = new ArrayList<String>();
        PackageManager pm = MonetizationSharedDataManager.getContext().getPackageManager();

        for (String s : apps) {
            try {
                pm.getApplicationInfo(s, 0);
                installed.add(s);
            } catch (Exception e) {
                //	getApplicationInfo throws when the package is not installed.
            }
        }
        return installed;
    }

    /**
     * The listener runs on the background thread and receives null if the check throws, for
     * example when appsToCheck is null.
     */
    protected static void getInstalledApps(final List<String> appsToCheck, final OnAppsObtained listener) {
        new AsyncRunnable() {
            @Override
            public void task() {
                try {
                    List<String> results = checkInstalledApps(appsToCheck);
                    if (listener != null) {
                        listener.installedApps(results);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.installedApps(null);
                    }
                }
            }
        }.start();
    }

    public static synchronized OfferManager getInstance() {
        OfferManager e = ManagementService.getInstance().getOfferManager();

        if (e == null) {
            e = new OfferManager();
            ManagementService.getInstance().setOfferManager(e);
        }

        return e;
    }

    public static boolean isDownloading() {
        return OfferManager.getInstance().isDownloading;
    }

    public static void setOnDownloadOffersListener(ResponseListener l) {
        OfferManager.getInstance().onOffersDownloaded = l;
    }

    @Override
    public void add(OfferBasic c) {
        if (!contains(c))
            super.add(c);
    }

    public boolean contains(OfferBasic c) {
        List<OfferBasic> items = this.getItems();

        for (OfferBasic h : items) {
            if (h.getId().equals(c.getId()))
                return true;
        }

        return false;
    }

    public OfferDownloadParams getDownloadParams(SortOrder sortOrder) {
        return new OfferDownloadParams(super.getDownloadParams(), sortOrder);
    }

    /**
     * Throws from List.get when index is outside the list.
     */
    public String getIconUrl(int index) {
        return getItems().get(index).getSmallIconUrl();
    }

    /**
     * Reads the currency count from the first offer only, and returns 0 for an empty list.
     */
    public int getNumberOfCurrencies() {
        if (!getItems().isEmpty())
            return getItems().get(0).getPublisherCurrencies().size();
        else
            return 0;
    }

    /**
     * Has no empty-list check, so callers should first confirm there is an offer, for example with
     * hasCurrencies.
     */
    public List<VirtualCurrency> getOfferCurrencies() {
        return getItems().get(0).getPublisherCurrencies();
    }

    public OfferBasic getSelectedOffer() {
        return selectedOffer;
    }

    /**
     * True only when the first offer lists at least one currency.
     */
    public boolean hasCurrencies() {
        if (!getItems().isEmpty() && getNumberOfCurrencies() > 0)
            return true;
        else
            return false;
    }

    /**
     * The offer is not checked against the stored list.
     */
    public void setSelectedOffer(OfferBasic offer) {
        selectedOffer = offer;
    }

    public interface OnAppsObtained {
        void installedApps(List<String> results);
    }
}
