package com.ralmeto.android.fishfarm.billing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralmeto.android.fishfarm.R;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.billing.BillingService;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingResult;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.QueryInventoryListener;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PreferencesEditorWrapper;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.network.GeoSettingsFetcher;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.store.billing.iab.IabAvailableInterface;
import com.ralmeto.android.util.Md5Hash;
import com.ralmeto.android.util.Strings;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Google Play billing: connects to the store, reconciles the inventory, buys and consumes the
 * products and pays them out into the wallet. Each paid order id is recorded, so an order is paid
 * out once.
 */
public final class PurchaseManager implements BillingService, IabAvailableInterface {

    Activity activity;
    /**
     * Replaced with a new BillingStatus on each change, never mutated here.
     */
    BillingStatus status = new BillingStatus(ConnectionState.Default);
    QueryInventoryListener queryListener = new QueryFinishedListener(this);
    /**
     * Server setting: order ids, separated by commas, that are not paid out.
     */
    String query;
    /**
     * Game time of the last IAPQueryV1 fetch. Zero makes the first load fetch.
     */
    long queryTime;

    private GooglePlayBilling billing;
    private ActionTask listener;
    private boolean enabled = true;
    private boolean exchangePurchased;
    /**
     * Paid order ids. Duplicates collapse, and any entry makes isAdFree true.
     */
    private HashSet<String> orderIds = new HashSet<String>();

    GooglePlayBilling getBilling() {

        if (billing == null) {
            billing = new GooglePlayBilling();
        }
        return billing;
    }

    /**
     * The payload a purchase of this product must carry.
     */
    static String payloadFor(String sku) {

        // The same sku always gives the same payload. That is why purchase sends it and
        // isPayOutTokenValid can recompute it.
        return Md5Hash.hash(DefaultStrings.hashSalt + sku + DefaultStrings.hashSalt);
    }

    /**
     * A purchase is paid out only with a token and the payload that this game sent.
     */
    static boolean isPayOutTokenValid(Purchase purchase) {

        return !Strings.isEmpty(purchase.getToken()) && payloadFor(purchase.getSku()).equals(purchase.getDeveloperPayload());
    }

    static boolean isPurchaseEvent(Purchase purchase) {

        // Google Play purchase state 0 means purchased and 2 means refunded.
        return purchase.getPurchaseState() == 0;
    }

    static boolean isRefundEvent(Purchase purchase) {

        return purchase.getPurchaseState() == 2;
    }

    /**
     * The store already holds the product: the inventory query pays it out.
     */
    static boolean isItemAlreadyUnknown(BillingResult result) {

        // 7 is the store's code for a product that is already owned.
        return result.getResponse() == 7;
    }

    /**
     * Refused when the order id is empty or listed in the server's query setting.
     */
    boolean isPayOutAllowed(Purchase purchase) {

        // Matching is exact, after splitting on commas with no trimming. With "a, b", the listed
        // ids are "a" and " b", so order id "b" is allowed.
        return !Strings.isEmpty(purchase.getOrderId())
                && (query == null || !Arrays.asList(query.split(",")).contains(purchase.getOrderId()));
    }

    boolean isRecorded(Purchase purchase) {

        return orderIds.contains(purchase.getOrderId());
    }

    void recordPurchase(Purchase purchase) {

        orderIds.add(purchase.getOrderId());
    }

    void revertPurchase(Purchase purchase) {

        orderIds.remove(purchase.getOrderId());
    }

    /**
     * Pays a new order out and saves at once; when the save fails, the payout is taken back. An
     * order that is recorded, now or before, is consumed at the store.
     */
    boolean payout(ShopItem shopItem, Purchase purchase) {

        boolean success = false;
        // The order is recorded before the item is granted. That way the saved state already holds
        // the order id.
        if (!isRecorded(purchase)) {
            recordPurchase(purchase);
            shopItem.purchase();
            success = GameSession.commitState(new PreferencesEditorWrapper(GameSession.getGameContext().getPreferences().edit()), true);
            // On a failed save, both the record and the grant are undone, so a later query can pay
            // the order out again.
            if (!success) {
                revertPurchase(purchase);
                shopItem.refund();
            }
        }
        // Checked again after the save. An order recorded before this call is consumed too. After
        // a failed save the order is not consumed, so the store still holds it.
        if (isRecorded(purchase)) {
            getBilling().consumeAsync(purchase, new ConsumeFinishedListener(this));
        }
        return success;
    }

    void handleErrorPurchase(int response) {

        showError(response, R.string.purchase_not_completed, new PurchaseDialogOkListener(this), new PurchaseDialogCancelListener(this));
    }

    void handleErrorQuery(int response) {

        showError(response, R.string.store_not_reachable, new SetupDialogOkListener(this), new SetupDialogCancelListener(this));
    }

    private void showError(int response, int messageId, android.content.DialogInterface.OnClickListener ok, android.content.DialogInterface.OnCancelListener cancel) {

        // activity is null after release, and formatting or showing can throw. Any failure is
        // dropped and no dialog appears.
        try {
            // The format receives the response code first, then the message text.
            String message = String.format(activity.getString(StringIds.errorMessageFormat), response, activity.getString(messageId));
            GameSession.trackDialog(new AlertDialog.Builder(activity).setTitle(StringIds.errorTitle).setMessage(message)
                    .setPositiveButton(StringIds.ok, ok).setOnCancelListener(cancel).show());
        } catch (Throwable e) { }
    }

    /**
     * Ends a successful inventory query: the listener sees the new state.
     */
    void setQuerying() {

        if (listener != null) {
            listener.execute();
        }
    }

    @Override
    public void load() {

        activity = GameSession.getActivity();
        // State moves to SettingUp before setup starts, so a second load during setup starts
        // nothing.
        if (status.state.canStartSetup()) {
            status = new BillingStatus(ConnectionState.SettingUp);
            // Refetches at most once per 86400 of game time. With queryTime 1,000, the next fetch
            // comes once game time reaches 87,400.
            if (queryTime + 86400L <= ServerClock.getGameTime()) {
                new GeoSettingsFetcher(new String[] { "IAPQueryV1" }, new QueryStateSetter(this)).start();
            }
            getBilling().startSetup(new SetupFinishedListener(this));
        }
    }

    @Override
    public void purchase(ShopItem shopItem) {

        AnalyticsTracker.trackPurchaseStart(shopItem);
        // The payload sent here is the one isPayOutTokenValid checks at payout.
        getBilling().launchPurchaseFlow(activity, shopItem.getName(), new PurchaseFinishedListener(this), payloadFor(shopItem.getName()));
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        return getBilling().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void release() {

        getBilling().disposeHelper();
        // load sets activity again. Until then, showError finds it null.
        activity = null;
    }

    @Override
    public void setListener(ActionTask actionTask) {

        listener = actionTask;
    }

    @Override
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    @Override
    public boolean isPurchased(ShopItem shopItem) {

        // Only EXCHANGE items count. Every other type reports false.
        return shopItem.getType() == ItemType.EXCHANGE && exchangePurchased;
    }

    @Override
    public boolean isSupported() {

        // Also true while setting up or before setup; only a failed setup reports false.
        return status.state != ConnectionState.SetupFailed;
    }

    @Override
    public boolean isReady() {

        return enabled && status.state.isOkay();
    }

    @Override
    public boolean isBusy() {

        return status.state == ConnectionState.SettingUp || status.state == ConnectionState.Querying;
    }

    @Override
    public boolean hasExchanged() {

        return exchangePurchased;
    }

    @Override
    public void setExchangePurchased(boolean exchangePurchased) {

        this.exchangePurchased = exchangePurchased;
    }

    /**
     * A player who has bought anything sees no interstitials.
     */
    @Override
    public boolean isAdFree() {

        return !orderIds.isEmpty();
    }

    @Override
    public void save(SharedPreferences.Editor editor) {

        editor.putBoolean("IAP.EX", exchangePurchased);
        // load splits this on commas, so the two must keep the same separator.
        editor.putString("IAP.OI", android.text.TextUtils.join(",", orderIds));
        // Null is saved as "", and load reads "" back, not null. "".split(",") gives one empty
        // entry, which never matches a non-empty order id.
        editor.putString("IAP.Q", query == null ? "" : query);
        editor.putLong("IAP.QT", queryTime);
    }

    @Override
    public void saveDefault(SharedPreferences.Editor editor) {

        // Writes the current values, not fresh defaults.
        save(editor);
    }

    @Override
    public void load(SharedPreferences preferences) {

        exchangePurchased = preferences.getBoolean("IAP.EX", false);
        // Cleared first, so loading replaces the ids instead of merging with them.
        orderIds.clear();
        String ids = preferences.getString("IAP.OI", "");
        // Skipped when empty, because "".split(",") would add an empty id and make isAdFree true.
        if (!Strings.isEmpty(ids)) {
            orderIds.addAll(Arrays.asList(ids.split(",")));
        }
        query = preferences.getString("IAP.Q", "");
        queryTime = preferences.getLong("IAP.QT", 0L);
    }

    /**
     * Nothing to bring back: the purchases and paid order ids stay as loaded.
     */
    @Override
    public void reset() {
    }
}
