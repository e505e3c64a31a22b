/*
 * A popup list offering two tank actions, buy and then expand. Construction inflates the layout
 * into this FrameLayout, fills the action list and hands it, together with this popup, to the
 * adapter. The popup's ItemListener is supplied afterwards through setListener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

import java.util.ArrayList;
import java.util.List;

public class PopupTanksBuyExpand extends FrameLayout implements ListenerHolder {
	private List<TankBuyAction> actions = new ArrayList<TankBuyAction>();
	private ListView listView;
	
	/**
	 * Each constructor initialises once and retries a single time after a garbage collection if it
	 * runs out of memory; a second failure propagates.
	 */
	public PopupTanksBuyExpand(Context context) {
		super(context);

        try {
        	initViews(context);
        } catch (OutOfMemoryError ex) {
    	    System.gc();
    	    
    	    initViews(context);
        }
	}

	public PopupTanksBuyExpand(Context context, AttributeSet attrs) {
		super(context, attrs);

        try {
        	initViews(context);
        } catch (OutOfMemoryError ex) {
    	    System.gc();
    	    
    	    initViews(context);
        }
	}

	public PopupTanksBuyExpand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        try {
        	initViews(context);
        } catch (OutOfMemoryError ex) {
    	    System.gc();
    	    
    	    initViews(context);
        }
	}
	
	private void initViews(Context context) { 
		LayoutInflater linflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		linflater.inflate(LayoutIds.popupTanksBuyExpand, this);
		
        listView = (ListView)findViewById(ViewIds.tanksBuyExpandList);
        
        // Clearing first keeps a retried initViews from doubling the two actions.
        actions.clear();
        actions.add(TankBuyAction.BUY);
        actions.add(TankBuyAction.EXPAND);
        
        // The hidden views pad both ends of the list. ListView counts the header, so list
        // positions are one higher than indexes in actions.
        listView.addFooterView(TextLayout.createHiddenTextView());
        listView.addHeaderView(TextLayout.createHiddenTextView());

        TanksBuyExpandAdapter adapter = new TanksBuyExpandAdapter(this, getContext(), LayoutIds.tankBuyActionItem, ViewIds.tankBuyActionText, actions);
        listView.setAdapter(adapter);
	}
	
	/**
	 * Package-private and null until setListener is called.
	 */
	ItemListener listener;

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}
}
