/*
 * Scrolling detail panel for one achievement. The constructor inflates the trophy layout into
 * itself, finds and styles the child views, then fills them from the achievement, including counts
 * of fish types and species tied to it. All the work happens once, at construction, so showing
 * another achievement needs a new instance. setListener discards its argument, so the panel
 * reports no clicks.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

public final class ItemDetailView extends ScrollView implements com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder
{
	/**
	 * Achievement being shown; when null, the views keep the content the layout gives them.
	 */
	private Achievement	item;

	private TextView	nameView;
	private TextView	descriptionView;
	private TextView	quantityView;
	private TextView	detailView;
	private ImageView	imageView;
	private TextView	titleView;
	private TextView	typeView;
	private ViewGroup	contentContainer;
	private TextView	countView;

	public ItemDetailView(final Context context, final Achievement item)
	{
		super(context);

		this.item = item;

		final LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout as the ScrollView's only child, so
		// the layout needs a single root and findViewById below searches it.
		factory.inflate(LayoutIds.trophy_detail, this);

		this.titleView = (TextView) findViewById(ViewIds.trophy_detail_title);
		this.typeView = (TextView) findViewById(ViewIds.trophy_detail_type);
		this.countView = (TextView) findViewById(ViewIds.trophy_detail_count);
		this.quantityView = (TextView) findViewById(ViewIds.trophy_detail_quantity);
		this.detailView = (TextView) findViewById(ViewIds.trophy_detail_info);
		this.imageView = (ImageView) findViewById(ViewIds.trophy_detail_image);
		this.nameView = (TextView) findViewById(ViewIds.trophy_detail_name);
		this.descriptionView = (TextView) findViewById(ViewIds.trophy_detail_description);
		this.contentContainer = (ViewGroup) findViewById(ViewIds.trophy_detail_content);

		// Styling runs before the null check, so the views are styled even when there is no
		// achievement.
		this.applyTextStyles();

		// Layout
		this.imageView.setMaxHeight(TextLayout.getSmallLineHeight());
		this.imageView.setMaxWidth(TextLayout.getSmallLineHeight());

		if (this.item != null)
		{
			this.imageView.setImageResource(this.item.getIconResId());
			this.nameView.setText(this.item.getDescription());
			this.descriptionView.setText(this.item.getTitle());
			// Both counts are looked up through the game context; a count of zero hides its line
			// instead of showing 0.
			final int fishTypeCount = FishType.countWithRarity(GameSession.getGameContext(), this.item);
			final int fishSpeciesCount = FishSpecies.countByTrophy(GameSession.getGameContext(), this.item);
			if (fishTypeCount == 0)
			{
				this.quantityView.setVisibility(View.GONE);
			}
			else
			{
				// The count fills the placeholder of a format string resource; with 3 fish types,
				// 3 is substituted into the text.
				this.quantityView.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.trophy_fish_type_count), fishTypeCount));
			}
			if (fishSpeciesCount == 0)
			{
				this.countView.setVisibility(View.GONE);
			}
			else
			{
				// A count of exactly 1 uses the singular string and 2 or more the plural; for
				// example, 4 species formats the plural resource with 4.
				if (fishSpeciesCount > 1)
				{
					this.countView.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.trophy_species_count_plural), fishSpeciesCount));
				}
				else
				{
					this.countView.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.trophy_species_count_single), fishSpeciesCount));
				}
			}
			// results of these calls are not used
			GameSession.getTutorial();
			this.getContext();
			String.format(GameSession.getGameContext().getResources().getString(StringIds.trophy_message), this.item.getTitle());
			TextLayout.getSmallLineHeight();
			// The info line is hidden whenever an achievement is given.
			this.detailView.setVisibility(View.GONE);
		} // if

		// Disables the faded top and bottom edges that a ScrollView draws while scrolling.
		this.setVerticalFadingEdgeEnabled(false);
	}

	/**
	 * apply font/size to all views
	 */
	private void applyTextStyles()
	{
		// The views must already be found, since a null entry in these arrays would throw. Body
		// lines get the base size in the normal face.
		final float baseSize = TextStyles.getBaseTextSize();
		final Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
		for (final TextView view : new TextView[] { this.typeView, this.nameView, this.countView, this.quantityView, this.detailView })
		{
			view.setTextSize(baseSize);
			view.setTypeface(normalTypeface);
		}

		final float titleSize = TextStyles.getTitleTextSize();
		// The title alone gets the title size in bold.
		final Typeface titleTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		for (final TextView view : new TextView[] { this.titleView })
		{
			view.setTextSize(titleSize);
			view.setTypeface(titleTypeface);
		}

		final float subtitleSize = TextStyles.getSubtitleTextSize();
		final Typeface subtitleTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		// The description view alone gets the subtitle size in bold; the image and the container
		// are not styled.
		final TextView[] subtitleViews = { this.descriptionView };
		for (final TextView view : subtitleViews)
		{
			view.setTextSize(subtitleSize);
			view.setTypeface(subtitleTypeface);
		}
	}

	/**
	 * Required by ListenerHolder; this panel has no rows to report, so the listener is dropped.
	 */
	@Override
	public final void setListener(final ItemListener listener)
	{
	}
}
