/*
 * Shows a featured offer as a dialog: a title row with a close button above a body that carries
 * the offer and its buttons. Setters forward to the body or title and skip them once release has
 * nulled them. Every dismiss, whether from the close button or elsewhere, releases the children,
 * the shared image cache and the background. The caller records whether the user went ahead
 * through setUserProceeded and reads it back with userDidProceed.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.manager.ImageCacheManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class FeaturedOfferDialog extends BaseDialog
{
	private FeaturedDialogBody body;
	private FeaturedDialogTitle title;
	/**
	 * Stays false unless a caller sets it; nothing in this class changes it on its own.
	 */
	private boolean userProceeded = false;
	private OfferFull offer;
	
	public FeaturedOfferDialog(Context context)
	{
		super(context);

		init();
	}

	public FeaturedOfferDialog(Context context, int theme)
	{
		super(context, theme);

		init();
	}

	private void init()
	{
		setCancelable(true);
		setDialogBackground(ThemeManager.getDrawable(ThemeElementTypes.FEATURED_DIALOG_BACKGROUND));
		
		title = new FeaturedDialogTitle(this.getContext());
		body = new FeaturedDialogBody(this.getContext());
		
		title.setOnCloseClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Goes through the overridden dismiss, so the close button also triggers release.
				dismiss();
			}
			
		});
		
		addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) );
		// Weight 1 with fill height lets the body take the space left under the wrap-content
		// title.
		addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1) );

		// Placeholder text that stays until a caller uses setTitle.
		title.setTitle("Featured Offer Dialog");
	}
	
	public void dismiss()
	{
		super.dismiss();
		// Runs after the superclass dismiss, so the views are released only once the dialog has
		// closed. A later dismiss finds body and title null and skips them.
		release();
	}
	
	public OfferFull getOffer()
	{
		return offer;
	}
	
	public void release()
	{
		if (body != null)
		{
			body.release();
			body = null;
		}
		if (title != null)
		{
			title.release();
			title = null;
		}	
		ImageCacheManager.getInstance().releaseNow();
		setDialogBackground(null);
	}
	
	public void setButtonText(String text)
	{
		if (body != null)
		{
			body.setButtonText(text);
		}	
	}
	
	public void setOffer(OfferFull _offer)
	{
		body.setOffer(_offer);
		offer = _offer;	
	}
	
	public void setOfferDescription(String text)
	{
		if (body != null)
		{
			body.setOfferDescription(text);
		}
	}
	
	public void setOfferName(String text)
	{
		if (body != null)
		{
			body.setOfferName(text);
		}
	}
	
	public void setOnButtonClickListener(View.OnClickListener listener)
	{
		if (body != null)
		{
			body.setOnButtonClickListener(listener);
		}			
	}
	
	public void setOnOfferClickListener(View.OnClickListener listener)
	{
		if (body != null)
		{
			body.setOnOfferClickListener(listener);
		}
	}
	
	public void setTitle(CharSequence chars)
	{	
		// Any CharSequence is passed on as its plain String form.
		if(title != null)
			title.setTitle(chars == null ? null : chars.toString());
	}
	
	public void setUserProceeded(boolean did)
	{
		userProceeded = did;
	}
	
	public boolean userDidProceed()
	{
		return userProceeded;
	}
	
}
