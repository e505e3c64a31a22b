package com.nativex.common;

/**
 * Resolves the relative server paths of the requests against the base address of the ad server.
 * The base address is a setting: the system property "nativex.server" or setServerUrl.
 */
public class ServerConfig {
    private static String serverUrl = null;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * With no setting the base is empty, so the requests fail instead of reaching an unknown host.
     */
    private static String getServerUrl() {
        // setServerUrl wins over the property, and a set empty string is used as is rather than
        // falling back.
        String base = serverUrl != null ? serverUrl : System.getProperty("nativex.server", "");
        // Adds the slash only when missing, so a base with or without a trailing slash gives one
        // slash.
        return base.length() == 0 || base.endsWith("/") ? base : base + "/";
    }

    /**
     * Example: "MaapApi/GetFeaturedOffer.aspx" and "/MaapApi/GetFeaturedOffer.aspx" both give the
     * base address followed by MaapApi/GetFeaturedOffer.aspx.
     */
    public static String applyConfiguration(String relativePath) {
        // Only one leading slash is removed, so "//x" still starts with a slash.
        if (relativePath.startsWith("/"))
            relativePath = relativePath.substring(1);
        return getServerUrl() + relativePath;
    }
}
