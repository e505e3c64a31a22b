/*
 * Adapter for a settings spinner backed by a string array, giving each displayed entry the base
 * text size and normal typeface like other settings text.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ui.TextStyles;

final class SettingsSpinnerAdapter extends ArrayAdapter<String> {

    final PopupSettings popup;

    SettingsSpinnerAdapter(PopupSettings popup, Context context, String[] languageOptions) {
        super(context, android.R.layout.simple_spinner_item, languageOptions);
        this.popup = popup;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Styles are reapplied on each call because the returned view can be a reused convertView;
        // dropdown rows are not restyled, as getDropDownView is left as inherited.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize = TextStyles.getBaseTextSize();
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

            textView.setTextSize(textSize);
            textView.setTypeface(typeface);
        }
        return view;
    }
}
