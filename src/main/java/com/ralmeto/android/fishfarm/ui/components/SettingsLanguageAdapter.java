/*
 * Spinner adapter over a list of strings that restyles each displayed row to the game's base text
 * size and normal typeface.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import com.ralmeto.android.fishfarm.ui.TextStyles;

/**
 * Only getView is overridden, so dropdown rows from getDropDownView keep the platform's default
 * style.
 */
final class SettingsLanguageAdapter extends ArrayAdapter<String> {

    final PopupSettings popup;

    SettingsLanguageAdapter(PopupSettings popup, Context context, List<String> languageOptions) {
        super(context, android.R.layout.simple_spinner_item, languageOptions);
        this.popup = popup;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The row may be a recycled convertView, so the styling is reapplied on every call;
        // non-TextView rows are returned untouched.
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
