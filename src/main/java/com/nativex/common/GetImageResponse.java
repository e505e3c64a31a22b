/*
 * Turns a downloaded image body into a Bitmap and leaves other response types to the base class.
 */
package com.nativex.common;

import android.graphics.Bitmap;

import java.io.InputStream;

public class GetImageResponse extends Response {

    /**
     * volatile so a bitmap written on one thread is visible to getters on another.
     */
    private volatile Bitmap bitmapResponse = null;

    public GetImageResponse() {
        setResponseType( Response.TYPE.OTHER );
    }

    public Bitmap getBitmapResponse() {
        return bitmapResponse;
    }

    @Override
    public void setResponse(InputStream responseContent) {

        if(getResponseType() == Response.TYPE.OTHER) {
            bitmapResponse = Utilities.decodeStream(responseContent);
            // The raw text records the size; for example, a 200 by 100 bitmap gives
            // Image(200x100).
            if (bitmapResponse != null)
                super.setRawResponse("Image(" + bitmapResponse.getWidth() + "x" + bitmapResponse.getHeight() + ")");
            else
                super.setRawResponse("Downloading image failed");
        } else {
            super.setResponse(responseContent);
        }
    }

}
