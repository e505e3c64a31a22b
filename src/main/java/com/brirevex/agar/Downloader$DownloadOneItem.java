package com.brirevex.agar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class Downloader$DownloadOneItem implements Runnable {
    Downloader$WorkItem work;
    HttpURLConnection connection = null;
    int downloadedsofar = 0;
    Downloader$DownloadOneItem(Downloader$WorkItem work) {
        this.work = work;
    }
    public void run() {
        // With no callback the download always proceeds.
        if (work.callback==null || work.callback.shouldStart()) {
            // Returns silently, without notifying the callback.
            if (!Agar.shouldDownloadNow())
                return;
            File dled = null;
            FileOutputStream fos = null;
            try {
                connection = Downloader.getConnectionFor(work.url);
                if (work.etag != null)
                    connection.setRequestProperty("If-None-Match", work.etag);
                int code = connection.getResponseCode();
                // Without a callback a 304 is not matched here, falls through to the last else and
                // is thrown as "http code 304"; it is then only logged.
                if (code == HttpURLConnection.HTTP_NOT_MODIFIED && work.callback != null) {
                    Agar.LogDebug("Server says not modified for %s", work.url);
                    work.callback.complete(work.etag);
                } else if (code == HttpURLConnection.HTTP_OK) {
                        String location = connection.getHeaderField("ETag");
                        InputStream is = connection.getInputStream();
                        // getContentLength returns -1 when the length is unknown, so this check
                        // passes and only the per-chunk limit in the loop applies.
                        if (connection.getContentLength() > work.maxsize)
                            throw new Downloader$SizeExceeded();
                        Agar.mDataDirectory.mkdirs();
                        dled = new File(work.file.getAbsolutePath() + ".tmp");
                        fos = new FileOutputStream(dled);
                        byte[] buff = new byte[1024];
                        for (; ; ) {
                            // Checked before every read, so a loss of permission stops the
                            // transfer within one 1024-byte chunk.
                            if (!Agar.mNetworkingPermitted)
                                throw new Downloader$DownloadOneItem$NetworkingNotPermittedInterruption(downloadedsofar, work.url);
                            int read = is.read(buff, 0, buff.length);
                            if (read == -1) break;
                            fos.write(buff, 0, read);
                            downloadedsofar += read;
                            // Example: with maxsize 1000, the first full read brings the total to
                            // 1024, which is over 1000 and throws.
                            if (downloadedsofar > work.maxsize)
                                throw new Downloader$SizeExceeded();
                        }
                        fos.close();
                        fos = null;
                        dled.renameTo(work.file);
                        dled = null; // the renamed file must not be deleted
                        if (work.callback != null)
                            work.callback.complete(location);
                    } else if (code == HttpURLConnection.HTTP_NOT_FOUND)
                        throw new FileNotFoundException(work.url);
                    else
                        throw new Exception(String.format("http code %d", code));
            } catch (Exception err) {
                // IOExceptions are logged by message only; other exceptions are logged with their
                // stack.
                if (err instanceof IOException)
                    Agar.LogDebug("Downloader error %s", err.toString());
                else
                    Agar.LogDebug("Exception in downloader", err);
                if (work.callback != null)
                    work.callback.error(err);
            } finally {
                if (connection !=null)
                    connection.disconnect();
                if (fos != null)
                    try { fos.close(); } catch (IOException doesnothappen) {}
                // Still non-null only when the rename was not reached, so a partial temp file is
                // removed.
                if (dled != null)
                    dled.delete();
            }
        }
    }

    public String toString() {
        return "Downloading " + work.url + " to " + work.file + (connection==null?" (Not connected)":" (Connected)") + (connection==null?"":(" " + downloadedsofar + " bytes"));
    }
}
