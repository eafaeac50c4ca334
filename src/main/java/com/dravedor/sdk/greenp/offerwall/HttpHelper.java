/*
 * HttpURLConnection helpers. openConnection applies 10 second timeouts and a form content type;
 * requestGet turns a JSONObject into a query string and returns the body of an HTTP 200 reply;
 * postMultipart sends such an object as multipart/form-data, where one field can carry a file.
 * Both request methods read bodies through readStream and swallow every exception, so callers
 * learn of failure only through the returned string, often empty.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

public class HttpHelper {

    /**
     * Reads the whole stream as UTF-8 in 2048-char chunks until read returns -1, then closes the
     * reader, which also closes the stream.
     */
    public final String readStream(java.io.InputStream inputStream) throws IOException {
        java.io.BufferedReader bufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        char[] cArr = new char[2048];
        while (true) {
            int read = bufferedReader.read(cArr);
            if (read < 0) {
                bufferedReader.close();
                return sb.toString();
            } else {
                sb.append(cArr, 0, read);
            }
        }
    }


    public final java.net.HttpURLConnection openConnection(String method, String url) throws java.io.IOException {
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setRequestMethod(method);

        // Only POST needs output enabled, so that getOutputStream can be written to; caches are
        // turned off for it.
        if ("POST".equals(method)) {
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
        }

        return conn;
    }

    public String requestGet(String baseUrl, JSONObject params) {
        StringBuilder url = new StringBuilder().append(baseUrl).append("?");
        StringBuilder sb = new StringBuilder();
        try {
            // Keys are written as they are and only values are URL-encoded, e.g. {a:1, b:"x y"}
            // gives "?a=1&b=x+y"; a failure here keeps the pairs built so far.
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = params.get(key);
                if (sb.length() <= 0) {
                    sb.append(key);
                } else {
                    sb.append("&");
                    sb.append(key);
                }
                sb.append("=");
                sb.append(java.net.URLEncoder.encode(String.valueOf(value), "utf-8"));
            }
        } catch (Exception e) {}

        url.append(sb.toString());
        StringBuilder response = new StringBuilder();

        try {
            java.net.HttpURLConnection conn = openConnection("GET", url.toString());
            // Any status other than 200 leaves the response empty, and so does any exception
            // during connect or read.
            if (conn.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
                response.append(readStream(conn.getInputStream()));
            }
            conn.disconnect();
        } catch (Exception e2) {}

        return response.toString();
    }

    public String postMultipart(Context context, String url, Uri uri, JSONObject params) {
        String result = "";
        String boundary = "---" + System.currentTimeMillis() + "---";
        try {
            java.net.HttpURLConnection conn = openConnection("POST", url);
            // Replaces the form content type set by openConnection; this boundary must match the
            // one written between the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data;charset=UTF-8;boundary=" + boundary);

            OutputStream outStream = conn.getOutputStream();
            // PrintWriter autoflush acts only on println, printf and format, so each group of
            // appends below is followed by an explicit flush.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"), true);
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // The q_file field holds a file path; its bytes are sent as a binary part with a
                // filename and a content type guessed from that name.
                if (TextUtils.equals(key, "q_file")) {
                    File file = new File(params.getString(key));
                    String fileName = file.getName();
                    writer.append("--").append(boundary).append("\r\n");
                    writer.append("Content-Disposition: form-data; name=\"")
                            .append(key).append("\"; filename=\"")
                            .append(fileName)
                            .append("\"");
                    writer.append("\r\n");
                    writer.append("Content-Type: ")
                            .append(HttpURLConnection.guessContentTypeFromName(fileName));
                    writer.append("\r\n");
                    writer.append("Content-Transfer-Encoding: binary").append("\r\n");
                    writer.append("\r\n");
                    // The headers must reach the stream before the raw bytes, which bypass the
                    // writer and go straight to outStream.
                    writer.flush();

                    InputStream fileInputStream;
                    // From API 29 the bytes come from the uri through the content resolver, and
                    // the q_file path supplies only the filename; earlier versions open the path
                    // directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null);
                        fileInputStream = new java.io.FileInputStream(pfd.getFileDescriptor());
                    } else {
                        fileInputStream = new java.io.FileInputStream(file);
                    }
                    byte[] buffer = new byte[4096];

                    int bytesRead = -1;
                    while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, bytesRead);
                    }

                    outStream.flush();
                    fileInputStream.close();
                    writer.append("\r\n");
                } else {
                    // Each plain field is a text/plain part: the boundary line, a disposition
                    // naming the key, a blank line, then the value.
                    writer.append("--").append(boundary).append("\r\n");
                    writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append("\r\n");
                    writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                    writer.append("\r\n");
                    writer.append(params.getString(key)).append("\r\n");
                }
                writer.flush();
            }

            writer.append("\r\n").flush();
            writer.append("--").append(boundary).append("--").append("\r\n");
            writer.close();

            if (conn.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
                result = readStream(conn.getInputStream());
            } else {
                result = "";
            }
            StringBuilder sb = new StringBuilder();

            // The reply is transformed: its first space-separated token loses its backslashes and
            // is split on "u", and each piece is parsed as a decimal number and turned into one
            // hex digit, so "1u10" gives "1a". If a piece is not a number, the exception leaves
            // result holding the raw reply.
            String payload = result.split(" ")[0]
                    .replace("\\", "");
            String[] segments = payload.split("u");
            for (String segment : segments) {
                sb.append(Character.forDigit(Integer.parseInt(segment), 16));
            }
            result = sb.toString();

            conn.disconnect();
        } catch (Exception e) {}
        return result;
    }
}
