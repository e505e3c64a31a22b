/*
 * Builds the bottom strip of the offer screens: a themed "Powered by" label at the left, a help
 * button at the right, and an underlined privacy link placed left of the button on the label's
 * baseline. The screen-size constructor scales the sizes, creates and id-tags the children,
 * applies relative-layout rules, then styles the views and attaches click handlers. The other
 * three constructors only call the superclass, leaving the child fields null. Both click handlers
 * check connectivity first and show a no-network dialog when offline; otherwise they open
 * InterstitialActivity with a server-configured page URL and a white background. release unhooks
 * the listeners and detaches the children.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.advertiser.NetworkConnectionManager;
import com.nativex.common.Log;
import com.nativex.common.ServerConfig;
import com.nativex.common.Utilities;
import com.nativex.monetization.activities.InterstitialActivity;
import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.manager.DialogManager;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class OfferwallBottomBar extends RelativeLayout
{
	/**
	 * Ids used by the LEFT_OF and ALIGN_BASELINE rules in setupLayouts to locate siblings.
	 */
	public static final int ID_POWERED_BY = 2501;
	public static final int	ID_PRIVACY = 2503;
	public static final int ID_QUESTION_MARK = 2504;
	
	private TextView poweredBy = null;
	private TextView privacy = null;
	private Button questionMark = null;
	/**
	 * The privacy label's text, carrying an underline span across its full length; it is built in
	 * setupViews.
	 */
	private SpannableString privacyContent = null;
	
	/**
	 * Left and right padding of the help button in dp, converted to pixels in setupViews.
	 */
	private static final int NEED_HELP_PADDING = 8;
	
	/**
	 * Help button height, and the side margins used by all three children; both are scaled in
	 * setupScreenParams.
	 */
	private ScreenDependendSize questionMarkSize = new ScreenDependendSize(30, 30, 30, 30);
	private ScreenDependendSize horizontalPadding = new ScreenDependendSize(5, 5, 10, 10);
	
	public OfferwallBottomBar(Context context)
	{
		super(context);
	}
	
	public OfferwallBottomBar(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}
	
	public OfferwallBottomBar(Context context, AttributeSet attributeSet, int variables)
	{
		super(context, attributeSet, variables);
	}
	
	public OfferwallBottomBar(Context context, DeviceScreenSize deviceScreenSize) 
	{
		super(context);
		
		// setupScreenParams must run before setupLayouts, which reads questionMarkSize and
		// horizontalPadding to build the layout params.
		init();
		setupScreenParams(deviceScreenSize);
		createViews(context);
		setupLayouts();
		setupViews();
	}
	
	private void createViews(Context context) 
	{
		poweredBy = new TextView(context);
		privacy = new TextView(context);
		questionMark = new Button(context);
		
		poweredBy.setId(ID_POWERED_BY);
		privacy.setId(ID_PRIVACY);
		questionMark.setId(ID_QUESTION_MARK);
		
		addView(poweredBy);
		addView(privacy);
		addView(questionMark);
	}

	private void init()
	{
		
	}
	
	private void setupLayouts() 
	{
		LayoutParams poweredByLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		poweredByLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		poweredByLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		poweredByLayoutParams.setMargins(horizontalPadding.size, 0, 0, 0);
		poweredBy.setLayoutParams(poweredByLayoutParams);
		
		// The width wraps the button's text, while the height is fixed to questionMarkSize.size,
		// e.g. 30 px for every candidate listed above.
		LayoutParams questionMarkLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,questionMarkSize.size);
		questionMarkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		questionMarkLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		questionMarkLayoutParams.setMargins(0,  0, horizontalPadding.size, 0);
		questionMark.setGravity(Gravity.CENTER);
		questionMark.setLayoutParams(questionMarkLayoutParams);
		
		LayoutParams privacyLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The privacy link has no parent anchor of its own. It sits left of the help button with a
		// right margin, and it is baseline-aligned with the "Powered by" label so the two text
		// lines stay level even though their sizes differ.
		privacyLayoutParams.addRule(RelativeLayout.LEFT_OF, ID_QUESTION_MARK);
		privacyLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, ID_POWERED_BY);
		privacyLayoutParams.setMargins(0, 0, horizontalPadding.size, 0);
		privacy.setLayoutParams(privacyLayoutParams);
	}

	private void setupScreenParams(DeviceScreenSize deviceScreenSize) 
	{
		ScreenDependendSize.setScreensizes(deviceScreenSize, questionMarkSize, horizontalPadding);
	}

	private void setupViews() 
	{
        // The theme color is turned into hex digits, which the HTML below prefixes with '#' inside
        // each font tag's color attribute.
        String hex = Utilities.convertColorToRGBHex(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_LOGO_TEXT_COLOR));

        StringBuilder poweredByContent = new StringBuilder();
        poweredByContent.append("<font size=\"" + 13 + "\"" + " color=\"#" + hex + "\">Powered by</font>");
        poweredByContent.append("<b><font size=\"" + 14 + "\"" + " color=\"#" + hex + "\"> NativeX</font></b>");

        poweredBy.setText(Html.fromHtml(poweredByContent.toString()));
        privacy.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_PRIVACY_TEXT_COLOR));
        privacyContent = new SpannableString(StringsManager.getString(StringResources.OFFERWALL_BOTTOM_BAR_PRIVACY_CONTENT_TITLE));
        // The span runs from 0 to the full length with flags 0, so the whole localized title is
        // underlined whatever its length.
        privacyContent.setSpan(new UnderlineSpan(), 0, privacyContent.length(), 0);
        privacy.setText(privacyContent);
        privacy.setTextSize(12);

        // Every failure inside the handler is caught and logged, so an error in the connectivity
        // check or the activity start does not escape the click.
        privacy.setOnClickListener(new OnClickListener()
        {
                public void onClick(View v)
                {
                    try
                    {
                            // Connectivity is checked with the clicked view's context; when
                            // offline, only the dialog is shown and no activity starts.
                            if(!NetworkConnectionManager.getInstance(v.getContext()).isConnected())
                            {
                                    Log.e("Internet Connection Status: No Internet Connection");
                                    DialogManager.getInstance().showNoNetrowkConnectivityDialog(getContext());
                            }
                            else
                            {      
                                    Intent interstitialActivityIntent = new Intent(getContext(), InterstitialActivity.class);
                                    // The relative page path is passed through
                                    // ServerConfig.applyConfiguration, and the returned string is
                                    // both sent to the activity and logged.
                                    String navigateTo = ServerConfig.applyConfiguration("/AfppApi/PrivacyPolicyNew.aspx?PlatformType=2&ClickedFromNative=true");
                                    // FLAG_ACTIVITY_SINGLE_TOP makes an InterstitialActivity
                                    // already at the top of the stack receive this intent instead
                                    // of a second copy being started.
                                    interstitialActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    // InterstitialActivity receives the page URL and a white
                                    // background color under these two extra keys.
                                    interstitialActivityIntent.putExtra("InterstitialUrl", navigateTo);
                                    interstitialActivityIntent.putExtra("InterstitialBackgroundColor", Color.WHITE);
                                    getContext().startActivity(interstitialActivityIntent);
                                    Log.d("PrivacyPolicy url : " + navigateTo);
                            }
                    }
                    catch(Exception e)
                    {
                            Log.e("OfferwallBottomBar: Unexpected exception caught when the user clicked on Privacy", e);
                    }
                }
        });

        questionMark.setOnClickListener(new OnClickListener()
            {              
                    public void onClick(View v)
                    {
                            try {
                                    if(!NetworkConnectionManager.getInstance(v.getContext()).isConnected())
                                    {
                                            DialogManager.getInstance().showNoNetrowkConnectivityDialog(getContext());
                                    }
                                    else
                                    {
                                            Intent interstitialActivityIntent = new Intent(getContext(), InterstitialActivity.class);
                                            // Same flow as the privacy handler but with the FAQ
                                            // path, which adds a theme name; unlike that handler,
                                            // it logs nothing when offline or when starting the
                                            // activity.
                                            String navigateTo = ServerConfig.applyConfiguration("/AfppApi/FAQ.aspx?PlatformType=2&ThemeName=OW_Default&ClickedFromNative=true");
                                            interstitialActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            interstitialActivityIntent.putExtra("InterstitialUrl", navigateTo);
                                            interstitialActivityIntent.putExtra("InterstitialBackgroundColor", Color.WHITE);
                                            getContext().startActivity(interstitialActivityIntent);
                                    }
                            } catch(Exception e) {
                                    Log.e("OfferwallBottomBar: Unexpected exception caught when the user tried to Send Support Mail.", e);
                            }
                    }    
            }
        );

        // One line keeps the help label from wrapping inside the button's fixed height.
        questionMark.setMaxLines(1);
        questionMark.setTextSize(11);
        questionMark.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_BOTTOMBAR_SUPPORT_TEXT_COLOR));
        questionMark.setText(StringsManager.getString(StringResources.OFFERWALL_BOTTOM_BAR_HELP_ALERT_TITLE));
        ThemeManager.setViewBackground(questionMark, ThemeElementTypes.OFFERWALL_BOTTOMBAR_SUPPORT_BACKGROUND);
        ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_BOTTOMBAR_BACKGROUND);

        // Converts 8 dp to pixels using the display density, e.g. 16 px at density 2.0; the
        // vertical padding of 4 on the next line stays in raw pixels.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NEED_HELP_PADDING,
                        getContext().getResources().getDisplayMetrics());
        questionMark.setPadding(padding, 4, padding, 4);
	}
	
	/**
	 * Nulls privacy and questionMark but not poweredBy. If the other constructors were used, the
	 * null checks skip straight to clearing the background and children.
	 */
	public void release()
	{
		try
		{
			if(privacy != null)
			{
				privacy.setText(null);
				// Removing the listeners drops the anonymous handlers, which reference this bar
				// because they call its getContext.
				privacy.setOnClickListener(null);
				privacy = null;
			}
			if(questionMark != null)
			{
				questionMark.setOnClickListener(null);
				questionMark.setBackgroundDrawable(null);
				questionMark = null;
			}
			setBackgroundDrawable(null);
			setBackgroundDrawable(null);
			removeAllViews();
		}
		catch(Exception e)
		{
		    Log.d("OfferwallBottomBar: Unexpected exception caught while releasing.");
			e.printStackTrace();
		}
	}
}
