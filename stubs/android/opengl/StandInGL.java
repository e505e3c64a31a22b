// Stand-in for the device's OpenGL ES 1.1 context (GL10 and GL11) that GLSurfaceViewReplacement hands
// to the renderer. Nothing is drawn: it hands out non-zero texture names, keeps the model-view and
// projection matrix stacks and the viewport, and answers the matrix and viewport queries; every other
// call is accepted and ignored.
package android.opengl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class StandInGL implements InvocationHandler
{
	private final float[] modelView = identity();
	private final float[] projection = identity();
	private final float[] texture = identity();
	private final ArrayDeque<float[]> modelViewStack = new ArrayDeque<float[]>();
	private final ArrayDeque<float[]> projectionStack = new ArrayDeque<float[]>();
	private final ArrayDeque<float[]> textureStack = new ArrayDeque<float[]>();
	private final int[] viewport = new int[4];
	private int mode = GL10.GL_MODELVIEW;
	private int nextTexture = 1;

	/** Returns a new context that is both a GL10 and a GL11. */
	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class },
				new StandInGL());
	}

	private static float[] identity()
	{
		float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	private float[] current()
	{
		return mode == GL10.GL_PROJECTION ? projection : mode == GL10.GL_TEXTURE ? texture : modelView;
	}

	private ArrayDeque<float[]> stack()
	{
		return mode == GL10.GL_PROJECTION ? projectionStack : mode == GL10.GL_TEXTURE ? textureStack : modelViewStack;
	}

	/** Multiplies the current matrix by m on the right, as GL does. */
	private void multiply(float[] m)
	{
		float[] c = current();
		float[] r = new float[16];
		for (int col = 0; col < 4; col++)
			for (int row = 0; row < 4; row++)
			{
				float sum = 0;
				for (int k = 0; k < 4; k++)
					sum += c[k * 4 + row] * m[col * 4 + k];
				r[col * 4 + row] = sum;
			}
		System.arraycopy(r, 0, c, 0, 16);
	}

	private static float f(Object o)
	{
		return ((Number) o).floatValue();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();
		float[] m = new float[16];
		// Popping an empty stack throws NoSuchElementException here, where GL only records
		// GL_STACK_UNDERFLOW; pushes never overflow either.
		if (name.equals("glMatrixMode"))
			mode = (Integer) args[0];
		else if (name.equals("glLoadIdentity"))
			Matrix.setIdentityM(current(), 0);
		else if (name.equals("glPushMatrix"))
			stack().push(current().clone());
		else if (name.equals("glPopMatrix"))
			System.arraycopy(stack().pop(), 0, current(), 0, 16);
		else if (name.equals("glTranslatef"))
		{
			Matrix.setIdentityM(m, 0);
			Matrix.translateM(m, 0, f(args[0]), f(args[1]), f(args[2]));
			multiply(m);
		}
		else if (name.equals("glScalef"))
		{
			Matrix.setIdentityM(m, 0);
			Matrix.scaleM(m, 0, f(args[0]), f(args[1]), f(args[2]));
			multiply(m);
		}
		else if (name.equals("glRotatef"))
		{
			Matrix.setRotateM(m, 0, f(args[0]), f(args[1]), f(args[2]), f(args[3]));
			multiply(m);
		}
		else if (name.equals("glFrustumf"))
		{
			Matrix.frustumM(m, 0, f(args[0]), f(args[1]), f(args[2]), f(args[3]), f(args[4]), f(args[5]));
			multiply(m);
		}
		else if (name.equals("glOrthof"))
		{
			Matrix.orthoM(m, 0, f(args[0]), f(args[1]), f(args[2]), f(args[3]), f(args[4]), f(args[5]));
			multiply(m);
		}
		else if (name.equals("glViewport"))
			for (int i = 0; i < 4; i++)
				viewport[i] = (Integer) args[i];
		else if (name.equals("glGenTextures"))
		{
			int n = (Integer) args[0];
			for (int i = 0; i < n; i++)
			{
				if (args[1] instanceof int[])
					((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
				else
					((IntBuffer) args[1]).put(nextTexture++);
			}
		}
		else if (name.equals("glGetFloatv"))
		{
			int what = (Integer) args[0];
			float[] src = what == GL11.GL_PROJECTION_MATRIX ? projection
					: what == GL11.GL_MODELVIEW_MATRIX ? modelView : what == GL11.GL_TEXTURE_MATRIX ? texture : null;
			if (src != null)
			{
				if (args[1] instanceof float[])
					System.arraycopy(src, 0, (float[]) args[1], (Integer) args[2], 16);
				else
					((FloatBuffer) args[1]).duplicate().put(src);
			}
		}
		else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL11.GL_VIEWPORT)
		{
			if (args[1] instanceof int[])
				System.arraycopy(viewport, 0, (int[]) args[1], (Integer) args[2], 4);
			else
				((IntBuffer) args[1]).duplicate().put(viewport);
		}
		else if (name.equals("hashCode"))
			return System.identityHashCode(proxy);
		else if (name.equals("equals"))
			return proxy == args[0];
		else if (name.equals("toString"))
			return "StandInGL";
		// Calls not handled above return false, 0 or null, so glGetString gives null here, unlike
		// GL, which returns its vendor and version strings.
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		return null;
	}
}
