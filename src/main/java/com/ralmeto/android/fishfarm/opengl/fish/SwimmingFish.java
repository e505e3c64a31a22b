package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.BoneRenderer;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.FinAnimator;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.SwimAnimator;

import javax.microedition.khronos.opengles.GL10;

public abstract class SwimmingFish extends FishSprite {
	
	
	protected float swimPhase;
	protected float leftFinPhase;
	protected float rightFinPhase;
	protected float swimSpeed;
	protected float tailAmplitude;
	protected float targetBend;
	protected float bend;

	
	
	// Copies of the model vertices
	float[] restVertices;
	float[] vertices;
	
	/*Pieces that fish are made up of*/
	protected BoneRenderer mainBody;
	protected SwimAnimator tailPart;
	protected FinAnimator leftFin;
	protected FinAnimator rightFin;

	public SwimmingFish(Fish fish, FishModel model, GameEnvironment env) {
		super(fish, model, env);

		// Each bounds array is its own clone of the model vertices, so edits through one never
		// reach the other or the model's array.
		restVertices = model.getVariants().clone();
		vertices = model.getVariants().clone();
		
		// Load the fish pieces
		mainBody = new BoneRenderer(model.getRandom(), vertices);
		// All four pieces share vertices and see each other's edits to it; restVertices keeps the
		// vertices as loaded.
		tailPart = new SwimAnimator(model.getRenderer(), vertices);
		leftFin = new FinAnimator(model.isSandboxed(), vertices);
		rightFin = new FinAnimator(model.getStore(), vertices);
		
		swimPhase = 0;
		leftFinPhase = 0;
		rightFinPhase = 0;
		swimSpeed = 0f;
		tailAmplitude = 0f;
		targetBend = 0.001f;
		bend = 0.001f;
	}

	@Override
	protected final void scaleMotion(float dt) {
		// This blends the speed toward itself scaled by dt. For example, swimSpeed 1 and dt 0.5
		// give 0.8 + 0.1 = 0.9.
		swimSpeed = 0.8f*swimSpeed + 0.2f * swimSpeed * dt;
	}

	@Override
	protected final void applyTilt(float pitchTilt, float rollTilt) {
		tailPart.translate(pitchTilt, rollTilt);
		leftFin.translate(pitchTilt, rollTilt);
		rightFin.translate(pitchTilt, rollTilt);
	}



	protected abstract float getInertia();

	@Override
	protected final void steer(float deltaAngle) {
		// Mirror the angles when turning sharply
		if(deltaAngle > 0.7f*speed){
			if(swimPhase > 1.5707964f && swimPhase < 3.1415927f){
				swimPhase = 3.1415927f - swimPhase;
			}
			if(leftFinPhase < 1.5707964f){
				leftFinPhase = 3.1415927f - leftFinPhase;
			}
			if(rightFinPhase > 3.1415927f && rightFinPhase < 4.712389f){
				rightFinPhase = 9.424778f - rightFinPhase;
			}
		}
		else if(deltaAngle < -0.70*speed){
			if(swimPhase > 4.712389f){
				swimPhase = 9.424778f - swimPhase;
			}
			if(rightFinPhase < 1.5707964f ){
				rightFinPhase = 3.1415927f - rightFinPhase;
			}
			if(leftFinPhase > 3.1415927f && leftFinPhase < 4.712389f){
				leftFinPhase = 9.424778f - leftFinPhase;
			}
		}
	}


	protected abstract float getResponsiveness();

	@Override
	protected final void drawDetail(GL10 gl) {
		float[] angles = getAngles();
		float s = game.getSpeed();
		// The matrix is pushed and popped as a pair. Yaw about Y is applied before roll about Z,
		// then the model's own body rotation, then the speed scale.
		gl.glPushMatrix();
		gl.glTranslatef(position[0], position[1], position[2]);
		gl.glRotatef(GlUtils.toDegrees(angles[1]), 0,1,0);
		gl.glRotatef(GlUtils.toDegrees(angles[2]), 0,0,1);

		// The model's own rotation of the body (none for some models).
		applyBodyRotation(gl);

		// Scale the body
		gl.glScalef(s, s, s);

		// Enable texture sampling
		gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId() );

		mainBody.draw(gl);

		// Disable texture sampling
		gl.glDisable( GL10.GL_TEXTURE_2D );

		gl.glPopMatrix();
	}

	@Override
	protected final void applyForce(float deltaAngle) {


		// Both values have a floor of 0.3. For tailAmplitude, 0.7853982 is pi/4 and 0.3926991 is pi/8.
		// For example, tailAmplitude 0.3 with deltaAngle 0 gives 0.27 + 0.039 = 0.309.
		swimSpeed = Math.max(swimSpeed * getInertia() + getResponsiveness() * deltaAngle, 0.3f);
		tailAmplitude = Math.max(0.9f * tailAmplitude + 0.1f* (0.7853982f * deltaAngle + 0.3926991f), 0.3f);
		// The leftFinPhase and rightFinPhase folding here only happens for turns above 0.95 of the speed, a stricter
		// limit than in steer.
		if(deltaAngle > 0.95f*speed){

			if(leftFinPhase > 1.5707964f && leftFinPhase < 3.1415927f ){
				leftFinPhase = 3.1415927f - leftFinPhase ;
			} 
			if(rightFinPhase > 1.5707964f && rightFinPhase < 3.1415927f ){
				rightFinPhase = 3.1415927f - rightFinPhase ;
			}

		}
	}

	@Override
	public final boolean drawIfVisible(GL10 gl){
		// This only loads the texture and reports whether it is ready; nothing is drawn here.
		loadTexture(gl);
		return this.texture.isLoaded();
	}




	@Override
	protected final void initModel() {
		// These give the centre of the bounds. The sign of headingOffset follows whether that
		// centre lies above or below the x axis.
		float xL = bounds.getMinBounds()[0] + 0.5f * (bounds.getMaxBounds()[0]- bounds.getMinBounds()[0]);
		float yL = bounds.getMinBounds()[1] + 0.5f * (bounds.getMaxBounds()[1]- bounds.getMinBounds()[1]);
		swingRadius = GlUtils.magnitude2D(xL, yL);
		if(yL >= 0){
			headingOffset = - GlUtils.arcCos(GlUtils.magnitude2D(xL, 0)/swingRadius);
		}
		else{
			headingOffset = GlUtils.arcCos(GlUtils.magnitude2D(xL, 0)/swingRadius);
		}
	}

	@Override
	protected void drawModel(GL10 gl) {
		loadTexture(gl);
		// Flip to orthogonal view
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		GlUtils.setOrtho( gl, worldContext.getRenderer(),
				bounds.getMaxBounds()[0] - bounds.getMinBounds()[0],
				bounds.getMaxBounds()[1] - bounds.getMinBounds()[1]
				);
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();

		gl.glPushMatrix();

		// Enable texture sampling
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId() );

		// Center the model
		gl.glTranslatef( -0.5f * (bounds.getMaxBounds()[0] + bounds.getMinBounds()[0]), -0.5f*(bounds.getMaxBounds()[1] + bounds.getMinBounds()[1]), 0f);

		// Draw shadow
		gl.glPushMatrix();
		// A z scale of 0 flattens the copy into an offset shadow. Black with MODULATE keeps only
		// the texture alpha, and depth writes stay off so the real body is drawn over it.
		gl.glScalef(1.02f, 1.02f, 0f);
		gl.glTranslatef(1.0f, -2.5f, 0.0f);
		// Set alpha level for shadow
		gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
		gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glDepthMask(false);

		mainBody.draw(gl);
		tailPart.draw(gl);

		gl.glDisable(GL10.GL_BLEND);

		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
		gl.glPopMatrix();

		// The body is drawn opaque, then the tail is blended. Depth writes are restored only after
		// both are drawn.
		mainBody.draw(gl);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		tailPart.draw(gl);
		gl.glDisable(GL10.GL_BLEND);
		// Re-enable depth writes
		gl.glDepthMask(true);

		// Disable texture sampling
		gl.glDisable( GL10.GL_TEXTURE_2D );

		gl.glPopMatrix();
	}

	@Override
	protected final float getBodyLength() {
		return game.getSpeed();
	}

	@Override
	public final float getSize() {
		return 100f;
	}

	protected abstract void applyBodyRotation(GL10 gl) ;
	

	@Override
	protected final float getSpeedFactor() {
		return GlUtils.sqrt(game.getSpeed()) * 17f;
	}

	@Override
	public final void onCollide() {
		tailPart.kick();
	}

	@Override
	public final float getRadius() {
		return 8f;
	}




}
