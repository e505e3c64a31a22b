// Stand-in for the config chooser interface of the bundled GLSurfaceView copy (obfuscated name e).
package android.opengl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface e
{
	EGLConfig a(EGL10 egl, EGLDisplay display);
}
