// Stand-in for the bundled copy of GLSurfaceView (android.opengl.GLSurfaceViewReplacement, obfuscated
// member names). There is no GL thread and no EGL: the view keeps the renderer (m) and the config
// chooser (e) that the code sets, queues the tasks it is given, and drives the renderer's callbacks
// (surface created, surface changed, draw frame) with a StandInGL when drawFrames is called.
package android.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewReplacement extends SurfaceView
{
	private m renderer;
	private e configChooser;
	private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private final GL10 gl = StandInGL.create();
	private boolean paused;
	private boolean created;
	private int surfaceWidth;
	private int surfaceHeight;

	public GLSurfaceViewReplacement(Context context)
	{
		super(context);
	}

	public GLSurfaceViewReplacement(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Sets the config chooser. */
	public void a(e chooser)
	{
		configChooser = chooser;
	}

	/** Sets the renderer. */
	public void a(m renderer)
	{
		this.renderer = renderer;
	}

	/** Pauses: the surface and its GL names are gone until the next resume. */
	public void a()
	{
		paused = true;
		created = false;
	}

	/** Resumes: the next frame creates the surface again. */
	public void b()
	{
		paused = false;
	}

	/** Queues a task to run before the next frame, as on the GL thread. */
	public void a(Runnable task)
	{
		synchronized (queue)
		{
			queue.add(task);
		}
	}

	public void onPause()
	{
		a();
	}

	public void onResume()
	{
		b();
	}

	/**
	 * Runs the queued tasks and draws frames: the first after creation or a size change calls the
	 * renderer's surface created and changed callbacks. A paused view or one without a renderer or
	 * size draws nothing. Returns the GL the renderer was given.
	 */
	public GL10 drawFrames(int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (paused || renderer == null || getWidth() == 0 || getHeight() == 0)
				return gl;
			ArrayList<Runnable> tasks;
			synchronized (queue)
			{
				tasks = new ArrayList<Runnable>(queue);
				queue.clear();
			}
			for (Runnable task : tasks)
				task.run();
			if (!created)
			{
				renderer.a(gl);
				created = true;
				surfaceWidth = 0;
			}
			if (surfaceWidth != getWidth() || surfaceHeight != getHeight())
			{
				surfaceWidth = getWidth();
				surfaceHeight = getHeight();
				renderer.a(gl, surfaceWidth, surfaceHeight);
			}
			renderer.b(gl);
		}
		return gl;
	}
}
