/*
 * Pairs an app-private file name with the bitmap that BitmapLoadTask later overwrites with the
 * file's decoded pixels.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;

public final class BitmapLoadRequest {

    Bitmap bitmap;
    String fileName;
	
	public BitmapLoadRequest(String fileName, Bitmap bitmap) { 
		this.fileName = fileName;
		this.bitmap = bitmap;
	}
	
	
}
