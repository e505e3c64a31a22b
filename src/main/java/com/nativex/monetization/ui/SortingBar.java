/*
 * Builds a themed bar with two labelled columns side by side: a sort-order spinner and a currency
 * spinner. The listener constructor first builds every child in initializeLayout and only then
 * attaches selection listeners, which need those spinner fields to exist. Sort selections reach
 * sortListener only after the spinner's first event. Currency selections are stored in
 * SelectedCurrencyManager and then forwarded. notifyCurrenciesChanged reloads the currency list
 * and reapplies the stored index. release unhooks listeners, empties both adapters and detaches
 * every view, after which the getters and setters can no longer be used.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nativex.common.Log;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

import java.util.List;

public class SortingBar extends RelativeLayout {
    /**
     * Ids given by initializeLayout to the two spinners and their labels.
     */
    public static final int ID_SORT_SPINNER = 435;
    public static final int ID_SORT_LABEL = 434;
    public static final int ID_CURRENCY_LABEL = 436;
    public static final int ID_CURRENCY_SPINNER = 437;

    private Spinner sortByTypeSpinner;
    private Spinner currencySelectSpinner;
    private CustomCurrencySpinnerAdapter currencyAdapter;
    /**
     * Counts sort-spinner selection events and is only ever incremented, so every event after the
     * first is forwarded.
     */
    int spinnerlock = 0;
    SortByListener sortListener;
    private LinearLayout currencyLayout = null;
    private LinearLayout mainLayout = null;
    private LinearLayout sortByLayout = null;
    private TextView currencyLabel = null;
    private TextView sortByLabel = null;
    private CustomSortBySpinnerAdapter sortByTypeSpinnerAdapter = null;

    /**
     * This constructor and the two after it build no children and leave both spinners null.
     * Calling getSelectedSortOrder, setSelectedCurrencyIndex or setCurrencyAdapter on such a bar
     * throws NullPointerException.
     */
    public SortingBar(Context context) {
        super(context);
    }

    public SortingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SortingBar(Context context, SortByListener sortListener, DeviceScreenSize screenSize) {
        super(context);
        this.sortListener = sortListener;
        // Must run before the listener setup below, which dereferences both spinner fields.
        initializeLayout(context, screenSize);

        sortByTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection is the initial one made by the spinner itself
                if (SortingBar.this.sortListener != null && spinnerlock > 0) {
                    // The position indexes SortOrder.values(), because the sort adapter holds that
                    // array in declaration order.
                    SortingBar.this.sortListener.onSortSelectionChange(position);
                }
                spinnerlock++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        currencySelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Storing before notifying means a listener that reads SelectedCurrencyManager
                // inside onCurrencyChange already sees the new index. This spinner has no counter,
                // so its initial selection is also stored and forwarded.
                SelectedCurrencyManager.getInstance().setSelectedCurrencyIndex(position);
                if (SortingBar.this.sortListener != null) {
                    SortingBar.this.sortListener.onCurrencyChange(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initializeLayout(Context context, DeviceScreenSize screenSize) {

        ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_SORTINGBAR_BACKGROUND);

        sortByTypeSpinner = new Spinner(context);
        sortByTypeSpinner.setId(ID_SORT_SPINNER);

        currencySelectSpinner = new Spinner(context);
        currencySelectSpinner.setId(ID_CURRENCY_SPINNER);

        // Converts 4 dp to pixels, truncated toward zero; at density 2.0 this gives 8 px, used as
        // the spinners' bottom margin.
        int dim5dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());

        // One LayoutParams instance is shared by both spinners, so changing it for one changes
        // both.
        LinearLayout.LayoutParams spinnerLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
        spinnerLayoutparams.gravity = Gravity.LEFT;
        spinnerLayoutparams.setMargins(0, 0, 0, dim5dp);
        sortByTypeSpinner.setLayoutParams(spinnerLayoutparams);
        currencySelectSpinner.setLayoutParams(spinnerLayoutparams);

        // Declaration order of SortOrder sets the order of the spinner rows and the positions
        // passed to onSortSelectionChange.
        SortOrder[] items = SortOrder.values();
        sortByTypeSpinnerAdapter = new CustomSortBySpinnerAdapter(this, context, items);
        sortByTypeSpinner.setAdapter(sortByTypeSpinnerAdapter);

        ThemeManager.setViewBackground(sortByTypeSpinner, ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_BACKGROUND);
        ThemeManager.setViewBackground(currencySelectSpinner, ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_BACKGROUND);

        // Both values come from DensityManager.getDIP; the spinners get 7 dp of padding on the
        // left and 20 dp on the right.
        int leftRightPadding = DensityManager.getDIP(getContext(), 7.0f);
        int rightPadding = DensityManager.getDIP(getContext(), 20.0f);
        sortByTypeSpinner.setPadding(leftRightPadding, 0, rightPadding, 0);
        currencySelectSpinner.setPadding(leftRightPadding, 0, rightPadding, 0);

        List<VirtualCurrency> currencies = SelectedCurrencyManager.getInstance().getCurrencies();

        currencyAdapter = new CustomCurrencySpinnerAdapter(this, context, currencies);
        // Binds the currency spinner; an empty currency list gets a blank placeholder row there.
        setCurrencyAdapter(context);

        mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 5 dp in pixels, truncated; used as the left, right and bottom margins of both columns.
        int dim = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());

        sortByLayout = new LinearLayout(context);
        // Both columns use weight 1 with the same width rule, so they split the bar's width
        // evenly.
        LinearLayout.LayoutParams sortByLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
        sortByLayout.setOrientation(LinearLayout.VERTICAL);
        sortByLayout.setId(2000);
        sortByLayoutParams.rightMargin = dim;
        sortByLayoutParams.bottomMargin = dim;
        sortByLayoutParams.leftMargin = dim;
        sortByLayout.setLayoutParams(sortByLayoutParams);

        sortByLabel = new TextView(context);
        LayoutParams sortByLabelLayoutparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        sortByLabelLayoutparams.addRule(RelativeLayout.ABOVE, 1000);

        sortByLabelLayoutparams.leftMargin = 4;

        sortByLabel.setText(StringsManager.getString(StringResources.OFFERWALL_SORTING_BAR_SORT_BY)); 
        sortByLabel.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_LABEL_TEXT_COLOR));
        sortByLabel.setTextSize(10);
        sortByLabel.setLayoutParams(sortByLabelLayoutparams);
        sortByLabel.setId(ID_SORT_LABEL);
        sortByLabel.setTypeface(Typeface.DEFAULT_BOLD);
        // In a vertical layout, adding the label first puts it above its spinner.
        sortByLayout.addView(sortByLabel);
        sortByLayout.addView(sortByTypeSpinner);

        currencyLayout = new LinearLayout(context);
        LinearLayout.LayoutParams currencyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
        currencyLayout.setOrientation(LinearLayout.VERTICAL);
        currencyLayout.setId(2001);
        currencyLayoutParams.bottomMargin = dim;
        currencyLayoutParams.leftMargin = dim;
        currencyLayoutParams.rightMargin = dim;
        currencyLayout.setLayoutParams(currencyLayoutParams);

        currencyLabel = new TextView(context);
        LayoutParams currencyLabelLayoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currencyLabelLayoutparams.addRule(RelativeLayout.ABOVE, 1001);

        currencyLabelLayoutparams.leftMargin = 4;

        currencyLabel.setText(StringsManager.getString(StringResources.OFFERWALL_SORTING_BAR_CURRENCY_TYPE));
        currencyLabel.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_LABEL_TEXT_COLOR));
        currencyLabel.setTextSize(10);
        currencyLabel.setLayoutParams(currencyLabelLayoutparams);
        currencyLabel.setId(ID_CURRENCY_LABEL);
        currencyLabel.setTypeface(Typeface.DEFAULT_BOLD);
        currencyLayout.addView(currencyLabel);
        currencyLayout.addView(currencySelectSpinner);

        // Adding order puts the sort column on the left and the currency column on the right.
        mainLayout.addView(sortByLayout);
        mainLayout.addView(currencyLayout);

        addView(mainLayout);
    }

    public SortOrder getSelectedSortOrder() {
        // Returns the SortOrder constant itself; Spinner.getSelectedItem gives null when nothing
        // is selected.
        return (SortOrder) sortByTypeSpinner.getSelectedItem();
    }

    public void notifyCurrenciesChanged() {
        try {
            // Both null checks make this a no-op after release, since release nulls
            // currencyAdapter and the adapter's items.
            if (currencyAdapter != null && currencyAdapter.items != null) {
                // The list is swapped in place on the existing adapter instead of creating a new
                // one. Unlike setCurrencyAdapter, no placeholder is added, so an empty list leaves
                // the spinner with no rows.
                currencyAdapter.items = SelectedCurrencyManager.getInstance().getCurrencies();
                currencyAdapter.notifyDataSetChanged();
                // Reapplies the manager's stored index so the spinner matches it after the rows
                // change.
                setSelectedCurrencyIndex(SelectedCurrencyManager.getInstance().getSelectedCurrencyIndex());
            }
        }
        catch (Exception e) {
            // Any exception is logged and swallowed, so callers never see a failure here.
            Log.d("SortingBar: Unexpected exception caught in notifyCurrenciesChanged().");
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (sortByTypeSpinner != null) {
                // Listeners are removed before adapters and views are torn down, so any selection
                // callback fired during teardown finds no listener to forward to.
                sortByTypeSpinner.setOnItemSelectedListener(null);
                sortByTypeSpinner.setAdapter(null);
                sortByTypeSpinner.setBackgroundDrawable(null);
                sortByTypeSpinner = null;
            }

            if (currencySelectSpinner != null) {
                currencySelectSpinner.setOnItemSelectedListener(null);
                currencySelectSpinner.setAdapter(null);
                currencySelectSpinner.setBackgroundDrawable(null);
                currencySelectSpinner = null;
            }

            if (currencyAdapter != null) {
                // The adapter's release empties the currency list object it held.
                currencyAdapter.release();
                currencyAdapter = null;
            }

            if (sortByTypeSpinnerAdapter != null) {
                sortByTypeSpinnerAdapter.release();
                sortByTypeSpinnerAdapter = null;
            }

            if (mainLayout != null) {
                mainLayout.removeAllViews();
                mainLayout = null;
            }

            if (currencyLayout != null) {
                currencyLayout.removeAllViews();
                currencyLayout = null;
            }

            if (sortByLayout != null) {
                sortByLayout.removeAllViews();
                sortByLayout = null;
            }

            setBackgroundDrawable(null);
            // Removes mainLayout, the bar's only direct child, after its nested layouts were
            // emptied above.
            removeAllViews();
        }
        catch (Exception e) {
            Log.d("SortingBar: Unexpected exception caught while releasing.");
            e.printStackTrace();
        }
    }

    /**
     * Replaces currencyAdapter with a new adapter built on the given context and binds it. It
     * needs currencySelectSpinner to exist already, which initializeLayout ensures by creating the
     * spinners first. The placeholder is added to the list object returned by getCurrencies
     * itself. Example: with zero currencies, the list gains one entry with an empty display name,
     * so getCount returns 1 and the spinner shows one blank row.
     */
    public void setCurrencyAdapter (Context c) {
        List<VirtualCurrency> currencies = SelectedCurrencyManager.getInstance().getCurrencies();

        // Keep the spinner non-empty with a blank placeholder currency
        if (currencies.size() == 0) {
            VirtualCurrency virtualCurrency = new VirtualCurrency();
            virtualCurrency.setDisplayName("");
            currencies.add(virtualCurrency);
        }

        currencyAdapter = new CustomCurrencySpinnerAdapter(this, c, currencies);
        currencySelectSpinner.setAdapter(currencyAdapter);
    }

    public void setSelectedCurrencyIndex(int index) {
        // The index is not bounds-checked here. A changed selection fires the currency listener
        // above, which stores the index again and forwards it.
        currencySelectSpinner.setSelection(index);
    }
}
