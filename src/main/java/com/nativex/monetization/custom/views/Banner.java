/*
 * Builds an offer banner: a RelativeLayout with an 80×80 icon on the left, a bold scrolling title
 * to its right and a smaller description below the title. Text colours and the background come
 * from ThemeManager. setOffer stores the offer and copies its name, short action message and small
 * icon URL into the child views. Clicks go to a BannerClickListener that reads the package-private
 * offer field directly. release clears the icon, background, listener, offer and children, after
 * which setOfferIcon does nothing because the icon reference is null.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class Banner extends RelativeLayout {
	
	/**
	 * These IDs are given to the child views in init so the RIGHT_OF and BELOW layout rules can
	 * find their anchors.
	 */
	public static final int ID_OFFER_ICON = 4500;
	public static final int ID_OFFER_DESCRIPTION = 4501;
	public static final int ID_OFFER_NAME = 4502;
	public static final int ID_BANNER = 4504;
	public static final int DEFAULT_ICON_SIZE = 80;
	
	/**
	 * Shape drawable that also draws a 1px anti-aliased stroke around the shape.
	 */
	public class CustomShapeDrawable extends ShapeDrawable {
		private final Paint strokePaint = new Paint();
		
		public CustomShapeDrawable(Shape s, int strokeColor) {
			super(s);
			
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(1f);
			strokePaint.setColor(strokeColor);
			strokePaint.setAntiAlias(true);
		}
		
		@Override
		protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
			// The shape is first drawn with the normal paint, then outlined with the stroke paint,
			// so the 1px border sits on top of the fill edge.
			super.onDraw(shape, canvas, paint);
			shape.draw(canvas, strokePaint);
		}
	}
	
	/**
	 * The listener is built during field initialisation and holds this banner; init registers it
	 * and release removes it.
	 */
	private OnClickListener onBannerClicked = new BannerClickListener(this);
	private CustomImageView icon;
	private TextView offerDescription;
	private ScrollingTextView offerName;
	/**
	 * Package-private so BannerClickListener can read it; it stays null until setOffer is called.
	 */
	OfferBasic offer;
	
	public Banner(Context context) {
		super(context);
		init(context);
	}
	
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public Banner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void initBackground() {
		ThemeManager.setViewBackground(this, ThemeElementTypes.BANNER_BACKGROUND);
	}
	
	public OfferBasic getOffer() {
		return offer;
	}
	
	protected void init(Context context) {
		icon = new CustomImageView(getContext());
		offerName = new ScrollingTextView(getContext());
		offerDescription = new TextView(getContext());
		
		icon.setId(ID_OFFER_ICON);
		offerName.setId(ID_OFFER_NAME);
		offerDescription.setId(ID_OFFER_DESCRIPTION);
		setId(ID_BANNER);
		
		offerName.setTextSize(15);
		offerName.setTypeface(Typeface.DEFAULT_BOLD);
		offerName.setTextColor(ThemeManager.getColor(ThemeElementTypes.BANNER_OFFER_TITLE_TEXT_COLOR).intValue());
		
		offerDescription.setTextColor(ThemeManager.getColor(ThemeElementTypes.BANNER_OFFER_DESCRIPTION_TEXT_COLOR).intValue());
		offerDescription.setTextSize(12);
		
		// The icon box is a fixed 80×80 pixels with a 5px margin on each side, pinned to the left
		// and centred vertically.
		LayoutParams layoutParams = new LayoutParams(DEFAULT_ICON_SIZE, DEFAULT_ICON_SIZE);
		layoutParams.setMargins(5, 5, 5, 5);
		layoutParams.addRule(ALIGN_PARENT_LEFT);
		layoutParams.addRule(CENTER_VERTICAL);
		icon.setLayoutParams(layoutParams);
		
		// The title is anchored to the top and to the right of the icon, and the description is
		// placed below the title.
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, 0, 5, 5);
		layoutParams2.addRule(ALIGN_PARENT_TOP);
		layoutParams2.addRule(RIGHT_OF, ID_OFFER_ICON);
		offerName.setLayoutParams(layoutParams2);
		
		LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams3.setMargins(0, 0, 5, 5);
		layoutParams3.addRule(RelativeLayout.BELOW, ID_OFFER_NAME);
		layoutParams3.addRule(RelativeLayout.RIGHT_OF, ID_OFFER_ICON);
		offerDescription.setLayoutParams(layoutParams3);
		
		addView(icon);
		addView(offerName);
		addView(offerDescription);
		
		// A 10px inner padding surrounds all three children.
		setPadding(10, 10, 10, 10);
		setOnClickListener(onBannerClicked);
		
		initBackground();
	}
	
	protected void loadOffer() {
		// With a null offer the old text and icon stay on screen, so setOffer(null) does not blank
		// the banner.
		if(offer != null) {
			setOfferName(offer.getDisplayName());
			setOfferDescription(offer.getShortConversionActionMessage());
			setOfferIcon(offer.getSmallIconUrl());
		}
	}
	
	public void release() {
		// The bitmap is cleared before the reference is dropped; the icon setters then become
		// no-ops.
		if(icon != null) {
			icon.setImageBitmap(null);
			icon = null;
		}
		setBackgroundDrawable(null);
		setOnClickListener(null);
		offer = null;
		removeAllViews();
	}
	
	@Override
	public void setAnimation(Animation anim) {
		// The passed animation is changed in place to last 500 ms and must not be null. It is
		// applied to each child rather than to the banner itself.
		anim.setDuration(500);
		if(icon != null)
			icon.setAnimation(anim);
		if(offerName != null)
			offerName.setAnimation(anim);
		if(offerDescription != null)
			offerDescription.setAnimation(anim);
	}
	
	public void setOffer(OfferBasic offer) {
		// Replaces the offer and refreshes the child views from it in one step.
		this.offer = offer;
		loadOffer();
	}
	
	public void setOfferDescription(String description) {
		if(offerDescription != null)
			offerDescription.setText(description);
	}
	
	public void setOfferIcon(Drawable drawable) {
		if(icon != null)
			icon.setImageDrawable(drawable);
	}
	
	public void setOfferIcon(String iconUrl) {
		if(icon != null)
			icon.setImageFromInternet(iconUrl);
	}
	
	public void setOfferName(String name) {
		if(offerName != null)
			offerName.setText(name);
	}
}
