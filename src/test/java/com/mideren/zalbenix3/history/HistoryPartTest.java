/*
 * Runs the history, gift, gift card, refund, point and NFC card screens and checks which request
 * each sends, which dialog it shows or which page it opens. Before each test, connect points the
 * shared ZalbenixAPIHelper singleton at a RecordingTransactor, which appends a short code string
 * to sent in place of each request, and disconnect resets the singleton afterwards so no test sees
 * another's transactor. Tests drive a screen by clicking its views and then call waitForRequest,
 * which keeps draining the main looper until the expected string shows up. Responses are fed
 * straight into a fragment's onResponse rather than coming from the transactor.
 */
package com.mideren.zalbenix3.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.cashbeenfc.ActivityMiddleCharge;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcFindBalanceResult;
import com.mideren.zalbenix3.cashbeenfc.FragmentCardSvcFindUsePager;
import com.mideren.zalbenix3.cashbeesvc.ActivityRefund;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.gift.FragmentGiftHistory;
import com.mideren.zalbenix3.gift.FragmentGiftboxHistory;
import com.mideren.zalbenix3.giftcard.ActivityGiftCardCancel;
import com.mideren.zalbenix3.giftcard.ActivityGiftCardDetail;
import com.mideren.zalbenix3.giftcard.ActivityGiftCardMain;
import com.mideren.zalbenix3.giftcard.FragmentHistory;
import com.mideren.zalbenix3.giftcard.GiftCard;
import com.mideren.zalbenix3.giftcard.GiftCardHistory;
import com.mideren.zalbenix3.main.point.ActivityPoint;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The history part's screens as the app opens them. Their requests go through ZalbenixAPIHelper to the transactor,
 * which here records the operation instead of posting it (the blanked request method stops every post).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPartTest {
    /**
     * A CopyOnWriteArrayList so that waitForRequest can call contains() on the test thread while a
     * request made on another thread adds to it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /** The transactor the helper hands each screen's request to; it keeps what it was asked. */
    private class RecordingTransactor extends ZalbenixTransactor {
        /**
         * The helper is passed in as the listener; each request method a test relies on is
         * overridden below, so those calls end in this recorder.
         */
        RecordingTransactor(Context context, ZalbeNixListener listener) {
            super(context, null, "", "", listener, null, "8982000000000000001");
        }
        /**
         * A fixed balance of 10000, so any screen that reads the balance sees the same value in
         * every test.
         */
        @Override public int getBalance() { return 10000; }
        /**
         * Each override records its code plus the argument a test has to tell apart, e.g. a gift
         * of 1000 is recorded as "3034 1000".
         */
        @Override public void requestGiftSend(String phone, int amount, String a, String b, String c) { sent.add("3034 " + amount); }
        @Override public void requestGiftList(String a, String b, String c, String d, String e) { sent.add("3040"); }
        @Override public void requestGiftReceive(String code, String b, String c, String d, String e, String f) { sent.add("3039 " + code); }
        @Override public void requestGiftCancel(String a, String code, String c, String d) { sent.add("3038 " + code); }
        /**
         * Only the first int argument is recorded; giftCardIsBoughtAndCancelled expects it to be
         * 77, the card's cardId, and not the card's amount of 5000.
         */
        @Override public void requestRefund(int amount, int b, int c, String d, String e, String f, String g, String h, String i, String j, String k) { sent.add("4020 " + amount); }
        @Override public void requestRegistration(String a, String b, String c, String d, String e, String f, String g, String h) { sent.add("4021"); }
        @Override public void requestSeStatus() { sent.add("7017"); }
        @Override public void requestAutoCharge(String a, String b) { sent.add("7030"); }
        @Override public void requestRefundApproval(int a, int b, int c, String d, String e, String f, String g, String h, String i, String j, String k, String l, String m) { sent.add("3035"); }
        @Override public void requestCardData(String a, String b, String c, String d) { sent.add("4018"); }
        /**
         * Records the type argument, which the gift card filter test expects to be "1" after
         * picking the second filter row.
         */
        @Override public void forwardResponse(String page, String size, String c, String type) { sent.add("4019 " + type); }
    }

    /**
     * Runs before every test, so each screen opened in a test finds the recorder already
     * installed.
     */
    @Before
    public void connect() {
        // The empty simOperatorOverride goes into the preference file named after the package
        // before the library is created from the same application.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("simOperatorOverride", "").commit();
        ZalbenixAPIHelper helper = ZalbenixAPIHelper.getInstance();
        ZalbenixAPIHelper.zalbenixInterface = ZalbenixLib.createForContext(app);
        // Replacing the transactor after createForContext means any transactor set up during
        // creation is dropped, and every request from then on goes to the recorder.
        helper.transactor = new RecordingTransactor(app, helper);
    }

    @After
    public void disconnect() {
        // Drops the singleton, so the library and transactor set in connect don't carry over into
        // the next test.
        ZalbenixAPIHelper.getInstance().resetInstance();
    }

    /**
     * Polls up to 100 times with a 20 ms sleep each, about two seconds in all, running posted
     * main-thread work each round, then fails with the whole sent list in the message.
     */
    private void waitForRequest(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !sent.contains(request); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(request + " not in " + sent, sent.contains(request));
    }

    /**
     * Returns "" when no dialog has been shown or it has no tvContent view, so a missing prompt
     * fails as a text mismatch instead of a NullPointerException.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvContent);
        return content == null ? "" : content.getText().toString();
    }

    /**
     * Needs a dialog to be open; with none, getLatestDialog returns null and the click throws.
     */
    private static void clickDialogRight() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
    }

    /**
     * setup() carries the activity through create, start and resume and makes it visible, so its
     * views can be found and clicked.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text directly, as if typed, without any key events.
     */
    private static void enter(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Choosing this month sets RESULT_OK and finishes the picker.
     */
    @Test
    public void selectMonthReturnsTheMonth() {
        ActivitySelectMonth activity = open(ActivitySelectMonth.class, new Intent());
        activity.findViewById(R.id.tvThisMonth).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Each missing field stops the send with its own prompt: first the phone number, then, once a
     * number is entered, the amount; nothing reaches the transactor.
     */
    @Test
    public void giftNeedsAPhoneNumberAndAnAmount() {
        ActivityGift activity = open(ActivityGift.class, new Intent());
        activity.findViewById(R.id.tvGiftSend).performClick();
        assertEquals(activity.getString(R.string.cb_gift_input_phone_number), dialogText());
        enter(activity, R.id.etGiftPhoneNumber, "01012345678");
        activity.findViewById(R.id.tvGiftSend).performClick();
        assertEquals(activity.getString(R.string.cb_gift_input_amount), dialogText());
        assertTrue(sent.isEmpty());
    }

    /**
     * With both fields filled, the send goes through and its amount of 1000 reaches the
     * transactor.
     */
    @Test
    public void giftIsSentWithItsAmount() throws Exception {
        ActivityGift activity = open(ActivityGift.class, new Intent());
        enter(activity, R.id.etGiftPhoneNumber, "01012345678");
        enter(activity, R.id.etGiftAmount, "1000");
        activity.findViewById(R.id.tvGiftSend).performClick();
        waitForRequest("3034 1000");
    }

    /**
     * Opening the gift history asks for the list (3040) before any answer is fed in.
     */
    @Test
    public void giftHistoryReceivesAndRefusesAGift() throws Exception {
        ActivityGiftHistory activity = open(ActivityGiftHistory.class, new Intent());
        waitForRequest("3040");
        FragmentGiftboxHistory giftbox = (FragmentGiftboxHistory) activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_body);
        // the action's three values go under the dispatcher's one blank key, so each is G1
        giftbox.onResponse(3040, 0, "", "{\"list\":[{\"giftCode\":\"G1\",\"validUntil\":\"G1\",\"price\":\"G1\",\"receiverName\":\"Kim\","
                + "\"description\":\"2024.05.01\"},{\"giftCode\":\"G2\",\"receiverName\":\"Lee\"}]}");
        // Lets the fragment's posted work run so its child pages get the answer before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The list lives on the FragmentGiftHistory child page of the giftbox, so the child
        // fragments are searched for it.
        ListView list = null;
        for (Fragment page : giftbox.getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentGiftHistory) {
                list = page.getView().findViewById(R.id.useAllList);
            }
        }
        // A null convertView makes the adapter build a new row for the first gift, G1.
        View row = list.getAdapter().getView(0, null, list);
        // Agreeing receives the gift and refusing cancels it, each sent with that row's gift code.
        row.findViewById(R.id.rlAgree).performClick();
        waitForRequest("3039 G1");
        row.findViewById(R.id.ibDenial).performClick();
        waitForRequest("3038 G1");
        // the row recycled for the gift without a date shows none, not the first gift's
        assertEquals("", ((TextView) list.getAdapter().getView(1, row, list).findViewById(R.id.tvTime)).getText().toString());
    }

    /**
     * An empty list in the answer shows the llNone view.
     */
    @Test
    public void giftHistoryWithoutGiftsShowsTheEmptyList() {
        ActivityGiftHistory activity = open(ActivityGiftHistory.class, new Intent());
        FragmentGiftboxHistory giftbox = (FragmentGiftboxHistory) activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_body);
        giftbox.onResponse(3040, 0, "", "{\"list\":[]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNone).getVisibility());
    }

    /**
     * The card carries amount 5000 and cardId 77; the detail screen gets it under the extra key
     * the screen reads.
     */
    @Test
    public void giftCardIsBoughtAndCancelled() throws Exception {
        GiftCard card = new GiftCard();
        card.amount = "5000";
        card.cardId = "77";
        ActivityGiftCardDetail detail = open(ActivityGiftCardDetail.class, new Intent().putExtra("", card));
        ((android.widget.CheckBox) detail.findViewById(R.id.cd_agree)).setChecked(true);
        detail.findViewById(R.id.bt_buy).performClick();
        clickDialogRight();
        waitForRequest("4020 77");

        // The cancel screen gets a history entry whose historyType holds a 16-digit value; its
        // cancel button sends 4021.
        GiftCardHistory history = new GiftCardHistory();
        history.historyType = "1234567812345678";
        ActivityGiftCardCancel cancel = open(ActivityGiftCardCancel.class, new Intent().putExtra("", history));
        cancel.findViewById(R.id.bt_cancel).performClick();
        waitForRequest("4021");
    }

    /**
     * Opening the point screen sends 7017 with no user action.
     */
    @Test
    public void pointScreenAsksForThePointBalances() throws Exception {
        open(ActivityPoint.class, new Intent());
        waitForRequest("7017");
    }

    /**
     * Each service screen sends its own request as it opens: 7017 for the first, 7030 for the
     * second.
     */
    @Test
    public void cardServicesAskTheServerAsTheyOpen() throws Exception {
        open(com.mideren.zalbenix3.cashbeesvc.ActivityRegiLpoint.class, new Intent());
        waitForRequest("7017");
        open(com.mideren.zalbenix3.cashbeesvc.ActivitySvcSafety.class, new Intent());
        waitForRequest("7030");
    }

    /**
     * Once its request (7030) has gone out, pressing back before any answer arrives still finishes
     * the screen.
     */
    @Test
    public void safetyScreenClosesOnBackBeforeItsKeyArrives() throws Exception {
        Activity activity = open(com.mideren.zalbenix3.cashbeesvc.ActivitySvcSafety.class, new Intent());
        waitForRequest("7030");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Without an account number the refund shows the account prompt; once one is entered, the same
     * click sends 3035.
     */
    @Test
    public void refundNeedsAnAccountAndRequestsTheBalance() throws Exception {
        ActivityRefund activity = open(ActivityRefund.class, new Intent());
        activity.findViewById(R.id.tvRefundOk).performClick();
        assertEquals(activity.getString(R.string.cb_refund_input_account), dialogText());
        enter(activity, R.id.etRefundAccount, "110123456789");
        activity.findViewById(R.id.tvRefundOk).performClick();
        waitForRequest("3035");
    }

    /**
     * Both NFC screens show the not-supported text as they open; the middle charge screen asks for
     * an amount when Ok is clicked with none entered.
     */
    @Test
    public void nfcChargeTellsWhenThePhoneHasNoNfcAndNeedsAnAmount() {
        ActivityNfcCharge nfc = open(ActivityNfcCharge.class, new Intent());
        assertEquals(nfc.getString(R.string.cb_intro_not_supported_nfc), dialogText());
        open(com.mideren.zalbenix3.cashbeenfc.ActivityNfcFindBalanceResult.class, new Intent());
        assertEquals(nfc.getString(R.string.cb_intro_not_supported_nfc), dialogText());
        ActivityMiddleCharge charge = open(ActivityMiddleCharge.class, new Intent());
        charge.findViewById(R.id.tvChargeOk).performClick();
        assertEquals(charge.getString(R.string.cb_gift_input_amount), dialogText());
    }

    // The card's use list opens on the page its arguments ask for (1, the transport page), tab and pages alike.
    @Test
    public void cardUseListOpensOnTheRequestedPage() {
        ActivityNfcFindBalanceResult activity = open(ActivityNfcFindBalanceResult.class, new Intent());
        // The pager is made for the already open result screen and put in that screen's rlListView
        // container.
        FragmentCardSvcFindUsePager useList = new FragmentCardSvcFindUsePager(activity);
        Bundle args = new Bundle();
        args.putInt(CardInfo.xorDecode(""), 1);
        useList.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists; the idle that follows runs
        // posted work before the page is read.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.rlListView, useList).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) useList.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    // The use list opens on the page its arguments ask for (1, the transport page), pager and tab alike. The screen
    // is resumed without its layout: the month page's spinner can't be measured on this build (its inflater is a
    // hidden system service).
    @Test
    public void useListOpensOnTheRequestedPage() {
        ActivityUseList activity = Robolectric.buildActivity(ActivityUseList.class).create().start().resume().get();
        FragmentUsePager useList = new FragmentUsePager();
        Bundle args = new Bundle();
        args.putInt(ChargeCompleteRspModel.decodeString(""), 1);
        useList.setArguments(args);
        // commitNow builds the fragment's view synchronously, so the pager can be checked with no
        // looper idle.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_base_body, useList).commitNow();
        assertEquals(1, ((ViewPager) useList.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The transport tab's underline shows, so the tab bar agrees with the pager's page 1.
        assertEquals(View.VISIBLE, useList.getView().findViewById(R.id.ivUseTransSelectLine).getVisibility());
    }

    // Picking a filter in the gift card history empties its list and tells the list view at once, so a layout before
    // the answer arrives finds the count it was given (a stale count makes ListView throw IllegalStateException).
    @Test
    public void giftCardHistoryFilterEmptiesTheListItShows() throws Exception {
        ActivityGiftCardMain activity = open(ActivityGiftCardMain.class, new Intent());
        // The gift card main screen asks for the card data (4018) as it opens, before the history
        // is looked at.
        waitForRequest("4018");
        FragmentHistory history = null;
        // The history page is one of the activity's fragments and is found by its type.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentHistory) {
                history = (FragmentHistory) page;
            }
        }
        // the history's answer, as the screen takes it (the rows are not laid out: their inflater is a hidden service)
        activity.giftCardHistoryList.add(new GiftCardHistory());
        activity.giftCardHistoryList.add(new GiftCardHistory());
        // Makes the list show the two entries just added, which the count of 2 confirms.
        history.refreshEmptyState();
        ListView list = history.getView().findViewById(R.id.listview);
        assertEquals(2, list.getCount());
        // tv_type opens the filter dialog, and rlTwo picks its second choice, after which the
        // count is already 0 before the request is awaited.
        history.getView().findViewById(R.id.tv_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlTwo).performClick();
        assertEquals(0, list.getCount());
        waitForRequest("4019 1");
    }
}
