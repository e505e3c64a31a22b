package com.nativex.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers shared by the SDK's requests and views.
 */
public class Utilities {
    /**
     * encodeUrl keeps these as they are. % is among them, so an already escaped %20 is not escaped
     * twice.
     */
    private static final String URL_SAFE = "-._~:/?#[]@!$&'()*+,;=%";

    /**
     * Reads the stream to its end as UTF-8 text; null on a read failure.
     */
    public static String convertStreamToString(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("Utilities: Exception caught while reading a stream", e);
            // null, not empty, marks the failure; Response turns it into an empty body.
            return null;
        } finally {
            // Closed on every path, and a failing close does not replace the result.
            try {
                is.close();
            } catch (Exception e) {
                // nothing more to do
            }
        }
    }

    /**
     * Decodes an image; null when the stream holds no image.
     */
    public static Bitmap decodeStream(InputStream is) {
        try {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.e("Utilities: Exception caught while decoding an image", e);
            return null;
        }
    }

    /**
     * Escapes the characters a URL may not hold (e.g. a space becomes %20) and keeps the ones that
     * give it its form, such as : / ? & =.
     */
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-8 bytes, so é becomes the two escapes %C3%A9.
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // The mask keeps bytes of multibyte characters in 0–255, where they fail the ASCII
            // tests and get escaped.
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || URL_SAFE.indexOf(c) >= 0)
                sb.append(c);
            else
                sb.append(String.format("%%%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static boolean stringIsEmpty(String s) {
        // A string of only whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Example: 0xFF336699 gives "336699".
     */
    public static String convertColorToRGBHex(int color) {
        // Drops the alpha byte and keeps leading zeros, e.g. 0xFF000A0B gives "000A0B".
        return String.format("%06X", color & 0xFFFFFF);
    }
}
