/*
 * Shows one tank as a list row: its name, water type with size, fish and decoration counts against
 * their limits, an image from the renderer's bitmap cache, and an overlay faded according to
 * whether the row is dimmed. Subclasses decide dimming and supply the listener for the clickable
 * area. The bitmap is held only while the view is attached: setFish and onAttachedToWindow get it
 * from the cache and onDetachedFromWindow releases it, so each get is paired with a release.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public abstract class FishItemView extends FrameLayout implements ListenerHolder {
    protected Aquarium fish;
    private TextView nameView;
    private TextView weightView;
    private TextView statsView;
    private ImageView imageView;
    private ViewGroup clickArea;
    private ViewGroup overlay;
    /**
     * Set on attach and cleared on detach; while clear setFish only stores the fish and updates
     * texts, without loading a bitmap.
     */
    private boolean attached;
    /**
     * Item listener given through setListener; null until then.
     */
    protected ItemListener callback;

    protected FishItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // If inflation runs out of memory, a garbage collection is requested and initViews runs
        // once more; a second OutOfMemoryError propagates out of the constructor.
        try {
            initViews(context);
        } catch (OutOfMemoryError oom) {
            // try again
            System.gc();
            initViews(context);
        }
    }

    protected FishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initViews(context);
        } catch (OutOfMemoryError oom) {
            // try again
            System.gc();
            initViews(context);
        }
    }

    protected FishItemView(Context context) {
        super(context);
        try {
            initViews(context);
        } catch (OutOfMemoryError oom) {
            // try again
            System.gc();
            initViews(context);
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the row layout directly into this FrameLayout, so the lookups below search the
        // inflated children.
        inflater.inflate(LayoutIds.fishItem, this);
        nameView = (TextView) findViewById(ViewIds.nameText);
        weightView = (TextView) findViewById(ViewIds.weightText);
        statsView = (TextView) findViewById(ViewIds.statsText);
        imageView = (ImageView) findViewById(ViewIds.itemImage);
        clickArea = (ViewGroup) findViewById(ViewIds.clickArea);
        overlay = (ViewGroup) findViewById(ViewIds.overlay);

        float textSize = TextStyles.getBaseTextSize();
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

        // Stats and weight lines share the base size and normal typeface; the name gets the larger
        // subtitle size in bold.
        TextView[] normalTexts = new TextView[] { statsView, weightView };
        for (TextView view : normalTexts) {
            view.setTextSize(textSize);
            view.setTypeface(typeface);
        }

        float subtitleSize = TextStyles.getSubtitleTextSize();
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

        nameView.setTextSize(subtitleSize);
        nameView.setTypeface(boldTypeface);

        // Runs inside the constructor, so fish is still null and updateTexts writes nothing, while
        // updateOverlay already calls the subclass isDimmed before that subclass's own fields are
        // set.
        updateTexts();
        updateOverlay();

        // Equal maximum and minimum heights pin the image to one extra text line.
        imageView.setMaxHeight(TextLayout.getExtraLineHeight());
        imageView.setMinimumHeight(TextLayout.getExtraLineHeight());

        clickArea.setOnClickListener(createClickListener());
    }

    private void updateOverlay() {
        // Dimmed rows fade the overlay to 0.5, others to 1.0; this is re-run after every setFish.
        if (isDimmed())
            FadeAnimations.fadeView(overlay, 0.5f);
        else
            FadeAnimations.fadeView(overlay, 1.0f);
    }

    private void updateTexts() {
        // Each view is checked for null separately, so a layout lacking one still fills the rest.
        if (fish != null) {
            if (nameView != null)
                nameView.setText(fish.getName());
            if (weightView != null) {
                // The water type label is followed by the size run through sizeFormat; a format of
                // ' %s' with size label 'Large' appends ' Large'.
                StringBuilder builder = new StringBuilder(String.valueOf(fish.getWaterType().getLabel()));
                FishSize size = fish.getSize();
                String article = GameSession.getGameContext().getResources()
                        .getString(StringIds.sizeFormat);
                article = String.format(article, size.getLabel());
                builder.append(article);
                String weightText = builder.toString();
                weightView.setText(weightText);
            }
            if (this.statsView != null) {
                String string = GameSession.getGameContext().getResources()
                        .getString(StringIds.statsFormat);
                // statsFormat receives four values in order: fish count, fish limit, decoration
                // count, decoration limit; a format '%d/%d, %d/%d' with 3, 10, 1, 5 gives '3/10,
                // 1/5'.
                this.statsView.setText(String.format(string, fish.getFishCount(), fish.getMaxFish(), fish.getDecorCount(), fish.getMaxDecor()));
            }
        }
    }

    protected void setFish(Aquarium fish) {
        // While detached only the reference and texts change; the bitmap is fetched later by
        // onAttachedToWindow.
        if (!attached) {
            this.fish = fish;
            updateTexts();
            updateOverlay();
            return;
        }

        // The previous tank's bitmap is released before the new one is requested, keeping one
        // cache hold per attached row.
        if (this.fish != null)
            GameSession.getRenderer().getViewState().release(this.fish);
        this.fish = fish;
        if (this.fish != null) {
            Bitmap fishBitmap = GameSession.getRenderer().getViewState().getBitmap(this.fish, imageView);
            imageView.setImageBitmap(fishBitmap);
        }

        updateTexts();
        updateOverlay();
    }

    protected abstract boolean isDimmed();

    protected abstract OnClickListener createClickListener();

    @Override
    public final void setListener(ItemListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stops a second attach without a detach from requesting another bitmap.
        if (!attached) {
            attached = true;
            // refresh image
            if (fish != null && fish != null) {
                Bitmap fishBitmap = GameSession.getRenderer().getViewState().getBitmap(fish, imageView);
                imageView.setImageBitmap(fishBitmap);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // remove image
        if (fish != null)
            GameSession.getRenderer().getViewState().release(fish);
        imageView.setImageBitmap(null);
        attached = false;
        super.onDetachedFromWindow();
    }
}
