package com.ralmeto.android.fishfarm.opengl;

import android.opengl.m;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.textures.TextureCache;

import java.util.concurrent.locks.Lock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the game scene using OpenGL.
 * 
 */
public final class GameRenderer implements m {
	/** The scene. */
	TankRenderer scene;
	
	/** The background. */
	BackgroundRenderer background;
	
	/** The GL context passed on creation. */
	GL10 gl;
	
	/** The frame counter. */
	int frameCounter;
	
	/** When set, frames are not drawn. */
	public boolean paused;
	
	/** Number of frames skipped before drawing starts. */
	int warmupFrames = 2;

	/**
	 * Gets the scene.
	 * 
	 * @return the scene
	 */
	public final TankRenderer getScene() { 
		// Null until the surface-created callback has run.
		return scene; 
	}
	
	/**
	 * Creates the scene and background renderers.
	 */
	@Override
	public final void a(GL10 gl) {
		// Nothing is created while the session is stopped, so scene and background may stay null.
		if(GameSession.isStopped()) return;
		
		this.scene = new TankRenderer();
		this.background = new BackgroundRenderer();
		this.gl = gl;
		paused = false;
		
		// Restarts the warm-up so the first frames after creation are skipped.
		frameCounter = 0;
	}

	/**
	 * Resizes the viewport and sets up the camera.
	 */
	@Override
	public final void a(GL10 gl, int width, int height) {
		if(GameSession.isStopped()) return;
		
		GameSession.getGameContext().getRenderer().setViewport(width, height);
		GlUtils.setViewport(gl, GameSession.getGameContext().getRenderer());
		GlUtils.setupCamera(gl, GameSession.getGameContext());
		// A resize also restarts the warm-up count.
		frameCounter = 0;
	}

	/**
	 * Gets the background.
	 * 
	 * @return the background
	 */
	public final BackgroundRenderer getBackground() { 
		return background; 
	}

	/**
	 * Draws the current frame once the warm-up frames have passed.
	 */
	@Override
	public final void b(GL10 gl) {
		if(GameSession.isStopped()) return;
		
		// The first warmupFrames calls only count, drawing nothing.
		if(frameCounter < warmupFrames) {
			++frameCounter;
			return;
		}
		
		GameEnvironment gameContext = GameSession.getGameContext();
		Camera camera = GameSession.getGameContext().getRenderer();
		SceneRenderer sceneRenderer = GameSession.getRenderer();
		
		// Checked again because the session may stop while fetching the context.
		if(GameSession.isStopped()) return;
		
		if(!sceneRenderer.getViewState().hasPending()) {
			camera.limitFrameRate();
		}
        
        // Drawing runs under the renderer lock, released in finally even on early return.
        Lock lock = sceneRenderer.getLock();
        lock.lock();
		try {
			// Rechecked after acquiring the lock, since the session may have stopped while
			// waiting.
			if(GameSession.isStopped()) return;
			
			// Drawing continues only when neither the local flag nor the scene renderer is paused.
			if(paused || sceneRenderer.isPaused()) return;
			
			camera.advanceFrame();
			sceneRenderer.getViewState().loadNext(gl);
			
			drawFrame(gl, gameContext, scene, background);
        }
        finally {
        	// Must run on every path so the render lock is never left held.
        	lock.unlock();
        }
	}

	/**
	 * Draws one frame of the environment's scene and background, then the queued draws and the
	 * sprite batch on top.
	 */
	public static void drawFrame(GL10 gl, GameEnvironment gameContext, TankRenderer scene, BackgroundRenderer background) {
		Camera camera = gameContext.getRenderer();
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f ); 
		
		gl.glClearDepthf(1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT
				| GL10.GL_DEPTH_BUFFER_BIT);

		gl.glFlush();   
		
		GlUtils.setupCamera(gl, gameContext);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        
        camera.readMatrices(gl);                
		// Scene and background are drawn with depth testing and writes on; writes turn off
		// afterwards for the queued draws.
		gl.glEnable(GL10.GL_DEPTH_TEST);        
        gl.glDepthMask(false);
        
        gl.glDepthMask(true);
        
        camera.draw(gl, gameContext);
        
        scene.draw(gl, gameContext);
        
        background.drawTexturedQuads(gl, gameContext);
        
        gl.glDepthMask(false);
        
        Camera.flushRenderQueue(gl, gameContext);
    	gl.glDisable(GL10.GL_DEPTH_TEST);
    	
    	// The orthographic projection and render states come after 3D drawing so the sprite
    	// batch draws on top.
    	camera.applyOrtho(gl);
    	Camera.applyRenderStates(gl, gameContext);
    	
    	camera.countFrame();
    	TextureCache spriteBatch = camera.getSpriteBatch();
    	spriteBatch.evictUnused(gl);
	}
}
