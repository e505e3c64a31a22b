package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Request data used to track the progress of MRAID videos.
 */
public class TrackMRAIDVideoRequestData {

    @SerializedName("OfferId")
    private String offerId;
    @SerializedName("SessionId")
    private String sessionId;

    @SerializedName("Videos")
    private List<VideoStructure> videos;

    // Getters
    /**
     * Gets the offerId.
     *
     * @return the offerId
     */
    public String getOfferId() {
        return offerId;
    }

    /**
     * Gets the sessionId.
     *
     * @return the sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    // Setters
    /**
     * Sets the offer Id.
     *
     * @param offerId
     *            the offer id
     */
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Sets the session id.
     *
     * @param sessionId
     *            the session id
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Adds the progress of a video.
     *
     * @param url
     *            the video url
     * @param progress
     *            the progress
     */
    public void setVideoProgress(String url, float progress) {
        // The list is made lazily, so with no calls "Videos" is null and Gson leaves it out.
        if(videos == null) {
            videos = new ArrayList<VideoStructure>();
        }

        VideoStructure vidTrack = new VideoStructure(progress, url);
        // Each call appends; the same url reported twice gives two entries, not an update.
        videos.add(vidTrack);
    }

    /**
     * Inner, non-static class; each entry belongs to its outer request.
     */
    public class VideoStructure {
        @SerializedName("Progress")
        private Float progress;

        @SerializedName("VideoUrl")
        private String videoUrl;

        public VideoStructure(Float progress, String url) {
            this.progress = progress;
            this.videoUrl = url;
        }

        /**
         * Gets the video progress.
         *
         * @return the progress
         */
        public Float getProgress() {
            return progress;
        }

        /**
         * Gets the video url
         *
         * @return the url for the video
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Sets the video progress
         *
         * @param progress the new progress value
         */
        public void setProgress(Float progress) {
            this.progress = progress;
        }

        /**
         * Sets the video url
         *
         * @param videoUrl the new video url
         */
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
