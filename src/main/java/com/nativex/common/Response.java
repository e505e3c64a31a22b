package com.nativex.common;

import java.io.InputStream;

/**
 * The reply to a request. TEXT replies keep the body as a string; OTHER is for replies a subclass
 * decodes itself.
 */
public class Response {

    public enum TYPE {
        TEXT, OTHER
    }

    private TYPE responseType = TYPE.TEXT;
    /**
     * Starts empty, not null, so getResponse never needs a null check.
     */
    private String rawResponse = "";

    public TYPE getResponseType() {
        return responseType;
    }

    public void setResponseType(TYPE responseType) {
        this.responseType = responseType;
    }

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public void setResponse(InputStream responseContent) {
        setRawResponse(Utilities.convertStreamToString(responseContent));
    }

    public void setRawResponse(String rawResponse) {
        // A failed read gives null from convertStreamToString, which is stored as empty.
        this.rawResponse = rawResponse == null ? "" : rawResponse;
    }

    /**
     * The body as text, never null.
     */
    public String getResponse() {
        return rawResponse;
    }
}
