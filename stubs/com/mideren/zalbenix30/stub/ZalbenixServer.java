/*
 * Runs an in-memory HTTP imitation of the app's server on 127.0.0.1. handle sends each request
 * whose path ends in /op/<number> through answer under the instance lock, and echoes every other
 * address as an HTML page. answer picks the operation by its code, reads the parameters by
 * position and changes the shared member, cards, gifts, stamps, gift cards, points, balance and
 * history. Every balance move goes through credit or spend, which append a signed record to
 * history, and done then builds the reply from that last move. Every reply has HTTP status 200, so
 * a failure shows only in rspCd.
 */
package com.mideren.zalbenix30.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the app's server (the host Common.SERVER_HOST names), on 127.0.0.1 only. ZalbenixTransactor posts
 * each operation to SERVER_PATH + "/op/" + code with its parameters as a JSON array, in order; this answers
 * {rspCd, rspMsg, rspDtlMsg, data} with rspCd "0000000000" on success. It keeps the member (its user number, given
 * at its first request, its phone number from the sign-up or number change, its pay type), the registered cards, the
 * auto charge, the balance, the charges, the gifts, the points, the stamps' coupons, the gift cards and the history in
 * memory and answers each operation from the request's data; operations that keep nothing get their request back as
 * data. Main info carries one pop-up notice, as the gift cards on sale are one catalogue.
 * Where a screen reads a field under a key the code hides, the answer names it as the screen's model does. Any other
 * address (the pages the web screens open: identity check, sign-up and leave auth, balance keep and transfer) gets a
 * plain HTML page that names the address and its parameters.
 * Start: ZalbenixServer.start(0) (a free port); point the app at it with -Dzalbenix.server=http://127.0.0.1:PORT.
 */
public class ZalbenixServer {
    public static final String OK = "0000000000";
    /**
     * This caps the total of all charges in one server run, since charged only grows; once 500000
     * won has been charged in all, every further charge fails.
     */
    private static final int CHARGE_LIMIT = 500000;
    private static final int STAMP_COUPON = 1000; // what the coupon of a stamp puzzle charges
    private static final String PAYCO = "06"; // the means ActivityAutoChargeMain reads as Payco's auto charge

    private final HttpServer server;
    private final JSONObject member = new JSONObject();
    private final JSONArray cards = new JSONArray();
    private final JSONArray history = new JSONArray();
    private final JSONArray gifts = new JSONArray();
    private final JSONArray stamps = new JSONArray();
    private final JSONArray giftCards = new JSONArray();
    private final JSONArray shop; // the gift cards on sale
    private final JSONArray terms; // the point service's terms
    private final JSONArray notices; // the pop-up notice of main info, as MainPopupInfo.popups reads it
    private int balance = 0;
    /**
     * Holds the signed amount of the last credit or spend, and done reads it to choose chargSttAmt
     * or paySttAmt, so done must follow the move it reports.
     */
    private int moved = 0;
    private int charged = 0;
    private int points = 0;
    /**
     * One counter serves every id call, so ids are unique across all kinds; the first id(10) is
     * 0000000001.
     */
    private int seq = 0;
    private final BigInteger modulus; // the key's modulus: 72 digits, the length the secure keypad takes its key in

    private ZalbenixServer(int port) throws Exception {
        BigInteger product;
        do {
            product = BigInteger.probablePrime(119, new SecureRandom()).multiply(BigInteger.probablePrime(120, new SecureRandom()));
        } while (product.toString().length() != 72);
        modulus = product;
        shop = new JSONArray("[{cardId: 'GC1', cardNumber: 'GC1', issuer: 'cafe', merchantName: 'Cafe', title: 'Coffee', amount: '5000', period: '30',"
                + " imageUrl: '', validFrom: '', expireDate: '', state: '1', description: 'Coffee, 30 days'},"
                + "{cardId: 'GC2', cardNumber: 'GC2', issuer: 'store', merchantName: 'Store', title: 'Voucher', amount: '10000', period: '90',"
                + " imageUrl: '', validFrom: '', expireDate: '', state: '1', description: 'Voucher, 90 days'}]");
        terms = new JSONArray("[{termCode: 'P01', groupKey: 'required', list: [{title: 'Point service terms', detail: '/terms/P01', summary: ''}]}]");
        notices = new JSONArray("[{code: 'N1', popupId: 'N1', title: 'Notice', content: 'Service notice', startDate: '20260101000000',"
                + " endDate: '20991231235959', linkType: '02', linkUrl: '', imageUrl: '', buttonLabel: 'OK', displayType: 'not_today', priority: '1'}]");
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
        if (!path.matches(".*/op/-?\\d+")) {
            // The & is replaced first so that the &lt; inserted next is not escaped again.
            String asked = exchange.getRequestURI().toString().replace("&", "&amp;").replace("<", "&lt;");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(exchange, "<!DOCTYPE html><html><head><title>" + asked + "</title></head><body><p>" + asked + "</p></body></html>");
            return;
        }
        String answer;
        try {
            int code = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            String body = read(exchange.getRequestBody());
            // A body that doesn't start with [ counts as no parameters, so every optString gives
            // "" and every optInt gives 0 or its stated default.
            JSONArray params = body.trim().startsWith("[") ? new JSONArray(body) : new JSONArray();
            synchronized (this) {
                answer = answer(code, params).toString();
            }
        } catch (Exception e) {
            answer = error("CBAPP_90000", "bad request: " + e.getMessage()).toString();
        }
        send(exchange, answer);
    }

    // One operation, answered from its parameters and the state kept so far.
    private JSONObject answer(int code, JSONArray params) throws Exception {
        if (!member.has("userNo")) { // the member is known from its first request on
            member.put("userNo", id(10));
        }
        switch (code) {
            case 1103: // session of a SIM
                member.put("simSerial", params.optString(0));
                return ok(new JSONObject().put("sessionId", "S" + Integer.toHexString(params.optString(0).hashCode())));
            case 6015: // the member's terms state: a leave asked (leaveReqYn, leaveReqDtti), and the member as kept
                return ok(new JSONObject(member.toString()).put("leaveReqYn", member.has("leaveReqDtti") ? "Y" : "N")
                        .put("tutorialImgInf", ""));
            case 6008: // sign-up (ActivityRegist: token, SIM, -, -, -, -, phone number, birth ...) or, once the member has a
                // number, its change (ActivityChangeNumber: identity, uptCelno, ...): the member's phone number
                member.put("phoneNumber", params.optString(member.optString("phoneNumber").isEmpty() ? 6 : 1));
                return ok(member);
            case 7254: // leave asked, then cancelled (7255)
                return ok(member.put("leaveReqDtti", new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date())));
            case 7255:
                member.remove("leaveReqDtti");
                return ok(member);
            case 7001: // main info
                return ok(mainInfo());
            case 7004: // RSA public key for card data: key kind
            case 7030: // the same key for the lost-card and card screens: key kind, merchant
                return ok(new JSONObject().put("modulus", modulus.toString())
                        .put("exponent", "65537").put("keyId", params.optString(0)));
            case 3053: // registered cards
                return ok(cards);
            case 3050: // register a card, from the 24 values the transactor sends: means, -, card company, stcoKeyVl,
                // autoChargAmt, autoChargUseYn, -, autoChargStgupAmt, user, birth, holder, auto charge (1/0), expiry,
                // card number (encrypted) ...
                JSONObject card = new JSONObject().put("mobSttMeanCd", params.optString(0)).put("cdcoKeyVl", params.optString(2))
                        .put("stcoKeyVl", params.optString(3)).put("stcoNm", params.optString(2))
                        .put("autoChargAmt", params.optInt(4)).put("autoChargUseYn", yn(params.optString(5)))
                        .put("autoChargStgupAmt", params.optInt(7)).put("autoChargRegYn", yn(params.optString(11)))
                        .put("autoChargMnlInptYn", "N").put("cardNo", params.optString(13));
                cards.put(card);
                return ok(card);
            case 3051: // delete a card: mchtNo, cardNo, stcoKeyVl, allDeleteYn
                for (int i = cards.length() - 1; i >= 0; i--) {
                    // An allDeleteYn of Y empties the list; otherwise every card with that cardNo
                    // goes, and walking backwards keeps the remaining indexes valid.
                    if ("Y".equals(params.optString(3)) || cards.getJSONObject(i).optString("cardNo").equals(params.optString(1))) {
                        cards.remove(i);
                    }
                }
                return ok(new JSONObject().put("list", cards));
            case 3054: // a card's auto charge: merchant kind, mchtNo, -, stcoKeyVl, autoChargAmt, autoChargStgupAmt (0 stops it)
                JSONObject autoCard = find(cards, "stcoKeyVl", params.optString(3));
                // no card: Payco's (ActivityChargePaycoAuto sends its amount 4th, where the cards' key goes; a stop, none)
                if (autoCard == null && (params.optString(3).isEmpty() || params.optString(3).equals(params.optString(4)))) {
                    if (params.optInt(4) <= 0) {
                        member.remove("autoCharge");
                    }
                    return autoCharge(ok(new JSONObject()), PAYCO, params.optString(1), params.optInt(4), params.optInt(5));
                }
                if (autoCard == null) {
                    return error("CBAPP_91004", "no registered card " + params.optString(3));
                }
                String use = params.optInt(4) > 0 ? "Y" : "N";
                return ok(autoCard.put("mchtNo", params.optString(1)).put("autoChargAmt", params.optInt(4))
                        .put("autoChargStgupAmt", params.optInt(5)).put("autoChargRegYn", use).put("autoChargUseYn", use));
            case 3029: // card, QR, simple and auto charge: amount first
            case 3030:
            case 3037:
            case 3043: // bank transfer: amount first
                return charge(code, params.optInt(0, -1));
            case 3059: // the same; a bank auto charge also sends means (4th), mchtNo (6th), autoChargAmt and autoChargStgupAmt (14th, 15th)
                return autoCharge(charge(code, params.optInt(0, -1)), params.optString(3), params.optString(5), params.optInt(13), params.optInt(14));
            case 3064: // phone bill: approval number, amount ...; its auto charge: merchant (10th), autoChargAmt, autoChargStgupAmt (15th, 16th), means (18th)
                return autoCharge(charge(code, params.optInt(1, -1)), params.optString(17), params.optString(9), params.optInt(14), params.optInt(15));
            case 3060: // approval of a bank transfer or a phone bill: amount, fee, total ...
            case 3063:
                return ok(new JSONObject().put("chgHisSeq", id(13)).put("amount", params.optInt(0))
                        .put("fee", params.optInt(1)).put("total", params.optInt(2)));
            case 3034: // gift: receiver, amount ...
                return gift(params.optString(0), params.optInt(1, -1));
            case 3039: // receive a gift (its code first), else charge a stamp coupon (its number 4th)
                return find(gifts, "giftCode", params.optString(0)) != null ? giftBack(params.optString(0), "RECEIVED")
                        : coupon(params.optString(3));
            case 3038: // refuse a gift: -, its code ...
                return giftBack(params.optString(1), "REFUSED");
            case 3040: // the auto charge's release: "01" first, or values that name the kept auto charge (the release screens
                // put "01", -, its mchtNo, its stcoKeyVl under blank keys, so each value read is the last put, the mchtNo;
                // the push's release puts -, -, then the two); else the gift box's gifts (period, account, month)
                JSONObject kept = keptAutoCharge();
                boolean release = "01".equals(params.optString(0));
                // Only the first four values are checked, and empty ones never match; with no kept
                // auto charge, only a leading "01" releases.
                for (int i = 0; i < 4 && kept != null; i++) {
                    String value = params.optString(i);
                    release |= !value.isEmpty() && (value.equals(kept.optString("mchtNo")) || value.equals(kept.optString("stcoKeyVl")));
                }
                if (release) {
                    member.remove("autoCharge");
                    for (int i = 0; i < cards.length(); i++) {
                        cards.getJSONObject(i).put("autoChargUseYn", "N").put("autoChargRegYn", "N");
                    }
                    return ok(mainInfo());
                }
                return ok(new JSONObject().put("list", gifts));
            case 3035: // refund of the balance: amount, -, -, account ...
                JSONObject refund = spend("REFUND", params.optInt(0, -1));
                return refund == null ? uncovered(params.optInt(0)) : done(refund.put("account", params.optString(3)));
            case 3033: // points to balance: amount, fee, points used ...
                // The points used must be from 1 up to the points held; they are taken only when
                // the charge succeeds (has data).
                if (params.optInt(2, -1) <= 0 || params.optInt(2) > points) {
                    return error("CBAPP_91007", "points " + params.optInt(2) + " are not within the usable " + points);
                }
                JSONObject charge = charge(code, params.optInt(0, -1));
                if (charge.has("data")) {
                    points -= params.optInt(2);
                    charge.getJSONObject("data").put("usablePnt", points);
                }
                return charge;
            case 4010: // balance to points: points given, fee, amount taken ...
                JSONObject toPoints = spend("POINT", params.optInt(2, -1));
                if (toPoints == null) {
                    return uncovered(params.optInt(2));
                }
                // spend runs first, so no points are added when the balance is short; the points
                // added are the first value, apart from the amount taken.
                points += params.optInt(0);
                return done(toPoints.put("usablePnt", points));
            case 7017: // the point card's link: the first check links it (01), later ones find it registered (04)
                boolean linked = member.has("pointCard");
                if (!linked) {
                    member.put("pointCard", id(16));
                }
                return ok(new JSONObject().put("prossRspCd", linked ? "04" : "01")
                        .put("prossRspMsg", linked ? "point card registered" : "point card linked"));
            case 7018: // the point card and its usable points
                return member.has("pointCard") ? ok(new JSONObject().put("cardNumber", member.getString("pointCard"))
                        .put("usablePnt", points)) : error("CBAPP_91006", "no point card linked");
            case 7231: // the point service's terms, agreed once the point card is linked
                JSONArray agreed = new JSONArray(terms.toString());
                for (int i = 0; i < agreed.length(); i++) {
                    agreed.getJSONObject(i).put("agreed", member.has("pointCard"));
                }
                return ok(new JSONObject().put("list", agreed));
            case 4018: // gift cards on sale, of one issuer when the 4th value names one
                JSONArray onOffer = select(shop, "issuer", params.optString(3));
                return ok(new JSONObject().put("count", String.valueOf(onOffer.length())).put("list", onOffer));
            case 4019: // bought gift cards: -, page, page size, state (0: all)
                JSONArray bought = select(giftCards, "stateCode", "0".equals(params.optString(3)) ? "" : params.optString(3));
                JSONArray page = new JSONArray();
                int size = params.optInt(2, 20);
                // Page 2 of size 20 covers indexes 20 to 39, cut off at the number of matching
                // gift cards.
                for (int i = (params.optInt(1, 1) - 1) * size; i < Math.min(bought.length(), params.optInt(1, 1) * size); i++) {
                    page.put(bought.get(i));
                }
                return ok(new JSONObject().put("count", String.valueOf(bought.length())).put("page", params.optString(1)).put("list", page));
            case 4020: // buy a gift card: face value, fee, total, means, -, card number, card id, -, period ...
                JSONObject paid = spend("GIFT_CARD", params.optInt(2, -1));
                if (paid == null) {
                    return uncovered(params.optInt(2));
                }
                JSONObject onSale = find(shop, "cardId", params.optString(6));
                JSONObject giftCard = new JSONObject(onSale == null ? "{}" : onSale.toString()).put("orderNo", paid.getString("trseq"))
                        .put("amount", params.optInt(0)).put("paid", params.optInt(2)).put("cardNumber", params.optString(5))
                        .put("period", params.optString(8)).put("historyId", paid.getString("trseq")).put("dealCode", params.optString(6))
                        .put("historyType", id(16)).put("usageType", "1")
                        .put("day", paid.getString("trDtti")).put("stateCode", "1");
                giftCards.put(giftCard);
                return done(giftCard);
            case 4021: // cancel a bought gift card: -, -, order number ...
                JSONObject cancelled = find(giftCards, "orderNo", params.optString(2));
                if (cancelled == null || !"1".equals(cancelled.optString("stateCode"))) {
                    return error("CBAPP_91008", "no gift card order " + params.optString(2) + " to cancel");
                }
                // The paid total comes back and the state becomes 2, so a second cancel fails the
                // state check.
                credit("GIFT_CARD_CANCEL", cancelled.put("stateCode", "2").getInt("paid"));
                return done(cancelled);
            case 6011: // tax deduction: name, identity (userCoInfo), birth, "1" applies it, else it is cancelled
                if (!"1".equals(params.optString(3))) {
                    Object taxCancelled = member.remove("tax");
                    return taxCancelled != null ? ok(taxCancelled) : error("CBAPP_91009", "no tax deduction applied");
                }
                member.put("tax", new JSONObject().put("name", params.optString(0))
                        .put("userCoInfo", params.optString(1)).put("birth", params.optString(2)));
                return ok(member.getJSONObject("tax"));
            case 6005: // the tax deduction applied (what the cancel screen's 6013 asks, through resetConnection)
                return member.has("tax") ? ok(member.getJSONObject("tax")) : error("CBAPP_91009", "no tax deduction applied");
            case 6007: // teen discount: kind ("0" cancels it), birth (yyyyMMdd), grade, discount id
                if ("0".equals(params.optString(0))) {
                    member.remove("teenDiscount");
                    return ok(new JSONObject().put("teenDiscountState", "0"));
                }
                int age = params.optString(1).isEmpty() ? 0 // by grade, no birth
                        : Period.between(LocalDate.parse(params.optString(1), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
                if (age > 18) {
                    return error("CBAPP_91010", "no teen discount at the age of " + age);
                }
                member.put("teenDiscount", new JSONObject().put("teenDiscountState", params.optString(0))
                        .put("birthDay", params.optString(1)).put("grade", params.optString(2)).put("discountCode", params.optString(3)));
                return ok(member.getJSONObject("teenDiscount"));
            case 7022: // a stamp's puzzle: stamp id, date; its coupon is issued on the first ask
                JSONObject stamp = find(stamps, "puzzleId", params.optString(0));
                if (stamp == null) {
                    stamp = new JSONObject().put("puzzleId", params.optString(0)).put("trDtti", params.optString(1))
                            .put("cponIsueNo", id(13)).put("puzzleStatus", "ISSUED");
                    stamps.put(stamp);
                }
                return ok(stamp);
            case 3022: // the pay type's change (prepay, post-pay): kind, -, code (PostCardList's "00"); its handlers read the result
                member.put("payType", params.optString(2));
                return ok(new JSONObject().put("payType", member.getString("payType")));
            case 7015: // the card's recent uses sent (FragmentUseRecent, FragmentUseTrans): the uses kept for it
                return ok(new JSONObject().put("count", String.valueOf(history.length())));
            case 3057: // the post-pay card's unlink (PostCardList; it sends nothing): the pay type goes; answered with the
                // limits, which its other senders (PostPay, ChargePointLpoint) read
                member.remove("payType");
            case 4001: // limits
                return ok(new JSONObject().put("d1ChargLimitAmt", CHARGE_LIMIT).put("d1LtChargLimitBam", CHARGE_LIMIT - charged)
                        .put("dfr1ChargLimitAmt", CHARGE_LIMIT).put("b1mChargLimitAmt", CHARGE_LIMIT).put("d1LtChargLimitAmt", charged)
                        .put("dayDpmRegCnt", cards.length()));
            case 7002: // the card's uses, each with the balance after it
                JSONArray uses = new JSONArray();
                // The balance starts at 0 and changes only through credit, so this running sum
                // gives the balance after each use.
                int after = 0;
                for (int i = 0; i < history.length(); i++) {
                    JSONObject record = history.getJSONObject(i);
                    after += record.getInt("amount");
                    uses.put(new JSONObject().put("amount", String.valueOf(record.getInt("amount"))).put("useKind", record.getString("type"))
                            .put("cardNo", member.optString("simSerial")).put("gonfcNm", "").put("storeName", record.getString("type"))
                            .put("useDate", record.getString("trDtti")).put("balance", String.valueOf(after)).put("useDetail", record.getString("trseq")));
                }
                return ok(uses);
            case 3024: // the USIM check: its id 2002 asks the recent history (title, date, place)
                if (!"2002".equals(params.optString(1))) {
                    return ok(new JSONObject().put("code", code).put("params", params));
                }
                JSONArray recent = new JSONArray();
                for (int i = history.length() - 1; i >= 0; i--) {
                    recent.put(new JSONObject().put("title", history.getJSONObject(i).getString("type"))
                            .put("date", history.getJSONObject(i).getString("trDtti")).put("place", ""));
                }
                return ok(new JSONObject().put("count", String.valueOf(recent.length())).put("list", recent));
            case 7019: // timeline: the history, newest first
                JSONArray lines = new JSONArray();
                for (int i = history.length() - 1; i >= 0; i--) {
                    JSONObject record = history.getJSONObject(i);
                    lines.put(new JSONObject().put("tlineCd", record.getString("type")).put("tlineKey", record.getString("trseq"))
                            .put("tlineTit", record.getString("type")).put("tlineImg", "").put("tlineAmt", String.valueOf(record.getInt("amount")))
                            .put("tlineDtti", record.getString("trDtti")).put("tlineTelno", "").put("tlineLinkInf", "").put("tlineLinkKnd", "")
                            .put("tlineImg2", "").put("tlineLinkDvCd", ""));
                }
                return ok(new JSONObject().put("mainTlineInf", lines).put("mainTlineDtlInf", new JSONArray()));
            case 3047: // the month's bills (yyyyMM): its charges
            case 3048: // the month's total and count
                JSONArray bills = new JSONArray();
                int total = 0;
                for (int i = 0; i < history.length(); i++) {
                    JSONObject record = history.getJSONObject(i);
                    if ("CHARGE".equals(record.optString("type")) && record.getString("trDtti").startsWith(params.optString(0))) {
                        bills.put(new JSONObject().put("name", record.getInt("amount")).put("code", record.getString("trDtti")));
                        total += record.getInt("amount");
                    }
                }
                return ok(code == 3047 ? new JSONObject().put("list", bills)
                        : new JSONObject().put("month", String.valueOf(total)).put("label", params.optString(0)).put("count", bills.length()));
            case 5011: // the safety service's e-mail: -, card, e-mail, new password; without a password it is looked up
                if (!params.optString(3).isEmpty()) {
                    member.put("safetyEmail", params.optString(2)).put("safetyPassword", params.optString(3));
                }
                return ok(new JSONObject().put("email", member.optString("safetyEmail")));
            case 5008: // the USIM card off: what can be refunded first (the charges)
                JSONArray refundable = new JSONArray();
                JSONArray charges = select(history, "type", "CHARGE");
                for (int i = 0; i < charges.length(); i++) {
                    JSONObject record = charges.getJSONObject(i);
                    refundable.put(new JSONObject().put("itemName", record.getString("type")).put("amount", String.valueOf(record.getInt("amount")))
                            .put("itemCode", record.getString("trseq")).put("itemDate", record.getString("trDtti")));
                }
                return ok(new JSONObject().put("statusMessage", "").put("list", refundable));
            case 7025: // charges the card did not take: the app reports none back, so none are kept
                return ok(new JSONArray());
            case 7012: // the widget: auto charge and balance
                // Only the cards' flag counts here; an auto charge kept on the member (Payco,
                // bank, phone bill) shows N.
                return ok(new JSONObject().put("widgetName", "").put("widgetCode", "").put("balance", balance)
                        .put("autoChargYn", find(cards, "autoChargUseYn", "Y") != null ? "Y" : "N")
                        .put("noticeInfos", new JSONArray()).put("widgetInfos", new JSONArray()));
            case 7003: // monthly history
                return ok(monthly());
            case 7026: // fee list
                return ok(new JSONArray().put(new JSONObject().put("cdcoKeyVl", "01").put("feeRt", "0")));
            default: // operations without state: the request comes back as their data
                return ok(new JSONObject().put("code", code).put("params", params));
        }
    }

    private JSONObject mainInfo() throws Exception {
        JSONObject auto = keptAutoCharge();
        return new JSONObject().put("balance", balance).put("indctReqStsCd", "00")
                .put("autoChargStgupYn", auto != null ? "Y" : "N").put("autoChargMean", auto != null ? auto.optString("mobSttMeanCd") : "")
                .put("autoChargMchtNo", auto != null ? auto.optString("mchtNo") : "")
                .put("autoChargDlmAmt", 0).put("autoChargAmt", auto != null ? auto.optInt("autoChargAmt") : 0).put("autoChargCdcoKeyVl", "")
                .put("autoChargFeeInf", "0").put("evntNm", "").put("stafRegYn", "N")
                .put("eventPopUpYn", "N").put("eventPopUpAmt", 0).put("simSerial", member.optString("simSerial"))
                .put("userNo", member.optString("userNo")).put("phoneNumber", member.optString("phoneNumber"))
                .put("payType", member.optString("payType")).put("popups", notices);
    }

    // The auto charge kept: a card's, else one set up with a first charge or Payco's.
    private JSONObject keptAutoCharge() throws Exception {
        JSONObject card = find(cards, "autoChargUseYn", "Y");
        return card != null ? card : member.optJSONObject("autoCharge");
    }

    private JSONObject charge(int code, int amount) throws Exception {
        if (amount <= 0) {
            return error("CBAPP_91001", "charge amount must be above 0: " + amount);
        }
        if (charged + amount > CHARGE_LIMIT) {
            return error("CBAPP_91002", "daily charge limit " + CHARGE_LIMIT + " exceeded");
        }
        charged += amount;
        return done(credit("CHARGE", amount).put("code", code));
    }

    // An auto charge set up with its first charge (by bank transfer or phone bill) is kept for the main info.
    private JSONObject autoCharge(JSONObject charge, String means, String mchtNo, int amount, int threshold) throws Exception {
        if (amount > 0 && charge.has("data")) {
            member.put("autoCharge", new JSONObject().put("mobSttMeanCd", means).put("mchtNo", mchtNo)
                    .put("autoChargAmt", amount).put("autoChargStgupAmt", threshold));
        }
        return charge;
    }

    // The coupon of a stamp puzzle (7022), charged once.
    private JSONObject coupon(String number) throws Exception {
        JSONObject stamp = find(stamps, "cponIsueNo", number);
        if (stamp == null || !"ISSUED".equals(stamp.optString("puzzleStatus"))) {
            return error("CBAPP_91005", "no coupon " + number + " to charge");
        }
        JSONObject charge = charge(3039, STAMP_COUPON);
        if (charge.has("data")) {
            stamp.put("puzzleStatus", "USED");
        }
        return charge;
    }

    private JSONObject gift(String receiver, int amount) throws Exception {
        JSONObject record = spend("GIFT", amount);
        if (record == null) {
            return uncovered(amount);
        }
        gifts.put(record.put("giftCode", record.getString("trseq")).put("receiverName", receiver).put("price", amount).put("status", "SENT")
                .put("title", "Balance gift").put("description", amount + " won to " + receiver).put("senderName", member.optString("userNo"))
                .put("validUntil", LocalDate.now().plusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE)));
        return done(record);
    }

    // A sent gift comes back into the balance, received or refused (back to its sender): one member is kept, so the
    // receiver's and the sender's balance are the same.
    private JSONObject giftBack(String giftCode, String status) throws Exception {
        JSONObject gift = find(gifts, "giftCode", giftCode);
        if (gift == null || !"SENT".equals(gift.optString("status"))) {
            return error("CBAPP_91005", "no sent gift " + giftCode);
        }
        gift.put("status", status);
        return done(credit("GIFT_" + status, gift.getInt("price")));
    }

    // Money in and out of the balance, each kept in the history with its sign; spend answers null when the balance
    // doesn't cover the amount.
    private JSONObject credit(String type, int amount) throws Exception {
        balance += amount;
        moved = amount;
        JSONObject record = record(type, amount);
        history.put(record);
        return record;
    }

    private JSONObject spend(String type, int amount) throws Exception {
        // An amount equal to the balance is allowed: spending 5000 of 5000 leaves 0.
        return amount <= 0 || amount > balance ? null : credit(type, -amount);
    }

    private JSONObject uncovered(int amount) {
        return error("CBAPP_91003", "amount " + amount + " is not within the balance " + balance);
    }

    // The answer to a move of money carries what the app loads onto the card (chargSttAmt) or takes from it
    // (paySttAmt), with the key data of the card's commit (samId, samSeq, samAlgId, samMac in hex).
    private JSONObject done(JSONObject record) throws Exception {
        // The record is copied, so the added reply fields never reach the history.
        return ok(new JSONObject(record.toString()).put("balance", balance).put(moved > 0 ? "chargSttAmt" : "paySttAmt", Math.abs(moved))
                .put("samId", id(16)).put("samSeq", id(8)).put("samAlgId", "0000").put("samMac", id(8)));
    }

    private JSONObject monthly() throws Exception {
        int chargeTotal = 0;
        int useTotal = 0;
        for (int i = 0; i < history.length(); i++) {
            JSONObject record = history.getJSONObject(i);
            if ("CHARGE".equals(record.optString("type"))) {
                chargeTotal += record.optInt("amount");
            } else if (record.optInt("amount") < 0) {
                useTotal -= record.optInt("amount");
            }
        }
        return new JSONObject().put("tmonChargTamt", chargeTotal).put("tmonTamt", useTotal)
                .put("tPageCnt", 1).put("list", history);
    }

    private JSONObject record(String type, int amount) throws Exception {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        return new JSONObject().put("type", type).put("amount", amount).put("trDtti", time).put("trseq", id(13));
    }

    // A new number of the given digits (transactions, coupons, cards).
    private String id(int digits) {
        return String.format("%0" + digits + "d", ++seq);
    }

    private static String yn(String value) {
        return "Y".equals(value) || "1".equals(value) ? "Y" : "N";
    }

    private static JSONObject find(JSONArray items, String key, String value) throws Exception {
        JSONArray found = select(items, key, value);
        // An empty value gives null here, although select would return every item for it.
        return value.isEmpty() || found.length() == 0 ? null : found.getJSONObject(0);
    }

    // The items whose key has the value; all of them for an empty value.
    private static JSONArray select(JSONArray items, String key, String value) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (value.isEmpty() || value.equals(items.getJSONObject(i).optString(key))) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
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

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
