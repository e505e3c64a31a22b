/*
 * Builds a scrollable statistics panel for the player's current level. The constructor inflates a
 * layout, binds its text and image views, sizes their text, and fills them in. It shows the level
 * and the counts that FishType.countWithUnlock and FishSpecies.countByLevel return for that level.
 * A label whose count is zero is hidden with GONE rather than showing zero. All data is read from
 * GameSession once, at construction, and nothing in the class rereads it. The panel drops any item
 * listener it is given.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public final class FarmStatsView extends ScrollView implements ListenerHolder {
    private TextView countText;
    private ViewGroup container;
    private TextView descriptionText;
    private TextView hintText;
    private ImageView iconImage;
    private TextView singularCountText;
    private TextView titleText;
    private TextView totalText;

    public FarmStatsView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(
                LayoutIds.farm_stats_view, this);
        this.titleText = (TextView) findViewById(ViewIds.stats_title);
        this.descriptionText = (TextView) findViewById(ViewIds.stats_description);
        this.singularCountText = (TextView) findViewById(ViewIds.stats_species_count);
        this.countText = (TextView) findViewById(ViewIds.stats_fish_type_count);
        this.hintText = (TextView) findViewById(ViewIds.stats_hint);
        this.iconImage = (ImageView) findViewById(ViewIds.stats_icon);
        this.totalText = (TextView) findViewById(ViewIds.stats_level);
        this.container = (ViewGroup) findViewById(ViewIds.stats_container);
        // Sizes are applied before any text is set. applyTextSizes calls methods on every bound
        // view, so a layout missing one of these ids fails here with a null view.
        applyTextSizes();
        // The icon is capped to a square whose side is one small text line height.
        this.iconImage.setMaxHeight(TextLayout.getSmallLineHeight());
        this.iconImage.setMaxWidth(TextLayout.getSmallLineHeight());
        int total = GameSession.getGame().getLevel();
        this.totalText.setText(String
                .format(GameSession.getGameContext().getResources().getString(StringIds.stats_level_format),
                        Integer.valueOf(total)));
        int count = FishType.countWithUnlock(GameSession.getGameContext(), GameSession
                .getGame().getLevel());
        int singles = FishSpecies.countByLevel(GameSession.getGameContext(), GameSession
                .getGame().getLevel());
        // A zero count hides the label with GONE (8), which also removes its space from the layout
        // instead of leaving a gap.
        if (count == 0) {
            this.countText.setVisibility(8);
        } else {
            this.countText.setText(String.format(GameSession.getGameContext().getResources()
                    .getString(StringIds.stats_fish_type_count_format), Integer.valueOf(count)));
        }
        // The species label picks its format by count. A count of 0 hides it, and 1 uses the
        // singular string. Any larger value, say 3, uses the plural format.
        if (singles == 0) {
            this.singularCountText.setVisibility(8);
        } else if (singles > 1) {
            this.singularCountText.setText(String.format(GameSession
                    .getGameContext().getResources().getString(StringIds.stats_species_count_plural_format),
                    Integer.valueOf(singles)));
        } else {
            this.singularCountText.setText(String.format(GameSession
                    .getGameContext().getResources().getString(StringIds.stats_species_count_singular_format),
                    Integer.valueOf(singles)));
        }
        GameSession.getTutorial();
        getContext();
        // The hint text is built but never shown; the hint view stays hidden.
        int level = GameSession.getGame().getLevel();
        String hint = String.format(GameSession.getGameContext().getResources().getString(StringIds.stats_hint_format),
                Integer.valueOf(level));
        TextLayout.getSmallLineHeight();
        this.hintText.setVisibility(8);
        // Fading edges are switched off, so the scroll view draws no fade at its top or bottom
        // while scrolling.
        setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Applies three text groups. The body labels get the base size in normal style (0). The title
     * gets the title size in bold (1), and the level line gets the subtitle size in bold.
     */
    private void applyTextSizes() {
        float textSize = TextStyles.getBaseTextSize();
        Typeface typeface = Typeface.defaultFromStyle(0);
        TextView[] labels = new TextView[]{this.descriptionText,
                this.singularCountText, this.countText, this.hintText};
        int labelCount = labels.length;
        for (int i = 0; i < labelCount; i++) {
            labels[i].setTextSize(textSize);
            labels[i].setTypeface(typeface);
        }
        textSize = TextStyles.getTitleTextSize();
        typeface = Typeface.defaultFromStyle(1);
        labels = new TextView[]{this.titleText};
        labelCount = labels.length;
        for (int i = 0; i < labelCount; i++) {
            labels[i].setTextSize(textSize);
            labels[i].setTypeface(typeface);
        }
        textSize = TextStyles.getSubtitleTextSize();
        typeface = Typeface.defaultFromStyle(1);
        labels = new TextView[]{this.totalText};
        labelCount = labels.length;
        for (int i = 0; i < labelCount; i++) {
            labels[i].setTextSize(textSize);
            labels[i].setTypeface(typeface);
        }
    }

    /**
     * Any listener passed in is dropped; nothing in this panel reports item clicks.
     */
    @Override
    public final void setListener(ItemListener listener) {
    }
}
