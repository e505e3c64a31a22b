/*
 * Writes a request's bitmap as PNG to an app-private file, doing nothing once the session is
 * stopped. Every error is swallowed, so the caller gets no signal that a save failed.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapSaveTask implements Runnable {

    final BitmapSaveRequest request;

    BitmapSaveTask(BitmapSaveRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (GameSession.isStopped()) {
            return;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // MODE_PRIVATE replaces any existing file of the same name.
            fos = GameSession.getActivityContext().openFileOutput(
                    request.fileName, Context.MODE_PRIVATE);
            bos = new BufferedOutputStream(fos);
            // PNG is lossless, so the quality argument of 0 does not reduce image quality.
            request.bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        } catch (OutOfMemoryError err) {
            System.gc();
        } catch (Throwable t) {
        } finally {
            try {
                // Flushing first pushes the buffer's remaining bytes to the file; closing the
                // buffered stream also closes the file stream.
                if (bos != null) {
                    bos.flush();
                    bos.close();
                } else if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
