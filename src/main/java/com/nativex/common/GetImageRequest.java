/*
 * Wraps an image download as a GET request: the URL, encoded once in the constructor, is the whole
 * request, and a GetImageResponse handles the answer.
 */
package com.nativex.common;

public class GetImageRequest extends Request {

    public GetImageRequest(String url) {

        setUrl( Utilities.encodeUrl(url) );
        setRequestType( "GetImage" );
        setHttpAction( Request.HTTP_ACTION.GET );
    }

    @Override
    public void generateRequest() {
        // request is the URL here.  So do nothing here.
        return;
    }

    @Override
    public Response generateResponse() {
        Response newResponse = new GetImageResponse();
        return newResponse;
    }

    @Override
    public boolean shouldExecute() {
        // Image requests have no condition and always run.
        return true;
    }

}
