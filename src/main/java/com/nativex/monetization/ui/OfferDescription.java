/*
 * Builds the header block of an offer's detail screen: an icon at the left, vertically centered,
 * with a bold title and a short message stacked to its right. The constructor creates the three
 * child views and tags them with ids from OfferDescriptionLayout. It then positions them with
 * relative-layout rules, and finally applies theme colors and text sizes. The layout step reads
 * the owner's iconSize and descriptionPadding, so the owner must have scaled those sizes before it
 * constructs this view. The owner later pushes content in through setTitle, setShortDescription
 * and setIcon, and calls release to detach the children.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.common.Log;
import com.nativex.monetization.custom.views.CustomImageView;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class OfferDescription extends RelativeLayout
{

	private CustomImageView icon = null;
	private TextView title = null;
	private TextView shortDescription = null;
	/**
	 * Owning layout, read here only for its device-scaled iconSize and descriptionPadding.
	 */
	final OfferDescriptionLayout owner;
	
	public OfferDescription(OfferDescriptionLayout owner, Context context)
	{
		super(context);
		
		this.owner = owner;
		
		init();
		createViews(context);
		setupLayouts();
		setupViews();
	}
	
	private void createViews(Context context)
	{
		icon = new CustomImageView(context);
		title = new TextView(context);
		shortDescription = new TextView(context);
		
		// The RIGHT_OF and BELOW rules in setupLayouts find siblings by id, so these ids must be
		// set before those rules are used, and they must match the constants the rules name.
		icon.setId(OfferDescriptionLayout.ID_DESCRIPTION_ICON);
		title.setId(OfferDescriptionLayout.ID_DESCRIPTION_TITLE);
		shortDescription.setId(OfferDescriptionLayout.ID_DESCRIPTION_SHORT);
		
		addView(icon);
		addView(title);
		addView(shortDescription);
	}
	
	private void init()
	{
		
	}
	
	@SuppressWarnings("deprecation")
	private void setupLayouts()
	{
		// The icon is a square whose side is owner.iconSize.size on both axes, e.g. 80 by 80 px
		// when that size resolves to 80.
		LayoutParams iconLayoutParams = new LayoutParams(owner.iconSize.size, owner.iconSize.size);
		iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		icon.setLayoutParams(iconLayoutParams);
		
		LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		titleLayoutParams.setMargins(owner.descriptionPadding.size, 0, owner.descriptionPadding.size, 0);
		titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, OfferDescriptionLayout.ID_DESCRIPTION_ICON);
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		title.setLayoutParams(titleLayoutParams);
		
		LayoutParams shortDescriptionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Unlike the title, the short message also gets a top margin, which spaces it below the
		// title it is placed BELOW.
		shortDescriptionLayoutParams.setMargins(owner.descriptionPadding.size, owner.descriptionPadding.size, owner.descriptionPadding.size, 0);
		shortDescriptionLayoutParams.addRule(RelativeLayout.RIGHT_OF, OfferDescriptionLayout.ID_DESCRIPTION_ICON);
		shortDescriptionLayoutParams.addRule(RelativeLayout.BELOW, OfferDescriptionLayout.ID_DESCRIPTION_TITLE);
		shortDescription.setLayoutParams(shortDescriptionLayoutParams);
	
	}

	@SuppressWarnings("deprecation")
	private void setupViews() 
	{
		title.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_OFFER_TITLE_TEXT_COLOR));
		title.setTypeface(Typeface.DEFAULT_BOLD);
		// TextView.setTextSize with a plain number uses scaled pixels, so 18 here and 15 below
		// follow the user's font-scale setting.
		title.setTextSize(18);
		
		shortDescription.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_SHORT_MESSAGE_TEXT_COLOR));
		shortDescription.setTextSize(15);
	}
	
	public void release()
	{
		try
		{
			removeAllViews();
		}
		catch(Exception e)
		{
		    Log.d("OfferDescriptionLayout: Unexpected exception caught in OfferDescription.release().");
			e.printStackTrace();
		}
	}
	
	public void setIcon(String serverUrl)
	{
		icon.setImageFromInternet(serverUrl);
	}
	
	public void setShortDescription(String text)
	{
		shortDescription.setText(text);
	}
	
	public void setTitle(String text)
	{
		title.setText(text);
	}
}
