/*
 * Holds the parameters of one download: source URL, destination file, optional callback, byte
 * limit and optional ETag for the conditional request.
 */
package com.brirevex.agar;

import java.io.File;

class Downloader$WorkItem {
    String url;
    File file;
    Downloader$Control callback;
    int maxsize;
    String etag;
    Downloader$WorkItem(String url, File file, Downloader$Control callback, int maxsize, String etag) {
        this.url = url;
        this.file = file;
        this.callback = callback;
        this.maxsize = maxsize;
        this.etag = etag;
    }
    public String toString() {
        return String.format("WorkItem: %s from %s",file, url);
    }

}
