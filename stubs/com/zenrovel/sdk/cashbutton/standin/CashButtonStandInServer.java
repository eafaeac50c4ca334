// Stand-in for the reward button SDK's server: a small HTTPS server on 127.0.0.1 (JDK com.sun.net.httpserver) with a
// key made at start by the JDK's keytool. It keeps its members (coin, cash, cash history), the dashboard's items and
// offerwall items, and an optional maintenance window; each answer is computed from the request and that state.
package com.zenrovel.sdk.cashbutton.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class CashButtonStandInServer {
    private static final char[] PASSWORD = "standin".toCharArray();

    private static final class Member {
        int coin;
        int cash;
        int accumulatedCash;
        final List<JSONObject> history = new ArrayList<>();
    }

    private final Map<String, Member> members = new HashMap<>();
    private final JSONArray dashboardItems = new JSONArray();
    private final JSONArray offerWalls = new JSONArray();
    private JSONObject inspection;
    private HttpsServer server;
    private SSLContext sslContext;

    public synchronized void putMember(String userID, int coin, int cash) {
        Member member = new Member();
        member.coin = coin;
        member.cash = cash;
        members.put(userID, member);
    }

    public synchronized void putDashboardItem(String itemType, int cash, String id) throws JSONException {
        dashboardItems.put(new JSONObject().put("itemType", itemType).put("cash", cash).put("id", id));
    }

    public synchronized void putOfferWall(String itemID, int amount) throws JSONException {
        offerWalls.put(new JSONObject().put("itemID", itemID).put("amount", amount));
    }

    /** From now on every request is answered 503 with this window, as during maintenance; null ends it. */
    public synchronized void setInspection(String startDateTime, String endDateTime, String message, String link)
            throws JSONException {
        inspection = startDateTime == null ? null : new JSONObject().put("startDateTime", startDateTime)
                .put("endDateTime", endDateTime).put("message", message).put("link", link);
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL the SDK's requests go to. */
    public String start() throws Exception {
        File keyStoreFile = File.createTempFile("cashbutton-standin", ".p12");
        keyStoreFile.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStoreFile.getPath(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        keyStoreFile.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A socket factory that trusts this server's key, for the client side (HttpsURLConnection). */
    public SSLSocketFactory clientSocketFactory() {
        return sslContext.getSocketFactory();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject body;
        try {
            synchronized (this) {
                if (inspection != null) {
                    status = 503;
                    body = inspection;
                } else {
                    Member member = members.get(exchange.getRequestHeaders().getFirst("X-User-ID"));
                    if (member == null) {
                        status = 401;
                        body = new JSONObject().put("message", "unknown member");
                    } else {
                        status = 200;
                        body = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                                query(exchange.getRequestURI().getRawQuery()), member);
                        if (body == null) {
                            status = 404;
                            body = new JSONObject().put("message", "no such operation");
                        } else if (body.has("status")) {
                            status = body.getInt("status");
                        }
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = new JSONObject();
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, String path, Map<String, String> query, Member member) throws JSONException {
        switch (method + " " + path) {
            case "GET /app/account":
                return new JSONObject().put("coin", member.coin).put("cash", member.cash)
                        .put("accumulatedCash", member.accumulatedCash).put("allowCashUse", true).put("ageVerified", true);
            case "GET /app/dashboard":
                return new JSONObject().put("dashboardItems", dashboardItems);
            case "GET /app/dashboard/offerwall":
                return new JSONObject().put("offerWalls", offerWalls);
            case "POST /cash/coin":
                return saveCoin(member);
            case "GET /cash/history":
                return history(member, query);
            default:
                return null;
        }
    }

    /** A tap on the button moves one coin into cash and records it. */
    private JSONObject saveCoin(Member member) throws JSONException {
        if (member.coin <= 0) {
            return new JSONObject().put("status", 400).put("code", "ERR_NO_COIN").put("message", "no coin to save");
        }
        member.coin--;
        member.cash++;
        member.accumulatedCash++;
        member.history.add(new JSONObject().put("type", "ACCUMULATE").put("relationType", "NONE")
                .put("subject", "Button reward").put("description", "캐시 button").put("cash", 1)
                .put("createDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date())));
        return new JSONObject().put("coin", member.coin).put("cash", member.cash).put("accumulatedCash", member.accumulatedCash);
    }

    /** One page of one day's entries, newest first, with the day's total and button reward. */
    private JSONObject history(Member member, Map<String, String> query) throws JSONException {
        String day = String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(query.get("year")),
                Integer.parseInt(query.get("month")), Integer.parseInt(query.get("date")));
        int page = Integer.parseInt(query.get("page"));
        int count = Integer.parseInt(query.get("count"));
        List<JSONObject> entries = new ArrayList<>();
        int button = 0;
        for (int index = member.history.size() - 1; index >= 0; index--) {
            JSONObject entry = member.history.get(index);
            if (!entry.getString("createDateTime").startsWith(day)) continue;
            entries.add(entry);
            if ("ACCUMULATE".equals(entry.getString("type"))) button += entry.getInt("cash");
        }
        JSONArray pageEntries = new JSONArray();
        for (int index = (page - 1) * count; index < Math.min(entries.size(), page * count); index++) {
            pageEntries.put(entries.get(index));
        }
        return new JSONObject().put("button", button).put("totalCount", entries.size()).put("history", pageEntries);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery == null) return values;
        for (String pair : rawQuery.split("&")) {
            int split = pair.indexOf('=');
            if (split < 0) continue;
            values.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
