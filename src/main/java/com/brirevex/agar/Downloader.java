/*
 * download packs its arguments into a WorkItem and queues a DownloadOneItem on SlowOperations.
 * getConnectionFor opens the HttpURLConnection, routing it through theProxy when one is set,
 * disabling caches and applying Agar's connect and read timeouts. The static block turns HTTP
 * keep-alive off below the Froyo API level before any connection is opened.
 */
package com.brirevex.agar;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

class Downloader {

    static Proxy theProxy = null;

    static {
        // disable keep-alive on old API levels
        int API_level = Integer.parseInt(Build.VERSION.SDK);
        if (API_level < Build.VERSION_CODES.FROYO)
            System.setProperty("http.keepAlive", "false");
    }

    static void download(String url, File throwmein, int maxsize, Downloader$Control progress, String etag) {
        Downloader$WorkItem wi = new Downloader$WorkItem(url, throwmein, progress, maxsize, etag);
        SlowOperations.call(new Downloader$DownloadOneItem(wi), 0, true);
    }

    static HttpURLConnection getConnectionFor(String url) throws IOException {
        HttpURLConnection conn;
        if (theProxy == null) {
            URL tmpurl = new URL(url);
            conn = (HttpURLConnection)tmpurl.openConnection();
        } else {
            URL tmpurl = new URL(url);
            conn = (HttpURLConnection) tmpurl.openConnection(theProxy);
        }
        // With caches off, every request reaches the server, and freshness is decided by the
        // If-None-Match header.
        conn.setUseCaches(false);
        conn.setConnectTimeout(Agar.HTTP_CONNECTION_TIMEOUT);
        conn.setReadTimeout(Agar.HTTP_READ_TIMEOUT);
        return conn;
    }

}
