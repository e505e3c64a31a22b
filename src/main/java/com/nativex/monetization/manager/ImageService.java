package com.nativex.monetization.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nativex.common.Log;

import java.io.InputStream;

/**
 * Loads the SDK's images.
 */
public class ImageService {

    /**
     * Null when the app's assets hold no such image.
     */
    public Drawable loadDrawableFromAssets(Context context, String fileName) {
        // Any failure to open or decode the asset, not only a missing one, is logged and gives
        // null.
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                return Drawable.createFromStream(is, fileName);
            } finally {
                // The stream is closed even when decoding throws.
                is.close();
            }
        } catch (Exception e) {
            Log.d("ImageService: No asset " + fileName);
            return null;
        }
    }
}
