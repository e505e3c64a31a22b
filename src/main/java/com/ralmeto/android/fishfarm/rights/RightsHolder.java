/*
 * Persistable state that also reports which RightsType it represents.
 */
package com.ralmeto.android.fishfarm.rights;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;

public interface RightsHolder extends StatePersistable {

	public abstract RightsType rightsType();

}
