/*
 * Draws the gravel floor of the tank as one rectangle textured with the aquarium's gravel image,
 * which is fetched through the renderer's TextureCache. An instance builds its 3D floor plane
 * lazily. On its first call, drawTexturedQuads calls updateBuffers, which sizes the plane and the
 * texture's horizontal span from the tank size. The static drawQuad instead draws a fixed 2D quad
 * from buffers that all instances share, filled by the first constructor call. Both draw paths do
 * nothing while the session is stopped, unless the environment is sandboxed.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.opengl.textures.Texture;
import com.ralmeto.android.fishfarm.opengl.textures.TextureCache;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the tank bottom as textured quads in the OpenGL scene.
 */
public final class BackgroundRenderer {
	/**
	 * Shared by all instances: four xy pairs, filled once by the first constructor and read only
	 * by drawQuad.
	 */
	private static FloatBuffer quadVertices;	
	/**
	 * Three floats per vertex with the third always 0, matching the size 3 passed to
	 * glTexCoordPointer.
	 */
	private static FloatBuffer quadTexCoords;

	private FloatBuffer vertices;
	private FloatBuffer texCoords;
	private int vertexCount = 4;
	
	/**
	 * Instantiates a new background renderer.
	 */
	public BackgroundRenderer() {
		if(quadVertices == null) {
			quadVertices = GlUtils.allocateFloatBuffer(8);
			GlUtils.putVec4x2(quadVertices, 
					-84.5f, -37f,
					49.5f, -70f,
					-40.5f, -12f,
					84.5f, -39f);
		}
		if(quadTexCoords == null) {
			quadTexCoords = GlUtils.allocateFloatBuffer(12);
			GlUtils.putVec3x4(quadTexCoords, 		
					0.0f, 1.0f, 0.0f, 
					1.0f, 1.0f, 0.0f, 
					0.0f, 0.0f, 0.0f, 
					1.0f, 0.0f, 0.0f);
		}
	}
	
	/**
	 * Draws the quad.
	 * 
	 * @param gl the OpenGL context
	 * @param aquarium the aquarium
	 * @param gameContext the environment
	 */
	public static void drawQuad(GL10 gl, Aquarium aquarium, GameEnvironment gameContext) {
		if (GameSession.isStopped() && !gameContext.isSandboxed()) return;

		TextureCache batch = gameContext.getRenderer().getSpriteBatch();
		Texture gravelTexture = batch.getPngTexture(gl, aquarium.getGravel().getId(), gameContext);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, gravelTexture.getTextureId());
        
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quadVertices);
        gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, quadTexCoords);
        
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	/**
	 * Updates the vertex and texture coordinate buffers.
	 */
	public final void updateBuffers(GameEnvironment gameContext) {
        Aquarium aquarium = gameContext.getStore();

		if(vertices == null && texCoords == null) {
			vertices = GlUtils.allocateFloatBuffer(vertexCount * 3);
			texCoords = GlUtils.allocateFloatBuffer(vertexCount * 3);
		}
		
		FishSize tankSize = aquarium.getSize();
		
        // Horizontal texture span relative to the small tank: LARGE gives 1360 / 714 ≈ 1.90 and
        // SMALL gives exactly 1.
        float width = GlUtils.getWidth(tankSize) / GlUtils.getWidth(FishSize.SMALL);
        
        GlUtils.putVec3x4(texCoords, 		
            		0.0f, 1.0f, 0.0f, 
            		width, 1.0f, 0.0f, 
            		0.0f, 0.0f, 0.0f, 
            		width, 0.0f, 0.0f);
        
        // A flat plane at y = -185 running from z = 300 to -100 across the tank width; for SMALL,
        // x runs from -357 to 357. The corner order left-near, right-near, left-far, right-far
        // lets the strip's two triangles cover the rectangle.
        GlUtils.putVec3x4(vertices,
        		GlUtils.getLeftOffset(tankSize) , -185f, 300f, 
        		GlUtils.getRightOffset(tankSize), -185f, 300f, 
        		GlUtils.getLeftOffset(tankSize) , -185f, -100f,
        		GlUtils.getRightOffset(tankSize), -185f, -100f);
	}
	
	/**
	 * Draws textured quads.
	 * 
	 * @param gl the OpenGL context
	 * @param gameContext the environment
	 */
	public final void drawTexturedQuads(GL10 gl, GameEnvironment gameContext) {
		if (GameSession.isStopped() && !gameContext.isSandboxed()) return;

		Aquarium aquarium = gameContext.getStore();
		
		// The buffers are filled only on the first draw, so a later tank size change needs its own
		// updateBuffers call.
		if(vertices == null) {
			updateBuffers(gameContext);
		}
		
		TextureCache batch = gameContext.getRenderer().getSpriteBatch();
		Texture gravelTexture = batch.getPngTexture(gl, aquarium.getGravel().getId(), gameContext);
		gl.glEnable(GL10.GL_TEXTURE_2D);
    	// REPLACE takes each fragment's colour from the texture alone.
    	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		
        gl.glBindTexture(GL10.GL_TEXTURE_2D, gravelTexture.getTextureId());
        gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
    	gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

    	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, texCoords);
        
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);
        
        // Client states and texturing are switched off again so later draws in drawFrame start
        // without them.
        gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
