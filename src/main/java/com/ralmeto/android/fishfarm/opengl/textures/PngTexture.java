/*
 * Decodes a raw image resource into a Bitmap and uploads it as a linearly filtered GL texture at
 * mip level 0. Decoding happens before glGenTextures, so a decode failure returns false with no GL
 * name to free, while an upload failure deletes the name.
 */
package com.ralmeto.android.fishfarm.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public final class PngTexture extends Texture {

    public PngTexture(int resourceId, GameEnvironment context) {
        super(resourceId, context);
    }

    @Override
    public boolean load(GL10 gl) {
        Bitmap bitmap;

        try {
            InputStream stream = context.getResources().openRawResource(getResourceId());
            // The whole image is decoded in memory, which can run out of memory for large
            // resources.
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Throwable e) {
            // Out of memory only adds a collection hint; the result is still false.
            if (e instanceof OutOfMemoryError) {
                System.gc();
            }
            return false;
        }

        generateId(gl);
        String text = "loaded png texture with id: " + getTextureId();
        try {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTextureId());
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // The pixels now live in GL, so the CPU copy is freed right after upload.
            bitmap.recycle();
        } catch (Throwable e) {
            deleteTexture(gl);
            if (e instanceof OutOfMemoryError) {
                System.gc();
            }
            return false;
        }
        return true;
    }

}
