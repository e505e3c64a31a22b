package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public class SkinnedMesh extends MeshRenderer {

    /**
     * Capture target mesh.
     */
    WeightedMesh mesh;

    /**
     * Pre-transform vertex data.
     */
    float[] savedPositions;


    public SkinnedMesh( WeightedMesh mesh, float[] positions )
    {
        super( mesh, positions );
        this.mesh   = mesh;
        this.savedPositions = new float[mesh.count * 3];
    }
    
    

    /**
     * Copies count indexed vertices into a packed buffer; an out-of-range index stops the copy,
     * leaving later entries from the previous frame.
     */
    public  void capture( float deltaTime )
    {
        // Grab vertices being affected by blend.
        int count = mesh.count;
        for( int i = 0; i < count; i++ ) {
            int i2 = i * 3;
            try {
                int index = mesh.indices2[i] * 3;
                savedPositions[i2 + 0] = positions[index + 0];
                savedPositions[i2 + 1] = positions[index + 1];
                savedPositions[i2 + 2] = positions[index + 2];
            }
            catch( ArrayIndexOutOfBoundsException e ) {
                break;
            }
        }
    }


    /**
     * Blends the saved positions into the indexed positions of the mesh.
     * This method does NOT actually write back to the source VBO; only
     * draw()ing the mesh will cause changes to show.
     */
    public final  void blend()
    {
        float[] scales = mesh.scales;
        float[] weights = mesh.weights;
        int[] indices = mesh.indices2;

        // Copy in the blended vertices.
        for( int i = 0, count = mesh.count; i < count; i++ ) {
            try {
                int index = indices[i] * 3, i2 = i * 3;
                // Result is saved*scales + current*weights; with scales 0.3 and weights 0.7, saved
                // 10 and current 20 give 17.
                positions[index + 0] = savedPositions[i2 + 0] * scales[i] + positions[index + 0] * weights[i];
                positions[index + 1] = savedPositions[i2 + 1] * scales[i] + positions[index + 1] * weights[i];
                positions[index + 2] = savedPositions[i2 + 2] * scales[i] + positions[index + 2] * weights[i];
            }
            catch( ArrayIndexOutOfBoundsException e ) {
                break;
            }
        }
    }

    /**
     * Translates raw skinning position data along XZ plane.
     *
     * @param  translationX  amount to move along the X axis
     * @param  translationZ  amount to move along the Z axis
     */
    public final  void translate( float translationX, float translationZ )
    {
        int count = mesh.count;
        int length = positions.length;
        for( int i = 0; i < count; i++ ) {
            int index = mesh.indices2[i] * 3;
            // Only skips indices beyond the array by more than one element; index + 2 equal to
            // length would still throw.
            if( index + 2 <= length ) {
                positions[index + 0] += translationX;
                positions[index + 1] += 0;
                positions[index + 2] += translationZ;
            }
        }
    }
}
