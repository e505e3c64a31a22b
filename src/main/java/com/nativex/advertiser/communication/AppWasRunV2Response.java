/*
 * Holds the server reply to the AppWasRunV2 call and turns its JSON text into
 * AppWasRunV2ResponseData with Gson.
 */
package com.nativex.advertiser.communication;

import com.google.gson.Gson;
import com.nativex.advertiser.AppWasRunV2ResponseData;
import com.nativex.common.Log;
import com.nativex.common.Response;

/**
 * The response for the AppWasRun operation
 *
 */
public class AppWasRunV2Response extends Response {
	
	public AppWasRunV2ResponseData getResponseObject() {						
		Gson gson = new Gson();
		AppWasRunV2ResponseData responseObject = null;
		try {
			responseObject =  gson.fromJson(getResponse(), AppWasRunV2ResponseData.class);
		} catch(Exception e) {
			e.printStackTrace();
			Log.d("Cannot parse AppWasRunV2 json response");
		}
		return responseObject;
	}
}
