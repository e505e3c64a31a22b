/*
 * Base for a titled single-field text entry in a scroll view with a confirm icon. Constructors
 * only store the prompt; a subclass must call initViews itself once its own fields are set,
 * because initViews calls onInflated. Tapping the icon runs onConfirm and then the listener set
 * through setListener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public abstract class TextInputView extends ScrollView implements ListenerHolder {
    protected EditText input;
    /**
     * Package-visible so TextInputIconClickListener can notify it; it must be set before the icon
     * is tapped, as that listener calls it without a check.
     */
    ItemListener callback;
    private ImageView iconView;
    private String prompt;
    private TextView titleView;

    protected TextInputView(String prompt, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.prompt = prompt;

    }

    protected TextInputView(String prompt, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.prompt = prompt;
    }

    protected TextInputView(String prompt, Context context) {
        super(context);
        this.prompt = prompt;
    }

    protected abstract void onInflated();

    protected final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.textInput, this);
        titleView = (TextView) findViewById(ViewIds.inputTitle);
        input = (EditText) findViewById(ViewIds.inputText);
        iconView = (ImageView) findViewById(ViewIds.inputIcon);

        // onInflated runs before styling and before the length filter is installed.
        onInflated();

        float textSize = TextStyles.getTitleTextSize();
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        // The title uses the bold title size; the field below uses the base size in normal style.
        titleView.setTextSize(textSize);
        titleView.setTypeface(typeface);

        textSize = TextStyles.getBaseTextSize();
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        input.setTextSize(textSize);
        input.setTypeface(typeface);

        // Caps the text at 50 characters.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

        titleView.setText(prompt);

        iconView.setOnClickListener(new TextInputIconClickListener(this));

        // The icon is made square, both sides equal to TextLayout.getAvailableWidth().
        int newIconSize = TextLayout.getAvailableWidth();
        ViewLayouts.setViewSize(iconView, newIconSize, newIconSize);

        // Disables the ScrollView's top and bottom fade.
        setVerticalFadingEdgeEnabled(false);
    }

    protected abstract void onConfirm();

    @Override
    public final void setListener(ItemListener callbacks) {
        this.callback = callbacks;
    }
}
