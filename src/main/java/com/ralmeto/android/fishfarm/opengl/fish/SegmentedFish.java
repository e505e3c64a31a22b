/*
 * Animates and draws a fish made of a segment chain, a tail part and two fins. Each frame animate
 * bends the chain around its pivot segment, writing vertices from restVertices, and advances the
 * fin and swim phases. draw then places the fish by position and angles and draws the tail and
 * fins in an order chosen from the heading. Unhappy fish are drawn as a sprite instead, and
 * nothing is drawn while the session is stopped unless the world is sandboxed.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.BoneRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class SegmentedFish extends SwimmingFish
{
	SegmentChainB body;
	
	public SegmentedFish(Fish game, SegmentChainB body, GameEnvironment env)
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
				super.drawSprite(gl);
			} else
			{
				loadTexture(gl);

				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPushMatrix();	
					gl.glTranslatef(position[0], position[1], position[2]);	
					gl.glRotatef(GlUtils.toDegrees(angles[1]) , 0f, 1f, 0f); //yaw
					gl.glRotatef(GlUtils.toDegrees(angles[2]) , 0f, 0f, 1f); //pitch														
					gl.glScalef(game.getSpeed(), game.getSpeed(), game.getSpeed());

					//texture
					gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId());						
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE); 
					
					//draw the parts in an order that depends on the heading (radians)
					float swingY = angles[1];
					// The heading is wrapped back once past 2π, then compared with π/2 and 3π/2
					// using a 0.3 radian window. For example, 2.0 is 0.43 from π/2, so it falls in
					// the middle range and draws left fin, tail, right fin.
					if(swingY > 2 * (float)Math.PI) swingY -= 2 * (float)Math.PI; 
					if(Math.abs(1.5707964f - swingY) < 0.3f)
					{
						tailPart.draw(gl);
						leftFin.draw(gl);
						rightFin.draw(gl);
					} 
					else if(Math.abs(4.712389f - swingY) < 0.3f)
					{
						leftFin.draw(gl);
						rightFin.draw(gl);
						tailPart.draw(gl);
					} 
					else if(swingY > 1.5707964f && swingY < 4.712389f)
					{
						leftFin.draw(gl);
						tailPart.draw(gl);
						rightFin.draw(gl);
					} else
					{
						rightFin.draw(gl);
						tailPart.draw(gl);
						leftFin.draw(gl);
					}
	
				gl.glPopMatrix();
			}
		}
	}
	
	@Override
	protected final float getInertia()
	{	
		return 0.8f;
	}

	/**
	 * Left empty because draw applies its own yaw and pitch.
	 */
	@Override
	protected final void applyBodyRotation(GL10 gl)
	{
		//do nothing
	}
		
	@Override
	protected final void animate(float delta)
	{
		//swaying
		tailPart.capture(delta);
		// tailPart writes into restVertices before the bending loops below read them, so the loops
		// start from this frame's sway.
		tailPart.writeTo(restVertices);
		leftFin.capture(delta);
		rightFin.capture(delta);
		
		BoneRenderer headPart = mainBody;
		// Fins of the Y4 kind keep their phase. All other fins advance by ten times delta, and
		// each phase is wrapped once past 2π.
		if(game.getType().getKind() != FishKind2.Y4)
		{
			leftFinPhase += delta * 10;
			rightFinPhase += delta * 10;
		}
		
		if(leftFinPhase > 2 * (float)Math.PI)
		{
			leftFinPhase -= 2 * (float)Math.PI;
		}

		if(rightFinPhase > 2 * (float)Math.PI)
		{
			rightFinPhase -= 2 * (float)Math.PI;
		}

		// The sine is mapped from -1..1 to 0..1, so a phase of 0 gives a target of 0.5.
		leftFin.setTarget((FloatMath.sin(leftFinPhase) + 1.0f) * 0.5f);
		rightFin.setTarget((FloatMath.sin(rightFinPhase) + 1.0f) * 0.5f);

		// Low-pass toward targetBend: starting from 0 with a target of 1, bend goes to 0.15, then
		// 0.2775.
		bend = bend * 0.85f + targetBend * 0.15f;
		bend = GlUtils.avoidZero(bend);
		swimPhase += swimSpeed * delta * 10;
		if(swimPhase > 2 * (float)Math.PI)
		{
			swimPhase -= 2 * (float)Math.PI;
		}
		float scale = GlUtils.avoidZero(FloatMath.sin(swimPhase) * tailAmplitude);
		int reference = body.getPivotIndex();
		int segmentsCount = body.getSegmentCount();
		// Dividing by the sway scale shrinks the bend radius as the sway grows, so the tail curls
		// harder.
		float tailLength = body.getTailLength() / scale;

		//tail recalculating
		for(int i = reference + 1; i < segmentsCount; i++)
		{
			int i3 = i * 3;
			int m3 = reference * 3;

			// Each segment behind the pivot is placed on a circle of radius tailLength, keeping
			// its height. Its rest x distance from the pivot becomes the angle: 1 unit at radius
			// 10 gives 0.1 radians.
			float angleX = (restVertices[i3 + 0] - restVertices[m3 + 0])/ tailLength;
			float l = tailLength - restVertices[i3 + 2];
			vertices[i3 + 0] = vertices[m3 + 0] + FloatMath.sin(angleX) * l;
			vertices[i3 + 1] = restVertices[i3 + 1];
			vertices[i3 + 2] = tailLength - FloatMath.cos(angleX) * l;

		}

		float headLength = body.getHeadLength() / bend;

		//front
		for(int i = reference - 1; i >= 0; i--)
		{
			int i3 = i * 3;
			int m3 = reference * 3;

			// Front segments mirror the tail and bend the other way, on a circle whose radius is
			// the head length divided by the smoothed bend.
			float angleX = (restVertices[m3 + 0] - restVertices[i3 + 0]) / headLength;
			float l = headLength - restVertices[i3 + 2];
			vertices[i3 + 0] = vertices[m3 + 0] - FloatMath.sin(angleX) * l;
			vertices[i3 + 1] = restVertices[i3 + 1];
			vertices[i3 + 2] = headLength - FloatMath.cos(angleX) * l;
		}
	
		//preparing for next frame
		leftFin.applyRotation();
		rightFin.applyRotation();
		tailPart.blend();
		leftFin.blend();
		rightFin.blend();
	}

	@Override
	protected final float getResponsiveness()
	{
		return 0.2f;
	}
}
