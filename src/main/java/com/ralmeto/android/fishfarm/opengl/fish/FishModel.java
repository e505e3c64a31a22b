package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.LittleEndianInputStream;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.LimbChain;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.ShapeMesh;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.Side;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.StaticMesh;

import java.io.IOException;
import java.nio.FloatBuffer;

/**
 * Reads a binary little-endian fish body resource and fills the body mesh, the fin mesh and the
 * two limb chains from it.
 */
public abstract class FishModel extends BodyModel {

	protected int vertexCount;
	protected float[] vertices;
	
	
	protected float bodyHeight;
	protected float bodyWidth;
	protected StaticMesh bodyMesh;
	protected ShapeMesh finMesh;
	protected LimbChain leftFin;
	protected LimbChain rightFin;
	
	protected int faceCount;
	
	
	
	
			
	


	/**
	 * Constructor for this resource.
	 * 
	 * @param avatarId
	 * @param gameEnv
	 */
	public FishModel(int avatarId,GameEnvironment gameEnv) {
		
		super(avatarId,gameEnv);
	}

	public final int getSegmentCount() {
		return vertexCount;
	}

	/**
	 * Parses the fish body file. Returns false in case of failure.
	 * 
	 * @param gameEnv
	 *            Game environment providing the resources
	 */
	@Override
	protected final boolean load(GameEnvironment gameEnv) {

		LittleEndianInputStream buf = null;

		try {
			// The file is read strictly in order: vertices, four face lists, four colour lists,
			// keyframes, parameters, three weight lists, then two chains. Reordering any read
			// shifts every later field.
			buf = new LittleEndianInputStream(gameEnv.getResources().openRawResource(resId));

			// Read the count of the static mesh vertices
			this.vertexCount = buf.readLittleEndianInt();
						
		    // Read the static mesh vertices
			this.vertices = new float[this.vertexCount * 3];
			for (int i=0; i<vertices.length; i++) {
				vertices[i] = buf.readLittleEndianFloat();
			}
			
			// readBounds has to set minBounds and maxBounds here, because the scale below is
			// derived from them.
			this.readBounds(buf);
			
			// This scales the model so that maxBounds[0] - minBounds[0] becomes 100. For
			// example, a distance of 2 gives a scale of 50. Keyframes, body width and body height
			// get the same factor later.
			float scale = 100.f / (maxBounds[0] - minBounds[0]);
			for (int i=0; i<3; i++) {
				minBounds[i] *= scale;
				maxBounds[i] *= scale;
			}
			
			// Scale vertices
			for (int i=0; i<vertexCount * 3; i++) {
				vertices[i] *= scale;
			}
			
			// All four parts receive the same scaled array rather than separate copies.
			bodyMesh.setBaseVertices(vertices);
			finMesh.setBaseVertices(vertices);
			leftFin.setBaseVertices(vertices);
			rightFin.setBaseVertices(vertices);
			
			
			// Read the static mesh triangle faces
			int vertexIndexCount = buf.readLittleEndianInt();
			// Each count is a number of triangles, so three indices are read per triangle.
			int[] staticVertexIndex = new int[vertexIndexCount * 3];
			for (int i=0; i<staticVertexIndex.length; i++) {
				staticVertexIndex[i] = buf.readLittleEndianInt();
			}
			bodyMesh.setIndices(staticVertexIndex);
			
			
			// Read the dynamic mesh triangle faces
			int dynamicVertexIndexCount = buf.readLittleEndianInt();
			int[] dynamicVertexIndex = new int[dynamicVertexIndexCount * 3];
			for (int i=0; i<dynamicVertexIndex.length; i++) {
				dynamicVertexIndex[i] = buf.readLittleEndianInt();
			}
			finMesh.setIndices(dynamicVertexIndex);


			// Read the left fin triangle faces
			int leftFinIndexCount = buf.readLittleEndianInt();
			int[] leftFinIndex = new int[leftFinIndexCount * 3];
			for (int i=0; i<leftFinIndex.length; i++) {
				leftFinIndex[i] = buf.readLittleEndianInt();
			}
			leftFin.setIndices(leftFinIndex);

			
			// Read the right fin triangle faces
			int rightFinIndexCount = buf.readLittleEndianInt();
			int[] rightFinIndex = new int[rightFinIndexCount * 3];
			for (int i=0; i<rightFinIndex.length; i++) {
				rightFinIndex[i] = buf.readLittleEndianInt();
			}
			rightFin.setIndices(rightFinIndex);
			
			
			// Read the static mesh texture
			FloatBuffer staticColor = GlUtils.allocateFloatBuffer(vertexIndexCount * 3 * 3);
			for (int i=0; i<staticColor.capacity(); i++) {
				staticColor.put(i, buf.readLittleEndianFloat());
			}
			
			
			bodyMesh.setTexCoords(staticColor);
			
			// Read the dynamic mesh texture
			FloatBuffer dynamicColor = GlUtils.allocateFloatBuffer(dynamicVertexIndexCount * 3 * 3);
			for (int i=0; i<dynamicColor.capacity(); i++) {
				dynamicColor.put(i, buf.readLittleEndianFloat());
			}
			finMesh.setTexCoords(dynamicColor);
			
			// Read the left fin texture
			FloatBuffer leftFinColor = GlUtils.allocateFloatBuffer(leftFinIndexCount * 3 * 3);
			for (int i=0; i<leftFinColor.capacity(); i++) {
				leftFinColor.put(i, buf.readLittleEndianFloat());
			}
			leftFin.setTexCoords(leftFinColor);

			
			// Read the right fin texture
			FloatBuffer rightFinColor = GlUtils.allocateFloatBuffer(rightFinIndexCount * 3 * 3);
			for (int i=0; i<rightFinColor.capacity(); i++) {
				rightFinColor.put(i, buf.readLittleEndianFloat());
			}
			rightFin.setTexCoords(rightFinColor);
			
			
			// Read the dynamic meshes key frames
			int keyFrames = buf.readLittleEndianInt();
			float[] vertices1;
			float[] vertices2;
			int[] timeOffsets;
			vertices1 = new float[keyFrames * 3];
			vertices2 = new float[keyFrames * 3];
			timeOffsets = new int[keyFrames];
			// Each keyframe record holds two xyz triples followed by an int time offset. The
			// second triple is passed first to setKeyframes.
			for (int i=0; i<keyFrames; i++) {
				for (int k=0; k<3; k++) {
					vertices1[i*3 + k] = buf.readLittleEndianFloat() * scale;
				}
				for (int k=0; k<3; k++) {
					vertices2[i*3 + k] = buf.readLittleEndianFloat() * scale;
				}
			
				timeOffsets[i] = buf.readLittleEndianInt();
			}
			finMesh.setKeyframes(vertices2, vertices1, timeOffsets);

			// Read other model parameters
			faceCount = buf.readLittleEndianInt();
			bodyWidth = buf.readLittleEndianFloat() * scale;
			bodyHeight = buf.readLittleEndianFloat() * scale;
			
			
			// Read skin weights
			
			int weights = buf.readLittleEndianInt();
			float[] weight1 = new float[weights];
			float[] weight2 = new float[weights];
			int[] weightIndex = new int[weights];
			for (int i=0; i<weights; i++) {
				weightIndex[i] = buf.readLittleEndianInt();
				// The stored weight is scaled by 0.4 and the pair always sums to 1. For example,
				// 0.5 gives 0.2 and 0.8.
				weight1[i] = 0.4f * buf.readLittleEndianFloat();
				weight2[i] = 1.f - weight1[i];
			}
			finMesh.setData(weight1, weight2, weightIndex);
			
			
			
			// Read left fin weights
			
			int weightsL = buf.readLittleEndianInt();
			float[] weight1L = new float[weightsL];
			float[] weight2L = new float[weightsL];
			int[] weightIndexL = new int[weightsL];
			for (int i=0; i<weightsL; i++) {
				weightIndexL[i] = buf.readLittleEndianInt();
				weight1L[i] = 0.4f * buf.readLittleEndianFloat();
				weight2L[i] = 1.f - weight1L[i];
			}
			leftFin.setData(weight1L, weight2L, weightIndexL);

			// Read right fin weights
			
			int weightsR = buf.readLittleEndianInt();
			float[] weight1R = new float[weightsR];
			float[] weight2R = new float[weightsR];
			int[] weightIndexR = new int[weightsR];
			for (int i=0; i<weightsR; i++) {
				weightIndexR[i] = buf.readLittleEndianInt();
				weight1R[i] = 0.4f * buf.readLittleEndianFloat();
				weight2R[i] = 1.f - weight1R[i];
			}
			rightFin.setData(weight1R, weight2R, weightIndexR);
			
			
			
			
			// Read left fin chain
			
			int fuzz = buf.readLittleEndianInt();
			int[] fuzz8 = new int[fuzz];
			for (int i=0; i<fuzz; i++) {
				fuzz8[i] = buf.readLittleEndianInt();
			}
			leftFin.setChain(fuzz8);
			
			// Read right fin chain
			
			int fuzz2 = buf.readLittleEndianInt();
			int[] fuzz9 = new int[fuzz2];
			for (int i=0; i<fuzz2; i++) {
				fuzz9[i] = buf.readLittleEndianInt();
			}
			rightFin.setChain(fuzz9);
	
			return true;
		}
		catch (Throwable e) {
			// Reading failed; keep an empty vertex array
			String errorMessage = "Could not read fish body for the following resource " + resId;
			if (vertices == null) {
				vertices = new float[0];
			}
		}
		finally {
			// Close the input stream
			if (buf != null) {
				try {
					buf.close();
				}
				catch (IOException e){}
			}
		}
		return false;
	}
	

	public final float[] getVariants() {
		return vertices;
	}

	public final int getPivotIndex() {
		return faceCount;
	}

	public final float getTailLength() {
		return bodyHeight;
	}

	public final float getHeadLength() {
		return bodyWidth;
	}

	public final StaticMesh getRandom() {
		return bodyMesh;
	}

	public final ShapeMesh getRenderer() {
		return finMesh;
	}

	public final LimbChain isSandboxed() {
		return leftFin;
	}

	public final LimbChain getStore() {
		return rightFin;
	}

	
	@Override
	protected final void allocateBounds() {
		super.allocateBounds();
		// These parts must exist before load runs, since load calls their setters without null
		// checks.
		bodyMesh = new StaticMesh();
		finMesh = new ShapeMesh();
		leftFin = new LimbChain(Side.LEFT);
		rightFin = new LimbChain(Side.RIGHT); 
	}

	@Override
	protected final void onLoaded() {
		super.onLoaded();
	}

	
}
