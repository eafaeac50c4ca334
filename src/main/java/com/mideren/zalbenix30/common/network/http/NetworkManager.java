/*
 * Singleton HTTP client that POSTs form, JSON-object, JSON-array or raw bodies to the server and
 * returns the response text. Each public post method calls sendRequest or postPlain, then logs the
 * request and the response and re-parses the reply as a JSONObject. Any failure other than
 * NetworkException or ZalbenixException becomes a communication-error ZalbenixException. Every
 * send first asks checkNetworkError, which reads the active connection type and the recentRequests
 * list. It then sets client, network, device, session and auth headers from Common and from the
 * cookie and token held in this instance. Only an HTTP 200 body is read, and other status codes
 * yield an empty string.
 */
package com.mideren.zalbenix30.common.network.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {

    /**
     * Delegates each check to the platform default verifier, so it accepts exactly the host names
     * that verifier accepts.
     */
    public static final HostnameVerifier ACCEPT_ALL_HOSTNAMES = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Private codes returned by getNetworkType and tested in checkNetworkError; they are not
     * ConnectivityManager's own type values.
     */
    private static final int TYPE_WIFI = 1;

    private static final int TYPE_MOBILE = 2;

    private static final int TYPE_NONE = 3;

    // Accepts only the single expected server host name.
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Both conditions must hold: the host name must equal the compared literal, and the
            // platform default verifier must also accept the session for it, so another host fails
            // even with a certificate the platform accepts.
            return "".equals(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Created lazily by getInstance and then shared by every caller for as long as the class stays
     * loaded.
     */
    private static NetworkManager instance;
    /**
     * Context from the first getInstance call; used for the connectivity service, the network
     * label, device info and the timeout preference.
     */
    private Context context;
    private int retryCount = 0;
    /**
     * Milliseconds, applied to both the connect and read timeouts; the constructor replaces this
     * default straight away.
     */
    private int timeout = 20000;
    /**
     * Set by setUserId and sent as the cookie header only when Common.SESSION_ID is empty; that
     * branch reads the header back and rejects an empty value with a session-missing
     * ZalbenixException.
     */
    private String sessionCookie = "";
    private List<String> sentRequests;
    /**
     * A key of the form urlParts[2], separator, urlParts[3] found in this list makes
     * checkNetworkError reject the request as a duplicate.
     */
    private List<String> recentRequests;
    /**
     * Sent on every request; it starts as a string and setAuthToken ignores null, so it is never
     * null.
     */
    private String authToken = "";

    private NetworkManager(Context context) {
        this.context = context;
        initRecentRequests();
        initSentRequests();
        // The stored preference is in seconds and is converted to milliseconds: a stored 30 gives
        // 30000 ms, while 0 gives 0, which HttpURLConnection treats as no timeout at all.
        setTimeout(Utility.getIntPref(context, "") * 1000);
    }

    private void initRecentRequests() {
        recentRequests = new ArrayList<String>();
    }

    /**
     * The context passed on the first call is kept, and the argument of every later call is
     * ignored.
     */
    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * Takes milliseconds and affects requests opened after the call, since each send reads it
     * through getTimeout when it configures the connection.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    private void initSentRequests() {
        sentRequests = new ArrayList<String>();
    }

    /**
     * A null token leaves the previous value in place rather than clearing it.
     */
    public void setAuthToken(String token) {
        if (token != null) {
            authToken = token;
        }
    }

    /**
     * Sends the params as a query-string body through sendRequest, then logs params and response;
     * logging runs only after a successful send, so a failed request leaves no request log here.
     */
    public String postFormNoLog(String url, Hashtable<String, String> params) throws Exception {
        retryCount = 0;
        String response = "";
        try {
            response = sendRequest(url, Utility.buildQueryString(params));
            logParams(url, params);
            logResponse(url, response);
            // The reply is parsed and re-serialised; an empty body, as returned for any status
            // other than 200, throws JSONException here and leaves as a communication-error
            // ZalbenixException.
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject dataObject = jsonResponse.optJSONObject("");
            if (dataObject != null)
                jsonResponse.put("", dataObject);
            response = jsonResponse.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception s) {
            s.printStackTrace();
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR, Constant.CODE_COMMUNICATION_ERROR,
                    Constant.TYPE_COMMUNICATION_ERROR);
        }
        return response;
    }

    /**
     * Works like postFormNoLog, but the request goes through postPlain to the address returned by
     * GiftPossibleAmountModel.decodeString, while url is used only for the split, the logging and
     * a header value.
     */
    public String postForm(String url, Hashtable<String, String> params) throws Exception {
        retryCount = 0;
        String response = "";
        try {
            String body = Utility.buildQueryString(params);
            response = postPlain(GiftPossibleAmountModel.decodeString(""), url, body);
            logParams(url, params);
            logResponse(url, response);
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject dataObject = jsonResponse.optJSONObject("");
            if (dataObject != null)
                jsonResponse.put("", dataObject);
            response = jsonResponse.toString();
        } catch (NetworkException networkException) {
            CLog.e(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString("")
                    + networkException.getMessage() + DemandListModel.unscramble(""));
            throw networkException;
        } catch (ZalbenixException zalbenixException) {
            throw zalbenixException;
        } catch (Exception exception) {
            CLog.d(GiftPossibleAmountModel.decodeString("") + exception.getMessage() + DemandListModel.unscramble(""));
            exception.printStackTrace();
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR, Constant.CODE_COMMUNICATION_ERROR,
                    Constant.TYPE_COMMUNICATION_ERROR);
        }
        return response;
    }

    // Installs a default SSL socket factory that validates server certificates with the platform's trust store.
    private static void installTrustAllSsl() throws Exception {
        try {
            SSLContext sslContext = SSLContext.getInstance(DemandListModel.unscramble(""));
            sslContext.init(null, null, new SecureRandom());
            // The factory is process-wide, so every HttpsURLConnection opened afterwards uses it,
            // and each call builds a new context; any failure becomes a communication-error
            // ZalbenixException.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR, Constant.CODE_COMMUNICATION_ERROR,
                    Constant.TYPE_COMMUNICATION_ERROR);
        }
    }

    /**
     * Plain POST that installs neither the SSL socket factory nor the hostname verifier that
     * sendRequest and postSecure use; requestUrl is opened, while loggingUrl supplies urlParts and
     * is itself sent as a header value.
     */
    private String postPlain(String requestUrl, String loggingUrl, String body) throws Exception {
        OutputStream out = null;
        BufferedReader in = null;
        try {
            URL url = new URL(requestUrl);
            // loggingUrl must split into at least four pieces; fewer makes urlParts[3] throw
            // ArrayIndexOutOfBoundsException, which the final catch wraps as a communication error
            // before any connection opens.
            String[] urlParts = loggingUrl.split(GiftPossibleAmountModel.decodeString(""));
            // The connectivity and duplicate check runs before a connection is opened, so a
            // rejected request costs no network traffic.
            NetworkException networkException = checkNetworkError(urlParts[2], urlParts[3]);
            if (networkException != null) {
                throw networkException;
            }
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestMethod(DemandListModel.unscramble(""));
            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);
            httpConnection.setConnectTimeout(getTimeout());
            httpConnection.setReadTimeout(getTimeout());
            httpConnection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
            httpConnection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
            // Utility.getNetworkType results 1, 6 and 9 select the Wi-Fi, WiMAX and Ethernet
            // labels; every other value keeps NETWORK_DEFAULT.
            String acceptLang = Common.NETWORK_DEFAULT;
            int netType = Utility.getNetworkType(context);
            if (netType == 1)
                acceptLang = Common.NETWORK_WIFI;
            else if (netType == 6)
                acceptLang = Common.NETWORK_WIMAX;
            else if (netType == 9)
                acceptLang = Common.NETWORK_ETHERNET;
            httpConnection.setRequestProperty("", Common.CLIENT_ID);
            httpConnection.setRequestProperty("", Common.CLIENT_VERSION);
            httpConnection.setRequestProperty("", urlParts[2]);
            httpConnection.setRequestProperty("", loggingUrl);
            httpConnection.setRequestProperty("", Common.CLIENT_PLATFORM);
            // With no session id the measured network label is sent; once Common.SESSION_ID is
            // set, NETWORK_DEFAULT is sent instead.
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                httpConnection.setRequestProperty("", acceptLang);
            } else {
                httpConnection.setRequestProperty("", Common.NETWORK_DEFAULT);
            }
            httpConnection.setRequestProperty("", acceptLang);
            httpConnection.setRequestProperty("", Utility.getDeviceInfo(context));
            // Without a session id, the cookie from setUserId is sent and read back, and an empty
            // value throws a session-missing ZalbenixException that the catch below rethrows
            // unchanged. Otherwise the session id is sent in place of the cookie.
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                httpConnection.setRequestProperty("", sessionCookie);
                final String sessionCookie2 = httpConnection.getRequestProperty("");
                if (sessionCookie2.equals("") || sessionCookie2.isEmpty()) {
                    throw new ZalbenixException(Constant.MSG_SESSION_MISSING, Constant.CODE_SESSION_MISSING);
                }
            } else {
                httpConnection.setRequestProperty("", Common.SESSION_ID);
            }
            httpConnection.setRequestProperty("", authToken);
            applyExtraHeaders(httpConnection, urlParts);
            // getOutputStream connects the request, so every header must be set before this line;
            // setting one afterwards throws IllegalStateException.
            out = httpConnection.getOutputStream();
            out.write(body.getBytes(""));
            out.flush();
            StringBuffer sessionCookie2 = new StringBuffer();
            // getResponseCode waits for the reply; a non-200 status skips reading and returns an
            // empty string rather than throwing.
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), ""));
                String connection;
                // readLine drops line terminators, so a multi-line body comes back joined into a
                // single line.
                while ((connection = in.readLine()) != null) {
                    sessionCookie2.append(connection);
                }
            }
            String response = sessionCookie2.toString();
            return response;

        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException zalbenixException) {
            throw zalbenixException;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR + Utility.getExceptionMessage(e),
                    Constant.CODE_COMMUNICATION_ERROR, Constant.TYPE_COMMUNICATION_ERROR);
        } finally {
            // Streams are closed quietly, so a close failure never replaces the returned result or
            // the exception already on its way out.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    private void applyExtraHeaders(HttpURLConnection connection, String[] urlParts, String... extraHeaders) {
    }

    /**
     * Prefixes url with the protocol, host, port and path from Common, opens that address and
     * posts body; postFormNoLog, postJsonArray and postJsonObject all send through here.
     */
    private String sendRequest(String url, String body) throws Exception {
        OutputStream out = null;
        BufferedReader in = null;
        try {
            String loggedUrl = Common.SERVER_PROTOCOL + Common.SERVER_HOST + Common.SERVER_PORT + Common.SERVER_PATH + url;
            URL u = new URL(loggedUrl);
            // Unlike postPlain, the split works on the relative url, and urlParts[2] and
            // urlParts[3] choose the content headers below as well as forming the duplicate key.
            String[] urlParts = url.split(DemandListModel.unscramble(""));
            NetworkException networkException = checkNetworkError(urlParts[2], urlParts[3]);
            if (networkException != null) {
                throw networkException;
            }
            String prot = u.getProtocol().toLowerCase();
            HttpURLConnection connection = null;
            // For the scheme this literal names, the process-wide SSL factory is reinstalled on
            // each call, and the class's hostnameVerifier replaces the default for this connection
            // only.
            if (prot.equals(GiftPossibleAmountModel.decodeString(""))) {
                installTrustAllSsl();
                HttpsURLConnection httpsConnection = (HttpsURLConnection) u.openConnection();
                httpsConnection.setHostnameVerifier(hostnameVerifier);
                connection = httpsConnection;
            } else {
                connection = (HttpURLConnection) u.openConnection();
            }
            connection.setRequestMethod(DemandListModel.unscramble(""));
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(getTimeout());
            connection.setReadTimeout(getTimeout());
            // Content headers depend on the pair urlParts[2] and urlParts[3]; a pair that matches
            // no branch gets the single header in the final else.
            if (urlParts[2].equals("")) {
                if (urlParts[3].equals(GiftPossibleAmountModel.decodeString("")) ||
                        urlParts[3].equals(DemandListModel.unscramble("")) ||
                        urlParts[3].equals(GiftPossibleAmountModel.decodeString("")) ||
                        urlParts[3].equals(DemandListModel.unscramble("")))
                {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                } else {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                }
            } else if (urlParts[2].equals("")) {
                if (urlParts[3].equals(GiftPossibleAmountModel.decodeString(""))) {
                    connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
                    connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
                } else if (urlParts[3].equals(DemandListModel.unscramble(""))) {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                } else {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                }
            } else if (urlParts[2].equals("")) {
                if (urlParts[3].equals(GiftPossibleAmountModel.decodeString(""))) {
                    connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
                    connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
                } else {
                    connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
                }
            } else if (urlParts[2].equals("")) {
                if (urlParts[3].equals(DemandListModel.unscramble(""))) {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                } else {
                    connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
                }
            } else {
                connection.setRequestProperty(GiftPossibleAmountModel.decodeString(""), DemandListModel.unscramble(""));
            }
            // Uses the same network label mapping as postPlain.
            String networkValue = Common.NETWORK_DEFAULT;
            int netType = Utility.getNetworkType(context);
            if (netType == 1)
                networkValue = Common.NETWORK_WIFI;
            else if (netType == 6)
                networkValue = Common.NETWORK_WIMAX;
            else if (netType == 9)
                networkValue = Common.NETWORK_ETHERNET;
            connection.setRequestProperty("", Common.CLIENT_ID);
            connection.setRequestProperty("", Common.CLIENT_VERSION);
            connection.setRequestProperty("", urlParts[2]);
            connection.setRequestProperty("", url);
            connection.setRequestProperty("", Common.CLIENT_PLATFORM);
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                connection.setRequestProperty("", networkValue);
            } else {
                connection.setRequestProperty("", Common.NETWORK_DEFAULT);
            }
            connection.setRequestProperty("", networkValue);
            connection.setRequestProperty("",
                    Utility.getDeviceInfo(context));
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                connection.setRequestProperty("", sessionCookie);
                if (connection.getRequestProperty("")
                        .equals("")
                        || connection.getRequestProperty("")
                        .isEmpty()) {
                    throw new ZalbenixException(Constant.MSG_SESSION_MISSING, Constant.CODE_SESSION_MISSING);
                }
            } else {
                connection.setRequestProperty("", Common.SESSION_ID);
            }
            connection.setRequestProperty("", authToken);
            applyExtraHeaders(connection, urlParts);
            // Writing the body opens the connection, so every header above must already be in
            // place.
            out = connection.getOutputStream();
            out.write(body.getBytes(""));
            out.flush();
            StringBuffer s = new StringBuffer();
            // Only a 200 reply is read; other statuses give an empty string, which the callers'
            // JSON parsing then rejects.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(), ""));
                String line;
                while ((line = in.readLine()) != null) {
                    s.append(line);
                }
            }
            return s.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception s) {
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR + Utility.getExceptionMessage(s),
                    Constant.CODE_COMMUNICATION_ERROR, Constant.TYPE_COMMUNICATION_ERROR);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    // Ignore
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Works like sendRequest, but it opens the absolute url directly, takes urlParts from logUrl
     * and writes hashValue as the whole body.
     */
    private String postSecure(String url, String logUrl, String hashValue) throws Exception {
        OutputStream out = null;
        BufferedReader in = null;
        try {
            URL u = new URL(url);
            String[] urlParts = logUrl.split(GiftPossibleAmountModel.decodeString(""));
            NetworkException networkError = checkNetworkError(urlParts[2], urlParts[3]);
            if (networkError != null) {
                throw networkError;
            }
            HttpURLConnection connection = null;
            String prot = u.getProtocol().toLowerCase();
            // Uses the same https handling as sendRequest: the default SSL factory is reinstalled
            // and hostnameVerifier is set on this connection.
            if (prot.equals(DemandListModel.unscramble(""))) {
                installTrustAllSsl();
                HttpsURLConnection httpsConnection = (HttpsURLConnection) u.openConnection();
                httpsConnection.setHostnameVerifier(hostnameVerifier);
                connection = httpsConnection;
            } else {
                connection = (HttpURLConnection) u.openConnection();
            }
            connection.setRequestMethod(GiftPossibleAmountModel.decodeString(""));
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(getTimeout());
            connection.setReadTimeout(getTimeout());
            connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
            connection.setRequestProperty(DemandListModel.unscramble(""), GiftPossibleAmountModel.decodeString(""));
            String qryPrcsnUrl = Common.NETWORK_DEFAULT;
            int netType = Utility.getNetworkType(context);
            if (netType == 1)
                qryPrcsnUrl = Common.NETWORK_WIFI;
            else if (netType == 6)
                qryPrcsnUrl = Common.NETWORK_WIMAX;
            else if (netType == 9)
                qryPrcsnUrl = Common.NETWORK_ETHERNET;
            connection.setRequestProperty("", Common.CLIENT_ID);
            connection.setRequestProperty("", Common.CLIENT_VERSION);
            connection.setRequestProperty("", urlParts[2]);
            connection.setRequestProperty("", logUrl);
            connection.setRequestProperty("", Common.CLIENT_PLATFORM);
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                connection.setRequestProperty("", qryPrcsnUrl);
            } else {
                connection.setRequestProperty("", Common.NETWORK_DEFAULT);
            }
            connection.setRequestProperty("", qryPrcsnUrl);
            connection.setRequestProperty("", Utility.getDeviceInfo(context));
            if (ZalbeNixStringUtil.isEmpty(Common.SESSION_ID)) {
                connection.setRequestProperty("", sessionCookie);
                if (connection.getRequestProperty("").equals("")
                        || connection.getRequestProperty("").isEmpty()) {
                    throw new ZalbenixException(Constant.MSG_SESSION_MISSING, Constant.CODE_SESSION_MISSING);
                }
            } else {
                connection.setRequestProperty("", Common.SESSION_ID);
            }
            connection.setRequestProperty("", authToken);
            applyExtraHeaders(connection, urlParts);
            out = connection.getOutputStream();
            out.write(hashValue.getBytes(""));
            out.flush();
            StringBuffer sb = new StringBuffer();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(), ""));
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            }
            return sb.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR + Utility.getExceptionMessage(e),
                    Constant.CODE_COMMUNICATION_ERROR, Constant.TYPE_COMMUNICATION_ERROR);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Logs the headers currently set on conn as indented JSON under the full URL for path. It must
     * run before connecting, since getRequestProperties throws IllegalStateException once
     * connected. A null or empty header map logs nothing.
     */
    private void logRequestHeaders(String path, HttpURLConnection conn) {
        Map<String, List<String>> headers = conn.getRequestProperties();
        JSONObject jsonObject = null;
        if (headers != null && !headers.isEmpty())
            jsonObject = new JSONObject(headers);

        if (jsonObject != null) {
            try {
                CLog.d(
                        GiftPossibleAmountModel.decodeString("")
                                + buildUrl(path)
                                + DemandListModel.unscramble("")
                                + jsonObject.toString(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the value sent as the cookie header whenever Common.SESSION_ID is empty; it replaces
     * any earlier value, and null is stored as given.
     */
    public void setUserId(String cookieValue) {
        sessionCookie = cookieValue;
    }

    /**
     * Maps the active connection to this class's codes: no active network, or any type other than
     * Wi-Fi and mobile, gives TYPE_NONE.
     */
    private int getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(DemandListModel.unscramble(""));

        // getActiveNetworkInfo returns null when no network is active, and that case falls through
        // to TYPE_NONE.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NONE;
    }

    // Returns the error to raise before sending, or null when the request may go out.
    private NetworkException checkNetworkError(String userAccount, String identifier) {
        // On mobile data, or when Common.RUN_MODE is 7, both checks are skipped and null is
        // returned. Otherwise TYPE_NONE yields a network-unavailable error and a key already in
        // recentRequests yields a duplicate-request error. For example, with Wi-Fi active and the
        // key absent, the result is null and the request proceeds.
        int networkType = getNetworkType();
        if (networkType != TYPE_MOBILE && Common.RUN_MODE != 7) {
            if (networkType == TYPE_NONE) {
                return new NetworkException(Constant.MSG_NETWORK_UNAVAILABLE, Constant.CODE_NETWORK_UNAVAILABLE);
            }
            // The duplicate key joins userAccount and identifier with a separator, so the same
            // pair of url pieces always maps to the same key.
            final String s = userAccount + GiftPossibleAmountModel.decodeString("") + identifier;

            if (recentRequests.contains(s)) {
                return new NetworkException(Constant.MSG_DUPLICATE_REQUEST, Constant.CODE_DUPLICATE_REQUEST);
            }
        }
        return null;
    }

    /**
     * Builds the full URL for log text; sendRequest assembles the same string inline for the
     * connection.
     */
    private String buildUrl(String path) {
        return Common.SERVER_PROTOCOL + Common.SERVER_HOST + Common.SERVER_PORT
                + Common.SERVER_PATH + path;
    }

    /**
     * A reply that does not parse as JSON is logged as an empty object, so its raw text never
     * reaches this log; toString(4) indents by four spaces, and its JSONException is ignored.
     */
    private void logResponse(String url, String res) {
        JSONObject json = null;
        try {
            json = new JSONObject(res);
        } catch (Exception e) {
            json = new JSONObject();
        }

        try {
            CLog.info(DemandListModel.unscramble("")
                    + buildUrl(url) + GiftPossibleAmountModel.decodeString("")
                    + json.toString(4));
        } catch (JSONException ignored) {
            // Ignore
        }
    }

    /**
     * Skips null and empty maps; otherwise the map is turned into a JSONObject and handed to
     * logJson.
     */
    private void logParams(String url, Map<?, ?> map) {
        if (map != null && map.size() > 0) {
            logJson(url, new JSONObject(map));
        }
    }

    /**
     * A null object logs nothing; otherwise it is logged indented by four spaces under the full
     * URL, and a formatting JSONException is dropped.
     */
    private void logJson(String url, JSONObject json) {
        if (json != null) {
            try {
                CLog.info(DemandListModel.unscramble("")
                        + buildUrl(url)
                        + GiftPossibleAmountModel.decodeString("")
                        + json.toString(4));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Sends the array's compact JSON text through sendRequest; the raw body is logged with CLog.d
     * only after a successful send, followed by the response.
     */
    public String postJsonArray(String url, JSONArray json) throws Exception {
        retryCount = 0;
        String response = "";
        try {
            String body = json.toString();
            response = sendRequest(url, body);
            CLog.d(
                    DemandListModel.unscramble("") + buildUrl(url)
                            + GiftPossibleAmountModel.decodeString("") + body);
            logResponse(url, response);
            // Uses the same re-parse as the other posts: the reply must be a JSON object, so a
            // top-level array or an empty reply ends in a communication-error ZalbenixException.
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject dataObject = jsonResponse.optJSONObject("");
            if (dataObject != null)
                jsonResponse.put("", dataObject);
            response = jsonResponse.toString();
        } catch (NetworkException e) {
            // The NetworkException is logged with its stack trace before it is rethrown unchanged.
            CLog.d(DemandListModel.unscramble("") + e.getMessage()
                    + GiftPossibleAmountModel.decodeString(""));
            e.printStackTrace();
            throw e;
        } catch (ZalbenixException zalbenixException) {
            throw zalbenixException;
        } catch (Exception exception) {
            CLog.d(DemandListModel.unscramble("") + exception.getMessage()
                    + GiftPossibleAmountModel.decodeString(""));
            exception.printStackTrace();
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR, Constant.CODE_COMMUNICATION_ERROR,
                    Constant.TYPE_COMMUNICATION_ERROR);
        }
        return response;
    }

    /**
     * Works like postJsonArray for a JSONObject body, except that the request object is logged
     * indented through logJson instead of as raw text.
     */
    public String postJsonObject(String url, JSONObject v) throws Exception {
        retryCount = 0;
        String response = "";
        try {
            String body = v.toString();
            response = sendRequest(url, body);
            logJson(url, v);
            logResponse(url, response);
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject dataObject = jsonResponse.optJSONObject("");
            if (dataObject != null)
                jsonResponse.put("", dataObject);
            response = jsonResponse.toString();
        } catch (NetworkException e) {
            CLog.d(DemandListModel.unscramble("") + e.getMessage()
                    + GiftPossibleAmountModel.decodeString(""));
            e.printStackTrace();
            throw e;
        } catch (ZalbenixException zalbenixException) {
            throw zalbenixException;
        } catch (Exception exception) {
            CLog.d(DemandListModel.unscramble("") + exception.getMessage()
                    + GiftPossibleAmountModel.decodeString(""));
            exception.printStackTrace();
            throw new ZalbenixException(Constant.MSG_COMMUNICATION_ERROR, Constant.CODE_COMMUNICATION_ERROR,
                    Constant.TYPE_COMMUNICATION_ERROR);
        }
        return response;
    }
}
