/*
 * Draws the aquarium's textured back, right and left walls, the gravel rims along their bottoms,
 * and a separate flat background quad. The background buffers are static and are filled by the
 * first constructor call. buildBuffers fills each instance's wall and rim buffers from the tank
 * size, and draw calls it on first use. Side-wall texture ranges are scaled by a ratio of
 * projected edge lengths, so their texture span follows their length on screen.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.opengl.textures.Texture;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class TankRenderer 
{

	/**
	 * Four 2D corner positions shared by every instance. This stays null until the first
	 * TankRenderer is constructed, so drawBackground needs one to exist.
	 */
	private static FloatBuffer vertexBufferBackground = null;

	private static FloatBuffer texCoordBackground = null;

	public static void drawBackground(GL10 gl, Aquarium store, GameEnvironment environment)
	{
		if (GameSession.isStopped() && !environment.isSandboxed())
			return;

		gl.glBindTexture(
				GL10.GL_TEXTURE_2D,
				environment
						.getRenderer()
						.getSpriteBatch()
						.getPngTexture(gl, store.getBackground().getTypeId(), environment).getTextureId());

		// Two floats per vertex and three per texture coordinate. The caller must already have
		// enabled GL_TEXTURE_2D and the vertex and texture-coordinate arrays: this method never
		// turns them on, and draw turns them off at its end.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBufferBackground);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, texCoordBackground);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private FloatBuffer backWallVertices;

	private FloatBuffer rightWallVertices;

	private FloatBuffer leftWallVertices;

	private FloatBuffer backWallTexCoords;

	private FloatBuffer rightWallTexCoords;

	private FloatBuffer leftWallTexCoords;

	private FloatBuffer bottomRimVertices;

	private FloatBuffer rightRimVertices;

	private FloatBuffer leftRimVertices;

	private FloatBuffer bottomRimTexCoords;

	private FloatBuffer rightRimTexCoords;

	private FloatBuffer leftRimTexCoords;

	private FloatBuffer rimColors;

	/**
	 * Every wall and rim is one quad drawn as a four-vertex triangle strip, so position and
	 * texture buffers hold 3 × 4 = 12 floats and the colour buffer holds 4 × 4 = 16.
	 */
	private int vertexCount = 4;

	public TankRenderer()
	{
		// the background buffers are shared by all instances
		if (vertexBufferBackground == null)
		{
			vertexBufferBackground = GlUtils.allocateFloatBuffer(8);
			GlUtils.putVec4x2(vertexBufferBackground,
					-39.5f, -13.0f, 84.5f, -39.0f, -40.5f, 71.0f, 89.5f, 54.0f);
		}

		if (texCoordBackground == null)
		{
			texCoordBackground = GlUtils.allocateFloatBuffer(12);
			GlUtils.putVec3x4(texCoordBackground,
					0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
					0.0f, 0.0f);
		}
	}

	public void buildBuffers(GameEnvironment environment)
	{

		Aquarium store = environment.getStore();

		// Buffers are allocated only once; later calls refill the same buffers for the current
		// size.
		if ((backWallVertices == null && backWallTexCoords == null && bottomRimVertices == null && bottomRimTexCoords == null))
		{
			this.backWallVertices = GlUtils
					.allocateFloatBuffer(3 * vertexCount);
			this.rightWallVertices = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.leftWallVertices = GlUtils
					.allocateFloatBuffer(3 * vertexCount);
			this.backWallTexCoords = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.rightWallTexCoords = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.leftWallTexCoords = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.bottomRimVertices = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.rightRimVertices = GlUtils.allocateFloatBuffer(3 * vertexCount);
			this.leftRimVertices = GlUtils.allocateFloatBuffer(3 * vertexCount);
			this.bottomRimTexCoords = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.rightRimTexCoords = GlUtils.allocateFloatBuffer(3
					* vertexCount);
			this.leftRimTexCoords = GlUtils.allocateFloatBuffer(3 * vertexCount);
			rimColors = GlUtils.allocateFloatBuffer(4 * vertexCount);
		}

		FishSize size = store.getSize();

		// Width relative to the small tank: a tank twice as wide as SMALL gives scale 2, so the
		// back wall's u runs from 0 to 2.
		float scale = GlUtils.getWidth(size)
				/ GlUtils.getWidth(FishSize.SMALL);

		/*
		 * project the corners of the walls to compare the side wall length
		 * with the back wall length.
		 */
		environment.getRenderer().project(GlUtils.getLeftOffset(size),
				-186.0f, -100.0f, leftTop);
		environment.getRenderer().project(GlUtils.getRightOffset(size),
				-186.0f, -100.0f, leftBottom);
		environment.getRenderer().project(GlUtils.getRightOffset(size),
				-185.0f, -100.0f, rightBottom);

		environment.getRenderer().project(GlUtils.getRightOffset(size),
				-185.0f, 300.0f, rightTop);

		// Despite its name, this is the projected length of the back wall's bottom edge, from left
		// to right offset at y -186, z -100.
		float sideWallSize = GlUtils.distance2D(leftBottom[0], leftBottom[1],
				leftTop[0], leftTop[1]);

		// Projected length of the right wall's bottom edge, from z -100 to z 300 at the right
		// offset.
		float realSideWallSize = GlUtils.distance2D(rightTop[0], rightTop[1],
				rightBottom[0], rightBottom[1]);

		// Sets the side walls' u span: if the side edge projects to 150 units and the back edge to
		// 300, sidescale is 0.5.
		float sidescale = realSideWallSize / sideWallSize;

		/*
		 * note: always starting at 0.0f or 1.0f as origin and
		 * multiplying/adding scales etc to their relatively changing sides.
		 */
		GlUtils.putVec3x4(backWallTexCoords,
				0.0f, 1.0f, 0.0f, 1.0f * scale, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				1.0f * scale, 0.0f, 0.0f);

		// The right wall's u continues from the back wall's right edge (scale) to scale +
		// sidescale, so both have the same u at their shared corner.
		GlUtils.putVec3x4(rightWallTexCoords,
				1.0f * scale, 1.0f, 0.0f, 1.0f * scale + 1.0f * sidescale,
				1.0f, 0.0f, 1.0f * scale, 0.0f, 0.0f, 1.0f * scale + 1.0f
						* sidescale, 0.0f, 0.0f);

		// The left wall's u runs from -sidescale at the front to 0 at the back corner, where the
		// back wall's u starts.
		GlUtils.putVec3x4(
				leftWallTexCoords,
				0.0f - 1.0f * sidescale,
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f - 1.0f * sidescale,
				0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		// The order bottom-left, bottom-right, top-left, top-right forms the two-triangle strip,
		// and the texture coordinates above put v = 1 at the bottom corners and 0 at the top.
		GlUtils.putVec3x4(backWallVertices,
				GlUtils.getLeftOffset(size), -186.0f, -100.0f,
				GlUtils.getRightOffset(size), -186.0f, -100.0f,
				GlUtils.getLeftOffset(size), 200.0f, -100.0f,
				GlUtils.getRightOffset(size), 200.0f, -100.0f);

		GlUtils.putVec3x4(
				rightWallVertices,
				GlUtils.getRightOffset(size),
				-185.0f,
				-100.0f,
				GlUtils.getRightOffset(size),
				-185.0f,
				300.0f,
				GlUtils.getRightOffset(size),
				200.0f,
				-100.0f,
				GlUtils.getRightOffset(size), 200.0f, 300.0f);

		// The front corner (z 300) comes first, matching the u order of leftWallTexCoords.
		GlUtils.putVec3x4(leftWallVertices,
				GlUtils.getLeftOffset(size), -185.0f, 300.0f,
				GlUtils.getLeftOffset(size), -185.0f, -100.0f,
				GlUtils.getLeftOffset(size), 200.0f, 300.0f,
				GlUtils.getLeftOffset(size), 200.0f, -100.0f);

		/*
		 * the rims use the lower 0.065 of the gravel texture.
		 */
		GlUtils.putVec3x4(bottomRimTexCoords,
				0.0f, 0.0f, 0.0f, 1.0f * scale, 0.0f, 0.0f, 0.0f,
				0.065f, 0.0f, 1.0f * scale, 0.065f, 0.0f);

		// The rims reuse the walls' u ranges, so the gravel along each wall keeps that wall's
		// horizontal texture span.
		GlUtils.putVec3x4(rightRimTexCoords,
				1.0f * scale, 0.0f, 0.0f, 1.0f * scale + 1.0f * sidescale,
				0.0f, 0.0f, 1.0f * scale, 0.065f, 0.0f, 1.0f * scale + 1.0f
						* sidescale, 0.065f, 0.0f);

		GlUtils.putVec3x4(
				leftRimTexCoords,
				0.0f - 1.0f * sidescale,
				0.0f,
				0.0f,
				0.0f,
				0.0f,
				0.0f,
				0.0f - 1.0f * sidescale,
				0.065f, 0.0f, 0.0f, 0.065f, 0.0f);

		// Inset one unit from each side wall and one unit in front of the back wall (z -99),
		// spanning y -185 to -159.975, a height of 25.025.
		GlUtils.putVec3x4(bottomRimVertices,
				GlUtils.getLeftOffset(size) + 1.0f, -185.0f,
				-99.0f, GlUtils.getRightOffset(size) - 1.0f, -185.0f,
				-99.0f, GlUtils.getLeftOffset(size) + 1.0f,
				-159.975f, -99.0f, GlUtils.getRightOffset(size) - 1.0f,
				-159.975f, -99.0f);

		GlUtils.putVec3x4(
				rightRimVertices,
				GlUtils.getRightOffset(size) - 1.0f,
				-185.0f,
				-99.0f,
				GlUtils.getRightOffset(size) - 1.0f,
				-185.0f,
				301.0f,
				GlUtils.getRightOffset(size) - 1.0f,
				-159.975f,
				-99.0f,
				GlUtils.getRightOffset(size) - 1.0f,
				-159.975f,
				301.0f);

		GlUtils.putVec3x4(leftRimVertices,
				GlUtils.getLeftOffset(size) + 1.0f, -185.0f, 301.0f,
				GlUtils.getLeftOffset(size) + 1.0f, -185.0f, -99.0f,
				GlUtils.getLeftOffset(size) + 1.0f, -159.975f, 301.0f,
				GlUtils.getLeftOffset(size) + 1.0f, -159.975f, -99.0f);

		// GlUtils fills the rim colours used with GL_MODULATE, which multiplies them with the
		// gravel texture: each rim fades out from its lower edge to its upper one.
		GlUtils.putFadingWhiteColors(rimColors);
	}

	/**
	 * Draws the tank walls and the gravel rims, building the buffers first if
	 * needed.
	 */
	public void draw(GL10 gl, GameEnvironment environment)
	{
		if (GameSession.isStopped() && !environment.isSandboxed())
			return;

		Aquarium store = environment.getStore();

		Camera renderer = environment.getRenderer();
		if (renderer == null)
			return;

		// Buffers are built only on the first draw, so the tank size is read at that point; a
		// later size change needs another buildBuffers call.
		if (backWallVertices == null)
			buildBuffers(environment);

		Texture bgTexture = renderer.getSpriteBatch().getPngTexture(gl,
				store.getBackground().getTypeId(), environment);
		Texture gravelTexture = renderer.getSpriteBatch().getPngTexture(gl,
				store.getGravel().getId(), environment);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// GL_REPLACE draws the walls with the texture colour alone, ignoring any current or
		// per-vertex colour.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_REPLACE);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, bgTexture.getTextureId());

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backWallVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, backWallTexCoords);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, rightWallVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, rightWallTexCoords);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, leftWallVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, leftWallTexCoords);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		// For the rims, the texture is multiplied by the per-vertex rimColors and alpha-blended
		// over the walls just drawn.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE);

		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gravelTexture.getTextureId());

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bottomRimVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, bottomRimTexCoords);
		// One colour buffer serves all three rims because each lists its two lower corners before
		// its two upper ones, so the fade runs the same way on each.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, rimColors);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, rightRimVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, rightRimTexCoords);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, rimColors);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, leftRimVertices);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, leftRimTexCoords);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, rimColors);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

		// Texturing and the vertex and texture-coordinate arrays are switched off here too.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Scratch outputs for renderer.project in buildBuffers; only the first two components are
	 * read, to measure 2D edge lengths.
	 */
	float[] leftTop = new float[3];

	float[] leftBottom = new float[3];

	float[] rightBottom = new float[3];

	float[] rightTop = new float[3];

}
