/*
 * One row of the trophy list: setTrophy stores an Achievement and updateView fills the icon and
 * texts from it. It then shows either the icon or a locked label, depending on whether the session
 * has that milestone. Listeners are ignored, since setListener does nothing.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class TrophiesIndividualView extends FrameLayout implements ListenerHolder {

	private ImageView icon;
	private TextView title;
	private TextView subtitle;
	private TextView description;
	private TextView lockedLabel;

	private Achievement trophy;


	public TrophiesIndividualView(Context context) {
		super(context);

		// An OutOfMemoryError leads to one garbage-collection request and one more attempt.
		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public TrophiesIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public TrophiesIndividualView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	/**
	 * With no trophy set nothing changes, which is the case for the call made during initViews.
	 */
	private void updateView() {
		if (this.trophy != null) {
			this.icon.setImageResource(this.trophy.getIconResId());
			// The view held in title shows the trophy's getDescription text and the view held in
			// description shows its getTitle text, matching the ids they were found by.
			this.title.setText(this.trophy.getDescription());
			this.subtitle.setText(TextFormatter.formatStatusMessage(this.trophy));
			this.description.setText(this.trophy.getTitle());

			// A locked trophy shows the locked label and makes the icon INVISIBLE, so the icon
			// keeps its space in the row.
			if (GameSession.hasMilestone(this.trophy)) {
				lockedLabel.setVisibility(View.GONE);
				icon.setVisibility(View.VISIBLE);
			} 
			else {
				lockedLabel.setVisibility(View.VISIBLE);
				icon.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.trophiesIndividual, this);

		this.title = (TextView) findViewById(ViewIds.trophyDescription);
		this.subtitle = (TextView) findViewById(ViewIds.trophyStatus);
		this.lockedLabel = (TextView) findViewById(ViewIds.trophyLocked);
		this.description = (TextView) findViewById(ViewIds.trophyTitle);
		this.icon = (ImageView) findViewById(ViewIds.trophyIcon);

		float textSize = TextStyles.getBaseTextSize();
		Typeface fontStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
		// The title and status lines use the base size in normal style; the title-text view and
		// the locked label get the subtitle size in bold.
		TextView[] labels = new TextView[] { this.title, this.subtitle };

		for(TextView label : labels) {
			label.setTextSize(textSize);
			label.setTypeface(fontStyle);
		}

		this.description.setTextSize(TextStyles.getSubtitleTextSize());
		this.description.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		lockedLabel.setTextSize(TextStyles.getSubtitleTextSize());
		lockedLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		this.updateView();

		// Caps the icon at one large text line in height.
		this.icon.setMaxHeight(TextLayout.getLargeLineHeight());
	}

	/**
	 * Refreshes immediately; updateView runs only here and in initViews, so call again to reflect
	 * a milestone gained later.
	 */
	public final void setTrophy(Achievement trophy) {
		this.trophy = trophy;
		this.updateView();
	}

	@Override
	public final void setListener(ItemListener listener) {
	}
}
