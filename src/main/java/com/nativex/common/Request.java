package com.nativex.common;

/**
 * Base of every server request. The executor asks shouldExecute when the request's turn comes,
 * builds the body with generateRequest, sends it to the url and hands the reply to the Response
 * made by generateResponse.
 */
public abstract class Request {

    public enum HTTP_ACTION {
        GET, POST
    }

    private String url;
    /**
     * GET unless it is changed to POST.
     */
    private HTTP_ACTION httpAction = HTTP_ACTION.GET;
    private String requestType;
    private String request;
    private OnRequestCompletedListener listener;

    public Request() {
    }

    public abstract void generateRequest();

    public abstract Response generateResponse();

    /**
     * Asked when the request's turn comes rather than when it is queued, so it sees state that
     * changed in between. False skips the request, and the listener gets false.
     */
    public abstract boolean shouldExecute();

    /**
     * Runs on the worker thread right before the body is built.
     */
    protected void preExecuteJustBefore() {
    }

    /**
     * Runs on the worker thread right after the reply was read.
     */
    protected void postExecuteImmediatelyAfter() {
    }

    /**
     * Called by the executor; runs preExecuteJustBefore.
     */
    public final void beforeExecute() {
        // final, so the executor's order of steps stays fixed; subclasses override the hooks
        // instead.
        preExecuteJustBefore();
    }

    /**
     * Called by the executor; runs postExecuteImmediatelyAfter.
     */
    public final void afterExecute() {
        postExecuteImmediatelyAfter();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HTTP_ACTION getHttpAction() {
        return httpAction;
    }

    public void setHttpAction(HTTP_ACTION httpAction) {
        this.httpAction = httpAction;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public OnRequestCompletedListener getListener() {
        return listener;
    }

    public void setListener(OnRequestCompletedListener listener) {
        // One listener per request; setting another replaces it.
        this.listener = listener;
    }
}
