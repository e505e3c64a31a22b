/*
 * Assembles the full offer detail screen as a vertical stack: a top bar, a middle column and a
 * bottom bar. The middle column holds the OfferDescription header, a themed separator image, a
 * scrolling web-rendered full message and a proceed button. The constructor's order is required:
 * init scales the ScreenDependendSize fields for the device first, because createViews builds
 * children that read iconSize and descriptionPadding, and setupLayouts turns the sizes into layout
 * params. Callers then fill in content with setOffer, wire the close and proceed listeners, may
 * show and dismiss a progress dialog, and finally call release, which tears the children down and
 * nulls their fields.
 */
package com.nativex.monetization.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nativex.common.Log;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.manager.DialogManager;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.OriginalTheme;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

@SuppressWarnings("deprecation")
public class OfferDescriptionLayout extends LinearLayout
{
	
	/**
	 * Fixed view ids shared with OfferDescription, whose relative-layout rules resolve siblings by
	 * these numbers, so each must stay distinct within the tree.
	 */
	public static final int ID_OFFER_DESCRIPTION = 3000;
	public static final int ID_DESCRIPTION_ICON = 3001;
	public static final int ID_DESCRIPTION_TITLE = 3002;
	public static final int ID_DESCRIPTION_SHORT = 3003;
	public static final int ID_FULL_MESSAGE = 3004;
	public static final int ID_SEPARATOR = 3005;
	public static final int ID_PROCEED = 3006;
	public static final int ID_TOPBAR = 3007;
	public static final int ID_BOTTOMBAR = 3008;
	public static final int ID_DESCRIPTION_LAYOUT = 3009;
	
	private OfferwallTopBar topBar = null;
	private OfferDescription description = null;
	private ImageView separator = null;
	private ScrollTextView fullDescription = null;
	private Button proceed = null;
	private OfferwallBottomBar bottomBar = null;
	private LinearLayout offerDescriptionLayout = null;
	private OfferBasic offer = null;
	
	/**
	 * Each size is built from four per-screen candidates and handed to
	 * ScreenDependendSize.setScreensizes in init before any layout code reads its .size.
	 */
	private ScreenDependendSize topBarHeight = new ScreenDependendSize(35,40,40,40);
	private ScreenDependendSize bottomBarHeight = new ScreenDependendSize(30,35,35,35);
	private ScreenDependendSize proceedHeight = new ScreenDependendSize(35,40,40,50);
	private ScreenDependendSize proceedWidth = new ScreenDependendSize(140, 160, 200, 200);
	/**
	 * Package-private rather than private because OfferDescription reads it through its owner
	 * reference; descriptionPadding below is shared the same way.
	 */
	ScreenDependendSize iconSize = new ScreenDependendSize(60, 80, 100, 120);
	private ScreenDependendSize proceedPadding = new ScreenDependendSize(10,10,10,10);
        ScreenDependendSize descriptionPadding = new ScreenDependendSize(10,10,10,10);
	/**
	 * Holds at most one dialog: showProgressDialog creates one only when this is null, and
	 * dismissProgressDialog clears it, so repeated show calls do not stack dialogs.
	 */
	private ProgressDialog progressDialog = null;
	
	public OfferDescriptionLayout(Context context, DeviceScreenSize deviceScreenSize) 
	{
		super(context);
		
		init(context, deviceScreenSize);
		createViews(context, deviceScreenSize);
		setupLayouts();
		setupViews();
	}
	
	public void createViews(Context context, DeviceScreenSize deviceScreenSize) 
	{
		offerDescriptionLayout = new LinearLayout(context);
		offerDescriptionLayout.setId(ID_DESCRIPTION_LAYOUT);
		topBar = new OfferwallTopBar(context, deviceScreenSize);
		topBar.setId(ID_TOPBAR);
		// Passing this lets the header read iconSize and descriptionPadding, which init has
		// already adjusted for the device.
		description = new OfferDescription(this, context);
		description.setId(ID_OFFER_DESCRIPTION);
		separator = new ImageView(context);
		separator.setId(ID_SEPARATOR);
		fullDescription = new ScrollTextView(this, context);
		fullDescription.setId(ID_FULL_MESSAGE);
		proceed = new Button(context);
		proceed.setId(ID_PROCEED);
		bottomBar = new OfferwallBottomBar(context, deviceScreenSize);
		bottomBar.setId(ID_BOTTOMBAR);
		
		setOrientation(VERTICAL);
		offerDescriptionLayout.setOrientation(VERTICAL);
		
		offerDescriptionLayout.addView(description);
		offerDescriptionLayout.addView(separator);
		offerDescriptionLayout.addView(fullDescription);
		offerDescriptionLayout.addView(proceed);
		
		addView(topBar);
		addView(offerDescriptionLayout);
		addView(bottomBar);
	}
	
	/**
	 * Does nothing when no dialog is showing; nulling the field lets a later showProgressDialog
	 * create a fresh one.
	 */
	public void dismissProgressDialog() 
	{
		if(progressDialog != null) 
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public void init(Context context, DeviceScreenSize deviceScreenSize) 
	{
		// Only the sizes listed in this call are adjusted for the device; a new
		// ScreenDependendSize field must be added here to be adjusted too.
		ScreenDependendSize.setScreensizes(deviceScreenSize, bottomBarHeight, proceedHeight, proceedWidth, topBarHeight, iconSize, proceedPadding, descriptionPadding);
	}
	
	/**
	 * Releases each child in turn and nulls its field so the null-checking setters below skip it
	 * afterwards. The whole body shares one try, so an exception in one step skips every later
	 * step, including the dialog dismissal, and is only logged.
	 */
	public void release()
	{
		try
		{
			if(description != null)
			{
				description.release();
				description = null;
			}
			if(proceed != null)
			{
				proceed.setBackgroundDrawable(null);
				proceed = null;
			}
			if(separator != null)
			{
				separator.setBackgroundDrawable(null);
				separator = null;
			}
			if(topBar != null)
			{
				topBar.release();
				topBar = null;
			}
			if(fullDescription != null)
			{
				fullDescription.release();
        	// ScrollTextView.release has already detached its WebView from this scroll view, so
        	// this clears whatever children remain.
        	fullDescription.removeAllViews();
				fullDescription  = null;
			}
			if(offerDescriptionLayout != null)
			{
				offerDescriptionLayout.removeAllViews();
				offerDescriptionLayout = null;
			}
			
			dismissProgressDialog();
			this.removeAllViews();
		}
		catch(Exception e)
		{
		    Log.d("OfferDescriptionLayout: Unexpected exception caught in release().");
			e.printStackTrace();
		}
	}
	
	public void setIcon(String iconServerPath)
	{
		if(description != null)
		{
			description.setIcon(iconServerPath);
		}
	}
	
	/**
	 * A null offer is ignored. Any exception, such as the NullPointerException raised when this is
	 * called after release has nulled description, is logged, and the steps after it are skipped;
	 * fields set before it keep their new values.
	 */
	public void setOffer(OfferBasic offer)
	{
		if(offer != null)
		{
		try
		{
			this.offer = offer;
			description.setTitle(this.offer.getDisplayName());
			description.setShortDescription(this.offer.getShortConversionActionMessage());
			description.setIcon(this.offer.getSmallIconUrl());
			fullDescription.setText(this.offer.getFullConversionActionMessage());
		}
		catch(Exception e)
		{
		    Log.d("OfferDescriptionLayout: Unexpected exception caught in setOffer().");
			e.printStackTrace();
		}
		}
	}
	
	public void setOnCloseListener(View.OnClickListener listener)
	{
		if(topBar != null)
		{
			topBar.setCloseListener(listener);
		}
	}
	
	public void setOnProceedClicked(OnClickListener clickListener)
	{
		if(proceed != null)
		{
			proceed.setOnClickListener(clickListener);
		}
	}
	
	@SuppressWarnings({ "deprecation" })
	public void setupLayouts()
	{
		// With a weight sum of 100, the outer weights are 0.1 + 99.8 + 0.1 = 100, and the middle
		// column's are 0.1 + 0.1 + 99.7 + 0.1 = 100. Nearly all spare height therefore goes to the
		// middle column, and within it to the full message, while the bars and button stay close
		// to their set sizes.
		this.setWeightSum(100);
		offerDescriptionLayout.setWeightSum(100);
		
		LayoutParams descriptionLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.1f);
		descriptionLayoutParams.setMargins(5, 5, 5, 5);
		description.setLayoutParams(descriptionLayoutParams);
		
		LayoutParams separatorLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.1f);
		separatorLayoutParams.setMargins(0, proceedPadding.size, 0, 0);
		separator.setLayoutParams(separatorLayoutParams);	
		
		LayoutParams fullDescriptionLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 99.7f);
		fullDescriptionLayoutParams.setMargins(descriptionPadding.size, 0, descriptionPadding.size, 0);
		fullDescription.setLayoutParams(fullDescriptionLayoutParams);
		
		LayoutParams proceedLayoutParams = new LayoutParams(proceedWidth.size, proceedHeight.size, 0.1f);
		proceedLayoutParams.setMargins(0, proceedPadding.size, 0, proceedPadding.size);
		// The button has a fixed width, so horizontal centering gravity is what keeps it in the
		// middle of the column.
		proceedLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		proceed.setLayoutParams(proceedLayoutParams);
		
		LayoutParams topBarLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, topBarHeight.size, 0.1f);
		topBar.setLayoutParams(topBarLayoutParams);
		
		LayoutParams descriptionLayoutDependenciesLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 99.8f);
		offerDescriptionLayout.setLayoutParams(descriptionLayoutDependenciesLayoutParams);
		
		LayoutParams bottomBarLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, bottomBarHeight.size, 0.1f);
		bottomBar.setLayoutParams(bottomBarLayoutParams);
	
	}

	public void setupViews() 
	{
            ThemeManager.setViewBackground(proceed, ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_PROCEED_BUTTON_BACKGROUND);
            // Button text and text color are set only for themes other than OriginalTheme; under
            // OriginalTheme the button shows just its themed background.
            if(!(ThemeManager.getTheme() instanceof OriginalTheme))
            {
                    proceed.setText(StringsManager.getString(StringResources.OFFERWALL_OFFER_DESCRIPTION_PROCEED_BUTTON));
                    proceed.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_PROCEED_BUTTON_TEXT_COLOR));
            }

            ThemeManager.setViewBackground(separator, ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_SEPARATOR);
            topBar.hideButton();

            // This sets the WebView's default font size inside ScrollTextView, not a TextView text
            // size.
            fullDescription.setTextSize(15);

            ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_OFFER_DESCRIPTION_BACKGROUND);
	}
	
	public void showProgressDialog()
	{
		if(progressDialog == null)
		{
			// The dialog is created through DialogManager with this view's context and kept so it
			// can be dismissed later.
			progressDialog = DialogManager.getInstance().showProgressDialog(getContext());
		}
	}
}
