/*
 * Thrown from the download loop when networking stops being permitted mid-transfer; the message
 * records the bytes read so far and the URL.
 */
package com.brirevex.agar;

class Downloader$DownloadOneItem$NetworkingNotPermittedInterruption extends Exception {
    Downloader$DownloadOneItem$NetworkingNotPermittedInterruption(int downloaded, String url) {
        super(String.format("Networking no longer permitted during download: %d bytes of %s downloaded", downloaded, url));
    }
}
