/*
 * Builds a GET address from a URL and optional query parameters, opens a connection with 10-second
 * connect and read timeouts, and reads the whole body as UTF-8. Any failure on the way, such as a
 * malformed URL, an error status or a null parameter value, ends in the empty string.
 */
package com.zalnomex.ohccharge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP GET for the offer server; call it off the main thread. The system property "ohccharge.server"
 * (e.g. http://127.0.0.1:8080) sends every request to that server instead, with the same path and query (tests).
 */
public class HttpConnection {

    /**
     * Returns the response body, or "" when the request fails. params (may be null) are added to the query.
     */
    public String get(String url, Map<String, String> params) {
        try {
            String server = System.getProperty("ohccharge.server");
            URL target = new URL(url);
            StringBuilder address = new StringBuilder(server == null ? url : server + target.getFile());
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    address.append(address.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
