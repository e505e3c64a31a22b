/*
 * Animates and draws a fish whose segment chain bends at the tail and whose front sways with the
 * swim phase. animate rebuilds vertices from restVertices each frame, and applyBodyRotation tilts
 * the body by the smoothed bend about the x axis. draw only emits the sprite, and only for unhappy
 * fish. drawModel renders the mesh alone in an orthographic view fitted to its bounding box, first
 * as a black offset shadow and then as the textured copy.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.BoneRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class SwayingFin extends SwimmingFish
{
	SegmentChainA body;
	public SwayingFin(Fish game, SegmentChainA body, GameEnvironment env)
	{
		super(game, body, env);
		this.body = body;
	}

	@Override
	public final void draw(GL10 gl)
	{
		if(!GameSession.isStopped() || worldContext.isSandboxed())
		{
			if(game.isUnhappy())
			{
				drawSprite(gl);
			}
		}
	}

	@Override
	protected final float getInertia()
	{
		return 0.9f;
	}

	@Override
	protected final float getResponsiveness()
	{
		return 0.1f;
	}

	@Override
	protected final void animate(float delta)
	{
		BoneRenderer mainPart = mainBody;
		
		// A slower low-pass than the segmented fish takes 5% of the target per frame: from 0
		// toward 1, bend reaches 0.05, then 0.0975.
		bend = bend * 0.95f + targetBend * 0.05f;
		bend = GlUtils.avoidZero(bend);

		swimPhase += swimSpeed *delta * 10;
		if(swimPhase > 2 * (float)Math.PI)
		{
			swimPhase -= 2 * (float)Math.PI;
		}

		float scale = GlUtils.avoidZero(FloatMath.sin(swimPhase) * tailAmplitude);
		// A smaller sway scale gives a larger radius and a flatter tail. The loop below then
		// places each segment on that circle, as the segmented fish does.
		float tailLength = body.getTailLength() / scale;

		//tail recalculating
		for(int i = body.getPivotIndex() + 1; i < body.getSegmentCount(); i++)
		{
			int i3 = i * 3;
			int m3 = body.getPivotIndex() * 3;

			float angleX = (restVertices[i3 + 0] - restVertices[m3 + 0])/ tailLength;
			float l = tailLength - restVertices[i3 + 2];
			vertices[i3 + 0] = vertices[m3 + 0] + FloatMath.sin(angleX) * l;
			vertices[i3 + 1] = restVertices[i3 + 1];
			vertices[i3 + 2] = tailLength - FloatMath.cos(angleX) * l;

		}

		//front
		for(int i = body.getPivotIndex() - 1; i >= 0; i--)
		{
			int i3 = i * 3;
			// Front segments keep their x and shift y and z by their z distance times
			// sin(swimPhase). At a rest z of -2 and a sine of 1, z becomes -2.1 and y drops by
			// 0.36.
			vertices[i3 + 0] = restVertices[i3 + 0];
			vertices[i3 + 2] = restVertices[i3 + 2] - FloatMath.sin(swimPhase) * (Math.abs(restVertices[i3 + 2]) * 0.05f);
			vertices[i3 + 1] = restVertices[i3 + 1] - Math.abs(restVertices[i3 + 2]) * 0.18f * FloatMath.sin(swimPhase);
		}
	}

	@Override
	protected final void applyBodyRotation(GL10 gl)
	{
		gl.glRotatef(GlUtils.toDegrees(bend), 1f, 0f, 0f);
	}

	@Override
	protected final void drawModel(GL10 gl)
	{
		loadTexture(gl);
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection is reset to an orthographic view spanning the box's width and height, and
		// the translate below moves the box centre to the origin.
		GlUtils.setOrtho(gl, worldContext.getRenderer(), bounds.getMaxBounds()[0] - bounds.getMinBounds()[0], bounds.getMaxBounds()[1] - bounds.getMinBounds()[1]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glPushMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId());
		gl.glTranslatef(-0.5f * (bounds.getMaxBounds()[0] + bounds.getMinBounds()[0]), -0.5f * (bounds.getMaxBounds()[1] + bounds.getMinBounds()[1]), 0);
		gl.glRotatef(90,1,0,0);

		//draw the offset black shadow copy
		gl.glPushMatrix();
		// The shadow copy is scaled by 1.02 and offset. MODULATE with a black colour darkens the
		// texture, and depth writes stay off until after the textured copy is drawn as well.
		gl.glScalef(1.02f, 1.02f, 1.02f);
		gl.glTranslatef(1, 0f, 0.5f);

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glColor4f(0, 0, 0, 1);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glDepthMask(false);


		//draw
		mainBody.draw(gl);

		gl.glDisable(GL10.GL_BLEND);

		//reset GL10 params for future drawing objects
		gl.glColor4f(1, 1, 1, 1);
		// Colour and texture mode go back to white and REPLACE before the textured copy, which is
		// drawn after the pop, so without the shadow's scale and offset.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

		gl.glPopMatrix();
		
		//draw the textured model over the shadow
		mainBody.draw(gl);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
		//disable shadow options
		gl.glDisable(GL10.GL_BLEND);
		gl.glDepthMask(true);
				
		gl.glDisable(GL10.GL_TEXTURE_2D);
		//restoring identity
		gl.glPopMatrix();
	}

	@Override
	protected final void initPosition()
	{
		position = new float[3];
		if(game.isUnhappy())
		{
			spawnAtEdge();
		} else
		{
			// Picks a random low position in the pond, passing half the width scaled by speed.
			game.getPond().randomFishPositionLow(position, getHalfWidth() * game.getSpeed());
		}
	}
}
