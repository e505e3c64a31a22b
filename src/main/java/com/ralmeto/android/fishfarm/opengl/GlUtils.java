package com.ralmeto.android.fishfarm.opengl;

import android.opengl.GLU;
import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.ui.TextLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Utility class for common OpenGL ES operations.
 * Provides static methods for 3D math, buffer management, and camera setup.
 */
public final class GlUtils {
	
	/**
	 * Shared scratch arrays make the put helpers non-reentrant; use them from one thread only.
	 */
	static float[] scratch4 = new float[4];
	static float[] scratch8 = new float[8];
	static float[] scratch12 = new float[12];	
	static float[] scratch16 = new float[16];

	// -----------------------------------------------------------------------
	// 3D Math
	// -----------------------------------------------------------------------

	private static float tan5Degrees() {
		// tan of 5 degrees, computed as sin/cos of the angle in radians.
		return FloatMath.sin(0.08726647f) / FloatMath.cos(0.08726647f);
	}
	
	/**
	 * Converts radians to degrees.
	 * 
	 * @param radians the angle in radians
	 * @return the angle in degrees
	 */
	public static float toDegrees(float radians) {
		return radians * 180f / 3.1415927f;
	}

	/**
	 * Subtracts vb from va and stores the result in vr.
	 */
	public static void subtract3(float[] va, float[] vb, float[] vr) {
		vr[0] = va[0] - vb[0];
		vr[1] = va[1] - vb[1];
		vr[2] = va[2] - vb[2];
	}

	/**
	 * Adds two 3D vectors and stores the result in vr.
	 */
	public static void add3(float[] va, float[] vb, float[] vr) {
		vr[0] = va[0] + vb[0];
		vr[1] = va[1] + vb[1];
		vr[2] = va[2] + vb[2];
	}

	/**
	 * Multiplies a 3D vector in place by the given factor.
	 */
	public static void scale3(float[] v, float factor) {
		v[0] *= factor;
		v[1] *= factor;
		v[2] *= factor;
	}

	/**
	 * Computes the length of a 3D vector.
	 */
	public static float length3(float[] v) {
		final float x = v[0];
		final float y = v[1];
		final float z = v[2];
		return FloatMath.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Computes the squared length of a 3D vector.
	 */
	public static float lengthSquared3(float[] v) {
		final float x = v[0];
		final float y = v[1];
		final float z = v[2];
		return x * x + y * y + z * z;
	}

	/**
	 * Normalizes a 3D vector in place (unit length).
	 * Has no effect on zero-length vectors.
	 * @return The original length before normalization.
	 */
	public static float normalize3(float[] v) {
		float vlen = length3(v);
		if (vlen != 0f) {
			v[0] /= vlen;
			v[1] /= vlen;
			v[2] /= vlen;
		}
		return vlen;
	}

	/**
	 * Computes the distance between two 3D points.
	 */
	public static float distance3(float[] va, float[] vb) {
		float dx = va[0] - vb[0];
		float dy = va[1] - vb[1];
		float dz = va[2] - vb[2];
		return FloatMath.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Computes the squared distance between two 3D points.
	 */
	public static float distanceSquared3(float[] va, float[] vb) {
		float dx = va[0] - vb[0];
		float dy = va[1] - vb[1];
		float dz = va[2] - vb[2];
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Magnitude of the 2D vector from (0,0) to (x,y).
	 */
	public static float magnitude2D(float x, float y) {
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Distance between two 2D points.
	 */
	public static float distance2D(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Square root computed through Math.pow.
	 */
	public static float sqrt(float x) {
		// Negative inputs give NaN.
		return (float) Math.pow(x, 0.5);
	}

	/** Arc cosine. */
	public static float arcCos(float x) {
		return (float) Math.acos(x);
	}

	/** Arc sine. */
	public static float arcSin(float x) {
		return (float) Math.asin(x);
	}

	/**
	 * Clamps a float to avoid division by zero.
	 * Values between -0.001 and 0.001 are pushed out to +/-0.001, so 0 is never returned.
	 */
	public static float avoidZero(float f) {
		// Exact zero maps to +0.001; tiny negatives map to -0.001.
		if (f > 0.001) return f;
		if (f < -0.001) return f;
		if (f >= 0f) return 0.001f;
		return -0.001f;
	}

	// -----------------------------------------------------------------------
	// Buffer management
	// -----------------------------------------------------------------------

	/**
	 * Allocates a native-order FloatBuffer with the specified number of floats.
	 * On OutOfMemoryError, triggers garbage collection and retries.
	 */
	public static FloatBuffer allocateFloatBuffer(int numFloats) {
		ByteBuffer byteBuf;
		try {
			// Four bytes per float; a single retry after gc, so a second OutOfMemoryError
			// propagates.
			byteBuf = ByteBuffer.allocateDirect(numFloats * 4);
		} catch (OutOfMemoryError oom) {
			System.gc();
			byteBuf = ByteBuffer.allocateDirect(numFloats * 4);
		}
		// Native byte order is needed for OpenGL to read the floats correctly.
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuf = byteBuf.asFloatBuffer();
		return floatBuf;
	}

	/**
	 * Writes four RGBA colours, 16 floats, into the given buffer: white for
	 * each vertex, opaque for the first two and transparent (elements 11
	 * and 15) for the last two, so a quad fades out towards its far edge.
	 */
	public static void putFadingWhiteColors(FloatBuffer floatBuffer) {
		scratch16[0] =  1f;
		scratch16[1] =  1f;
		scratch16[2] =  1f;
		scratch16[3] =  1f;

		scratch16[4] =  1f;
		scratch16[5] =  1f;
		scratch16[6] =  1f;
		scratch16[7] =  1f;

		scratch16[8] =  1f;
		scratch16[9] =  1f;
		scratch16[10] = 1f;
		scratch16[11] = 0f;

		scratch16[12] = 1f;
		scratch16[13] = 1f;
		scratch16[14] = 1f;
		scratch16[15] = 0f;

		// The buffer must hold at least 16 floats; position is reset to 0 so GL reads from the
		// start.
		floatBuffer.rewind();
		floatBuffer.put(scratch16);
		floatBuffer.position(0);
	}

	/**
	 * Writes a 2D XZ-plane vector (with y=0) into a 4-element buffer.
	 */
	public static void putXzVector(FloatBuffer floatBuffer, float x, float z) {
		scratch4[0] = x;
		scratch4[1] = 0f;
		scratch4[2] = z;
		scratch4[3] = 0f;

		floatBuffer.rewind();
		floatBuffer.put(scratch4);
		floatBuffer.position(0);
	}

	/**
	 * Writes a vec4x2 (4 xy pairs, 8 floats) into the given buffer.
	 */
	public static void putVec4x2(FloatBuffer floatBuffer,
			float v0, float v1,
			float v2, float v3,
			float v4, float v5,
			float v6, float v7) {

		scratch8[0] = v0;
		scratch8[1] = v1;
		scratch8[2] = v2;
		scratch8[3] = v3;

		scratch8[4] = v4;
		scratch8[5] = v5;
		scratch8[6] = v6;
		scratch8[7] = v7;

		floatBuffer.rewind();
		floatBuffer.put(scratch8);
		floatBuffer.position(0);
	}

	/**
	 * Writes a vec3x4 (4 xyz triples, 12 floats) into the given buffer.
	 */
	public static void putVec3x4(FloatBuffer floatBuffer,
			float v0, float v1, float v2,
			float v3, float v4, float v5,
			float v6, float v7, float v8,
			float v9, float v10, float v11) {

		scratch12[0] = v0;
		scratch12[1] = v1;
		scratch12[2] = v2;
		scratch12[3] = v3;

		scratch12[4] = v4;
		scratch12[5] = v5;
		scratch12[6] = v6;
		scratch12[7] = v7;

		scratch12[8]  = v8;
		scratch12[9]  = v9;
		scratch12[10] = v10;
		scratch12[11] = v11;

		floatBuffer.rewind();
		floatBuffer.put(scratch12);
		floatBuffer.position(0);
	}

	// -----------------------------------------------------------------------
	// Camera / viewport
	// -----------------------------------------------------------------------

	/**
	 * Sets up the perspective projection and camera view transform.
	 */
	public static void setupCamera(GL10 gl, GameEnvironment gameContext) {
		Aquarium aquarium = gameContext.getStore();
		if (aquarium == null) {
			return;
		}

		int fov = 10;

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		float ratio = gameContext.getRenderer().getAspectRatio();

		float topAngle = 1.5707964f;

		float tankHeight = 383f;

		float depthAngle = 1.4835298f;

		// With topAngle at 90 degrees the numerator is just tankHeight, giving 383 / sin(85°),
		// about 384.5.
		float heightUp   = (tankHeight * FloatMath.sin(topAngle)) / FloatMath.sin(depthAngle);
		float heightDown = FloatMath.sin(0.17453294f / FloatMath.sin(depthAngle)) * 400f;
		float spanY = heightUp + heightDown;

		// Distance at which half of spanY fills a 5-degree half-angle, matching the 10-degree fov.
		float camDistance = (spanY * 0.5f) / tan5Degrees();

		float camErrorOfs = FloatMath.sin(0.08726647f) * 191.5f;
		camDistance -= camErrorOfs;

		// Near and far are widened by 10% so geometry at the exact planes is not clipped.
		float nearPlane = camDistance - 400f;
		float farPlane  = camDistance;
		GLU.gluPerspective(gl, fov, ratio, nearPlane * 0.9f, farPlane * 1.1f);

		float eyeX = 0f;
		float eyeY = -7.5f;
		float eyeZ = -camDistance;
		gl.glTranslatef(eyeX, eyeY, eyeZ);

		gl.glRotatef(5f, 1f, 0f, 0f);

		// Its result is discarded, so this call has no effect on the transform.
		getBottomOffset(aquarium.getSize());

		float viewOfsX = gameContext.getRenderer().getOffsetX();
		float viewOfsY = gameContext.getRenderer().getOffsetY() + heightDown / 2f;
		float viewOfsZ = gameContext.getRenderer().getOffsetZ() + 100f;

		gl.glTranslatef(viewOfsX, viewOfsY, viewOfsZ);

		// Visible world width at camDistance; onScroll uses it to convert pixels to world units.
		float viewSize = tan5Degrees() * camDistance * 2f * ratio;
		gameContext.getRenderer().setViewSize(viewSize);
	}

	/**
	 * Sets the GL viewport to match the camera's dimensions.
	 */
	public static void setViewport(GL10 gl, Camera camera) {
		gl.glViewport(0, 0, (int) camera.getWidth(), (int) camera.getHeight());
	}

	/**
	 * Sets up an orthographic projection for UI rendering.
	 */
	public static void setOrtho(GL10 gl, Camera camera, float containerWidth, float containerHeight) {
		final float BASE_HALF_HEIGHT = 385f;

		float aspectRatio = camera.getAspectRatio();
		// The larger container side sets the scale, so rotating the device keeps the same scale.
		float dpScale = Math.max(containerWidth, containerHeight) / BASE_HALF_HEIGHT;
		float baseSize = BASE_HALF_HEIGHT * dpScale;
		float lineHeightInWorld = TextLayout.getLineHeight() / camera.getHeight();
		float scaleFactor = baseSize / lineHeightInWorld;

		float orthoLeft = -scaleFactor * 0.5f * aspectRatio;
		float orthoRight = scaleFactor * 0.5f * aspectRatio;
		float orthoBottom = -scaleFactor * 0.5f;
		float orthoTop = scaleFactor * 0.5f;

		gl.glOrthof(orthoLeft, orthoRight, orthoBottom, orthoTop, -50f, 50f);
	}

	// -----------------------------------------------------------------------
	// Tank geometry
	// -----------------------------------------------------------------------

	/** Maps tank size ordinals to the switch cases below. */
	private static int[] sizeOrdinalMap;
	/**
	 * Built lazily once; a size constant missing at runtime stays 0 and reaches the default
	 * branch.
	 */
	private static int[] getSizeOrdinalMap() {
		int[] map = sizeOrdinalMap;
		if (map == null) {
			map = new int[FishSize.values().length];
			try { map[FishSize.SMALL.ordinal()] = 1; }
			catch (NoSuchFieldError e) { }
			try { map[FishSize.MEDIUM.ordinal()] = 2; }
			catch (NoSuchFieldError e) { }
			try { map[FishSize.LARGE.ordinal()] = 3; }
			catch (NoSuchFieldError e) { }
			sizeOrdinalMap = map;
		}
		return map;
	}

	/**
	 * Returns the tank width for the given size in 3D units.
	 */
	public static final float getWidth(FishSize fishSize) {
		final int SPRITE_SIZE_SMALL = 714;
		final int SPRITE_SIZE_MEDIUM = 1024;
		final int SPRITE_SIZE_LARGE = 1360;
		
		// Unknown sizes fall back to the small tank width.
		switch (getSizeOrdinalMap()[fishSize.ordinal()]) {
		case 1: return SPRITE_SIZE_SMALL;
		case 2: return SPRITE_SIZE_MEDIUM;
		case 3: return SPRITE_SIZE_LARGE;
		default: return SPRITE_SIZE_SMALL;
		}
	}

	/**
	 * Returns the left edge X position of the tank for the given size.
	 */
	public static final float getLeftOffset(FishSize fishSize) {
		final int OFFSET_BIG = 680;
		final int OFFSET_MEDIUM = 512;
		final int OFFSET_SMALL = 357;

		// Left and right edges are symmetric about x = 0 and are about half the width, such as 357
		// for the 714-wide tank.
		switch (getSizeOrdinalMap()[fishSize.ordinal()]) {
		case 1: return -OFFSET_SMALL;
		case 2: return -OFFSET_MEDIUM;
		case 3: return -OFFSET_BIG;
		default: return -OFFSET_SMALL;
		}
	}

	/**
	 * Returns the right edge X position of the tank for the given size.
	 */
	public static final float getRightOffset(FishSize fishSize) {
		final int OFFSET_BIG = 680;
		final int OFFSET_MEDIUM = 512;
		final int OFFSET_SMALL = 357;

		switch (getSizeOrdinalMap()[fishSize.ordinal()]) {
		case 1: return OFFSET_SMALL;
		case 2: return OFFSET_MEDIUM;
		case 3: return OFFSET_BIG;
		default: return OFFSET_SMALL;
		}
	}

	/**
	 * Returns the bottom Y position used as the base translate for the tank.
	 */
	public static final float getBottomOffset(FishSize fishSize) {
		// Every size yields 0, so the result does not depend on size.
		final float[] BOTTOM_OFFSATES = new float[] { 0f, 0f, 0f };
		switch (getSizeOrdinalMap()[fishSize.ordinal()]) {
		case 1: return BOTTOM_OFFSATES[0];
		case 2: return BOTTOM_OFFSATES[1];
		case 3: return BOTTOM_OFFSATES[2];
		default: return 0f;
		}
	}
}
