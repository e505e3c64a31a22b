/*
 * Base list for picking an aquarium. It inflates a list, a sort toggle button and an optional ad
 * slot, copies the game's aquariums into items in the saved sort order, and binds them through an
 * adapter that each subclass supplies. The toggle listener calls updateSortLabel, sortItems and
 * refreshList in that order. refreshList scrolls to the selected aquarium.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ButtonLowerBorder;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SortableTanksListView extends FrameLayout implements ListenerHolder
{
	/**
	 * Subclass adapters read this when they create a new row; rows that already exist keep the
	 * value they were given.
	 */
	protected ItemListener					listener;

	/** underlying list view */
	private ListView						listView;

	/** container for the ad view */
	private ViewGroup						container;
	/**
	 * sortItems clears and refills this same list rather than replacing it.
	 */
	protected List<Aquarium>	items	= new ArrayList<Aquarium>();

	private ButtonLowerBorder				sortButton;

	protected SortableTanksListView(final Context context)
	{
		super(context);

		// If inflation runs out of memory, it is retried once after a garbage-collection request;
		// a second OutOfMemoryError goes to the caller.
		try
		{
			this.inflateLayout(context);
		} // try
		catch (final OutOfMemoryError e)
		{
			System.gc();
			this.inflateLayout(context);
		} // catch
	} // SortableTanksListView

	protected SortableTanksListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		// Same single retry after running out of memory as the one-argument constructor.
		try
		{
			this.inflateLayout(context);
		} // try
		catch (final OutOfMemoryError e)
		{
			System.gc();
			this.inflateLayout(context);
		} // catch
	} // SortableTanksListView

	protected SortableTanksListView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);

		// Same single retry after running out of memory as the other constructors.
		try
		{
			this.inflateLayout(context);
		} // try
		catch (final OutOfMemoryError e)
		{
			System.gc();
			this.inflateLayout(context);
		} // catch
	} // SortableTanksListView

	private void inflateLayout(final Context context)
	{
		final LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the layout under this FrameLayout, so the lookups below find its views.
		factory.inflate(LayoutIds.sortable_tanks_list, this);

		// Find views
		this.listView = (ListView) this.findViewById(ViewIds.tanks_list);
		this.sortButton = (ButtonLowerBorder) this.findViewById(ViewIds.tanks_sort_button);
		this.container = (ViewGroup) this.findViewById(ViewIds.tanks_container);

		this.sortButton.setTextSize(TextStyles.getBaseTextSize());
		this.sortButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		this.sortButton.setOnClickListener(new SortToggleClickListener(this));
		// The label and the item order are set before the first refreshList, so the first adapter
		// already sees sorted items.
		this.updateSortLabel();
		this.sortItems();

		// create header & footer
		final View footerView = TextLayout.createHiddenTextView();
		// Hidden text views pad both ends of the list. They are added before refreshList sets the
		// adapter, which older Android versions require for header views.
		this.listView.addFooterView(footerView);

		final View headerView = TextLayout.createHiddenTextView();
		this.listView.addHeaderView(headerView);

		this.refreshList();

		// isInEditMode is true in layout design tools, so the ad is skipped there; a null view
		// from the factory adds nothing.
		if (!this.isInEditMode())
		{
			final View adView = GameSession.getAchievements().getViewFactory().createView(context, false, true);
			if (adView != null)
			{
				this.container.addView(adView);
			}
		} // if
	} // inflateLayout

	/** sort items */
	final void sortItems()
	{
		// Sorts a copy, so the game's own aquarium list is never reordered.
		final List<Aquarium> fish = new ArrayList<Aquarium>();
		fish.addAll(GameSession.getGame().getAquariums());

		// Any sort mode other than name uses water type, then name.
		if (GameSession.getGame().getUpgrades().getTankSort() == SortType.name)
		{
			Collections.sort(fish, new NameComparator(this));
		}
		else
		{
			Collections.sort(fish, new TypeThenNameComparator(this));
		} // else

		// Items are replaced only after sorting finishes.
		this.items.clear();
		this.items.addAll(fish);
	} // sortItems

	/** update sort toggle label */
	final void updateSortLabel()
	{
		if (GameSession.getGame().getUpgrades().getTankSort() == SortType.name)
		{
			this.sortButton.setText(StringIds.sort_mode_name);
		} // if
		else
		{
			this.sortButton.setText(StringIds.sort_mode_type);
		} // else
	} // updateSortLabel

	/** refresh list, preserving current selected position */
	final void refreshList()
	{
		// Looks up the selected aquarium's index before the adapter is replaced; -1, when it isn't
		// in items, skips repositioning.
		final int curIndex = this.items.indexOf(GameSession.getGame().getSelectedAquarium());

		final ArrayAdapter<Aquarium> adapter = this.createAdapter();
		this.listView.setAdapter(adapter);

		if (curIndex != -1)
		{
			// Puts that position at the top edge of the list with no pixel offset.
			this.listView.setSelectionFromTop(curIndex, 0);
		} // if
	} // refreshList

	/** create adapter */
	protected abstract ArrayAdapter<Aquarium> createAdapter();

	/**
	 * Only stores the listener; it reaches rows through the subclass adapters.
	 */
	@Override
	public final void setListener(final ItemListener listener)
	{
		this.listener = listener;
	}
}
