/*
 * Runs ChipManager's reads, its two-phase load and purchase, and its state-dependent commits
 * against a UiccCard. The card holds a test ICCID, an applet identifier and a zeroed 51-byte
 * array, and each test checks the numeric result of every call.
 */
package com.zalbenix.chipmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.kt.ollehusimmanager.otaclient.UsimLib;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.UiccCard;

/**
 * ChipManager on the card stand-in, built as the KT carrier builds it once its USIM service is up. The status words ChipManager expects are hidden literals, so a read stops right after the card
 * answers SELECT with -10 (or -103 when there is no applet); every call takes and gives back the queue lock, so a
 * missed or doubled release would hang the next call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChipManagerTest {

    private UiccCard card;
    private ChipManager chipManager;

    @Before
    public void openSession() {
        // Each test gets a fresh card and ChipManager, so ChipManager's phase state starts empty
        // in every test.
        card = new UiccCard("8982050000000000001", new byte[]{(byte) 0xD4, 0x10, 0x00, 0x00, 0x03}, new byte[51]);
        UiccCard.insert(card);
        chipManager = new ChipManager(RuntimeEnvironment.getApplication(), new UsimLib(), "", "key");
    }

    @Test
    public void balanceAndRecordReadsSelectTheApplet() throws Exception {
        // Both reads stop at the same point with -10, and the record read leaves the JSONObject
        // passed in empty.
        assertEquals(-10, chipManager.exchangeBuffers(new int[1], new byte[2]));
        JSONObject records = new JSONObject();
        assertEquals(-10, chipManager.jsonRequest(records));
        assertEquals(0, records.length());
        // Across both reads the card saw exactly two commands, and the first of them was
        // zero-length.
        assertEquals(2, card.received.size());
        assertEquals(0, card.received.get(0).length);
    }

    @Test
    public void loadRunsItsTwoPhases() {
        LoadUnloadData load = new LoadUnloadData();
        // A zero amount is refused with -20, while 1000 goes on to the card and stops at -10 like
        // the reads. After that failed first phase, the result phase answers -70.
        assertEquals(-20, chipManager.loadUnload(0, load));
        assertEquals(-10, chipManager.loadUnload(1000, load));
        assertEquals(-70, chipManager.loadUnloadResult(load));
    }

    @Test
    public void purchaseRunsItsTwoPhases() {
        PurchaseData purchase = new PurchaseData();
        // Here the first argument is 0 and the second 500, and the call still reaches the card and
        // stops at -10. The request phase that follows answers -73.
        assertEquals(-10, chipManager.purchase(0, 500, purchase));
        assertEquals(-73, chipManager.purchaseRequest(purchase));
    }

    @Test
    public void commitsOutOfStateAreRefused() {
        // Each commit is called with no earlier phase run. Each has its own refusal code: -71,
        // -76, and -77 for both purse-manage calls.
        assertEquals(-71, chipManager.readLoadUnload(new LoadUnloadData()));
        assertEquals(-76, chipManager.updateData(1, new UpdateData()));
        assertEquals(-77, chipManager.purseManageResult(new PurseInfoData(), new ManageData()));
        assertEquals(-77, chipManager.purseManageRequest(new PurseInfoData(), new ManageData()));
    }

    @Test
    public void missingAppletAndMissingSessionAreReported() {
        // Inserting a new card changes what the existing ChipManager reaches on its next call.
        // With no applet identifier, the read reports -103.
        UiccCard.insert(new UiccCard("8982050000000000001", null, null));
        assertEquals(-103, chipManager.exchangeBuffers(new int[1], new byte[2]));
        // After that, manageRequest reports -12 and purseOperation reports -60.
        assertEquals(-12, chipManager.manageRequest(new ManageData()));
        assertEquals(-60, chipManager.purseOperation(1, new PurseInfoData()));
    }
}
