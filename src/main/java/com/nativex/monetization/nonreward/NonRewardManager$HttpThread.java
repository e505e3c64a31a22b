/*
 * Downloads ad HTML with a GET on a background thread and posts the outcome to a Handler bound to
 * the constructing thread, where success or failure is handled. The message code given decides
 * what success means: show an interstitial, store it through SharedPreferenceManager, or build a
 * banner. Every failure posts 663242. The handlers report through the static listeners and views
 * in NonRewardManager, and clean() then clears them, so one download serves one request.
 */
package com.nativex.monetization.nonreward;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nativex.common.Log;
import com.nativex.common.Utilities;
import com.nativex.monetization.listeners.OnInterstitialDownloadCompleteUnity;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SharedPreferenceManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

// Message codes match the ones in NonRewardManager:
// 32133 interstitial show, 3424332 interstitial store, 342332 banner, 3424222 banner show, 663242 failure.
class NonRewardManager$HttpThread implements Runnable {       
    private String url = null;
    private Context context;
    private String htmlData;
    /**
     * One of the NonRewardManager message codes. It is posted on success, and failListeners uses
     * it to choose which listener to fail.
     */
    int handlerMessage;
    /**
     * When true, a successful interstitial is loaded into NonRewardManager.unityInterstitial and
     * handed to the Unity listener. It is never launched or stored, even for the store code.
     */
    boolean unity;
    
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so this
     * object must be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 32133:
                interstitialSuccess();
                break;
            case 3424332:
                if (unity) {
                    interstitialSuccess();
                } else {
                    storeInterstitial();
                }
                break;
            case 342332:
                bannerSuccess(false);
                break;
            case 3424222:
                bannerSuccess(true);
                break;
            case 663242:
                failListeners();
                clean();
                break;
            }            
        }
        
        private void failListeners() {
            
            int type;
            // The failure is classified by the requested code, not by the failure code. Banner
            // codes give type 7 and bannerCreated(null); interstitial codes give type 6 and
            // downloadComplete(false); any other code reports type 0.
            switch (handlerMessage) {
                case 3424222:
                case 342332:
                    type = 7;
                    if (NonRewardManager.bannerListener != null) {
                        NonRewardManager.bannerListener.bannerCreated(null);
                    }
                    break;
                case 32133:
                case 3424332:
                    type = 6;
                    if (NonRewardManager.interstitialListener != null) {
                        NonRewardManager.interstitialListener.downloadComplete(false);
                    }
                    break;
                default:
                    type = 0;
            }
            SDKResultManager.actionFailed(type);
        }
    };
    
    NonRewardManager$HttpThread(String url, int msg, Context context, boolean isUnity) {
        this(url, msg, context, true, isUnity);
    }

    NonRewardManager$HttpThread(String url, int msg, Context context, boolean start, boolean isUnity) {
        this.url = url;
        this.context = context;
        this.handlerMessage = msg;
        this.unity = isUnity;
        if (start) {
            new Thread(this).start();
        }
    }

    /**
     * With no banner listener, only clean() runs. Otherwise the HTML is loaded into a new
     * NonRewardBanner with the download URL as base, cached in bannerInstance so later
     * createBanner calls return it, and passed to the listener.
     */
    final void bannerSuccess(boolean showOnSuccess) {
        try {
            if (NonRewardManager.bannerListener != null) {
                NonRewardBanner banner = new NonRewardBanner(context);
                banner.loadDataWithBaseURL(url, htmlData, "text/html", "UTF-8", null);
                banner.setLoaded(showOnSuccess);
                NonRewardManager.bannerInstance = banner;

                NonRewardManager.bannerListener.bannerCreated(banner);
            }
            clean();
        } catch (Exception e) {
            Log.e("NonRewardManager: Exception caught in bannerSuccess", e);
            SDKResultManager.actionFailed(7);
        }
    }

    /**
     * Drops the context and the handler and clears the shared listeners and Unity view. After this
     * runs, this object cannot post messages, and a new create call must register its listeners
     * again.
     */
    final void clean() {
        context = null;
        NonRewardManager.bannerListener = null;
        NonRewardManager.interstitialListener = null;
        handler = null;
        NonRewardManager.unityInterstitial = null;
    }

    final void interstitialSuccess() {
        try {
            // The Unity path needs a listener of type OnInterstitialDownloadCompleteUnity;
            // otherwise nothing is notified before clean(). A view preset by
            // createInterstitialUnity is reused, or one is created here, and it is loaded with
            // processSDKEvents on.
            if (unity) {
                if (NonRewardManager.interstitialListener != null
                        && NonRewardManager.interstitialListener instanceof OnInterstitialDownloadCompleteUnity) {
                    if (NonRewardManager.unityInterstitial == null) {
                        NonRewardManager.unityInterstitial = new Interstitial(context);
                    }
                    NonRewardManager.unityInterstitial.setProcessSDKEvents(true);
                    NonRewardManager.unityInterstitial.loadDataWithBaseURL(url, htmlData, "text/html", "UTF-8", null);
                    ((OnInterstitialDownloadCompleteUnity) NonRewardManager.interstitialListener)
                            .downloadCompleteUnity(NonRewardManager.unityInterstitial);
                }
            } else {     
                // The non-Unity path launches the interstitial activity with the URL and HTML,
                // then reports success.
                ActivityManager.startNonRewardInterstitial(context, url, htmlData);
                if (NonRewardManager.interstitialListener != null) {
                    NonRewardManager.interstitialListener.downloadComplete(true);
                }
            }
            clean();
        } catch (Exception e) {
            Log.e("NonRewardManager: Exception caught in interstitialSuccess", e);
            SDKResultManager.actionFailed(6);
        }
    }

    /**
     * Saves the URL and HTML for NonRewardManager.showPendingInterstitial and reports success
     * without showing anything. If an exception is thrown, clean() is skipped and only the failure
     * is reported.
     */
    final void storeInterstitial() {
        try {
            SharedPreferenceManager sp = new SharedPreferenceManager();
            sp.storeInterstitial(url, htmlData);
            if (NonRewardManager.interstitialListener != null) {
                NonRewardManager.interstitialListener.downloadComplete(true);
            }

            clean();
        } catch (Exception e) {
            Log.e("NonRewardManager: Exception caught in storeInterstitial", e);
            SDKResultManager.actionFailed(6);
        }
    }

    public void run() {
        HttpEntity entity = null;
        HttpClient localClient = null;
        try {
            // A client placed in NonRewardManager.client serves this one request. The finally
            // block clears it, so the next download builds a new DefaultHttpClient unless another
            // client is set.
            if (NonRewardManager.client != null) {
                localClient = NonRewardManager.client;
            } else {
                localClient = new DefaultHttpClient();
            }
            HttpGet getRequest = new HttpGet(url);
            String ua = "Apache-HttpClient/UNAVAILABLE (java 1.4)";
            localClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, ua);

            HttpResponse response = localClient.execute(getRequest);
            // Any status of 400 or above is a failure, and the error body is logged.
            if (response.getStatusLine().getStatusCode() >= 400) {
                Log.e("HttpThread: Error while downloading the Banner content. Status code "
                        + response.getStatusLine().getStatusCode());
                Log.e("HttpThread: Content - "
                        + Utilities.convertStreamToString(response.getEntity().getContent()));
                handler.sendEmptyMessage(663242);
            } else {
                Header headers[] = response.getAllHeaders();
                String contentType = null;

                // Only the first Content-Type header is used, matched case-insensitively.
                for (Header header : headers) {
                    if (header.getName().equalsIgnoreCase("Content-Type")) {
                        contentType = header.getValue();
                        break;
                    }
                }

                // contains accepts parameters, so "text/html; charset=UTF-8" takes the html
                // branch. Without a Content-Type header, contentType is null, this call throws,
                // and the catch block posts the failure.
                if (contentType.contains("text/plain")) {
                    Log.e("HttpThread: The content is plain text.");
                    Log.i("HttpThread: content - "
                            + Utilities.convertStreamToString(response.getEntity().getContent()));
                    handler.sendEmptyMessage(663242);
                } else if (contentType.contains("text/html")) {
                    entity = response.getEntity();
                    // htmlData is assigned before the message is posted, so the handler sees the
                    // body.
                    htmlData = Utilities.convertStreamToString(entity.getContent());
                    handler.sendEmptyMessage(handlerMessage);
                    entity.consumeContent();
                    Log.i("HttpThread: The content is html.");
                    Log.i("HttpThread: content - " + htmlData);
                } else {
                    Log.e("HttpThread: The content is in invalid format. " + contentType);
                    handler.sendEmptyMessage(663242);
                }
            }
        } catch (Exception e) {
            Log.e("HttpThread: URL: " + url);
            Log.e("HttpThread: Unexpected exception caught while trying to download Banner content", e);
            if (handler!=null) handler.sendEmptyMessage(663242);
        } finally {
            NonRewardManager.client = null;
        }
    }
}
