package com.mideren.zalbenix30.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the app's server (the host Common.SERVER_HOST names), on 127.0.0.1 only. ZalbenixTransactor posts
 * each operation to SERVER_PATH + "/op/" + code with its parameters as a JSON array, in order; this answers
 * {rspCd, rspMsg, rspDtlMsg, data} with rspCd "0000000000" on success. It keeps the member, the registered cards,
 * the balance, the charges, the gifts and the history in memory and answers each operation from the request's data.
 * Start: ZalbenixServer.start(0) (a free port); point the app at it with -Dzalbenix.server=http://127.0.0.1:PORT.
 */
public class ZalbenixServer {
    public static final String OK = "0000000000";
    private static final int CHARGE_LIMIT = 500000;

    private final HttpServer server;
    private final JSONObject member = new JSONObject();
    private final JSONArray cards = new JSONArray();
    private final JSONArray history = new JSONArray();
    private final JSONArray gifts = new JSONArray();
    private int balance = 0;
    private int charged = 0;
    private final RSAPublicKey rsaKey;

    private ZalbenixServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsaKey = (RSAPublicKey) generator.generateKeyPair().getPublic();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ZalbenixServer start(int port) throws Exception {
        return new ZalbenixServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            int code = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            String body = read(exchange.getRequestBody());
            JSONArray params = body.trim().startsWith("[") ? new JSONArray(body) : new JSONArray();
            synchronized (this) {
                answer = answer(code, params);
            }
        } catch (Exception e) {
            answer = error("CBAPP_90000", "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // One operation, answered from its parameters and the state kept so far.
    private JSONObject answer(int code, JSONArray params) throws Exception {
        switch (code) {
            case 1103: // session of a SIM
                member.put("simSerial", params.optString(0));
                return ok(new JSONObject().put("sessionId", "S" + Integer.toHexString(params.optString(0).hashCode())));
            case 7001: // main info
                return ok(mainInfo());
            case 7004: // RSA public key for card data
                return ok(new JSONObject().put("modulus", rsaKey.getModulus().toString())
                        .put("exponent", rsaKey.getPublicExponent().toString()).put("keyId", params.optString(0)));
            case 3053: // registered cards
                return ok(new JSONObject().put("list", cards));
            case 3050: // register a card: mchtNo, cardNo, stcoKeyVl ...
                cards.put(new JSONObject().put("mchtNo", params.optString(0)).put("cardNo", params.optString(1))
                        .put("stcoKeyVl", params.optString(2)).put("autoChargUseYn", "N"));
                return ok(new JSONObject().put("list", cards));
            case 3051: // delete a card: mchtNo, cardNo, stcoKeyVl, allDeleteYn
                for (int i = cards.length() - 1; i >= 0; i--) {
                    if ("Y".equals(params.optString(3)) || cards.getJSONObject(i).optString("cardNo").equals(params.optString(1))) {
                        cards.remove(i);
                    }
                }
                return ok(new JSONObject().put("list", cards));
            case 3029: // card charge: amount first
            case 3030:
            case 3037:
                return charge(code, params.optInt(0, -1));
            case 3034: // gift: receiver, amount ...
                return gift(params.optString(0), params.optInt(1, -1));
            case 3040: // gifts
                return ok(new JSONObject().put("list", gifts));
            case 4001: // limits
                return ok(new JSONObject().put("d1ChargLimitAmt", CHARGE_LIMIT).put("d1LtChargLimitBam", CHARGE_LIMIT - charged)
                        .put("dayDpmRegCnt", cards.length()));
            case 7002: // recent history
                return ok(new JSONObject().put("list", history));
            case 7003: // monthly history
                return ok(monthly());
            case 7026: // fee list
                return ok(new JSONArray().put(new JSONObject().put("cdcoKeyVl", "01").put("feeRt", "0")));
            default: // operations without state: the request comes back as their data
                return ok(new JSONObject().put("code", code).put("params", params));
        }
    }

    private JSONObject mainInfo() throws Exception {
        return new JSONObject().put("balance", balance).put("indctReqStsCd", "00")
                .put("autoChargStgupYn", cards.length() > 0 ? "Y" : "N").put("autoChargMean", "")
                .put("autoChargMchtNo", cards.length() > 0 ? cards.getJSONObject(0).optString("mchtNo") : "")
                .put("autoChargDlmAmt", 0).put("autoChargAmt", 0).put("autoChargCdcoKeyVl", "")
                .put("autoChargFeeInf", "").put("evntNm", "").put("stafRegYn", "N")
                .put("eventPopUpYn", "N").put("eventPopUpAmt", 0).put("simSerial", member.optString("simSerial"));
    }

    private JSONObject charge(int code, int amount) throws Exception {
        if (amount <= 0) {
            return error("CBAPP_91001", "charge amount must be above 0: " + amount);
        }
        if (charged + amount > CHARGE_LIMIT) {
            return error("CBAPP_91002", "daily charge limit " + CHARGE_LIMIT + " exceeded");
        }
        balance += amount;
        charged += amount;
        JSONObject record = record("CHARGE", amount).put("code", code);
        history.put(record);
        return ok(new JSONObject(record.toString()).put("balance", balance));
    }

    private JSONObject gift(String receiver, int amount) throws Exception {
        if (amount <= 0 || amount > balance) {
            return error("CBAPP_91003", "gift amount " + amount + " is not within the balance " + balance);
        }
        balance -= amount;
        JSONObject record = record("GIFT", amount).put("receiver", receiver);
        gifts.put(record);
        history.put(record);
        return ok(new JSONObject(record.toString()).put("balance", balance));
    }

    private JSONObject monthly() throws Exception {
        int chargeTotal = 0;
        int useTotal = 0;
        for (int i = 0; i < history.length(); i++) {
            JSONObject record = history.getJSONObject(i);
            if ("CHARGE".equals(record.optString("type"))) {
                chargeTotal += record.optInt("amount");
            } else {
                useTotal += record.optInt("amount");
            }
        }
        return new JSONObject().put("tmonChargTamt", chargeTotal).put("tmonTamt", useTotal)
                .put("tPageCnt", 1).put("list", history);
    }

    private JSONObject record(String type, int amount) throws Exception {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        return new JSONObject().put("type", type).put("amount", amount).put("trDtti", time)
                .put("trseq", new BigInteger(64, new java.util.Random()).toString(16));
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("rspCd", OK).put("rspMsg", "OK").put("rspDtlMsg", "").put("data", data);
    }

    private static JSONObject error(String code, String message) {
        try {
            return new JSONObject().put("rspCd", code).put("rspMsg", message).put("rspDtlMsg", message);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
