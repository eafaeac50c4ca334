/*
 * Declares a contract with no behavior of its own for a chip manager: request and result methods
 * for load/unload, purse management, purchase, manage and JSON messages. Arguments are entity
 * objects or JSONObject values, and outcomes come back as long or int codes. release is the only
 * method that returns nothing.
 */
package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;

import org.json.JSONObject;

public interface IZalbenixChipManager {

    long exchangeBuffers(int[] requestBuffer, byte[] protocolInfo);
    long loadUnloadResult(LoadUnloadData loadUnload);
    long purseResult(PurseInfoData  purse);
    long purseManageResult(PurseInfoData  purse, ManageData  manage);
    long loadUnloadRequest(LoadUnloadData loadUnload);
    long purseManageRequest(PurseInfoData  purse, ManageData  manage);
    long checkPurseAlt(PurseInfoData  purse);
    /**
     * The int[] parameter lets an implementation write an extra code into the array's elements,
     * which the caller can read after the call alongside the int return value.
     */
    int  checkPurseWithJson(PurseInfoData  purse, JSONObject gpInfo, int[] errorCode);
    long purchase(int cardType, int dealType, PurchaseData  purchase);
    long purchaseRequest(PurchaseData  purchase);
    int  getReaderState();
    long loadUnload(int cardType, LoadUnloadData loadUnload);
    long purseOperation(int cardType, PurseInfoData  purse);
    long updateData(int recordIndex, UpdateData   update);
    long sendJson(int messageType, JSONObject paramObj);
    long manageRequest(ManageData  manage);
    long jsonRequest(JSONObject  rpdu);
    int  getLastStatus();
    long readLoadUnload(LoadUnloadData loadUnload);
    int  checkPurse(PurseInfoData  purse);
    void release();
    long readPurseManage(PurseInfoData  purse, ManageData  manage);
    int  getResultCode();
    long updateWithCode(int version, UpdateData update);
    long sendJsonWithCode(int messageType, JSONObject paramObj);
    long jsonResult(JSONObject data);
    long manageResult(ManageData transData);
}
