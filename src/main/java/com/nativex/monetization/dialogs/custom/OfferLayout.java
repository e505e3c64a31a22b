/*
 * Lays out one offer as a clickable tile: a bold scrolling name above a description, with an
 * optional icon on the left. The constructor creates the two text views, styles them and pins them
 * to the parent's left edge. The icon is built only when a non-null drawable or URL arrives, and
 * building it re-anchors both texts to the icon's right. The two setOffer overloads keep whichever
 * offer type was given and fill the name, description and icon from it. Sizes shrink on screens
 * reported as SMALL.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.custom.views.CustomImageView;
import com.nativex.monetization.custom.views.ScrollingTextView;
import com.nativex.monetization.manager.ImageDownloadManager;
import com.nativex.monetization.ui.DeviceScreenSize;
import com.nativex.monetization.ui.DeviceScreenSize.SCREEN_SIZE;

public class OfferLayout extends RelativeLayout
{
	public final static int ID_OFFER = 1000;
	public final static int ID_TITLE = 1001;
	public final static int ID_DESCRIPTION = 1002;
	public final static int ID_ICON = 1003;
	
	/**
	 * Icon side and tile minimum height in pixels. On SMALL screens the icon uses half (100 / 2 =
	 * 50) and the height a third (150 / 3 = 50).
	 */
	public final static int ICON_SIZE = 100;
	public final static int OFFER_MIN_HEIGHT = 150;
	
	private CTAOffer offerCTA;
	private OfferBasic offerBasic;
	/**
	 * Null until createIcon runs, and nulled again by release; the download callback checks it to
	 * tell whether release has happened.
	 */
	CustomImageView icon = null;
	private TextView title = null;
	private TextView description = null;
	
	public OfferLayout(Context context)
	{
		super(context);

		init();
		createViews(context);
		setViewAttributes();
		setViewLayouts();
	}

	
	private void createIcon()
	{
		icon = new CustomImageView(getContext());			
		int iconSize = ICON_SIZE;
		if(DeviceScreenSize.getDeviceScreenSize() == SCREEN_SIZE.SMALL)
		{
			iconSize = iconSize /2;
		}
		LayoutParams icon_params = new LayoutParams(iconSize, iconSize);
		// Replaces the text params from setViewLayouts: the name and description now sit right of
		// the icon, with the name aligned to the icon's top.
		icon_params.addRule(ALIGN_LEFT);		
		icon.setPadding(5, 10, 0, 5);
		icon.setLayoutParams(icon_params);
		icon.setId(ID_ICON);
		addView(icon);
		// Adjusting view bounds lets the image keep its aspect ratio inside the square.
		icon.setAdjustViewBounds(true);

		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.RIGHT_OF, ID_ICON);
		titleParams.addRule(RelativeLayout.ALIGN_TOP, ID_ICON);
		title.setPadding(10, 5, 5, 5);
		title.setLayoutParams(titleParams);
		
		LayoutParams descParmas = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descParmas.addRule(RelativeLayout.RIGHT_OF, ID_ICON);
		descParmas.addRule(RelativeLayout.BELOW, ID_TITLE);
		description.setPadding(10, 5, 5, 5);
		description.setLayoutParams(descParmas);
		
	}
	
	private void createViews(Context context)
	{		
		title = new ScrollingTextView(context);
		description = new TextView(context);
		addView(title);
		addView(description);	
	}

	private void init()
	{}

	private void setViewAttributes()
	{
		setId(ID_OFFER);
		title.setId(ID_TITLE);
		description.setId(ID_DESCRIPTION);
		setClickable(true);
		// The name stays hidden until setOfferName runs. The description is placed below ID_TITLE
		// either way.
		title.setVisibility(GONE);
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setShadowLayer(1, 0, -2, Color.BLACK);
		description.setTextSize(16);
		description.setShadowLayer(1, 0, -2, Color.BLACK);
		int minHeight;
		//small devices, minimize the minimum height
		if(DeviceScreenSize.getDeviceScreenSize() == SCREEN_SIZE.SMALL)
		{
			minHeight = OFFER_MIN_HEIGHT /3;
		}
		else
		{
			minHeight = OFFER_MIN_HEIGHT;
		}
		setMinimumHeight(minHeight);
	}

	private void setViewLayouts()
	{
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleParams.setMargins(10, 5, 5, 5);
		title.setLayoutParams(titleParams);
		
		LayoutParams descParmas = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descParmas.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		descParmas.addRule(RelativeLayout.BELOW, ID_TITLE);
		descParmas.setMargins(10, 5, 5, 5);
		description.setLayoutParams(descParmas);
	}

	public OfferBasic getBasicOffer()
	{
		return offerBasic;
	}
	
	public CTAOffer getCTAOffer()
	{
		return offerCTA;
	}
	
	public void release()
	{
		if (icon != null)
		{
			icon.setImageDrawable(null);
			icon = null;
		}
		// This detaches the text views as well, but title and description keep their references.
		this.removeAllViews();
	}
	
	public void setOffer(CTAOffer offer)
	{
		if(offer != null)
		{
			offerCTA = offer;	
			this.setOfferDescription(offer.getShortMessage());
			this.setOfferName(offer.getDisplayName());
			// A URL wins over a drawable; the drawable is used only when there is no URL. A null
			// drawable leaves the icon as it was.
			if(offer.getSmallIconUrl() != null)	
				this.setOfferIcon(offer.getSmallIconUrl());
			else
				this.setOfferIcon(offer.getSmallIconDrawable());				
		}
	}
	
	public void setOffer(OfferBasic offer)
	{
		if(offer != null)
		{
			// Only the field for the given type is set. The other type's field is not cleared, so
			// getBasicOffer and getCTAOffer each return the last offer of their own type.
			offerBasic = offer;	
			this.setOfferDescription(offer.getShortConversionActionMessage());
			this.setOfferName(offer.getDisplayName());
			if(offer.getSmallIconUrl() != null)	
				this.setOfferIcon(offer.getSmallIconUrl());
		}
	}
	
	public void setOfferDescription(String text)
	{
		if (description != null)
		{
			description.setText(text);
			// Setting text always makes the view visible, even for null or empty text.
			description.setVisibility(VISIBLE);
		}
	}

	public void setOfferDescriptionTextColor(int color)
	{
		if (description != null)
		{
			description.setTextColor(color);
		}
	}
	
	public void setOfferIcon(Drawable iconIn)
	{
		if (iconIn != null)
		{	
			if(icon == null)
			{
				// Lazy creation: the first icon call builds the view and shifts the texts to the
				// right.
				createIcon();
			}
			icon.setImageDrawable(iconIn);
		}
	}

	public void setOfferIcon(String url)
	{
		if (url != null)
		{
			if (icon == null)
			{
				createIcon();
			}
			icon.setImageFromInternet(url, new ImageDownloadManager.OnDownloadComplete(){
				@Override
				public void downloadComplete(View view, boolean downloaded)
				{
					// the layout was released while downloading, so drop the image
					if (downloaded && icon == null && view instanceof ImageView)
					{
						((ImageView)view).setImageBitmap(null);
					}
				}});
		}
	}
	
	public void setOfferName(String text)
	{
		if (title != null)
		{
			title.setText(text);
			title.setVisibility(VISIBLE);
		}
	}

	public void setOfferNameTextColor(int color)
	{
		if (title != null)
		{
			title.setTextColor(color);
		}
	}
	
}
