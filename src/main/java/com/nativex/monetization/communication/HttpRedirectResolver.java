package com.nativex.monetization.communication;

import android.net.Uri;
import android.os.AsyncTask;

import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.net.URI;

/**
 * Asynchronous resolver that returns where the given uri will finally end
 * up once redirects are followed. Returns the original uri if no redirect is
 * present.
 */
public class HttpRedirectResolver extends AsyncTask<Uri, Integer, Uri> {

    private final HttpClient client;
    private final String userAgent;
    private OnTaskCompletedListener taskCompletedListener = null;

    public static final String LOCATION_HEADER = "location";
    public static final String USER_AGENT_HEADER = "User-Agent";

    /* This is not in the HttpProtocolParams object */
    public static final int RTSP_PORT = 554;
    /**
     * RTSP is registered on the client and also skipped in getRedirectLocation, so such uris end
     * the chain unresolved.
     */
    public static final String RTSP_PROTOCOL = "rtsp";

    /** Redirects followed before a chain, such as a redirect cycle, is given up as having no end. */
    private static final int MAX_REDIRECTS = 20;

    // Used instead of a new client when set
    private static HttpClient testClient = null;

    /**
     * @param listener An OnTaskCompletedListener that will be called when the
     *                 redirect resolution has been completed
     */
    public HttpRedirectResolver(OnTaskCompletedListener listener) {
        this(null, listener);
    }

    /**
     * @param userAgent The value of the User-Agent header to be used when
     *                  sending the HTTP requests.
     * @param listener An OnTaskCompletedListener that will be called when the
     *                 redirect resolution has been completed
     */
    public HttpRedirectResolver(String userAgent, OnTaskCompletedListener listener) {
        this.userAgent = userAgent;
        this.taskCompletedListener = listener;

        if(testClient != null) {
            client = testClient;
        } else {
            client = new DefaultHttpClient();
        }

        // An RTSP scheme is registered since it is not defined in HttpProtocolParams
        Scheme rtspScheme = new Scheme(RTSP_PROTOCOL, new PlainSocketFactory(), RTSP_PORT);
        // Runs on every construction, so with the shared testClient the rtsp scheme is registered
        // again each time.
        client.getConnectionManager().getSchemeRegistry().register(rtspScheme);
    }
    
    /**
     * Sends an HTTP HEAD request and returns its location header value after 
     * creating a Uri object from it.
     *
     * @param uri to send the HTTP HEAD to
     * @return Uri of location header if present, null otherwise
     * @throws ClientProtocolException
     * @throws IOException
     */
    private Uri getRedirectLocation(Uri uri) throws ClientProtocolException, IOException {
    	Uri redirect = null;

    	// RTSP uris are not resolved
    	if(!uri.getScheme().equals(RTSP_PROTOCOL)) {
	        HttpHead head = new HttpHead(uri.toString());
	        
	        if(userAgent != null) {
	            head.setHeader(USER_AGENT_HEADER, userAgent);
	        }
	        
	        // Automatic redirects are turned off so the Location header is read one hop at a time.
	        HttpClientParams.setRedirecting(head.getParams(), false);
	        
	        HttpResponse response = client.execute(head);
	        Header header = response.getFirstHeader(LOCATION_HEADER);

	        if(header != null) {
	            // A relative Location value is resolved against the current uri.
	            redirect = Uri.parse(URI.create(uri.toString()).resolve(header.getValue()).toString());
	        }
    	}
        
        return redirect;
    }
    
    /**
     * Sequentially calls getRedirectLocation with the first uri parameter
     * and follows redirects to their end destination, returning it.
     */
    @Override
    protected Uri doInBackground(Uri... params) {
    	// An empty call returns null; more than one uri throws.
    	if(params.length != 0) {
            if (params.length > 1){
                throw new IllegalStateException("only one uri can be processed at a time");
            }

    		Uri endDest = params[0];
    		Uri redirect = endDest;
    		
			// Loops until a response has no Location header. A chain still redirecting after
			// MAX_REDIRECTS hops (e.g. a redirect cycle) has no end destination, so null is returned.
			int hops = 0;
			while(redirect != null) {
				if(isCancelled() || hops++ == MAX_REDIRECTS){
                    return null;
				}
				
				try {
					redirect = getRedirectLocation(redirect);
					
					if(redirect != null) {
						endDest = redirect;
					}

				} catch(Exception e) {
					Log.w("COould not get redirect for uri: " + redirect, e);
					// On failure the uri whose lookup failed is returned, not null.
					return redirect;
				}
			}

			// The last non-null uri will be the final destination
            if(isCancelled())
        		return redirect;
			
    		// endDest holds the last uri that produced no further redirect, e.g. a to b to c with
    		// no header on c gives c.
    		return endDest;
		}

    	return null;
    }
    
    /**
     * Notifies the taskCompletedListener
     */
	@Override
	protected void onPostExecute(Uri result) {
    	// Any exception from the listener is swallowed so it cannot crash the UI thread.
    	try{
            if(taskCompletedListener != null) {
                if(result == null) {
                    taskCompletedListener.onTaskCompleted(null);
                } else {
            		taskCompletedListener.onTaskCompleted(result.toString());
                }
            }
    	} catch (Exception ex) {
    		// Errors thrown by the listener are ignored
    	}
		super.onPostExecute(result);
	}
}
