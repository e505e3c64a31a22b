/*
 * Prepares the AppWasRunV2 tracking call as a POST request: the constructor fixes the URL, built
 * by ServerConfig, the HTTP action and the request type. setAppId stores the ID and arms the
 * request; generateRequest then builds the JSON body for that ID, and generateResponse supplies an
 * AppWasRunV2Response to receive the reply.
 */
package com.nativex.advertiser.communication;

import com.nativex.advertiser.AdvertiserJsonRequestManager;
import com.nativex.advertiser.AdvertiserSharedData;
import com.nativex.advertiser.Device;
import com.nativex.advertiser.DeviceManager;
import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;

public class AppWasRunV2Request extends Request {
	/**
	 * Stays false until setAppId is called, so a request with no app ID is not sent.
	 */
	private boolean shouldExecute = false;
	private int appId;
	private AdvertiserJsonRequestManager advertiserJsonRequestManager;
	public static AdvertiserJsonRequestManager testAJRM; //used for testing
	
	public AppWasRunV2Request() {
		super();
		setUrl(ServerConfig.applyConfiguration("PublicServices/MobileTrackingApiRestV1.svc/AppWasRunV2/Put"));
		setHttpAction(Request.HTTP_ACTION.POST);
		setRequestType("AppWasRunV2");
		
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
		shouldExecute = true;
	}

	@Override
	public boolean shouldExecute() {
		return shouldExecute;
	}

	@Override
	public void generateRequest() {	
		//this is used for testing
		if(testAJRM == null) {
			Device device = DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext());
			advertiserJsonRequestManager = new AdvertiserJsonRequestManager(device);
		} else {
			advertiserJsonRequestManager = testAJRM;
		}
		setRequest(advertiserJsonRequestManager.getAppWasRunV2RequestBody(appId));
		
	}


	@Override
	public Response generateResponse() {
		return new AppWasRunV2Response();
	}

}
