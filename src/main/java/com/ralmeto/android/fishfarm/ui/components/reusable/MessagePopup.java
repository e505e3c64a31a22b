package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

/**
 * A panel with one message and an OK button.
 */
public class MessagePopup{

	private final PopupPresenter presenter;
	final TextView messageView;
	final Button okButton;
	ItemListener listener;

	public MessagePopup(final Context context, final GameMenu menu, final int message){
		this(context, menu, context.getString(message));
	}

	public MessagePopup(final Context context, final GameMenu menu, final String message){
		// This content view must be a ListenerHolder, so the listener handed to it reaches the OK
		// button.
		final LinearLayout content = new MessageLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);

		messageView = new TextView(context);
		messageView.setText(message);
		okButton = new Button(context);
		okButton.setText(StringIds.okButton);
		// The listener is read at click time, so it may be set after the button is built.
		okButton.setOnClickListener(new MessageOkClickListener(this));
		content.addView(messageView);
		content.addView(okButton);

		presenter = new PopupPresenter(context, menu, content, null);
	}

	public void show( ){
		presenter.show( );
	}

	/** Closes the message if it is showing. */
	public void dismiss( ){
		// Passes null as the view, which ItemListener allows.
		presenter.onItemClick(null);
	}

	/** The message's content view, which hands the presenter's listener to the OK button. */
	private final class MessageLayout extends LinearLayout implements ListenerHolder{

		MessageLayout(final Context context){
			super(context);
		}

		@Override
		public void setListener(final ItemListener listener){
			// The listener is stored on the outer popup, where the OK click listener reads it.
			MessagePopup.this.listener = listener;
		}
	}

	/** Closes the message. */
	static final class MessageOkClickListener implements View.OnClickListener{

		final MessagePopup popup;

		MessageOkClickListener(final MessagePopup popup){
			this.popup = popup;
		}

		@Override
		public void onClick(final View view){
			// Clicks before any listener is set do nothing.
			if(popup.listener != null){
				popup.listener.onItemClick(view);
			}
		}
	}
}
