// Stand-in for the offerwall ad network's server (the greenp SDK's endpoints), on 127.0.0.1 only.
// The SDK reaches it when the system property "greenp.server" holds its address (ApiRequestTask);
// each request's path is the SDK's endpoint string as the code holds it. It keeps the offers it
// serves, the clicks, rewards and inquiries per user, and answers each call from the request's data.
package com.dravedor.sdk.greenp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferwallServer {
    public static final String DEVICE_INFO = "RoiZsXuF2f18iaEiiSliK7WWU3MFduqV/nrG1lkirt10wo/e2bqYPuuUGpKH8CK7";
    public static final String SETTINGS = "RoiZsXuF2f18iaEiiSliKwYZR3ef+T4tUlCiz/Ax2MiYVQxm4JwFPr15tw/a2qA9";
    public static final String AD_LIST = "RoiZsXuF2f18iaEiiSliKwy1k6tPIuZv7AbW/BSBUPRT1IuYjAUyCDT+r9eEJzPj";
    public static final String CLICK = "RoiZsXuF2f18iaEiiSliK8L4f0qzIoW7euaFRLkUYQuvO83IdGxbNXdx/GVSDsLu";
    public static final String REWARD = "RoiZsXuF2f18iaEiiSliK6TGwhhiiiwYEZ+USymDxT5/G+VJuI2zwE+Y00qNeC/L";
    public static final String JOINED_LIST = "RoiZsXuF2f18iaEiiSliK8F1VTaiu/WnoJAYsGYDvd2FpLAxlHeYnl9oVsSHzA1f";
    public static final String INQUIRY_LIST = "RoiZsXuF2f18iaEiiSliKyKaHtztaLKZy/TmslIlelCE3DfHQ31pkH4jQf2xvoKh";

    public final Map<String, JSONObject> offers = new LinkedHashMap<>();
    /** app_uid + "/" + ads_idx of every click, with "clicked" or "rewarded". */
    public final Map<String, String> joins = new LinkedHashMap<>();
    public final List<JSONObject> inquiries = new ArrayList<>();
    public int impressions;
    public HttpServer server;

    public OfferwallServer start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JSONObject addOffer(String id, String name, String cate, String subType, String packageName, double price) throws Exception {
        JSONObject offer = new JSONObject().put("ads_idx", id).put("ads_name", name).put("ads_cate", cate)
                .put("ads_sub_type", subType).put("ads_package", packageName).put("ads_reward_price", price)
                .put("ads_price_type", "P").put("ads_brief_txt", name).put("ads_summary", name)
                .put("ads_img", "").put("ads_feed_img", "").put("click_url", "market://details?id=" + packageName);
        offers.put(id, offer);
        return offer;
    }

    public synchronized void handle(HttpExchange exchange) {
        try {
            String endpoint = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int at = pair.indexOf('=');
                    if (at > 0) {
                        query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = answer(endpoint, query).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    public JSONObject answer(String endpoint, Map<String, String> query) throws Exception {
        String user = query.get("app_uid");
        String adId = query.get("ads_idx");
        String join = joins.get(user + "/" + adId);
        switch (endpoint) {
            case DEVICE_INFO:
            case "impression":
                impressions += endpoint.equals("impression") ? 1 : 0;
                return ok().put("age", "").put("gender", "");
            case SETTINGS:
                return ok().put("list_type", "L").put("color", "#a8d20f").put("font_color", "#ffffff")
                        .put("small_font_color", "#444444").put("small_bg_color", "#f8cf1c").put("btn_color", "#a8d20f")
                        .put("btn_type", "C").put("btn_img", "").put("icon_view", "Y").put("news_view", "Y")
                        .put("title", "offerwall").put("imp_chk", "Y").put("list_orderby", "N")
                        .put("cate_order", new JSONArray()
                                .put(new JSONObject().put("key", "CPA").put("name", "Join").put("filter_list", new JSONArray()))
                                .put(new JSONObject().put("key", "NEWS").put("name", "News").put("filter_list", new JSONArray())));
            case "banner":
                JSONArray band = new JSONArray();
                for (JSONObject offer : offers.values()) {
                    band.put(offer);
                }
                return ok().put("top_data", band.optJSONObject(0)).put("band_data", band);
            case AD_LIST:
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject offer : offers.values()) {
                    if (offer.getString("ads_cate").equals(query.get("cate")) && !"rewarded".equals(joins.get(user + "/" + offer.getString("ads_idx")))) {
                        list.add(offer);
                    }
                }
                String order = query.get("orderby");
                if ("1".equals(order) || "2".equals(order)) {
                    list.sort(Comparator.comparingDouble(offer -> offer.optDouble("ads_reward_price") * ("1".equals(order) ? -1 : 1)));
                }
                return ok().put("list", page(list, query));
            case CLICK:
                if (!offers.containsKey(adId)) {
                    return fail("no such ad");
                } else if ("rewarded".equals(join)) {
                    return fail("already joined").put("url", offers.get(adId).getString("click_url"));
                }
                joins.put(user + "/" + adId, "clicked");
                return ok().put("url", offers.get(adId).getString("click_url"));
            case REWARD: // a news item is rewarded for its reading, other ads after their click
                if (!offers.containsKey(adId)) {
                    return fail("no such ad");
                } else if (join == null && !offers.get(adId).getString("ads_cate").equals("NEWS")) {
                    return fail("not joined");
                } else if ("rewarded".equals(join)) {
                    return fail("already rewarded");
                }
                joins.put(user + "/" + adId, "rewarded");
                return ok();
            case JOINED_LIST:
                List<JSONObject> joined = new ArrayList<>();
                for (Map.Entry<String, String> entry : joins.entrySet()) {
                    JSONObject offer = offers.get(entry.getKey().substring(entry.getKey().indexOf('/') + 1));
                    if (entry.getKey().startsWith(user + "/") && offer != null) {
                        joined.add(new JSONObject().put("ads_idx", offer.get("ads_idx")).put("ads_name", offer.get("ads_name"))
                                .put("ads_icon_img", offer.get("ads_img")).put("ads_reward_price", offer.get("ads_reward_price"))
                                .put("ads_price_type", offer.get("ads_price_type")).put("join_day", query.get("edate"))
                                .put("rwd_day", query.get("edate")).put("rwd_status", entry.getValue().equals("rewarded") ? "적립완료" : "참여중"));
                    }
                }
                return ok().put("list", page(joined, query));
            case "inquiry":
                if (query.get("q_con") == null) {
                    return fail("no content");
                }
                inquiries.add(new JSONObject(query).put("status", "답변대기").put("regdate", java.time.LocalDate.now().toString()));
                return ok();
            case INQUIRY_LIST:
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject inquiry : inquiries) {
                    if (inquiry.optString("app_uid").equals(user)) {
                        mine.add(inquiry);
                    }
                }
                return ok().put("list", page(mine, query));
            default:
                return fail("unknown endpoint");
        }
    }

    public JSONArray page(List<JSONObject> items, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(items.size(), from + limit); i++) {
            page.put(items.get(i));
        }
        return page;
    }

    public JSONObject ok() throws Exception {
        return new JSONObject().put("status", "S").put("msg", "");
    }

    public JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("status", "F").put("msg", msg);
    }
}
