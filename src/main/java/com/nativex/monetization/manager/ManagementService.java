package com.nativex.monetization.manager;

/**
 * Holds the item managers of the SDK.
 */
public class ManagementService {
    private static ManagementService instance = null;

    private HistoryManager historyManager;
    private OfferManager offerManager;

    /**
     * Created on first use under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized ManagementService getInstance() {
        if (instance == null)
            instance = new ManagementService();
        return instance;
    }

    /**
     * Null until setHistoryManager is called; this class creates no manager itself.
     */
    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    public void setHistoryManager(HistoryManager historyManager) {
        this.historyManager = historyManager;
    }

    public OfferManager getOfferManager() {
        return offerManager;
    }

    public void setOfferManager(OfferManager offerManager) {
        this.offerManager = offerManager;
    }
}
