package com.nativex.monetization.communication;

import android.os.Handler;
import android.os.Looper;

import com.nativex.common.Log;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.Utilities;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the server requests. Queued requests run one at a time in the order they came, each
 * deciding with shouldExecute when its turn comes (so a request queued right after the session
 * request sees the new session). A skipped, cancelled or failed request reports false to its
 * listener; listeners are called on the main thread.
 */
public class AsyncTaskManager {
    private static AsyncTaskManager instance = null;

    private final LinkedBlockingQueue<Request> queue = new LinkedBlockingQueue<Request>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncTaskManager() {
        // One worker thread, so queued requests never overlap; the loop ends only when the thread
        // is interrupted.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        runRequest(queue.take());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "NativeX requests");
        // A daemon thread does not keep the process alive on its own.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Created on first use under the class lock; creation starts the worker.
     */
    public static synchronized AsyncTaskManager getInstance() {
        if (instance == null)
            instance = new AsyncTaskManager();
        return instance;
    }

    /**
     * Queues the request behind the ones already waiting.
     */
    public void execute(Request request) {
        // The queue is unbounded, so adding never blocks.
        queue.add(request);
    }

    /**
     * Runs the request at once on its own thread, outside the queue.
     */
    public void executeImmediate(final Request request) {
        // Runs alongside the queue, so it may finish before requests queued earlier.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runRequest(request);
            }
        }).start();
    }

    /**
     * Drops the requests still waiting; each reports failure.
     */
    public static void cancelRequests() {
        AsyncTaskManager manager = getInstance();
        Request request;
        // poll does not wait; a request the worker has already taken still runs and is not
        // reported here.
        while ((request = manager.queue.poll()) != null) {
            Log.d("AsyncTaskManager: cancelled " + request.getRequestType());
            manager.deliver(request, false, null);
        }
    }

    private void runRequest(Request request) {
        boolean successful = false;
        Response response = null;
        try {
            if (request.shouldExecute()) {
                request.beforeExecute();
                request.generateRequest();
                // Building the body may itself decide that the request cannot go.
                if (request.shouldExecute()) {
                    response = request.generateResponse();
                    successful = send(request, response);
                    request.afterExecute();
                } else {
                    Log.d("AsyncTaskManager: skipped " + request.getRequestType());
                }
            } else {
                Log.d("AsyncTaskManager: skipped " + request.getRequestType());
            }
        } catch (Exception e) {
            Log.e("AsyncTaskManager: " + request.getRequestType() + " failed", e);
            successful = false;
        }
        // Reached on every path, so each request reports exactly once.
        deliver(request, successful, response);
    }

    private boolean send(Request request, Response response) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // 20 s each for connecting and reading; a timeout throws and reports failure.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (request.getHttpAction() == Request.HTTP_ACTION.POST) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                String body = request.getRequest();
                OutputStream os = connection.getOutputStream();
                // A null body is sent as an empty one.
                os.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
                os.close();
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            Log.d("AsyncTaskManager: " + request.getRequestType() + " -> " + code);
            // For 400 and above the error body is only logged and the response stays unfilled.
            if (code >= 400) {
                InputStream error = connection.getErrorStream();
                if (error != null)
                    Log.d("AsyncTaskManager: " + Utilities.convertStreamToString(error));
                return false;
            }
            // Handed over before the finally block disconnects.
            response.setResponse(connection.getInputStream());
            return true;
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(final Request request, final boolean successful, final Response response) {
        final OnRequestCompletedListener listener = request.getListener();
        // Without a listener nothing is posted.
        if (listener == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A throwing listener is logged so it cannot crash the main thread.
                try {
                    listener.requestCompleted(successful, response);
                } catch (Exception e) {
                    Log.e("AsyncTaskManager: listener of " + request.getRequestType() + " failed", e);
                }
            }
        });
    }
}
