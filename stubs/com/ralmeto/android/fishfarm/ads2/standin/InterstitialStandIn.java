package com.ralmeto.android.fishfarm.ads2.standin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the interstitial ad networks the game chooses between (the sources CB, AM and MF
 * of the server settings AdISPrCBV1, AdISPrAMV1 and AdISPrMFV1): a full-screen view over the
 * activity that names the source it stands for, with a button that closes it.
 */
public final class InterstitialStandIn extends FrameLayout implements View.OnClickListener
{
	private final String source;

	public InterstitialStandIn(Activity activity, String source)
	{
		super(activity);
		this.source = source;
		setBackgroundColor(Color.BLACK);
		setClickable(true);
		TextView label = new TextView(activity);
		label.setTextColor(Color.WHITE);
		label.setText("Interstitial " + source);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(this);
		addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public String getSource()
	{
		return source;
	}

	public void show(Activity activity)
	{
		activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isShowing()
	{
		return getParent() != null;
	}

	public void close()
	{
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
	}

	@Override
	public void onClick(View view)
	{
		close();
	}
}
