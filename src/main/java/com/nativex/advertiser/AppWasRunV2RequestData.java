package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;
import com.nativex.common.UDIDs;

import java.util.Map;

public class AppWasRunV2RequestData {

	@SerializedName("AppId")  
	private Integer currentAppId;
	@SerializedName("ClientIp")
    private String clientIpAddress;
	@SerializedName("ExternalTrackingID")
	private String externalTrackingID;
	@SerializedName("IsFirstRun")  
	private Boolean isFirstRun;
	@SerializedName("IsHacked")        
	private Boolean isHacked;
	@SerializedName("AndroidMarketReferralInputs")  	
    private AndroidMarketInputs androidMarketInputs;
	@SerializedName("UDIDs")  
    private UDIDs udids;

	/**
	 * Every setter here turns null into "", so once the block is built each key is sent, even when
	 * it is empty.
	 */
	class AndroidMarketInputs {
		
		@SerializedName("Campaign")
		private String campaign;
		@SerializedName("Content")
		private String content;
		@SerializedName("Medium")
		private String medium;
		@SerializedName("Source")
		private String source;
		@SerializedName("Term")
		private String term;
		
		AndroidMarketInputs() {
		}
		
        /**
     	 * @return the campaign name
    	 */
        public String getCampaign() {
            return campaign;
        }

        /**
     	 * @return the ad content
    	 */
        public String getContent() {
            return content;
        }

        /**
     	 * @return the medium
    	 */
        public String getMedium() {
            return medium;
        }

        /**
     	 * @return the source
    	 */
        public String getSource() {
            return source;
        }

        /**
     	 * @return the term
    	 */
        public String getTerm() {
            return term;
        }

        /**
         * Sets the campaign. 
         * 
         * @param campaign
         */
        public void setCampaign(String campaign) { 
            this.campaign = (campaign==null) ? "" : campaign;
        }

        /**
         * Sets the content. 
         * 
         * @param content
         */
        public void setContent(String content) { 
            this.content = (content==null) ? "" : content;
        }

        /**
         * Sets the medium. 
         * 
         * @param medium
         */
        public void setMedium(String medium) { 
            this.medium = (medium==null) ? "" : medium;
        }

        /**
         * Sets the source. 
         * 
         * @param source
         */
        public void setSource(String source) { 
            this.source = (source==null) ? "" : source;
        }

        /**
         * Sets the term. 
         * 
         * @param term
         */
        public void setTerm(String term) { 
            this.term = (term==null) ? "" : term;
        }
    }
	
	/**
	 * @return the current application id
	 */
	public Integer getAppId() {
		return currentAppId;
	}

	/**
	 * @return the client IP address
	 */
	public String getClientIp() {
		return clientIpAddress;
	}

	/**
	 * @return the external tracking ID
	 */
	public String getExternalTrackingID() {
		return externalTrackingID;
	}

	/**
	 * @return has the app been run for the first time
	 */
	public Boolean getIsFirstRun() {
		return isFirstRun;
	}

	/**
	 * @return if the device has been hacked.
	 */
	public Boolean getIsHacked() {
		return isHacked;
	}

	/**
	 * @return the device UDIDs
	 */
	public UDIDs getUdids() {
		return udids;
	}

	/**
	 * Sets the appId to use with the request. 
	 * 
	 * @param currentAppId
	 */
	public void setAppId(Integer currentAppId) {
		this.currentAppId = currentAppId;
	}
	
	/**
	 * Sets the client ip address to use with the request. 
	 * 
	 * @param clientIpAddress
	 */
	public void setClientIp(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}
	
	/**
	 * Sets the external tracking ID to use with the request. 
	 * 
	 * @param externalTrackingID
	 */
	public void setExternalTrackingID(String externalTrackingID) {
		this.externalTrackingID = externalTrackingID;
	}

	/**
     * Sets the UTM inputs for this request. The map should contain the following
     * elements. If the map has fewer than 5 elements it will be ignored.
     * 
     * utm_source : the source
     * utm_medium : the medium
     * utm_term : the term
     * utm_content : the content
     * utm_campaign : the campaign
     * 
     * @param utmMap
     */
	public void setInputs(Map<String, String> utmMap) {
		// if we're missing any input it will be ignored.
		if(utmMap != null && utmMap.size() >= 5) {
			// Only the count is checked, not the names. Five unrelated keys still create the
			// block, with every field set to "". A map with four utm keys leaves any earlier block
			// in place.
			androidMarketInputs = new AndroidMarketInputs();
			androidMarketInputs.setSource(utmMap.get("utm_source"));
			androidMarketInputs.setMedium(utmMap.get("utm_medium"));
			androidMarketInputs.setTerm(utmMap.get("utm_term"));
			androidMarketInputs.setContent(utmMap.get("utm_content"));
			androidMarketInputs.setCampaign(utmMap.get("utm_campaign"));
		}
	}
	
	/**
	 * Sets the first run to use with the request.
	 * 
	 * @param isFirstRun
	 */
	public void setIsFirstRun(Boolean isFirstRun) {
		this.isFirstRun = isFirstRun;
	}
	
	/**
	 * Sets the isHacked to use with the request.
	 * 
	 * @param isHacked
	 */
	public void setIsHacked(Boolean isHacked) {
		this.isHacked = isHacked;
	}
	
	/**
	 * Sets the udids to use with the request. 
	 * 
	 * @param udids
	 */
	public void setUdids(UDIDs udids) {
        // Unlike the other setters, udids may not be null; every request must carry device ids.
        if(udids == null)
            throw new NullPointerException("UDIDs must not be null");
		
		this.udids = udids;
	}	
}
