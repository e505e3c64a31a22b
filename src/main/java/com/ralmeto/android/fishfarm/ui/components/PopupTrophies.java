/*
 * Builds the trophies popup. It inflates its layout and lists every milestone type except NONE in
 * a list view through a TrophiesAdapter. It also adds an achievements view from the session to the
 * achievements container. The listener given to setListener is kept in a package-visible field.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupTrophies extends FrameLayout implements ListenerHolder {

	private ViewGroup container;
	private ListView trophyList;
	private List<Achievement> trophies = new ArrayList<Achievement>();
	ItemListener listener;

	public PopupTrophies(Context context) {
		super(context);

		// If initialization runs out of memory, a garbage collection is requested and
		// initialization is tried once more; a second OutOfMemoryError is not caught.
		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}

	}

	public PopupTrophies(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public PopupTrophies(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.popupTrophies, this);
		trophyList = (ListView) findViewById(ViewIds.trophyList);
		container = (ViewGroup) findViewById(ViewIds.achievementsContainer);

		// The array is copied into an ArrayList because a list from Arrays.asList is fixed-size
		// and its remove would throw; remove drops only the first NONE entry.
		this.trophies = new ArrayList<Achievement>(Arrays.asList(GameSession.getMilestoneTypes()));
		this.trophies.remove(Achievement.NONE);

		// The two hidden text views sit before the first and after the last trophy row.
		trophyList.addFooterView(TextLayout.createHiddenTextView());
		trophyList.addHeaderView(TextLayout.createHiddenTextView());

		TrophiesAdapter adapter = new TrophiesAdapter(this, 
				this.getContext(), 
				LayoutIds.trophiesIndividual, 
				ViewIds.trophyTitle, 
				trophies);
		trophyList.setAdapter(adapter);

		// Skipped in the layout editor's preview, where isInEditMode is true; a null view from the
		// factory is not added.
		if (!this.isInEditMode()) {
			View achievementView = GameSession.getAchievements().getViewFactory().createView(context, true, false);

			if (achievementView != null) {
				container.addView(achievementView);
			}
		}
	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}
}
