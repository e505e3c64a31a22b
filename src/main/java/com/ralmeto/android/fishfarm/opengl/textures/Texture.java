/*
 * Tracks one GL texture name created from an Android resource id, plus the flags TextureCache
 * relies on to know whether it is still usable. A name of 0 means none is held. unload deletes the
 * name at most once, while release only marks the texture gone without any GL call.
 */
package com.ralmeto.android.fishfarm.opengl.textures;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import javax.microedition.khronos.opengles.GL10;

public abstract class Texture {

    private int textureId;
    private int resourceId;
    private long lastUsed;
    private boolean unloaded;
    protected GameEnvironment context;

    public Texture(int resourceId, GameEnvironment context) {
        this.context = context;
        this.resourceId = resourceId;
        // Frame index at construction; isExpired measures idle time from this value.
        this.lastUsed = this.context.getRenderer().getFrameIndex();
    }

    /**
     * Needs no GL10: the texture counts as unloaded while its GL name is left untouched.
     */
    public final void release() {
        this.unloaded = true;
    }

    public abstract boolean load(GL10 gl);

    public final int getTextureId() {
        return textureId;
    }

    /**
     * Loaded while a GL name is held and neither release nor unload has run.
     */
    public final boolean isLoaded() {
        return textureId != 0 && !unloaded;
    }

    /**
     * Overwrites textureId with one new name; any name held before is not deleted here.
     */
    protected final void generateId(GL10 gl) {
        int textures [] = new int[1];
        gl.glGenTextures(1, textures, 0);
        this.textureId = textures[0];
    }

    public final int getResourceId() {
        return resourceId;
    }

    protected final void deleteTexture(GL10 gl) {
        if (this.textureId != 0) {
            int[] textures = new int[] { this.textureId };
            gl.glDeleteTextures(1, textures, 0);
            // Resetting to 0 makes isLoaded false and turns a second call into a no-op.
            this.textureId = 0;
        }
    }

    private final int maxIdleFrames = 5;

    public final void unload(GL10 gl) {
        // After release has run, unload skips deletion as well.
        if (!this.unloaded) {
            String text = "unload texture with id: " + this.textureId;
            deleteTexture(gl);
            this.unloaded = true;
        }
    }

    public final boolean isExpired() {
        // Expired once more than 5 frames have passed: a texture created at frame 100 is not
        // expired at 105 (100 < 100 is false) and is expired from 106.
        return this.lastUsed < context.getRenderer().getFrameIndex() - maxIdleFrames;
    }
}
