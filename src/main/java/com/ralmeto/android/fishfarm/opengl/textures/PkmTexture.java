/*
 * Loads an ETC1-compressed raw resource into a new GL texture with linear filtering. On any
 * failure it deletes the generated name and returns false, so isLoaded stays false.
 */
package com.ralmeto.android.fishfarm.opengl.textures;

import android.opengl.ETC1Util;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public final class PkmTexture extends Texture {

    public PkmTexture(int resourceId, GameEnvironment context) {
        super(resourceId, context);
    }

    @Override
    public boolean load(GL10 gl) {
        // The resource stream is opened before a GL name exists, so a missing resource throws
        // before any name is generated.
        InputStream stream = context.getResources().openRawResource(getResourceId());
        generateId(gl);
        String text = "loaded pkm texture with id: " + getTextureId();
        try {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTextureId());
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Uploads mip level 0 with no border; if the device lacks ETC1 support, ETC1Util
            // decompresses the data into RGB 565 instead.
            ETC1Util.loadTexture(GL10.GL_TEXTURE_2D, 0, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5,  stream);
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
