/*
 * Shop popup listing FishType entries in a ListView, with cowry and coin balances in the two
 * labels, built in the same steps as PopupBuyDecoItem. Construction inflates the layout, styles
 * the views, registers the two menu callbacks, fills the list through reloadItems and attaches a
 * scroll listener last. The inventory's isSmfDisabled flag drives both the button text in refresh
 * and the FishType list reloadItems loads. When set, that list is by size class for the selected
 * aquarium's water type; when clear, it is every type.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ButtonLowerBorder;
import com.ralmeto.android.fishfarm.ui.components.reusable.ImageTextView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class PopupBuyFish extends FrameLayout implements ListenerHolder {


	ListView listView;
	private ButtonLowerBorder buyButton;
	ImageTextView topLabel;
	ImageTextView bottomLabel;
	ArrayAdapter<FishType> adapter;
	ItemListener listener;
	int firstVisiblePosition;

	/**
	 * If initViews runs out of memory, a garbage collection is requested and initViews runs once
	 * more; a second failure goes to the caller.
	 */
	public PopupBuyFish(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	public PopupBuyFish(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	public PopupBuyFish(Context context) {
		super(context);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	final void refresh() {
		if(GameSession.getInventory().isSmfDisabled() == true){
			buyButton.setText(StringIds.BUTTON_ALTERNATE_ON);
		} else{
			buyButton.setText(StringIds.BUTTON_ALTERNATE_OFF);
		}
		updateTopLabel();
		updateBottomLabel();
	}

	private void initViews(Context context) {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		// Inflate is not retried on its own here, so an OutOfMemoryError goes straight to the
		// constructor's retry.
		li.inflate(LayoutIds.POPUP_BUY_FISH, this);
		listView = (ListView) findViewById(ViewIds.FISH_LIST);
		buyButton = (ButtonLowerBorder) findViewById(ViewIds.BUY_BUTTON);
		topLabel = (ImageTextView) findViewById(ViewIds.TOP_LABEL);
		bottomLabel = (ImageTextView) findViewById(ViewIds.BOTTOM_LABEL);

		buyButton.setTextSize(TextStyles.getBaseTextSize());
		buyButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		topLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		bottomLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		topLabel.setTextSize(TextStyles.getBaseTextSize());
		bottomLabel.setTextSize(TextStyles.getBaseTextSize());

		buyButton.setOnClickListener(new FishToggleClickListener(this));

		// Both callbacks stay with the menu until onDetachedFromWindow sets them to null.
		GameSession.getMenu().setShopListener(new PopupBuyFishConfirmCallback(this));
		GameSession.getMenu().setAquariumListener(new PopupBuyFishCancelCallback(this));

		// Safe to run before the adapter exists, since refresh only uses the button and labels.
		this.refresh();

		// Header and footer are added before setAdapter, as older ListView releases require.
		listView.addFooterView(TextLayout.createHiddenTextView());
		listView.addHeaderView(TextLayout.createHiddenTextView());
		adapter = new FishItemAdapter(this, getContext(), LayoutIds.FISH_ITEM_ROW, ViewIds.ROW_TEXT);
		// Turned off so the adds inside reloadItems cause one redraw, at the explicit
		// notifyDataSetChanged.
		adapter.setNotifyOnChange(false);
		listView.setAdapter(adapter);
		adapter.registerDataSetObserver(new FishDataObserver(this));
		this.reloadItems(false);

		topLabel.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.TOP_ICON));
		topLabel.setMirrored(true);
		topLabel.setTextValue(GameSession.getActivity().getResources().getString(StringIds.TOP_LABEL_TEXT));
		topLabel.setIconVisible(true);
		topLabel.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.LABEL_COLOR));
		topLabel.setGravity(Gravity.LEFT);

		bottomLabel.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.BOTTOM_ICON));
		bottomLabel.setTextValue(GameSession.getActivity().getResources().getString(StringIds.BOTTOM_LABEL_TEXT));
		bottomLabel.setIconVisible(true);
		bottomLabel.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.LABEL_COLOR));
		bottomLabel.setGravity(Gravity.LEFT);

		this.listView.setOnScrollListener(new NoOpScrollListener(this));
	}

	/**
	 * Rebuilds the list and computes the target position, keyed on group id. The reference value
	 * is the game level unless preservePosition is set and the saved position indexes an item;
	 * then it is that item's group id.
	 */
	final void reloadItems(boolean preservePosition) {
		firstVisiblePosition = this.listView.getFirstVisiblePosition();
		int level = GameSession.getGame().getLevel();
		if(preservePosition == true){
			if((firstVisiblePosition >= 0) && (firstVisiblePosition < (adapter.getCount()))){
				level = adapter.getItem(firstVisiblePosition).getGroupId();
			}
		}
		adapter.clear();
		int selection = GameSession.getInventory().getLastFrame();
		// The saved frame is read once and reset to -1, so it applies to this reload only.
		GameSession.getInventory().setLastFrame(-1);
		boolean hasSelection = (selection != -1);
		boolean found = false;
		Iterable<FishType> fish = null;
		if(GameSession.getInventory().isSmfDisabled()  == true){
			fish = FishType.listBySizeClass(GameSession.getGame().getSelectedAquarium().getWaterType(), GameSession.getGameContext());
		} else{
			fish = FishType.listAll(GameSession.getGameContext());
		}
		for (FishType fishType : fish) {
			// Null types are skipped before being added or counted.
			if(fishType == null){
				continue;
			}
			adapter.add(fishType);
			// With no saved frame, selection counts up from -1 for each type whose group id is
			// below the reference value and stops at the first one at or above it. Example: group
			// ids 2, 4, 4 with value 4 stop at 0.
			if (hasSelection == false && found == false) {
				if (fishType.getGroupId() >= level) {
					found = true;
				} else {
					selection++;
				}
			}
		}

		if (hasSelection == false && found == false) {
			// no item reaches the level: position after the last one
			selection = adapter.getCount();
			found = true;
		}

		// Always true by now, since the block above sets found whenever hasSelection is false.
		if (found == true || hasSelection == true){
			firstVisiblePosition = selection;
		}

		adapter.notifyDataSetChanged();
	}

	final void updateTopLabel(){
		topLabel.setText(TextFormatter.formatCowryCount(GameSession.getGame().currentWallet().getCowries().getAmount()));
	}

	/**
	 * Shows the wallet's coin amount, formatted by TextFormatter; refresh calls it.
	 */
	final void updateBottomLabel(){
		bottomLabel.setText(TextFormatter.formatCoinCount(GameSession.getGame().currentWallet().getCoins().getAmount()));
	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Drops the shop and aquarium callbacks, so the menu keeps no reference to this view after
	 * detach.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		GameSession.getMenu().setShopListener((ActionTask) null);
		GameSession.getMenu().setAquariumListener((ActionTask) null);
	}
	
}
