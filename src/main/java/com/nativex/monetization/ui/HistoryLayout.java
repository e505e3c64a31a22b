package com.nativex.monetization.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nativex.advertiser.NetworkConnectionManager;
import com.nativex.common.Log;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.interfaces.IHistoryList;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.manager.DialogManager;
import com.nativex.monetization.manager.HistoryManager;
import com.nativex.monetization.manager.ItemManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

/**
 * Main layout containing the history list within the offerwall.
 * The offerwall uses this layout to display the user's completed offer history.
 * Derived from LinearLayout.
 */
public class HistoryLayout extends LinearLayout
{
	IHistoryList table;			// Interface to history list.
	
	// Top bar, table and bottom bar views.
	private OfferwallTopBar     topBar = null;
	private ViewGroup           tableView = null;
	private OfferwallBottomBar  bottomBar = null;

	// View IDs
	public final static int ID_TOPBAR           = 2342;
	public final static int ID_TABLE            = 1321;
	public final static int ID_BOTTOMBAR        = 5454;

	// Size of top and bottom bars.
	private ScreenDependendSize topbarHeight = new ScreenDependendSize(40,40,40,40);
	private ScreenDependendSize bottomBarHeight = new ScreenDependendSize(25,35,40,40);
	
	/**
	 * Constructor.
	 * Creates views, configures, and adds them to the layout.
	 */
	public HistoryLayout(Context context, DeviceScreenSize screen)
	{
		super(context);
		
		
		// Must run before setupLayouts(), which reads topbarHeight.size and bottomBarHeight.size;
		// those sizes are only picked for this screen here.
		init(screen); // Initialize the screen sizes.
		createViews(context, screen); // Create the views.
		// setupLayouts() and setupViews() dereference topBar, tableView and table without null
		// checks, so createViews() must have run first.
		setupLayouts(); // Configure the layout structure.
		setupViews(); // Configure individual views.
	}
	
	/**
	 * Creates the top bar, table and bottom bar views.
	 */ 
	private void createViews(Context context, DeviceScreenSize screen)
	{
		topBar = new OfferwallTopBar(context, screen);
		table = new HistoryList(context);
		// HistoryList is used both through IHistoryList and as a ViewGroup; this cast fails if
		// table is ever an IHistoryList that is not a ViewGroup.
		tableView = (ViewGroup) table; 
		bottomBar = new OfferwallBottomBar(context, screen);
		
		// Set the view ids.
		topBar.setId(ID_TOPBAR);
		((View)tableView).setId(ID_TABLE);
		bottomBar.setId(ID_BOTTOMBAR);
		
		// Add them to the layout.
		this.addView(topBar);
		this.addView(tableView);
		this.addView(bottomBar);
	}
	
	
	/**
	 * Uses the history manager to download the user's completed offer history from the server.
	 */
    final void getHistory() {
    	try {
    		if (!NetworkConnectionManager.getInstance(getContext()).isConnected()) {
    			if (null != table) {
    				table.showProgress(false);
    			}    			
    			// With no connection the spinner is turned off first, so the list is not left
    			// showing progress behind the dialog.
    			DialogManager.getInstance().showNoNetrowkConnectivityDialog(getContext());
    		} else {
    			// If a download is already running, only the completion listener is attached, so a
    			// second request is never started for the same history.
    			if (HistoryManager.isDownloading()) {
    				HistoryManager.setOnHistoryDownloadComplete(onHistoryDonwloadComplete);
    			} else {
    				HistoryManager.downloadHistory(getContext(), onHistoryDonwloadComplete);
    			}
    		}
    	} catch (Exception e) {
    		Log.d("HistoryLayout: Unexpected exception caught in getHistory().");
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Retrieves the screen sizes.
	 */
	private void init(DeviceScreenSize screen)
	{
		ScreenDependendSize.setScreensizes(screen, topbarHeight, bottomBarHeight);
	}
	
	/**
	 * Sets up the layouts of the top and bottom bars and the history table.
	 */
	private void setupLayouts()
	{
		// Orient vertically for a top bar, a table, and a bottom bar.
		this.setWeightSum(100);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Layout the top bar.
		LinearLayout.LayoutParams topBarLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
																  topbarHeight.size,
																  (float)0.1);
		topBar.setLayoutParams(topBarLayout);
		
		// Layout the table.
		LinearLayout.LayoutParams tableLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				  												LinearLayout.LayoutParams.MATCH_PARENT,
				  												(float)99.8);
		tableView.setLayoutParams(tableLayout);
		
		// Layout the bottom bar.
		LinearLayout.LayoutParams bottomBarLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
																	 bottomBarHeight.size,
																	 (float)0.1);
		bottomBar.setLayoutParams(bottomBarLayout);
	}
	
	/**
	 * Sets up the bars and the background.
	 */
	private void setupViews()
	{
		topBar.setHistorySelected();
		ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_HISTORYLIST_BACKGROUND);
		
		// Load-more fetches the next page without clearing the manager, so new entries add to
		// those already loaded.
		table.setOnLoadMore(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				getHistory();
			}
		});
	} 
    
    /**
     * Calls HistoryManager to download the user's completed offer history.
     */
    public void downloadHistory() {
    	try {
	    	// Clearing before fetching makes this a fresh download rather than an added page,
	    	// unlike getHistory() called from load-more.
	    	HistoryManager.getInstance().clear();
	    	if (null != table) {
	    		table.showProgress(true);
			}
			getHistory();
    	} catch (Exception e) {
    		Log.d("HistoryLayout: Unexpected exception caught in downloadHistory().");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Loads the given item manager to the history table.
     */
    public void loadHistory(ItemManager<GetOfferHistoryResponseData> itemManager) {
    	try {
	    	if (null != table) {
	    		table.loadHistory(itemManager);
	    	}
    	} catch (Exception e) {
    		Log.d("HistoryLayout: Unexpected exception caught in loadHistory().");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Checks if the history is currently downloading.
     * If so, it waits for the download to complete and shows the progress; otherwise, it loads the already downloaded history.
     */
    public void refresh() {
    	// If a download is in progress, the listener is attached and progress shown; the list is
    	// filled later in onHistoryDonwloadComplete.
    	if (HistoryManager.isDownloading()) {
			HistoryManager.setOnHistoryDownloadComplete(onHistoryDonwloadComplete);
			if (null != table) {
				table.showProgress(true);
			}
		} else {
			// Not downloading means the manager already holds whatever was last fetched, possibly
			// nothing.
			loadHistory(HistoryManager.getInstance());
		}
    }
    
    /**
     * Releases the child views, sets their fields to null and removes them from the layout.
     */
    public void release() {
    	try {
	    	if (null != topBar) {
	    		topBar.release();
	    		topBar = null;
	    	}
	    	
	    	if (null != table) {
	    		table.release();
	    		table = null;
	    		// tableView is the same object as table, so both references are dropped together.
	    		tableView = null;
	    	}
	    	
	    	if (null != bottomBar) {
	    		bottomBar.release();
	    		bottomBar = null;
	    	}
	    	
	    	// Children are removed only after each has released itself; later setters see null
	    	// fields and do nothing.
	    	this.removeAllViews();
    	} catch (Exception e) {
    		Log.d("HistoryLayout: Unexpected exception caught in release().");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Assigns a listener to the close button on the top bar.
     */    
    public void setOnCloseClick(View.OnClickListener listener) {
    	if (null != topBar) {
    		topBar.setCloseListener(listener);
    	}
    }
    
    /**
     * Assigns a listener to the more history button on the history list.
     */    
    public void setOnLoadMore(View.OnClickListener listener) {
    	if (null != table) {
    		table.setOnLoadMore(listener);
    	}
    }
    
    /**
     * Assigns a listener to the reward button on the top bar.
     */    
    public void setOnRewardClick(View.OnClickListener listener) {
    	if (null != topBar) {
    		topBar.setRewardsListener(listener);
    	}
    }
    
	/**
	 * Handles the event returned after the history has finished downloading.
	 */
    ResponseListener onHistoryDonwloadComplete = new ResponseListener() {
		@Override
		public void onComplete(boolean success) {
			try {
				if (null != table) {
					// Progress is hidden on both success and failure before the result is handled.
					table.showProgress(false);
				}
				if (success) {
    				loadHistory(HistoryManager.getInstance());
    			} else {
    				if (null != table) {
    					// On failure the list is told load-more failed; rows already loaded are
    					// kept.
    					table.loadMoreFailed();
    				}
    			}
			} catch (Exception e) {
				Log.e("HistoryLayout: Unexpected exception caught in onHistoryDownloadComplete listener", e);
			}
		}
	};
}
