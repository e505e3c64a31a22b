/*
 * Contract for scene items that draw themselves and report a depth.
 */
package com.ralmeto.android.fishfarm.opengl;

import javax.microedition.khronos.opengles.GL10;

public interface Decoration {
	void draw(GL10 gl);
	float getDepth();
}
