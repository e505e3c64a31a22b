/*
 * Decodes an app-private image file and copies its pixels into the bitmap held by a
 * BitmapLoadRequest, so the same Bitmap object gets new contents in place. After a successful copy
 * it asks the renderer's view state to invalidate that bitmap. If the file cannot be opened or
 * decoded, the target keeps its old pixels and the task ends without rethrowing.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

final class BitmapLoadTask implements Runnable {

    final BitmapLoadRequest request;

    BitmapLoadTask(BitmapLoadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Once the session is stopped no file is opened and nothing changes.
        if (GameSession.isStopped()) {
            return;
        }
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            fis = GameSession.getActivityContext().openFileInput(
                    request.fileName);
            bis = new BufferedInputStream(fis);
            final Bitmap bitmap = BitmapFactory.decodeStream(bis);
            // An undecodable file yields null and leaves the target bitmap untouched.
            if (bitmap == null) {
                return;
            } else if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                bitmap.recycle();
            } else {
                // The array is sized for the larger of the two images, so both reading the decoded
                // bitmap and writing the target stay inside it.
                final int[] buffer = new int[Math.max(request.bitmap.getWidth()
                        * request.bitmap.getHeight(), bitmap.getWidth()
                        * bitmap.getHeight())];
                bitmap.getPixels(buffer, 0, bitmap.getWidth(), 0, 0,
                        bitmap.getWidth(), bitmap.getHeight());
                request.bitmap.setPixels(buffer, 0,
                        request.bitmap.getWidth(), 0, 0,
                        request.bitmap.getWidth(),
                        request.bitmap.getHeight());
                bitmap.recycle();
                // Invalidation comes after setPixels so the renderer picks up the new contents.
                GameSession.getRenderer().getViewState()
                        .invalidate(request.bitmap);
            }
        } catch (OutOfMemoryError err) {
            // Out of memory only adds a collection hint; the target keeps its previous pixels.
            System.gc();
        } catch (Throwable t) {
        } finally {
            try {
                // Closing the buffered wrapper also closes the file stream beneath it, so one
                // close is enough.
                if (bis != null) {
                    bis.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
