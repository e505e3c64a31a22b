package com.nativex.monetization.custom.views;

import android.content.Context;
import android.widget.ImageView;

import com.nativex.monetization.manager.ImageDownloadManager;

/**
 * Image view that shows a picture downloaded from a URL (through the image cache); the download
 * runs in the background.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public void setImageFromInternet(String url) {
		// With no listener, the outcome of the download is not reported to anyone.
		setImageFromInternet(url, null);
	}

	/**
	 * A null or empty URL is ignored. The listener is told whether the picture was downloaded.
	 */
	public void setImageFromInternet(String url, ImageDownloadManager.OnDownloadComplete listener) {
		// This view is handed to the manager, which puts the picture in it once it has been
		// downloaded.
		ImageDownloadManager.loadImage(url, this, listener);
	}

	/**
	 * Drops the picture.
	 */
	public void release() {
		setImageDrawable(null);
	}
}
