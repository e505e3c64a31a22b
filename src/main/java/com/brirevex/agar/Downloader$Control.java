/*
 * Callback that a download asks before it starts, then tells of success with an ETag or of failure
 * with the exception.
 */
package com.brirevex.agar;

interface Downloader$Control {
    boolean shouldStart();
    void complete(String etag);
    void error(Exception err);
}
