package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ui.ViewLayouts;

/**
 * A menu button: an icon over a label, with an optional badge in the top right corner. An active
 * button toggles and shows the selected highlight.
 */
public class MenuButton extends FrameLayout{

	private final ImageView icon;
	private final TextView label;
	private final ImageView badge;

	private boolean active;

	/**
	 * @param shadowed whether the label gets a text shadow
	 */
	public MenuButton(final Context context, final boolean shadowed){
		super(context);
		icon = new ImageView(context);
		label = new TextView(context);
		badge = new ImageView(context);
		// The children are created first because initView adds and configures them.
		initView(shadowed);
	}

	/* Allow xml definition. */
	public MenuButton(final Context context, final AttributeSet attrs){
		super(context, attrs);
		icon = new ImageView(context);
		label = new TextView(context);
		badge = new ImageView(context);
		// The xml constructor never adds the label shadow.
		initView(false);
	}

	private void initView(final boolean shadowed){
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		label.setSingleLine(true);
		// The badge stays hidden until setBadgeDrawable gives it an image.
		badge.setVisibility(View.GONE);
		if(shadowed){
			ViewLayouts.addTextShadow(label);
		}
		addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		// The label spans the button's width, its text centred, so the last letter and the shadow
		// are not clipped at the text's own width.
		addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		// A selected button shows a light highlight behind its icon.
		final StateListDrawable highlight = new StateListDrawable( );
		// 0x60FFFFFF is white at alpha 96 of 255, about 38 %. Only the selected state has a
		// drawable, so all other states draw no background.
		highlight.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(0x60FFFFFF));
		setBackgroundDrawable(highlight);
		// The button must be clickable so taps reach performClick, which toggles an active button.
		setClickable(true);
	}

	public final void setIconResource(final int resource){
		icon.setImageResource(resource);
	}

	public final void setIcon(final int resource){
		setIconResource(resource);
	}

	public final void setLabel(final String text){
		label.setText(text);
	}

	public final void setLabelColor(final int color){
		label.setTextColor(color);
	}

	public final void setLabelVisible(final boolean visible){
		// GONE, not INVISIBLE, so a hidden label adds no height in onMeasure or getContentBounds.
		label.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * An active button toggles its selected state on each click.
	 */
	public final void setActive(final boolean active){
		// Setting this to false keeps whatever selected state the button has.
		this.active = active;
	}

	@Override
	public boolean performClick( ){
		if(active){
			// The state is toggled before super, so click listeners already see the new selected
			// state.
			setSelected(!isSelected( ));
		}
		return super.performClick( );
	}

	public final void setBadgeDrawable(final int resource){
		badge.setImageResource(resource);
		// Once shown, the badge stays visible.
		badge.setVisibility(View.VISIBLE);
	}

	/**
	 * The natural size of icon and label, from the drawable's intrinsic size, so it can be read
	 * before any measure pass.
	 */
	public final Rect getContentBounds( ){
		final Drawable drawable = icon.getDrawable( );
		// With no drawable, the icon counts as 0 by 0.
		int width = drawable != null ? drawable.getIntrinsicWidth( ) : 0;
		int height = drawable != null ? drawable.getIntrinsicHeight( ) : 0;
		if(label.getVisibility( ) == View.VISIBLE){
			// The width is measured with the label's paint, so the current text size and typeface
			// apply. It is rounded up, for example 40.2 to 41, so the text is not cut by a
			// fraction of a pixel.
			width = Math.max(width, (int) Math.ceil(label.getPaint( ).measureText(label.getText( ).toString( ))));
			// The label is single-line, so one line height is enough.
			height += label.getLineHeight( );
		}
		return new Rect(0, 0, width, height);
	}

	/**
	 * @return the largest label text size, in scaled pixels as TextView.setTextSize(float) takes
	 *         it, with which the label fits the width, or Float.MAX_VALUE for an empty or hidden
	 *         label
	 */
	public final float measureTextSize(final int availableWidth){
		final String text = label.getText( ).toString( );
		if(label.getVisibility( ) != View.VISIBLE || text.length( ) == 0){
			return Float.MAX_VALUE;
		}
		final float width = label.getPaint( ).measureText(text);
		// getTextSize is in pixels, and dividing by scaledDensity converts to scaled pixels. For
		// example, 30 px text measuring 150 px, 100 px available and scaledDensity 2 give 30 * 100
		// / 150 / 2 = 10. A zero width returns Float.MAX_VALUE instead of dividing by it.
		return width > 0 ? label.getTextSize( ) * availableWidth / width / getResources( ).getDisplayMetrics( ).scaledDensity : Float.MAX_VALUE;
	}

	/** @param size the label text size in scaled pixels */
	public final void setTextSize(final float size){
		// setTextSize(float) takes scaled pixels, the unit measureTextSize returns.
		label.setTextSize(size);
	}

	public final void setLabelSize(final float size){
		setTextSize(size);
	}

	public final void setTypeface(final Typeface typeface){
		label.setTypeface(typeface);
	}

	public final void setLabelTypeface(final Typeface typeface){
		setTypeface(typeface);
	}

	/**
	 * Fits the icon into the button's size on the next measure, so a size set after this call is
	 * the one used.
	 */
	public final void applyLayout( ){
		// This only requests a layout; the icon is sized inside onMeasure.
		requestLayout( );
	}

	/**
	 * Fits the icon into the given size, above the label when it shows; the badge takes a third
	 * of the icon.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
		// When either side is UNSPECIFIED there is no bound to fit, so the children keep their
		// current sizes.
		if(MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED){
			final int labelHeight = label.getVisibility( ) == View.VISIBLE ? label.getLineHeight( ) : 0;
			// The icon is square and fits the width and the height left above the label. For
			// example, 120 wide, 150 high and a 30 label line give 120. When the height is below
			// the label height, the result would be negative and is clamped to 0.
			final int iconSize = Math.max(0, Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) - labelHeight));
			// The params are changed before super, so this measure pass already uses them.
			icon.getLayoutParams( ).width = iconSize;
			icon.getLayoutParams( ).height = iconSize;
			// Integer division: an icon of 100 gives a badge of 33.
			badge.getLayoutParams( ).width = iconSize / 3;
			badge.getLayoutParams( ).height = iconSize / 3;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
