package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

/**
 * Shows a content view as a modal panel over the game. The content closes the panel through its
 * listener, the back key closes it too; the close listener runs on every close.
 */
public class PopupPresenter implements ItemListener, PopupWindow.OnDismissListener{

	private final GameMenu menu;
	private final View content;
	private final View.OnClickListener closeListener;
	private final PopupWindow window;

	public PopupPresenter(final Context context, final GameMenu menu, final View content, final View.OnClickListener closeListener){
		this.menu = menu;
		this.content = content;
		this.closeListener = closeListener;

		final FrameLayout panel = new FrameLayout(context);
		final int padding = context.getResources( ).getDimensionPixelSize(DimenIds.panelPadding);
		panel.setPadding(padding, padding, padding, padding);
		panel.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		window = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets the back key and touches outside the panel close it.
		window.setBackgroundDrawable(context.getResources( ).getDrawable(DrawableIds2.panel_background));
		window.setOnDismissListener(this);

		if(content instanceof ListenerHolder){
			((ListenerHolder) content).setListener(this);
		}
	}

	/**
	 * Shows the panel centred over the menu; a menu without a window shows nothing.
	 */
	public void show( ){
		if(menu != null && menu.getWindowToken( ) != null){
			window.showAtLocation(menu, Gravity.CENTER, 0, 0);
		}
	}

	/** The content is done: close the panel. */
	@Override
	public void onItemClick(final View view){
		window.dismiss( );
	}

	@Override
	public void onDismiss( ){
		if(closeListener != null){
			closeListener.onClick(content);
		}
	}
}
