/*
 * Pairs an app-private file name with the bitmap that BitmapSaveTask writes there as PNG.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;

public final class BitmapSaveRequest {

    Bitmap bitmap;
    String fileName;
	
	public BitmapSaveRequest(String fileName, Bitmap bitmap) { 
		this.fileName = fileName;
		this.bitmap = bitmap;
	}
	
	
}
