package com.nativex.monetization.manager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nativex.common.GetImageRequest;
import com.nativex.common.GetImageResponse;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Response;
import com.nativex.monetization.communication.AsyncTaskManager;

/**
 * Downloads the offer icons into their views, through the image cache.
 */
public class ImageDownloadManager {

    public interface OnDownloadComplete {
        void downloadComplete(View view, boolean downloaded);
    }

    /**
     * Shows the image of the url in the view, then tells the listener, on the main thread,
     * whether it came.
     */
    public static void loadImage(final String url, final ImageView view, final OnDownloadComplete listener) {
        // A null or empty url returns without calling the listener, so a caller waiting for
        // downloadComplete hears nothing.
        if (url == null || url.length() == 0)
            return;
        // A cached bitmap is shown and reported at once, on the calling thread, and no request is
        // made.
        Bitmap cached = ImageCacheManager.getInstance().get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            if (listener != null)
                listener.downloadComplete(view, true);
            return;
        }
        GetImageRequest request = new GetImageRequest(url);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                // A failed request, or one without a bitmap, reports false and leaves the view's
                // current image. Only bitmaps that arrived are cached.
                Bitmap bitmap = successful ? ((GetImageResponse) response).getBitmapResponse() : null;
                if (bitmap != null) {
                    ImageCacheManager.getInstance().put(url, bitmap);
                    view.setImageBitmap(bitmap);
                }
                if (listener != null)
                    listener.downloadComplete(view, bitmap != null);
            }
        });
        AsyncTaskManager.getInstance().executeImmediate(request);
    }
}
