/*
 * Base for textures backed by a CPU-side Bitmap that is shown in a set of ImageViews. Subclasses
 * supply loading, unloading, naming and entity matching. This class fills the bitmap from the
 * current GL frame, persists it through a BitmapSaveTask on the session executor, and asks every
 * registered view to redraw. captureScreen needs the GL10 of the current context; save and
 * refreshViews only queue work to run elsewhere.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.nio.ByteBuffer;
import java.util.HashSet;

import javax.microedition.khronos.opengles.GL10;

public abstract class ImageTexture {

    /**
     * A set, so adding the same view twice keeps a single entry.
     */
    protected HashSet<ImageView> views;
    protected Bitmap bitmap;

    public ImageTexture(Bitmap bitmap, ImageView view) {
        this.views = new HashSet<ImageView>();
        this.bitmap = bitmap;
        if (view != null) {
            this.views.add(view);
        }
    }

    /**
     * Chooses the file name by runtime type, testing FishType, then FishSpecies, then Aquarium,
     * and falling back to the fixed name "dummy.png" for anything else.
     */
    public final static String nameOf(Object entity) {
        return entity instanceof FishType ? FishTexture.fileName((FishType) entity)
                : entity instanceof FishSpecies ? DecorTexture
                        .fileName((FishSpecies) entity) : entity instanceof Aquarium ? ((Aquarium) entity)
                        .getImageFileName() : "dummy.png";
    }

    public final void addView(ImageView view) {
        this.views.add(view);
    }

    public abstract boolean load(GL10 gl);

    /**
     * The request stores this texture's bitmap reference, so the file gets the pixels the bitmap
     * holds when the task runs, not when save is called.
     */
    public final void save() {
        String name = getName();
        BitmapSaveRequest saveRequest = new BitmapSaveRequest(name, bitmap);
        GameSession.getExecutor().execute(
                new BitmapSaveTask(saveRequest));
    }

    public abstract void unload(GL10 gl);

    public abstract boolean accepts(Object entity);

    protected abstract String getName();

    /**
     * Clears to dark grey with zero alpha and resets depth to the far plane.
     */
    protected static void clearScreen(GL10 gl) {
        gl.glClearColor(0.1f, 0.1f, 0.1f, 0.0f);
        gl.glClearDepthf(1.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    public final void refreshViews() {
        for (View view : this.views) {
            try {
                // Each view only queues a redraw; a failure on one view is ignored so the
                // remaining views are still refreshed.
                view.postInvalidate();
            } catch (Throwable e) {
                // possibly postInvalidate will fail
            }
        }
    }

    public final void captureScreen(GL10 gl) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int pixelCount = width * height;
        ByteBuffer pixelBuffer = ByteBuffer.allocate(pixelCount * 4 + 1);

        // Reads a block the size of the bitmap centred on the renderer surface; e.g. a 200x100
        // bitmap on an 800x480 surface reads from x=300, y=190.
        int x = (int) GameSession.getGameContext().getRenderer().getWidth() / 2
                - width / 2;
        int y = (int) GameSession.getGameContext().getRenderer().getHeight() / 2
                - height / 2;
        gl.glReadPixels(x, y, width, height, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, pixelBuffer);
        final int[] pixelArray = new int[pixelCount];
        final int[] pixelArrayFlipped = new int[pixelCount];

        // ByteBuffer is big-endian by default, so each int holds one pixel's bytes as 0xRRGGBBAA.
        pixelBuffer.asIntBuffer().get(pixelArray);

        // A positive draw mode keeps GL's own alpha; otherwise transparency is keyed on a
        // background colour.
        boolean fishScreenshot = GameSession.getRenderer().getDrawMode() > 0;

        // The first pixel read is the bottom-left corner in GL coordinates and is used as the
        // background key colour.
        int backgroundColor = pixelArray[0];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int dstIndex = j * width + i;

                int pix = pixelArray[dstIndex];

                if (fishScreenshot) {
                    // Reorders RGBA into Android's ARGB: e.g. 0x11223344 becomes 0x44112233.
                    pixelArrayFlipped[dstIndex] = 0x00000000;
                    pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF0000;
                    pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF00;
                    pixelArrayFlipped[dstIndex] |= (pix << 24);
                    pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF;
                } else {
                    // Pixels equal to the key colour become fully transparent and all others fully
                    // opaque, with RGB kept in both cases.
                    if (pix == backgroundColor) {
                        pixelArrayFlipped[dstIndex] = 0x00000000;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF0000;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF00;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF;
                    } else {
                        pixelArrayFlipped[dstIndex] = 0xFF000000;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF0000;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF00;
                        pixelArrayFlipped[dstIndex] |= (pix >> 8) & 0xFF;
                    }
                }
            }
        }
        // Starting at the last row with a negative stride writes rows bottom-up, turning GL's
        // bottom-left origin into the bitmap's top-left.
        bitmap.setPixels(pixelArrayFlipped, pixelCount - width, -width, 0, 0,
                width, height);
    }

    public final void clearViews() {
        this.views.clear();
    }

}
