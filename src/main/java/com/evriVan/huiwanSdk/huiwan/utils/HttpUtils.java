/*
 * A single blocking POST helper. It form-encodes a map, sends it with ten-second connect and read
 * timeouts, and reads the whole reply as UTF-8 text. The connection is always disconnected, even
 * when writing or reading throws.
 */
package com.evriVan.huiwanSdk.huiwan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {

    /**
     * Posts params form-encoded in UTF-8 and returns the response body. A failed connection or
     * an error status throws.
     */
    public static String httpPost(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Example: {a=1, b=x y} becomes a=1&b=x+y, joined in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // String.valueOf turns a null value into the text "null" rather than dropping the
            // pair.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The body is collected in 4096-byte reads until end of stream and then decoded as a
            // whole, so a multi-byte character split across two reads stays intact.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
