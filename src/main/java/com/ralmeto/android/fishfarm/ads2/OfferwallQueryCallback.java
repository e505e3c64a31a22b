/*
 * Applies the remote settings that loadOffers fetched to the manager: the offerwall provider, the
 * three ad probabilities and the query timestamp that gates the next fetch.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.network.SettingsCallback;

import java.util.Hashtable;

final class OfferwallQueryCallback extends SettingsCallback {
	final OfferwallManager manager;

	OfferwallQueryCallback(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	protected final void onValuesLoaded(Hashtable<String, String> responseValue) {
		String offerwallType = responseValue.containsKey("OfferwallTypeV2") ? (String) responseValue
				.get("OfferwallTypeV2") : "";
		String queryMessage = "Offerwall query: " + offerwallType;
		// Any value other than Tapjoy, compared without case, selects SponsorPay, including a
		// missing key that is read as empty.
		this.manager.useSponsorPay = !"Tapjoy".equalsIgnoreCase(offerwallType);
		this.manager.cbProbability = OfferwallManager.readFloat(responseValue, "AdISPrCBV1", this.manager.cbProbability);
		this.manager.amProbability = OfferwallManager.readFloat(responseValue, "AdISPrAMV1", this.manager.amProbability);
		this.manager.mfProbability = OfferwallManager.readFloat(responseValue, "AdISPrMFV1", this.manager.mfProbability);
		String probabilitiesMessage = "Offerwall IS query: " + this.manager.cbProbability + "/"
				+ this.manager.amProbability + "/" + this.manager.mfProbability;
		// The stamp is set only here, when values arrive; until then loadOffers keeps treating the
		// settings as due.
		this.manager.lastQueryTime = ServerClock.getGameTime();
	}
}
