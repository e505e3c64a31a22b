package com.ralmeto.android.fishfarm.opengl.fish.mesh;

import android.util.FloatMath;

public final class LimbChain extends WeightedMesh {
    
    /**
     * Indices of the vertices in the chain.
     */
    private int [] chainIndices;
    
    /**
     * The distances in the XZ plane from each stub to the stub 
     * that is closest to the origin on the Z axis.
     */
    private float [] distances;
    
    /**
     * The number of stubs in the chain.
     */
    private int chainLength;
    
    /**
     * The pivot point for the chain.
     * The stub that is closest to the origin on the Z axis.
     */
    private int rootIndex;
    
    /**
     * The side this chain is applied.
     */
    private Side side;
    
    /**
     * The chain has no vertices until setChain is called, which needs baseVertices to be set
     * first.
     */
    public LimbChain(Side side) {
    	this.side=side;
    }
    
    /**
     * Pivot will be the point that is
     * the shortest distance to the origin 
     * on the Z axis in the chain. 
     * @param chain vertex indices of the chain
     */
    public void setChain(int [] chain) {
    	
    	
    	this.chainIndices=chain;
    	this.chainLength=chainIndices.length;
    	this.distances=new float [chainLength];
    	
    	// On ties the first vertex found wins; an empty chain leaves rootIndex at 0.
    	float zDistance = Float.MAX_VALUE;
    	for (int i=0;i<chainLength;i++) {
    		float index=Math.abs(baseVertices[chainIndices[i]*3+2]);
    		if (index<zDistance) {
    			rootIndex=chainIndices[i];
    			zDistance=index;
    		}
    	}
    
    	// calculate all the distances from each stub to the pivot point.
    	for (int i=0;i<chainLength;i++) {
    		float xDist=baseVertices[(rootIndex*3)+0]-baseVertices[(chainIndices[i]*3)+0];
    		float zDist=baseVertices[(rootIndex*3)+2]-baseVertices[(chainIndices[i]*3)+2];
    		// Distances are fixed from base vertices, so the fin keeps its rest-pose lengths while
    		// rotating.
    		distances[i]=FloatMath.sqrt(xDist*xDist+zDist*zDist);  
    	} 
    }
    
    public int getRootIndex() {
    	return rootIndex;
    }
    
    public int [] getChainIndices() {
    	return chainIndices;
    }
    
    public float [] getDistances() {
    	return distances;
    }
    
    public Side getSide() {
    	return this.side;
    }
    
    public int getChainLength() {
    	return this.chainLength;
    }
    
}
