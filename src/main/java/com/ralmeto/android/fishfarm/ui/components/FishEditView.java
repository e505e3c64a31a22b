/*
 * Builds the scrolling editor for one fish from an inflated layout. It fills labels, price views
 * and three progress bars from the fish, with a reduced layout for unhappy fish. It also hands the
 * fish to small click and text listeners in this package, which read its package-visible fields.
 * Name edits are sent to the session on each keystroke and saved when the view leaves the window.
 * Measuring makes the table rows the same height, fixes the name field width and keeps scheduling
 * a refresh until the popup text above the rename button has been placed.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.HourMinute;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;
import com.ralmeto.android.fishfarm.ui.components.reusable.PopupPresenter;
import com.ralmeto.android.fishfarm.ui.components.reusable.ProgressIndicator;
import com.ralmeto.android.util.Strings;

@SuppressLint("ViewConstructor")
public final class FishEditView extends ScrollView implements ListenerHolder {
	/**
	 * A null fish means the fields are not filled and every listener skips its fish work.
	 */
	Fish fish = null;
	private TextView summaryLabel;
	private TextView infoLabel;
	private TextView extraLabel;
	private ImageView fishImage;
	private TextView nameLabel;
	private TextView valueLabel;
	private TextView statusLabel;
	private TextView sizeLabel;
	private TextView genderLabel;
	private TextView breedLabel;
	private TextView ownerLabel;
	private TextView detailView;
	/**
	 * Built in code rather than found in the layout; positionPopup places it inside
	 * popupContainer.
	 */
	private TextView popupView;
	private TextView colorLabel;
	private TextView priceLabel;
	private MenuButton renameButton;
	private MenuButton infoButton;
	private MenuButton releaseButton;
	/**
	 * Package-visible so the click listeners can focus it, clear its focus or read it.
	 */
	EditText nameField;
	private ProgressIndicator firstProgress;
	private ProgressIndicator secondProgress;
	private ProgressIndicator thirdProgress;
	private CoinsView coinsView;
	private CowriesView cowriesView;
	private CoinsView secondCoinsView;
	private CowriesView secondCowriesView;

	private TableRow firstRow;
	private TableRow secondRow;
	private TableRow thirdRow;
	private TableRow fourthRow;
	private TableRow fifthRow;
	private TableRow sixthRow;
	private TableRow seventhRow;

	private MenuButton dialogButton;

	private MenuButton editButton;

	private ViewGroup popupAnchor;

	private ViewGroup popupContainer;

	/**
	 * Called by ActionClickListener after a release; stays null until setListener runs.
	 */
	ItemListener listener;

	/**
	 * Set by RefreshRunnable once the popup is placed, so onMeasure stops scheduling refreshes.
	 */
	boolean popupPositioned;

	/**
	 * Set by NameTextWatcher on any edit and read in onDetachedFromWindow to decide whether to
	 * save the name.
	 */
	boolean nameChanged;

	/**
	 * The fish may be null, in which case only lookup, styling and button wiring take place.
	 */
	public FishEditView(Fish fish, Context context) {
		super(context);
		this.fish = fish;
		// Retry once after freeing memory if inflating runs out of memory.
		try {
			initViews(context);
		} catch (OutOfMemoryError error) {
			System.gc();
			initViews(context);
		}
	}

	/**
	 * Does nothing without a fish. Otherwise it opens the move list in a popup and sets the
	 * inventory's effects-disabled flag, which onAttachedToWindow reads to reopen this dialog.
	 */
	final void showDialog() {
		if (fish != null) {

			TanksFishMoveListView listView = new TanksFishMoveListView(this.fish, GameSession.getRootContext());

			PopupPresenter inputPopup = new PopupPresenter(GameSession.getRootContext(), GameSession.getMenu(),
					listView, new ConditionalClickHandler(this));
			inputPopup.show();
			GameSession.getInventory().setEffectsDisabled(true);
		}
	}

	/**
	 * Inflates the layout into this ScrollView itself, so every later findViewById searches the
	 * inflated children.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.fishEdit, this);
		editButton = (MenuButton) this.findViewById(ViewIds.fishEditEditButton);
		dialogButton = (MenuButton) this.findViewById(ViewIds.fishEditDialogButton);
		renameButton = (MenuButton) this.findViewById(ViewIds.fishEditRenameButton);
		releaseButton = (MenuButton) this.findViewById(ViewIds.fishEditReleaseButton);
		infoButton = (MenuButton) this.findViewById(ViewIds.fishEditInfoButton);
		nameLabel = (TextView) this.findViewById(ViewIds.fishEditNameLabel);
		valueLabel = (TextView) this.findViewById(ViewIds.fishEditValueLabel);
		statusLabel = (TextView) this.findViewById(ViewIds.fishEditStatusLabel);
		sizeLabel = (TextView) this.findViewById(ViewIds.fishEditSizeLabel);
		genderLabel = (TextView) this.findViewById(ViewIds.fishEditGenderLabel);
		breedLabel = (TextView) this.findViewById(ViewIds.fishEditBreedLabel);
		ownerLabel = (TextView) this.findViewById(ViewIds.fishEditOwnerLabel);
		colorLabel = (TextView) this.findViewById(ViewIds.fishEditColorLabel);

		detailView = (TextView) this.findViewById(ViewIds.fishEditDetailView);
		nameField = (EditText) this.findViewById(ViewIds.fishEditNameField);
		summaryLabel = (TextView) this.findViewById(ViewIds.fishEditSummaryLabel);
		infoLabel = (TextView) this.findViewById(ViewIds.fishEditInfoLabel);
		extraLabel = (TextView) this.findViewById(ViewIds.fishEditExtraLabel);
		priceLabel = (TextView) this.findViewById(ViewIds.fishEditPriceLabel);

		fishImage = (ImageView) this.findViewById(ViewIds.fishEditFishImage);
		coinsView = (CoinsView) this.findViewById(ViewIds.fishEditCoins);
		cowriesView = (CowriesView) this.findViewById(ViewIds.fishEditCowries);
		secondCoinsView = (CoinsView) this.findViewById(ViewIds.fishEditSecondCoins);
		secondCowriesView = (CowriesView) this.findViewById(ViewIds.fishEditSecondCowries);

		firstRow = (TableRow) findViewById(ViewIds.fishEditRow1);
		secondRow = (TableRow) findViewById(ViewIds.fishEditRow2);
		thirdRow = (TableRow) findViewById(ViewIds.fishEditRow3);
		fourthRow = (TableRow) findViewById(ViewIds.fishEditRow4);
		fifthRow = (TableRow) findViewById(ViewIds.fishEditRow5);
		sixthRow = (TableRow) findViewById(ViewIds.fishEditRow6);
		seventhRow = (TableRow) findViewById(ViewIds.fishEditRow7);

		firstProgress = (ProgressIndicator) this.findViewById(ViewIds.fishEditProgress1);
		secondProgress = (ProgressIndicator) this.findViewById(ViewIds.fishEditProgress2);
		thirdProgress = (ProgressIndicator) this.findViewById(ViewIds.fishEditProgress3);

		TextView label = new TextView(getContext());
		label.setTextColor(getResources().getColor(ColorIds.valueText));
		this.popupView = label;
		popupAnchor = (ViewGroup) findViewById(ViewIds.fishEditPopupAnchor);
		popupContainer = (ViewGroup) findViewById(ViewIds.fishEditPopupContainer);

		// Each button is made square, with the available text width as both its width and height.
		int editSize = TextLayout.getAvailableWidth();
		ViewLayouts.setViewSize(editButton, editSize, editSize);
		int dialogSize = TextLayout.getAvailableWidth();
		ViewLayouts.setViewSize(dialogButton, dialogSize, dialogSize);
		int renameSize = TextLayout.getAvailableWidth();
		ViewLayouts.setViewSize(renameButton, renameSize, renameSize);
		int releaseSize = TextLayout.getAvailableWidth();
		ViewLayouts.setViewSize(releaseButton, releaseSize, releaseSize);
		int infoSize = TextLayout.getAvailableWidth();
		ViewLayouts.setViewSize(infoButton, infoSize, infoSize);

		fishImage.setMaxHeight(TextLayout.getLargeLineHeight());
		if (fish != null) {
			// For an unhappy fish the rename and info buttons and the popup text are hidden, rows
			// three, four, five and seven are removed from layout, and only growth text and the
			// mood bar are shown.
			if (fish.isUnhappy()) {
				if (fish != null) {
					renameButton.setVisibility(View.INVISIBLE);
					infoButton.setVisibility(View.INVISIBLE);
					popupView.setVisibility(View.INVISIBLE);

					if (nameField != null) {
						nameField.setText(fish.getName());
					}
					thirdRow.setVisibility(View.GONE);
					fourthRow.setVisibility(View.GONE);
					fifthRow.setVisibility(View.GONE);
					seventhRow.setVisibility(View.GONE);

					updateCost();
					updateName();

					if (summaryLabel != null) {
						summaryLabel.setText(fish.getGrowthText());
					}
					if (thirdProgress != null) {
						thirdProgress.setMax(10000);
						// Ratios are scaled onto a 0 to 10000 bar; for example a mood ratio of
						// 0.42 gives progress 4200.
						thirdProgress.setProgress((int) (fish.getMoodRatio() * 10000.0f));
						thirdProgress.setBarColor(TextLayout.colorForFraction(fish.getMoodRatio()));
					}

				}
			} else {
				if (fish != null) {
					updateName();
					if (nameField != null) {
						nameField.setText(fish.getName());
					}
					if (coinsView != null && cowriesView != null) {
						// The type's base price is shown negated in whichever of the coin or cowry
						// views matches its currency. The other view is hidden, and a currency
						// that is neither leaves both as the layout set them.
						if (fish.getType().getBasePrice().getCurrency() == CurrencyType.COIN) {
							coinsView.setText(Strings.formatSigned(-fish.getType().getBasePrice().getAmount()));
							cowriesView.setVisibility(View.GONE);
							coinsView.setVisibility(View.VISIBLE);
						}
						if (fish.getType().getBasePrice().getCurrency() == CurrencyType.COWRY) {
							cowriesView.setText(Strings.intToText(-fish.getType().getBasePrice().getAmount()));
							coinsView.setVisibility(View.GONE);
							cowriesView.setVisibility(View.VISIBLE);
						}
					}

					updateCost();
					if (priceLabel != null) {

						// The type's points are turned into hours and minutes. For example 2h 0m
						// uses the hours-only text, 1h 30m uses the hours-and-minutes text, and 0h
						// 45m uses the minutes-only text.
						HourMinute time = ServerClock.toHourMinute(fish.getType().getPoints());
						if (time.getHours() > 0) {
							if (time.getMinutes() == 0) {
								priceLabel.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.fishEditTimeHours), time.getHours()));
							} else {
								priceLabel.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.fishEditTimeHoursMinutes), time.getHours(), time.getMinutes()));
							}
						} else {
							priceLabel.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.fishEditTimeMinutes), time.getMinutes()));
						}
					}
					updatePopupText();

					if (summaryLabel != null) {
						summaryLabel.setText(fish.getHungerText());
					}
					if (infoLabel != null) {
						infoLabel.setText(fish.getFeedText());
					}
					if (extraLabel != null) {
						extraLabel.setText(fish.getCrowdText());
					}
					if (firstProgress != null) {
						firstProgress.setMax(10000);
						firstProgress.setProgress((int) (fish.getCrowding() * 10000.0f));
						firstProgress.setBarColor(TextLayout.colorForFraction(fish.getCrowding()));
					}
					if (secondProgress != null) {
						secondProgress.setMax(10000);
						secondProgress.setProgress((int) (fish.getFeedAmount() * 10000.0f));
						secondProgress.setBarColor(TextLayout.colorForFraction(fish.getFeedAmount()));
					}
					if (thirdProgress != null) {
						thirdProgress.setMax(10000);
						thirdProgress.setProgress((int) (fish.getMoodRatio() * 10000.0f));
						thirdProgress.setBarColor(TextLayout.colorForFraction(fish.getMoodRatio()));
					}
				}

			}

			// The renderer entry for the type is released before the bitmap is fetched again for
			// the image view.
			if (fish.getType() != null) {
				GameSession.getRenderer().getViewState().release(fish.getType());
			}
			Bitmap bitmap = GameSession.getRenderer().getViewState().getBitmap(fish.getType(), fishImage);
			fishImage.setImageBitmap(bitmap);
		}
		styleViews();
		this.editButton.setOnClickListener(new FocusNameClickListener(this));
		// The watcher is attached only after the field has been filled above, so loading the
		// fish's name neither sets nameChanged nor relabels the fish.
		this.nameField.addTextChangedListener(new NameTextWatcher(this));
		this.infoButton.setOnClickListener(new InfoClickListener(this));
		this.renameButton.setOnClickListener(new RenameClickListener(this));
		this.releaseButton.setOnClickListener(new ActionClickListener(this));
		this.dialogButton.setOnClickListener(new OpenDialogClickListener(this));
		setVerticalFadingEdgeEnabled(false);
		editButton.setIcon(DrawableIds2.fishEditEditIcon);
		editButton.setLabel(GameSession.getActivity().getResources().getString(StringIds.fishEditEditButton));
		editButton.setLabelColor(GameSession.getActivity().getResources().getColor(ColorIds.buttonLabel));
		dialogButton.setIcon(DrawableIds2.fishEditDialogIcon);
		dialogButton.setLabel(GameSession.getActivity().getResources().getString(StringIds.fishEditDialogButton));
		dialogButton.setLabelColor(GameSession.getActivity().getResources().getColor(ColorIds.buttonLabel));
		renameButton.setIcon(DrawableIds2.fishEditRenameIcon);
		renameButton.setLabel(GameSession.getActivity().getResources().getString(StringIds.fishEditRenameButton));
		renameButton.setLabelColor(GameSession.getActivity().getResources().getColor(ColorIds.buttonLabel));
		releaseButton.setIcon(DrawableIds2.fishEditReleaseIcon);
		releaseButton.setLabel(GameSession.getActivity().getResources().getString(StringIds.fishEditReleaseButton));
		releaseButton.setLabelColor(GameSession.getActivity().getResources().getColor(ColorIds.buttonLabel));

		infoButton.setIcon(DrawableIds2.fishEditInfoIcon);
		infoButton.setLabel(GameSession.getActivity().getResources().getString(StringIds.fishEditInfoButton));
		infoButton.setLabelColor(GameSession.getActivity().getResources().getColor(ColorIds.buttonLabel));
		coinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.valueText));
		cowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.valueText));
		secondCoinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.valueText));
		secondCowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.valueText));
	}

	/**
	 * Shows the fish's current price in the second coin or cowry view by currency, hiding the
	 * other one. Unlike the base price, the amount is not negated.
	 */
	private void updateCost() {
		if ((fish != null) && (secondCoinsView != null) && (secondCowriesView != null)) {
			if (fish.getPrice().getCurrency() == CurrencyType.COIN) {
				secondCoinsView.setText(Strings.formatSigned(fish.getPrice().getAmount()));
				secondCowriesView.setVisibility(View.GONE);
				secondCoinsView.setVisibility(View.VISIBLE);
			}
			if (fish.getPrice().getCurrency() == CurrencyType.COWRY) {
				secondCowriesView.setText(Strings.intToText(fish.getPrice().getAmount()));
				secondCoinsView.setVisibility(View.GONE);
				secondCowriesView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Title is the type name, followed by the unhappy suffix string when the fish is unhappy.
	 */
	private void updateName() {
		if ((fish != null) && (nameLabel != null)) {
			nameLabel.setText((new StringBuilder(String.valueOf(fish
					.getType().getName()))).append(fish.isUnhappy() ? GameSession.getGameContext().getResources()
					.getString(StringIds.fishEditUnhappySuffix)
					: "").toString());
		}
	}

	final void updatePopupText() {
		if ((fish != null) && (popupView != null)) {
			popupView.setText(fish.getStatusText());
		}
	}

	/**
	 * Style 0 is the normal typeface and style 1 is bold. The name field is capped at 50
	 * characters.
	 */
	private void styleViews() {

		for (MenuButton button : new MenuButton[] { renameButton, infoButton, dialogButton, editButton, releaseButton }) {
			button.setLabelSize(TextStyles.getBaseTextSize());
			button.setLabelTypeface((Typeface.defaultFromStyle(0)));
		}

		// Every view listed here must have been found in the layout, since the loop calls them
		// without null checks.
		for (TextView label : new TextView[] { breedLabel, genderLabel, colorLabel, sizeLabel, valueLabel, ownerLabel, statusLabel, extraLabel, priceLabel,
				infoLabel, summaryLabel, popupView, detailView }) {
			label.setTextSize(TextStyles.getBaseTextSize());
			label.setTypeface((Typeface.defaultFromStyle(0)));
		}

		nameField.setTextSize(TextStyles.getBaseTextSize());
		nameField.setTypeface((Typeface.defaultFromStyle(0)));
		nameLabel.setTypeface((Typeface.defaultFromStyle(1)));
		nameLabel.setTextSize(TextStyles.getTitleTextSize());
		nameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
	}

	/**
	 * The popup is measured to fit at most within the anchor's measured size. It is then shifted
	 * so that its centre lines up with the centre of the rename button. For example, an anchor
	 * left of 40, a container left of 10, a button left of 100, a button width of 80 and a popup
	 * width of 60 give a margin of 30 + 100 + 40 − 30 = 140.
	 */
	final void positionPopup() {
		if (popupView != null) {
			this.popupView
					.measure(MeasureSpec.makeMeasureSpec(popupAnchor.getMeasuredWidth(), MeasureSpec.AT_MOST),
							MeasureSpec.makeMeasureSpec(popupAnchor.getMeasuredHeight(), MeasureSpec.AT_MOST));
			// Center the popup text horizontally above the rename button.
			ViewLayouts.setLeftMargin(popupView, (popupAnchor.getLeft() - popupContainer.getLeft()) +
					renameButton.getLeft() + renameButton.getMeasuredWidth() / 2 - popupView.getMeasuredWidth() / 2);
			ViewLayouts.addViewIfMissing(popupView, popupContainer);
		}
	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}

	/**
	 * If the effects-disabled flag is still set when the view is attached again, the move dialog
	 * is reopened.
	 */
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (GameSession.getInventory().isEffectsDisabled()) {
			showDialog();
		}
	}

	/**
	 * The typed name is saved as the item tag only here. Per-keystroke updates go through
	 * setItemLabel in NameTextWatcher.
	 */
	@Override
	protected final void onDetachedFromWindow() {
		if (fish != null) {
			if (nameChanged) {

				GameSession.setItemTag(fish, nameField.getText().toString());
			}

			if (fish.getType() != null) {
				GameSession.getRenderer().getViewState().release(fish.getType());
			}
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Any error thrown while measuring is swallowed, so the row and width adjustments below
		// still run on whatever sizes were recorded.
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {

		}

		// All rows take the height of the tallest one.
		int rowHeight = 0;
		// For example, rows measured at 40, 55 and 48 all get a minimum height of 55. Null rows
		// are skipped in both loops.
		for (TableRow row : new TableRow[] { firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow }) {

			if (row != null) {
				int currentHeight = row.getMeasuredHeight();
				rowHeight = Math.max(rowHeight, currentHeight);
			}

		}
		for (TableRow row : new TableRow[] { firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow }) {
			if (row != null) {
				row.setMinimumHeight(rowHeight);
			}
		}

		// The name field is fixed at two thirds of this view's width; for example 600 gives 396.
		int nameWidth = (int) (getMeasuredWidth() * 0.66f);
		if (nameField != null) {
			nameField.setMinWidth(nameWidth);
			nameField.setMaxWidth(nameWidth);
		}
		// While the popup has not been placed, every measure pass posts another refresh 100 ms
		// later.
		if (!popupPositioned) {
			postDelayed(new RefreshRunnable(this), 100);
		}

		float labelWidth = (nameLabel.getPaint().measureText(nameLabel.getText().toString()));
		int viewWidth = (nameLabel.getMeasuredWidth());
		String debugLabel = "edit fish name widths: " + labelWidth + "/" + viewWidth;
		// Let a long title wrap over up to three lines.
		if (labelWidth > viewWidth) {

			// For example, text 500 wide in a 200-wide label gives ceil(2.5) = 3 lines, and 900
			// wide gives 5, capped to 3. A zero view width gives an infinite ratio whose int cast
			// is also capped to 3.
			int overlap = (int) Math.ceil(labelWidth / viewWidth);
			int minLines = Math.min(overlap, 3);
			nameLabel.setMinLines(minLines);
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Growth in either dimension drops focus from the name field, for example width 300 to 320
		// at the same height; shrinking keeps focus.
		if (w > oldw || h > oldh) {
			nameField.clearFocus();
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
