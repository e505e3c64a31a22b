/*
 * Shows a horizontal row of small page-indicator icons, one per item, and stays hidden until the
 * first icon is added. Each icon is tagged with the way it was created. Only icons tagged DEFAULT
 * swap between the theme's selected and empty drawables, while every icon's alpha moves between
 * full and faded. A selection can be set before any icon exists; the first addItem call then
 * applies it only if it points at the child just created.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nativex.common.Log;
import com.nativex.monetization.custom.views.CustomImageView;
import com.nativex.monetization.manager.ImageDownloadManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class ViewFlingerScroller extends LinearLayout {
	private static int ITEM_SIZE_DEFAULT = 10;
	private static int ITEM_ALPHA_SELECTED = 0xFF;
	private static int ITEM_ALPHA_UNSELECTED = 0x60;
	/**
	 * Package-visible size shared by drawable icons and by URL icons once their download succeeds.
	 */
	static int ITEM_SIZE_DRAWABLE = 24;
	private Drawable selected;
	private Drawable unselected;
	/**
	 * -1 means nothing is selected; setSelected may store an index beyond the current child count.
	 */
	private int selectedIndex = -1;
	/**
	 * Cleared by the first addItem call, after which adding icons no longer applies a pending
	 * selection.
	 */
	private boolean noItems = true;
	
	public ViewFlingerScroller(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		selected = ThemeManager.getDrawable(ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_SELECTED_BACKGROUND);
		unselected = ThemeManager.getDrawable(ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_EMPTY_BACKGROUND);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Stays GONE until createScrollItem adds the first icon.
		setVisibility(GONE);
	}
	
	/**
	 * A drawable override wins over a URL. With neither override the icon uses the empty drawable
	 * at the default size. A URL icon also starts as the empty drawable at the default size,
	 * tagged DEFAULT, so it acts like a plain dot until its download finishes.
	 */
	private void createScrollItem(Context context, Drawable iconOverride, String iconUrlOverride) {
		try {
			CustomImageView imgView  = new CustomImageView(context);
			ITEM_ICON_TYPE type = ITEM_ICON_TYPE.INVALID;
			int size = -1;
			
			if(iconOverride == null && iconUrlOverride == null) {
				imgView.setImageDrawable(unselected);
				type = ITEM_ICON_TYPE.DEFAULT;
				size = ITEM_SIZE_DEFAULT;
			} else if(iconOverride != null) {
				imgView.setImageDrawable(iconOverride);
				type = ITEM_ICON_TYPE.DRAWABLE;
				size = ITEM_SIZE_DRAWABLE;
			} else {
				imgView.setImageDrawable(unselected);
				
				imgView.setImageFromInternet(iconUrlOverride, new ImageDownloadManager.OnDownloadComplete() {
					@Override
					public void downloadComplete(View v, boolean succeeded) {
						// On success the icon grows to the drawable size and is retagged URL, so
						// selecting it afterwards changes only its alpha, not its image.
						if(succeeded) {
							LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(ITEM_SIZE_DRAWABLE, ITEM_SIZE_DRAWABLE);
							pms.setMargins(5, 0, 5, 0);
							v.setLayoutParams(pms);
							v.setTag(ITEM_ICON_TYPE.URL);
						}
					}
				});
				
				type = ITEM_ICON_TYPE.DEFAULT;
				size = ITEM_SIZE_DEFAULT;
			}
			
			imgView.setTag(type);
			// Every new icon starts faded; selection is applied separately by addItem or
			// setSelected.
			imgView.setAlpha(ITEM_ALPHA_UNSELECTED);
			LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(size, size);
			pms.setMargins(5, 0, 5, 0);
			imgView.setLayoutParams(pms);
			addView(imgView);
			setVisibility(VISIBLE);
			// The row background is set again on every added icon, not once.
			ThemeManager.setViewBackground(this, ThemeElementTypes.VIDEO_ACTION_DIALOG_SCROLLBAR_BACKGROUND);
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in createScrollItem()");
			e.printStackTrace();
		}
	}
	
	private void addItem(Drawable d, String url) {
		try {
			createScrollItem(getContext(), d, url);
			
			// On the first add the only child is index 0, so only a stored selection of 0 takes
			// effect. For example, setSelected(0) on an empty row stores 0, and addItem() then
			// creates child 0 and selects it.
			if(this.noItems) {
				if(this.selectedIndex >= 0 && this.selectedIndex < this.getChildCount())
					selectChild(this.selectedIndex);
				
				this.noItems = false;
			}
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in addItem()");
			e.printStackTrace();
		}
	}
	
	public void addItem() {
		addItem(null, null);
	}
	
	public void addItem(Drawable d) {
		addItem(d, null);
	}
	
	public void addItem(String url) {
		addItem(null, url);
	}
	
	/**
	 * Adds num default icons; a num of zero or less adds nothing.
	 */
	public void addItems(int num) {
		for(int i = 0; i < num;i++) {
			try {
				addItem();
			} catch(Exception e) {
				Log.e("ViewFlingerScroller: Unexpected exception caught in addItem(int)");
				e.printStackTrace();
				break;
			}
		}
	}
	
	/**
	 * Clearing the selection here does not fade any icon. selectedIndex is not shifted when an
	 * earlier child is removed, so it then refers to whatever child moves into that position.
	 */
	public void removeItem(int idx) {
		try {
			if(idx == this.selectedIndex)
				this.selectedIndex = -1;
			
			removeView(getChildAt(idx));
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in removeItem()");
			e.printStackTrace();
		}
	}
	
	/**
	 * The new child is selected before the old one is faded, and the index is stored even when it
	 * is out of range. For example, with 3 children and 2 selected, setSelected(5) fades child 2
	 * and stores 5.
	 */
	public void setSelected(int index) {
		try {
			if(index !=  this.selectedIndex) {			
				if(index >= 0 && index < this.getChildCount())
					selectChild(index);
				
				if(this.selectedIndex >= 0 && this.selectedIndex < this.getChildCount())
					deselectChild(this.selectedIndex);
				
				this.selectedIndex = index;
			}
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in setSelected()");
			e.printStackTrace();
		}
	}
	
	private void selectChild(int index) {
		try {
			ImageView view = (ImageView)getChildAt(index);
			Object tag = view.getTag();
			
			// DRAWABLE and URL icons keep their image and change only alpha.
			if(tag != null && (tag instanceof ITEM_ICON_TYPE)) {
				switch((ITEM_ICON_TYPE)tag) {
					case DEFAULT: view.setImageDrawable(selected); break;
				}
			}
			
			view.setAlpha(ITEM_ALPHA_SELECTED);
		} catch(ClassCastException e) {
			// do nothing, child was not an ImageView
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in selectChild()");
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirror of selectChild: DEFAULT icons get the empty drawable back, and every icon is faded.
	 */
	private void deselectChild(int index) {
		try {
			ImageView view = (ImageView)getChildAt(index);
			Object tag = view.getTag();
			
			if(tag != null && (tag instanceof ITEM_ICON_TYPE)) {
				switch((ITEM_ICON_TYPE)tag) {
					case DEFAULT: view.setImageDrawable(unselected); break;
				}
			}
			
			view.setAlpha(ITEM_ALPHA_UNSELECTED);
		} catch(ClassCastException e) {
			// do nothing, child was not an ImageView
		} catch(Exception e) {
			Log.e("ViewFlingerScroller: Unexpected exception caught in deselectChild()");
			e.printStackTrace();
		}
	}

	enum ITEM_ICON_TYPE {
		DEFAULT,
		DRAWABLE,
		URL,
		INVALID
	}
}
