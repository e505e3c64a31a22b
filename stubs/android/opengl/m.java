// Stand-in for the renderer interface of the bundled GLSurfaceView copy (obfuscated name m):
// surface created, surface changed and draw frame, called by GLSurfaceViewReplacement.
package android.opengl;

import javax.microedition.khronos.opengles.GL10;

public interface m
{
	void a(GL10 gl);

	void a(GL10 gl, int width, int height);

	void b(GL10 gl);
}
