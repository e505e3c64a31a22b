package com.nativex.monetization.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

/**
 * Top bar of the offerwall screens: the Rewards and History tabs on the left, Close on the right.
 */
public class OfferwallTopBar extends RelativeLayout
{
	/**
	 * Fixed ids let the RelativeLayout rules refer to the buttons. History is placed RIGHT_OF
	 * ID_REWARDS.
	 */
	public static final int ID_REWARDS = 2601;
	public static final int ID_HISTORY = 2602;
	public static final int ID_CLOSE = 2603;

	private Button rewards = null;
	private Button history = null;
	private Button close = null;

	/**
	 * Values in dip for the small, normal, large and xlarge classes. They become pixels in
	 * setScreensizes.
	 */
	private ScreenDependendSize tabWidth = new ScreenDependendSize(80, 90, 110, 120);
	private ScreenDependendSize margin = new ScreenDependendSize(3, 4, 5, 5);

	public OfferwallTopBar(Context context, DeviceScreenSize screenSize)
	{
		super(context);

		// This must run before createButton and the layout params, which read size. Until then,
		// size holds the normal value in dip.
		ScreenDependendSize.setScreensizes(screenSize, tabWidth, margin);

		rewards = createButton(context, ID_REWARDS, StringResources.OFFERWALL_TOPBAR_REWARDS);
		history = createButton(context, ID_HISTORY, StringResources.OFFERWALL_TOPBAR_HISTORY);
		close = createButton(context, ID_CLOSE, StringResources.OFFERWALL_TOPBAR_CLOSE);

		// The tabs have a fixed width, while Close wraps its text.
		LayoutParams rewardsParams = new LayoutParams(tabWidth.size, LayoutParams.MATCH_PARENT);
		rewardsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rewardsParams.setMargins(margin.size, margin.size, 0, margin.size);
		rewards.setLayoutParams(rewardsParams);

		LayoutParams historyParams = new LayoutParams(tabWidth.size, LayoutParams.MATCH_PARENT);
		historyParams.addRule(RelativeLayout.RIGHT_OF, ID_REWARDS);
		historyParams.setMargins(margin.size, margin.size, 0, margin.size);
		history.setLayoutParams(historyParams);

		LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, margin.size, margin.size, margin.size);
		close.setLayoutParams(closeParams);

		ThemeManager.setViewBackground(close, ThemeElementTypes.OFFERWALL_TOPBAR_CLOSE_BUTTON_BACKGROUND);
		ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_TOPBAR_BACKGROUND);
		// Gives both tabs their first backgrounds. Rewards starts selected.
		setRewardsSelected();
	}

	private Button createButton(Context context, int id, StringResources text)
	{
		Button button = new Button(context);
		button.setId(id);
		button.setText(StringsManager.getString(text));
		button.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_TOPBAR_TAB_TEXT_COLOR));
		button.setTextSize(13);
		button.setGravity(Gravity.CENTER);
		button.setPadding(margin.size * 2, 0, margin.size * 2, 0);
		// Both minimums are cleared so the button can shrink to the bar's height. TextView and
		// View each keep their own minimum.
		button.setMinHeight(0);
		button.setMinimumHeight(0);
		addView(button);
		return button;
	}

	private void selectTab(Button selected, Button unselected)
	{
		ThemeManager.setViewBackground(selected, ThemeElementTypes.OFFERWALL_TOPBAR_TAB_SELECTED_BACKGROUND);
		ThemeManager.setViewBackground(unselected, ThemeElementTypes.OFFERWALL_TOPBAR_TAB_UNSELECTED_BACKGROUND);
		selected.setSelected(true);
		unselected.setSelected(false);
	}

	public void setRewardsSelected()
	{
		// The null checks let these calls run after release without failing.
		if (rewards != null && history != null)
			selectTab(rewards, history);
	}

	public void setHistorySelected()
	{
		if (rewards != null && history != null)
			selectTab(history, rewards);
	}

	public void setRewardsListener(OnClickListener listener)
	{
		if (rewards != null)
			rewards.setOnClickListener(listener);
	}

	public void setHistoryListener(OnClickListener listener)
	{
		if (history != null)
			history.setOnClickListener(listener);
	}

	public void setCloseListener(OnClickListener listener)
	{
		if (close != null)
			close.setOnClickListener(listener);
	}

	/**
	 * Hides the two tabs; Close stays.
	 */
	public void hideButton()
	{
		if (rewards != null)
			rewards.setVisibility(View.GONE);
		if (history != null)
			history.setVisibility(View.GONE);
	}

	public void release()
	{
		// Listeners are dropped before the views are removed, so no click reaches the host after
		// release.
		setRewardsListener(null);
		setHistoryListener(null);
		setCloseListener(null);
		setBackgroundDrawable(null);
		removeAllViews();
		rewards = null;
		history = null;
		close = null;
	}
}
