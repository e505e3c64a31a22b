package com.ralmeto.android.fishfarm.opengl;

import android.opengl.e;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an OpenGL ES configuration for the rendering surface,
 * filtering configurations to match the desired properties.
 */
final class GlConfigChooser implements e {
	
	int preferredRed;
	int preferredGreen;
	int minBlue;
	int minAlpha;
	int minDepth;
	int redSize;
	int greenSize;
	int blueSize;
	int alphaSize;
	final MainGLSurfaceView surfaceView;
		
	/**
	 * Instantiates a new GL config chooser.
	 * 
	 * @param surfaceView the GL surface view
	 */
	public GlConfigChooser(MainGLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		// RGB565 fallback:
		preferredRed = 5;
		preferredGreen = 6;
		minBlue = 5;
		minAlpha = 0;
		minDepth = 16;
		
		redSize = 8;
		greenSize = 8;
		blueSize = 8;
		alphaSize = 8;
	}
	
	/**
	 * Chooses the most suitable EGL configuration from the available list,
	 * based on depth, red, green, blue, and alpha component sizes.
	 */	
	@Override
	public final EGLConfig a(EGL10 egl, EGLDisplay display) {
		EGLConfig selectedConfig = null;

		int[] config_count = new int[1];
		// The first call only asks for the number of configs; the second fills the array.
		egl.eglGetConfigs(display, null, 0, config_count);

		int s = config_count[0];
		EGLConfig[] configs = new EGLConfig[s];
		egl.eglGetConfigs(display, configs, s, config_count);

		int[] depth = new int[1];
		int[] r = new int[1];
		int[] g = new int[1];
		int[] b = new int[1];
		int[] alpha = new int[1];

		int fallbackAlpha = 0;

		for (EGLConfig config : configs) {
			// Integer attribute ids for depth, red, green, blue and alpha sizes, in that order.
			egl.eglGetConfigAttrib(display, config, 12325, depth);
			egl.eglGetConfigAttrib(display, config, 12324, r);
			egl.eglGetConfigAttrib(display, config, 12323, g);
			egl.eglGetConfigAttrib(display, config, 12322, b);
			egl.eglGetConfigAttrib(display, config, 12321, alpha);

			// The first config meeting every minimum is returned at once, without scanning
			// further.
			if (depth[0] >= minDepth && r[0] >= redSize && g[0] >= greenSize && b[0] >= blueSize && alpha[0] >= alphaSize) {
				selectedConfig = config;
				GameSession.getRenderer().setDrawMode(alpha[0]);
				return selectedConfig;
			}

			// Among configs with exactly 5/6 red and green, a later one replaces an earlier one
			// when its alpha is equal or greater.
			if (depth[0] >= minDepth
					&& r[0] == preferredRed
					&& g[0] == preferredGreen
					&& b[0] >= minBlue
					&& alpha[0] >= minAlpha
					&& alpha[0] >= fallbackAlpha) {
				selectedConfig = config;
				fallbackAlpha = alpha[0];
			}
		}

		// When nothing matches, the first listed config is used as is.
		if (selectedConfig == null && configs.length > 0) {
			selectedConfig = configs[0];
		}

		if (selectedConfig != null) {
			egl.eglGetConfigAttrib(display, selectedConfig, 12321, alpha);
			GameSession.getRenderer().setDrawMode(alpha[0]);
		} else {
			// No config exists at all; the draw mode falls back to 0 and null is returned.
			GameSession.getRenderer().setDrawMode(0);
		}
		return selectedConfig;
	}
}
