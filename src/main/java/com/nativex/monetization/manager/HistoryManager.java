/*
 * Singleton offer-history list kept in ManagementService and created on first getInstance call.
 * downloadHistory stores a listener, raises the downloading flag and requests history from
 * ServerRequestManager. On completion the flag is cleared, and the listener reports true for a
 * non-null result and false otherwise. The listener is read from the instance at completion time,
 * so setOnHistoryDownloadComplete can replace it mid-request. add drops entries whose id already
 * exists, and sortByStatus reorders the stored list in place.
 */
package com.nativex.monetization.manager;

import android.content.Context;

import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.enums.ConversionStatus;
import com.nativex.monetization.listeners.ResponseListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoryManager extends ItemManager<GetOfferHistoryResponseData>
{
	boolean downloading = false;
	ResponseListener onDownloadCompleteListener = null;
	
	private HistoryManager() {
		// Batch size, original max and maximum available items all start at 20.
		super.setBatchSize(20);
		super.setOriginalMax(20);
		super.setMaxItemsAvailable(20);
	}
	
	/**
	 * Takes the 13 characters at positions 6 to 18 as epoch milliseconds and formats them as
	 * month/day/two-digit year in the default time zone. A short string, non-digits or a null
	 * input give "Unknown".
	 */
	public static String calculateDate(String mstime)
	{
		String timeString;
		
		try
		{
			Long time = Long.parseLong(mstime.substring(6, 19));
			String format = "%1$tm/%1$td/%1$ty";
			
			timeString = String.format(format, new Date(time));
		}
		catch(Exception e)
		{
			Log.d("Problem parsing the date: " + e.getMessage());
			timeString = "Unknown";
		}
		return timeString;
	}
	
	/**
	 * Matches by id only, so two entries with the same id count as one.
	 */
	private boolean contains(GetOfferHistoryResponseData c) {
		List<GetOfferHistoryResponseData> items = this.getItems();
		
		for(GetOfferHistoryResponseData h : items) {
			if(h.getId().equals(c.getId()))
				return true;
		}
		
		return false;
	}
	
	public static void downloadHistory(Context context, ResponseListener onDownloadCompleteListener){
		HistoryManager.getInstance().onDownloadCompleteListener = onDownloadCompleteListener;
		HistoryManager.getInstance().downloading = true;
        ServerRequestManager.getInstance().getHistory(context, new OnTaskCompletedListener() {
			
			@Override
			public void onTaskCompleted(String result) {
				HistoryManager.getInstance().downloading = false;
				if (result != null) {
					try {
						if(HistoryManager.getInstance().onDownloadCompleteListener != null) {
							// If this listener throws, it is called a second time with false.
							HistoryManager.getInstance().onDownloadCompleteListener.onComplete(true);
						}
					} catch(Exception e) {
						Log.d("HistoryLayout: Unexpected exception caught in getHistoy() onTaskCompleted().");
						e.printStackTrace();
						if(HistoryManager.getInstance().onDownloadCompleteListener != null) {
							HistoryManager.getInstance().onDownloadCompleteListener.onComplete(false);
						}
					}
				} else {
					if(HistoryManager.getInstance().onDownloadCompleteListener != null) {
						HistoryManager.getInstance().onDownloadCompleteListener.onComplete(false);
					}
				}
			}
		});
    }
	
	public int count() {
		return super.size();
	}
	
	@Override
	public void add(GetOfferHistoryResponseData c) {
		// A duplicate id is dropped, and the copy added first is kept.
		if(!contains(c))
			super.add(c);
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls made through this method create only
	 * one instance.
	 */
	public static synchronized HistoryManager getInstance() {
		HistoryManager hm = ManagementService.getInstance().getHistoryManager();
		
		if (hm == null) {
			hm = new HistoryManager();
			ManagementService.getInstance().setHistoryManager(hm);
		}

		return hm;
	}
	
	@Override
	public HistoryDownloadParams getDownloadParams() {
		return new HistoryDownloadParams(super.getDownloadParams());
	}

	public static boolean isDownloading() {
		return HistoryManager.getInstance().downloading;
	}

	public static void setOnHistoryDownloadComplete(ResponseListener onDownloadCompleteListener) {
		HistoryManager.getInstance().onDownloadCompleteListener = onDownloadCompleteListener;
	}

	public static void sortByStatus() {
		if(HistoryManager.getInstance().size() > 0) {
			// Collections.sort is stable, so entries that compare equal keep their current order.
			Collections.sort(HistoryManager.getInstance().getItems(), new Comparator<GetOfferHistoryResponseData>() {
				@Override
				public int compare(GetOfferHistoryResponseData h1, GetOfferHistoryResponseData h2) {
					// Two PENDING entries are ordered only by whether they have a redirect URL.
					// Any other pair compares by priority, lower first: PENDING before VERIFIED
					// before EXPIRED before UNKNOWN.
					if(h1.getStatus() == ConversionStatus.PENDING && h2.getStatus() == ConversionStatus.PENDING) {
						// pending offers with a redirect url come first
						if(h1.hasRedirectUrl() && !h2.hasRedirectUrl()) {
							return -1;
						} else {
							if(!h1.hasRedirectUrl() && h2.hasRedirectUrl())
								return 1;
							else
								return 0;					
						}											
					} else {						
						if(h1.getStatus().getPriority() > h2.getStatus().getPriority())
							return 1;
						else if(h1.getStatus().getPriority() < h2.getStatus().getPriority())
							return -1;
						else 
							return 0;
					}
										
				}	
			});
		}
	}
}
