package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

/**
 * Body of the featured offer dialog: the offer (icon, name, description) and a button below it.
 */
public class FeaturedDialogBody extends LinearLayout
{
	private OfferLayout offer;
	private Button button;

	public FeaturedDialogBody(Context context)
	{
		super(context);

		setOrientation(VERTICAL);
		offer = new OfferLayout(context);
		button = new Button(context);
		ThemeManager.setViewBackground(offer, ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_BACKGROUND);
		offer.setOfferNameTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_NAME_TEXT_COLOR));
		offer.setOfferDescriptionTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_DESCRIPTION_TEXT_COLOR));

		// A height of 0 with weight 1 lets the offer take all the height the button leaves.
		LinearLayout.LayoutParams offerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
		// Margins are in raw pixels, not dp, so 10 px matches 10 dp only at density 1.0.
		offerParams.setMargins(10, 10, 10, 5);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 5 px top margin here plus the 5 px bottom margin on the offer gives 10 px between
		// them, the same as the outer margins.
		buttonParams.setMargins(10, 5, 10, 10);
		addView(offer, offerParams);
		addView(button, buttonParams);
	}

	public void setOffer(OfferFull offerFull)
	{
		// The null checks turn every setter into a no-op once release() has run.
		if (offer != null)
		{
			offer.setOffer(offerFull);
		}
	}

	public void setOfferName(String text)
	{
		if (offer != null)
		{
			offer.setOfferName(text);
		}
	}

	public void setOfferDescription(String text)
	{
		if (offer != null)
		{
			offer.setOfferDescription(text);
		}
	}

	public void setButtonText(String text)
	{
		if (button != null)
		{
			button.setText(text);
		}
	}

	public void setOnButtonClickListener(View.OnClickListener listener)
	{
		if (button != null)
		{
			button.setOnClickListener(listener);
		}
	}

	public void setOnOfferClickListener(View.OnClickListener listener)
	{
		if (offer != null)
		{
			offer.setOnClickListener(listener);
		}
	}

	/**
	 * This clears the click listeners and drops both children. After it, every setter does nothing
	 * and the body shows nothing.
	 */
	public void release()
	{
		if (offer != null)
		{
			offer.setOnClickListener(null);
			offer.release();
			offer = null;
		}
		if (button != null)
		{
			button.setOnClickListener(null);
			button = null;
		}
		removeAllViews();
	}
}
