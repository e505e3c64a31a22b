/*
 * Builds a shop popup that lists FishSpecies items in a ListView and shows the wallet's cowry and
 * coin balances in two icon labels. Construction inflates the layout, styles the views, registers
 * confirm and cancel callbacks with the session menu, then fills the list through reloadItems. An
 * inventory flag picks the list source: the selected aquarium's water type, or a filtered list.
 * refresh keeps the button text in step with that flag, and onDetachedFromWindow drops the menu
 * callbacks again.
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
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ButtonLowerBorder;
import com.ralmeto.android.fishfarm.ui.components.reusable.ImageTextView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class PopupBuyDecoItem extends FrameLayout implements ListenerHolder {


	ListView listView;
	private ButtonLowerBorder buyButton;
	ImageTextView topLabel;
	ImageTextView bottomLabel;
	ArrayAdapter<FishSpecies> adapter;
	/**
	 * Set through setListener; stays null until a holder assigns one.
	 */
	ItemListener listener;
	/**
	 * Holds the list position read at the start of reloadItems, then is overwritten with the
	 * computed selection at its end.
	 */
	int firstVisiblePosition;

	/**
	 * Each constructor retries initViews once if it runs out of memory, after asking for a garbage
	 * collection; a second OutOfMemoryError goes to the caller.
	 */
	public PopupBuyDecoItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	public PopupBuyDecoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	public PopupBuyDecoItem(Context context) {
		super(context);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
	}

	/**
	 * Chooses the button text from the same inventory flag that reloadItems uses to pick its list,
	 * then redraws both balance labels from the current wallet.
	 */
	final void refresh() {
		if(GameSession.getInventory().isMusicDisabled() == true){
			buyButton.setText(StringIds.BUTTON_ALTERNATE_ON);
		} else{
			buyButton.setText(StringIds.BUTTON_ALTERNATE_OFF);
		}
		updateTopLabel();
		updateBottomLabel();
	}

	/**
	 * Order matters here: the flag is reset before refresh and reloadItems read it, the views are
	 * looked up before they are styled, and the adapter exists before reloadItems fills it.
	 */
	private void initViews(Context context) {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		// Inflate gets its own single retry after a garbage collection; if that also fails, the
		// error leaves initViews and the constructor may run the whole of initViews once more.
		try {
			li.inflate(LayoutIds.POPUP_BUY_DECO_ITEM, this);
		} catch (OutOfMemoryError e) {
			System.gc();
			li.inflate(LayoutIds.POPUP_BUY_DECO_ITEM, this);
		}
		// A BIG habitat takes no decorations, so the decor filter is cleared there.
		if(GameSession.getGame().getSelectedAquarium().getWaterType() == Habitat.BIG){
			GameSession.getInventory().setMusicDisabled(false);
		}
		listView = (ListView) findViewById(ViewIds.DECO_LIST);
		buyButton = (ButtonLowerBorder) findViewById(ViewIds.BUY_BUTTON);
		topLabel = (ImageTextView) findViewById(ViewIds.TOP_LABEL);
		bottomLabel = (ImageTextView) findViewById(ViewIds.BOTTOM_LABEL);

		buyButton.setTextSize(TextStyles.getBaseTextSize());
		buyButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		topLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		bottomLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		topLabel.setTextSize(TextStyles.getBaseTextSize());
		bottomLabel.setTextSize(TextStyles.getBaseTextSize());

		buyButton.setOnClickListener(new DecoToggleClickListener(this));

		// The menu keeps these two callbacks until onDetachedFromWindow sets both to null.
		GameSession.getMenu().setShopListener(new PopupBuyDecoItemConfirmCallback(this));
		GameSession.getMenu().setAquariumListener(new PopupBuyDecoItemCancelCallback(this));

		// Runs before the adapter exists, which works because refresh only touches the button and
		// the two labels.
		this.refresh();

		// The hidden header and footer go in before setAdapter, as ListView on older Android
		// releases requires.
		listView.addFooterView(TextLayout.createHiddenTextView());
		listView.addHeaderView(TextLayout.createHiddenTextView());
		adapter = new DecoItemAdapter(this, getContext(), LayoutIds.DECO_ITEM_ROW, ViewIds.ROW_TEXT);
		// With notify-on-change off, the adds in reloadItems do not redraw the list one at a time;
		// the single notifyDataSetChanged at its end does.
		adapter.setNotifyOnChange(false);
		listView.setAdapter(adapter);
		// Registered after setAdapter and before the first reload, so this observer already sees
		// the first notifyDataSetChanged.
		adapter.registerDataSetObserver(new DecoItemDataObserver(this));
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
	}

	/**
	 * Refills the adapter and works out a target position. The reference value is the game level,
	 * unless preservePosition is set and the saved first visible position indexes an item; then it
	 * is that item's required experience.
	 */
	final void reloadItems(boolean preservePosition) {
		firstVisiblePosition = this.listView.getFirstVisiblePosition();
		int level = GameSession.getGame().getLevel();
		if(preservePosition == true){
			if((firstVisiblePosition >= 0) && (firstVisiblePosition < (adapter.getCount()))){
				level = adapter.getItem(firstVisiblePosition).getRequiredExperience();
			}
		}
		adapter.clear();
		int selection = GameSession.getInventory().getLastDepth();
		// The stored depth is consumed: it is reset to -1 so it steers only this one reload.
		GameSession.getInventory().setLastDepth(-1);
		boolean hasSelection = (selection != -1);
		boolean found = false;
		Iterable<FishSpecies> decors = null;
		// Flag set: only items for the selected aquarium's water type. Flag clear: the
		// listFiltered(true, ...) list.
		if(GameSession.getInventory().isMusicDisabled()  == true){
			decors = FishSpecies.listForCategory(GameSession.getGame().getSelectedAquarium().getWaterType(), GameSession.getGameContext());
		} else{
			decors = FishSpecies.listFiltered(true, GameSession.getGameContext());
		}
		for (FishSpecies decor : decors) {
			// Null entries are skipped, so they neither reach the adapter nor move the selection
			// count.
			if(decor == null){
				continue;
			}
			adapter.add(decor);
			// With no stored selection, selection starts at -1 and grows by one per item below the
			// reference value, stopping at the first item at or above it. Example: requirements 1,
			// 3, 6 with value 5 give -1, 0, 1, then stop at 1.
			if (hasSelection == false && found == false) {
				if (decor.getRequiredExperience() >= level) {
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

		// One of the two flags always holds by this point, so firstVisiblePosition always ends up
		// as selection.
		if (found == true || hasSelection == true){
			firstVisiblePosition = selection;
		}

		adapter.notifyDataSetChanged();
	}

	final void updateTopLabel(){
		topLabel.setText(TextFormatter.formatCowryCount(GameSession.getGame().currentWallet().getCowries().getAmount()));
	}

	final void updateBottomLabel(){
		bottomLabel.setText(TextFormatter.formatCoinCount(GameSession.getGame().currentWallet().getCoins().getAmount()));
	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears both menu callbacks set in initViews, so the menu holds no reference to this popup
	 * once it leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		GameSession.getMenu().setShopListener((ActionTask) null);
		GameSession.getMenu().setAquariumListener((ActionTask) null);
	}
	
}
