package com.nativex.advertiser;

import com.nativex.advertiser.communication.AppWasRunV2Request;
import com.nativex.advertiser.communication.AppWasRunV2Response;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.requests.ActionTakenRequest;

/**
 * Sends the advertiser reports and tells the listener the outcome.
 */
public class AdvertiserRequestManager {

	public void appWasRunV2(int appId) {
		AppWasRunV2Request request = new AppWasRunV2Request();
		request.setAppId(appId);
		request.setListener(new OnRequestCompletedListener() {
			@Override
			public void requestCompleted(boolean successful, Response response) {
				// The reply is cast only on success. A reply without IsSuccess also counts as
				// failure.
				AppWasRunV2ResponseData data = successful ? ((AppWasRunV2Response) response).getResponseObject() : null;
				boolean success = data != null && data.isSuccess();
				if (success) {
					SharedPreferenceManager prefs = new SharedPreferenceManager();
					// The first run is marked over only after a confirmed report, so an
					// unconfirmed one is sent as a first run again.
					prefs.storeFirstRun(false);
					// A null DeviceId leaves the stored id as it was.
					if (data.getDeviceId() != null)
						prefs.storeW3iDeviceId(data.getDeviceId());
				}
				// The listener is optional and read when the answer arrives, so a change made in
				// the meantime is honoured.
				if (AdvertiserSharedData.getListener() != null)
					AdvertiserSharedData.getListener().onAppWasRunResult(success);
			}
		});
		AsyncTaskManager.getInstance().execute(request);
	}

	public void actionTaken(int actionId) {
		ActionTakenRequest request = new ActionTakenRequest();
		String deviceId = new SharedPreferenceManager().getDeviceId();
		// DeviceId is left out of the query until the server has given one.
		request.setUrl(ServerConfig.applyConfiguration("PublicServices/MobileTrackingApiRestV1.svc/ActionTaken?ActionId="
				+ actionId + (deviceId != null ? "&DeviceId=" + deviceId : "")));
		request.setListener(new OnRequestCompletedListener() {
			@Override
			public void requestCompleted(boolean successful, Response response) {
				if (AdvertiserSharedData.getListener() != null)
					AdvertiserSharedData.getListener().onActionTakenResult(successful);
			}
		});
		AsyncTaskManager.getInstance().execute(request);
	}
}
