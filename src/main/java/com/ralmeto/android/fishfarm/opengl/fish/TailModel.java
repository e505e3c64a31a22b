/*
 * Draws a fish from a four-part mesh whose parts are scaled in a pulsing rhythm rather than bent.
 * applyForce sets targetSpeed, animate eases smoothedSpeed toward it and advances phase by it, and
 * draw and getBodyLength turn these into scale factors. In the world, parts C and D get a tilt
 * split between pitch and roll by the heading, while B and A get yaw and pitch. drawModel instead
 * shows all four parts in an orthographic view fitted to the bounding box, with a flattened black
 * shadow.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.GlUtils;

import javax.microedition.khronos.opengles.GL10;

public final class TailModel extends FishSprite
{
	FishMesh mesh;
	/**
	 * Last force passed to applyForce; animate eases smoothedSpeed toward it.
	 */
	private float targetSpeed;
	private float smoothedSpeed;
	private float phase;
	
	public TailModel(Fish game, FishMesh mesh, GameEnvironment env)
	{
		super(game, mesh, env);
		this.mesh = mesh;
		targetSpeed = 0f;
		smoothedSpeed = 0f;
		phase = 0f;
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
				//enable textures
				loadTexture(gl);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glColor4f(1, 1, 1, 1);
				//texture
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId());
				gl.glEnable(GL10.GL_CULL_FACE);				
				// Both factors pulse around a base, half a cycle apart, with an amplitude that
				// grows with smoothedSpeed. With smoothedSpeed 1 and sin(phase) 1, scale is the
				// speed times 1.0 and scale2 is the speed times 0.7.
				float scale = game.getSpeed() * (0.75f + FloatMath.sin(phase) * 0.25f * smoothedSpeed);
				float scale2 = game.getSpeed() * (0.85f + FloatMath.sin(phase + (float)Math.PI) * 0.15f * smoothedSpeed);
				gl.glPushMatrix();
				gl.glTranslatef(transformedPosition[0], transformedPosition[1], transformedPosition[2]);
					
					gl.glPushMatrix();
					// The pitch angle is split by the heading: at heading 0 it is all rotation
					// about z, and at π/2 it is all rotation about x.
					gl.glRotatef(GlUtils.toDegrees(angles[2] * FloatMath.cos(angles[1])) , 0f, 0f, 1f); //pitch
					gl.glRotatef(GlUtils.toDegrees(angles[2] * FloatMath.sin(angles[1])) , 1f, 0f, 0f); //roll
					// The y scale for C and D is softened to 0.75 plus a quarter of scale2.
					gl.glScalef(scale, 0.75f+ 0.25f*scale2, scale);
						//draw parts C and D
						gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
						gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
						// Texture coordinates have three components per vertex, matching the count
						// times three floats the mesh read for each part.
						gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesC);
						gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsC);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountC());
						gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesD);
						gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsD);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountD());
					// Popping ends only the tilt and scale for C and D. The translation still
					// applies, and the array client states stay enabled for B and A below.
					gl.glPopMatrix();
						
					gl.glRotatef(GlUtils.toDegrees(angles[1]) , 0f, 1f, 0f); //yaw
					gl.glRotatef(GlUtils.toDegrees(angles[2]) , 0f, 0f, 1f); //pitch
					gl.glScalef(scale, scale2, scale);
					
					//draw
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesB);
					gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsB);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountB());
												
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesA);
					gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsA);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountA());
					
					//disable 
					gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glDisable(GL10.GL_CULL_FACE);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * No detail pass for this model.
	 */
	@Override
	protected final void drawDetail(GL10 gl)
	{

	}

	/**
	 * Only records the force; it takes effect through the smoothing in animate.
	 */
	@Override
	protected final void applyForce(float force) {
		this.targetSpeed = force;
	}

	@Override
	public final float getSize()
	{		
		return 256;
	}

	/**
	 * Grows with the square root of the speed: a speed of 4 gives 6.
	 */
	@Override
	protected final float getSpeedFactor()
	{
		return GlUtils.sqrt(game.getSpeed()) * 3;
	}

	/**
	 * Uses the same factor as scale2 in draw, so the reported length pulses with the drawn body.
	 */
	@Override
	protected final float getBodyLength()
	{		
		return game.getSpeed() * (0.85f + FloatMath.sin(phase + (float)Math.PI) * 0.15f * smoothedSpeed);
	}

	@Override
	public final float getRadius()
	{		
		return 20;
	}
	/**
	 * Draws nothing itself; it loads the texture and reports whether the texture is loaded.
	 */
	@Override
	public final boolean drawIfVisible(GL10 gl)
	{
		loadTexture(gl);
		return texture.isLoaded();			
	}

	
	@Override
	protected final void initModel()
	{
		swingRadius = 0f;
		headingOffset = 0f;
	}

	@Override
	protected final void animate(float delta)
	{
		// Each frame keeps 90% of the old speed, so from 0 toward 1 it goes to 0.1, then 0.19. The
		// phase advances by five times the speed and is wrapped once past 2π.
		smoothedSpeed = smoothedSpeed * 0.9f + targetSpeed * 0.1f;
		 
		phase += smoothedSpeed * delta * 5;
		if(phase > 2 * (float)Math.PI)
		{
			phase -= 2 * (float)Math.PI;
		}
	}

	/**
	 * These overrides have empty bodies, so calls to them do nothing for this model.
	 */
	@Override
	protected final void scaleMotion(float scale)
	{
	}

	@Override
	protected final void steer(float turn)
	{
	}

	@Override
	protected final void applyTilt(float x, float y)
	{
	}

	@Override
	protected final void drawModel(GL10 gl)
	{
		loadTexture(gl);		
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GlUtils.setOrtho(gl, worldContext.getRenderer(), bounds.getMaxBounds()[0] - bounds.getMinBounds()[0], bounds.getMaxBounds()[1] - bounds.getMinBounds()[1]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glPushMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId());
		gl.glTranslatef(-0.5f * (bounds.getMaxBounds()[0] + bounds.getMinBounds()[0]), -0.5f * (bounds.getMaxBounds()[1] + bounds.getMinBounds()[1]), 0);
	
			//draw the offset black shadow copy
			gl.glPushMatrix();
			// A zero z scale flattens the shadow copy onto a plane before it is offset and tilted
			// 30 degrees; MODULATE with a black colour draws it dark.
			gl.glScalef(1.02f, 1.02f, 0f);
			gl.glTranslatef(1, -2.5f, 0f);
			gl.glRotatef( 30f, 1f, 0f, 0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 				
			gl.glColor4f(0, 0, 0, 1);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Depth writes stay off and blending stays on through the textured pass too, until the
			// end of the method.
			gl.glDepthMask(false);
				
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesC);
			gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsC);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountC());
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesD);
			gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsD);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountD());
					
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesB);
			gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsB);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountB());
												
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesA);
			gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsA);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountA());
	
			//reset GL10 params for future drawing objects
			gl.glColor4f(1, 1, 1, 1);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE); 
				
			gl.glPopMatrix();
		
		//draw the textured model over the shadow
		gl.glRotatef( 30f, 1f, 0f, 0f);
		
		// The textured copy gets the same 30 degree tilt without the shadow's flattening or
		// offset, and reuses the vertex and texture arrays that are still enabled.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesC);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsC);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountC());
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesD);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsD);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountD());
					
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesB);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsB);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountB());
												
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexesA);
		gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, mesh.texCoordsA);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.getCountA());
			
		//disable 
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		//disable shadow options
		gl.glDisable(GL10.GL_BLEND);
		gl.glDepthMask(true);
				
		gl.glDisable(GL10.GL_TEXTURE_2D);
		//restoring identity
		gl.glPopMatrix();
	}

	@Override
	public final void onCollide()
	{
	}
}
