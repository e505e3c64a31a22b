/*
 * Builds one row of an offer list as a horizontal LinearLayout. The row holds an icon on the left,
 * a title-and-description block that takes the leftover width, and a reward box on the right with
 * the reward amount and a FREE or PAID label. The DeviceScreenSize constructor picks the sizes,
 * creates the three children and then lays them out, and setOfferData later fills them from one
 * OfferBasic. Two static fields are shared by every row: the gridline paint, read on each draw,
 * and the reward box width, read whenever a row's reward box width is reset.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.custom.views.CustomImageView;
import com.nativex.monetization.custom.views.ScrollingTextView;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class OfferwallRow extends LinearLayout
{
	public static final String PRICE_FREE = "FREE";
	public static final String PRICE_PAID = "PAID";
	/**
	 * Ids set on the child views; ID_OFFER_TITLE is also the anchor for the description's BELOW
	 * rule in OfferDescriptionLayout.
	 */
	public static final int ID_OFFER_AWARDED = 0x7D1; 
	public static final int ID_OFFER_COST = 0x7D2;
	public static final int ID_OFFER_TITLE = 0x7D3;
	public static final int ID_OFFER_DESCRIPTION = 0x7D4;
	public static final int ID_DESCRIPTION_LAYOUT = 0x7D5; 
	public static final int ID_OFFER_ICON = 0x7D6;
	public static final int ID_REWARD_BOX = 0x7D7;

	/**
	 * Passed to TextView.setTextSize, so these are scaled pixels; RewardLayout reads them when it
	 * styles its two texts.
	 */
	int CURRENCY_AWARDER_TEXT_SIZE = 20;
	int OFFER_COST_TEXT_SIZE = 12;
	/**
	 * Right padding of both reward texts; it is run through setScreensizes in init like the other
	 * sizes, even though all four candidates are equal.
	 */
	ScreenDependendSize rewardRightPadding = new ScreenDependendSize(10, 10, 10, 10);

	private OfferwallRow.OfferDescriptionLayout mOfferDesctiptionLayout;
	private OfferwallRow.RewardLayout mRewardBox;
	/**
	 * Each holds one candidate per screen size; init stores the chosen one in its size field,
	 * which is the only part later code reads.
	 */
	private ScreenDependendSize rewardBottomHeight = new ScreenDependendSize(40, 45, 40, 30);
	private ScreenDependendSize rowPaddingHorizontal = new ScreenDependendSize(5, 10, 10, 10);
	private ScreenDependendSize rowPaddingVertical = new ScreenDependendSize(10, 10, 10, 10);
	private ScreenDependendSize iconSize = new ScreenDependendSize(50, 80, 80, 80);
	private ScreenDependendSize rewardBoxWidth = new ScreenDependendSize(90, 120, 120, 120);
	private ScreenDependendSize rewardBoxHeight = new ScreenDependendSize(60, 70, 80, 80);
	/**
	 * Shared by all rows; while it is null, onDraw draws no divider.
	 */
	private static Paint gridlinePaint;
	/**
	 * Zero makes every reward box wrap its content; any other value is a fixed pixel width applied
	 * when resetRewardBoxWidth runs.
	 */
	private static int rewardBoxMaxWidth = 0;

	private CustomImageView mParsedimage;
	private OfferBasic offer;
	

	// get\set methods:
	public OfferBasic getOffer()
	{
		return offer;
	}

	/**
	 * Width from the last measure pass, so it stays zero until the row has been measured.
	 */
	public int getRewardBoxWidth()
	{
		return mRewardBox.getMeasuredWidth();
	}

	public ImageView getmParsedimage()
	{
		return mParsedimage;
	}

	// end of get\set methods.

	public OfferwallRow(Context context)
	{
		// Creates no child views; only the DeviceScreenSize constructor builds and lays out the
		// row.
		super(context);
	}

	public OfferwallRow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public OfferwallRow(Context context, DeviceScreenSize deviceScreenSize)
	{
		super(context);
		// Order matters: init must choose the sizes before setViewsLayout reads them, and
		// createViews must run before it so the children exist.
		init(deviceScreenSize);
		createViews(context);
		setViewsLayout();
	}

	private void createViews(Context context)
	{
		mRewardBox = new RewardLayout(context);
		mParsedimage = new CustomImageView(context);
		mOfferDesctiptionLayout = new OfferDescriptionLayout(context);
		mRewardBox.setId(ID_REWARD_BOX);
		mParsedimage.setId(ID_OFFER_ICON);
		mOfferDesctiptionLayout.setId(ID_DESCRIPTION_LAYOUT);
		// Children are added in left-to-right order: icon, description, reward box.
		addView(mParsedimage);
		addView(mOfferDesctiptionLayout);
		addView(mRewardBox);
	}

	
	private String getCurrency(OfferBasic offer) {
		// Example: with index 1 and an offer holding one currency, 1 > 1 is false, so the reward
		// reads "+".
		int index =  SelectedCurrencyManager.getInstance().getSelectedCurrencyIndex();
		// The selected currency index is shared by all rows and is checked against this
		// offer's list. An offer with fewer currencies than the index, or an empty list, shows
		// a bare "+".
		return offer.getPublisherCurrencies().size() > index ? ((VirtualCurrency) offer.getPublisherCurrencies().get(index)).getAmount() : "";
	}

	private void init(DeviceScreenSize deviceScreenSize)
	{
		ScreenDependendSize.setScreensizes(deviceScreenSize, rowPaddingHorizontal, rowPaddingVertical, iconSize, rewardBottomHeight,
				rewardBoxWidth, rewardBoxHeight, rewardRightPadding);
	}

	public static void setGridlinePaint(Paint gridlinePaint)
	{
		OfferwallRow.gridlinePaint = gridlinePaint;
	}

	public static void setRewardBoxMaxWidth(int maxWidth)
	{
		rewardBoxMaxWidth = maxWidth;
	}

	private void setViewsLayout()
	{
		// With the description at weight 1 of sum 1, it ends up with whatever width the icon and
		// reward box leave over.
		setWeightSum(1);

		// Reads the static rewardBoxMaxWidth as it is now; rows built before that value changes
		// keep their old width until resetRewardBoxWidth runs again.
		resetRewardBoxWidth();
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize.size, iconSize.size);
		mParsedimage.setLayoutParams(iconLayoutParams);
		// The icon has no right padding, so the gap to the text comes from the description's own
		// left padding.
		mParsedimage.setPadding(rowPaddingHorizontal.size, 5, 0, 5);

		LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		mOfferDesctiptionLayout.setLayoutParams(descLayoutParams);
		mOfferDesctiptionLayout.setPadding(rowPaddingHorizontal.size, rowPaddingVertical.size, rowPaddingHorizontal.size,
				rowPaddingVertical.size);
		setGravity(Gravity.CENTER_VERTICAL);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (gridlinePaint != null)
		{
			// The divider covers the middle of the row, trimmed by a tenth of the height at each
			// end: for a 100 px row, lineStoped is 10, so the line runs from y=10 to y=90.
			int lineStoped = getHeight() / 10;
			int lineStart = lineStoped;
			int lineEnd = getHeight() - lineStoped;
			// One pixel left of the reward box; getLeft has a real value only after layout, which
			// onDraw follows.
			int xPos = mRewardBox.getLeft() - 1;
			canvas.drawLine(xPos, lineStart, xPos, lineEnd, gridlinePaint);
		}
	}

	public void release()
	{
		// Each child drops its view references and is emptied, and mParsedimage is nulled too, so
		// the setters must not be called on the row after this.
		if (mRewardBox != null)
		{
			mRewardBox.release();
		}
		if (mOfferDesctiptionLayout != null)
		{
			mOfferDesctiptionLayout.release();
		}
		if (mParsedimage != null)
		{
			mParsedimage.release();
			mParsedimage = null;
		}
		setBackgroundDrawable(null);
		removeAllViews();
	}

	public void resetRewardBoxWidth()
	{
		LinearLayout.LayoutParams mRewardBoxLayoutParams = null;
		if (rewardBoxMaxWidth == 0)
		{
			mRewardBoxLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		} else
		{
			mRewardBoxLayoutParams = new LinearLayout.LayoutParams(rewardBoxMaxWidth, LayoutParams.WRAP_CONTENT);
		}

		// 7 dp in pixels for this display; at density 2.0 that is 14 px, truncated by the int
		// cast, while the vertical 5s below are raw pixels.
		int boxLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getContext().getResources().getDisplayMetrics());

		mRewardBox.setLayoutParams(mRewardBoxLayoutParams);
		mRewardBox.setPadding(boxLeftPadding, 5, rowPaddingHorizontal.size, 5);
	}

	public void setAppIconImageView(Drawable ic)
	{
		mParsedimage.setBackgroundDrawable(ic);
	}

	public void setOfferData(OfferBasic offer)
	{
		this.offer = offer;
		// set description
		mOfferDesctiptionLayout.offerDescription.setText(offer.getShortConversionActionMessage());
		// set price
		if (Double.parseDouble(offer.getPurchasePrice()) == 0)
		{
			mRewardBox.offerCost.setText(PRICE_FREE);
		} else
		{
			mRewardBox.offerCost.setText(PRICE_PAID);
		}

		// set reward
		mRewardBox.reward.setText("+" + getCurrency(offer));

		// set title
		String title = offer.getDisplayName();
		mOfferDesctiptionLayout.offerTitle.setText(title);

		// CustomImageView loads the icon from the offer's small icon URL.
		mParsedimage.setImageFromInternet(offer.getSmallIconUrl());

	}

	/**
	 * A vertical stack with the reward amount above the cost label, both right-aligned, bold and
	 * themed.
	 */
	private class RewardLayout extends LinearLayout
	{
		TextView offerCost;
		ScrollingTextView reward;

		public RewardLayout(Context context)
		{
			super(context);
			// createViews must run first because the layout and style steps dereference reward and
			// offerCost.
			createViews(context);
			setViewsLayouts();
			setViewsStyle(context);

		}

		private void createViews(Context context)
		{

			reward = new ScrollingTextView(context);
			offerCost = new TextView(context);

			reward.setId(ID_OFFER_AWARDED);
			offerCost.setId(ID_OFFER_COST);

			this.addView(reward);
			this.addView(offerCost);
		}

		final void release()
		{
			if (reward != null)
			{
				reward.setBackgroundDrawable(null);
				reward = null;
			}
			if (offerCost != null)
			{
				offerCost.setBackgroundDrawable(null);
				offerCost = null;
			}
			removeAllViews();
		}

		private void setViewsLayouts()
		{
			setWeightSum(2);

			// reward title
			LinearLayout.LayoutParams rewardLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					1);
			reward.setLayoutParams(rewardLayoutparams);

			// cost
			LinearLayout.LayoutParams costLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					1);
			offerCost.setLayoutParams(costLayoutparams);

		}

		private void setViewsStyle(Context context)
		{
			setOrientation(LinearLayout.VERTICAL);

			// rewards title:
			reward.setTextSize(CURRENCY_AWARDER_TEXT_SIZE);
			reward.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			reward.setTypeface(Typeface.DEFAULT_BOLD);
			reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_REWARD_TEXT_COLOR));
			reward.setPadding(0, 0, rewardRightPadding.size, 0);

			// reward cost
			offerCost.setTextSize(OFFER_COST_TEXT_SIZE);
			offerCost.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			offerCost.setTypeface(Typeface.DEFAULT_BOLD);
			offerCost.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_PRICE_TEXT_COLOR));
			offerCost.setPadding(0, 0, rewardRightPadding.size, 0);

		}
	}

	/**
	 * A RelativeLayout with the title pinned to the top and the description placed under it.
	 */
	private class OfferDescriptionLayout extends RelativeLayout
	{
		ScrollingTextView offerTitle;
		TextView offerDescription;

		OfferDescriptionLayout(Context context)
		{
			super(context);
			createViews(context);
			setViewsLayout();
			setViewsStyles();
		}

		private void createViews(Context context)
		{
			offerTitle = new ScrollingTextView(context);
			offerDescription = new TextView(context);
			offerTitle.setId(ID_OFFER_TITLE);
			offerDescription.setId(ID_OFFER_DESCRIPTION);
			this.addView(offerTitle);
			this.addView(offerDescription);
		}

		private void setViewsLayout()
		{
			// title
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			offerTitle.setLayoutParams(layoutParams);

			// description
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Depends on the title keeping the ID_OFFER_TITLE id set in createViews; without it
			// the description would no longer sit below the title.
			layoutParams.addRule(RelativeLayout.BELOW, ID_OFFER_TITLE);
			offerDescription.setLayoutParams(layoutParams);
		}

		private void setViewsStyles()
		{
			// title
			offerTitle.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_TITLE_TEXT_COLOR));
			offerTitle.setTypeface(Typeface.DEFAULT_BOLD);
			// The title is held to one line and the description to two, with sizes in scaled
			// pixels.
			offerTitle.setMaxLines(1);
			offerTitle.setTextSize(16);

			// description
			offerDescription.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_DESCRIPTON_TEXT_COLOR));
			offerDescription.setTypeface(Typeface.DEFAULT);
			offerDescription.setMaxLines(2);
			offerDescription.setTextSize(11);
		}

		public void release()
		{
			// Only drops the references and removes the views; unlike RewardLayout.release, it
			// leaves the backgrounds untouched.
			offerTitle = null;
			offerDescription = null;
			removeAllViews();
		}

	}

}
