/*
 * Fetches http and https URLs with one timeout for connecting and one for reading. Any non-2xx
 * status throws, so the load fails without asking any later plugin.
 */
package com.kc.ads;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches http(s) URLs; any other URL is handed on.
 */
public final class NetworkInterceptor implements ImagePlugin {
    public static final NetworkInterceptor INSTANCE = new NetworkInterceptor();

    @Override
    public byte[] fetch(String url, int timeoutMs) throws IOException {
        // Returning null passes other schemes to the next plugin.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            int code = connection.getResponseCode();
            // Integer division groups status codes by hundreds: 204 gives 2 and passes, while 404
            // gives 4 and throws.
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // Runs on success, on a bad status and on a read failure alike.
            connection.disconnect();
        }
    }
}
