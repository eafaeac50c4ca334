/*
 * Wraps one secure-element backend behind a single API that takes and returns APDUs either as raw
 * bytes or as uppercase hex text. The constructor picks the backend from the runtime class of a
 * destination object and stores it in a static field, so every instance shares it along with the
 * static session status. transceiveHex connects, records the connect result as the session status,
 * selects an applet and handles its status word. transmit and transmitApdu refuse to send while
 * that status is negative. NFC reader, foreground, intent and tag calls are passed on only when
 * the backend is exactly an NFCSE.
 */
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix30.support.CLog;

public class SecureElementInterface {

    /**
     * Tag passed to every SELog call in this class.
     */
    private final String logTag = "";

    /**
     * Static, so constructing another instance with the destination-based constructor replaces the
     * backend for all existing instances; the no-argument constructor leaves it untouched.
     */
    private static SEInterface library = null;
    private Context context;

    /**
     * Holds the value returned by library.connect() in transceiveHex, or RESULT_UNKNOWN after
     * resetSession; non-negative means a session is open, and that value is also ORed into the
     * class byte of GET RESPONSE commands in transmitApdu. As a static long it starts at 0, so
     * sends are not blocked before any connect.
     */
    private static long sessionStatus;

    /**
     * Codes returned by the transfer methods: zero for success, negative for each failure kind;
     * they are instance fields, not static constants.
     */
    long	RESULT_OK				= 0;
    long	RESULT_UNKNOWN			= -1;
    long	RESULT_INVALID_ARGS		= -2;
    long	RESULT_NOT_READY		= -3;
    long	RESULT_NO_SESSION		= -4;
    long	RESULT_BUSY				= -5;
    long	RESULT_TIMEOUT			= -6;
    long	RESULT_CANCELED			= -8;
    long	RESULT_GENERIC			= -100;
    long	RESULT_IO				= -101;
    long	RESULT_LENGTH			= -102;
    long	RESULT_PROTOCOL			= -103;
    long	RESULT_DISCONNECTED		= -104;

    /**
     * SecureElementInterface에 대한 참조자이다
     *
     * @param context an application's context
     */
    public SecureElementInterface(Context context, Object destination, String auth_key) {

        this.context = context;

        // The simple class name of destination is compared with a decoded name in each of four
        // branches in turn; the first match fixes the backend and destination is handed to it,
        // while anything else falls through to SELibrary.
        if (destination.getClass().getSimpleName().compareTo(UpdateData.xorDecode("")) == 0) {
            library = new KTLibrary(this, destination);
            SELog.logTrace(logTag, GiftItem.decodeString(""));
        } else if (destination.getClass().getSimpleName().compareTo(UpdateData.xorDecode("")) == 0) {
            library = new SKTLibrary(this, destination);
            SELog.logTrace(logTag, GiftItem.decodeString(""));
        } else if (destination.getClass().getSimpleName().compareTo(UpdateData.xorDecode("")) == 0) {
            library = new LGULibrary(this, destination);
            SELog.logTrace(logTag, GiftItem.decodeString(""));
        } else if (destination.getClass().getSimpleName().compareTo(UpdateData.xorDecode("")) == 0) {
            // NFCSE and SELibrary are built from the context and the bytes of auth_key; if
            // construction throws, the exception is only printed and library keeps its previous
            // value, which may be null.
            try {
                CLog.d(GiftItem.decodeString(""), UpdateData.xorDecode(""));
                library = new NFCSE(context, this, auth_key.getBytes());
                SELog.logTrace(logTag, GiftItem.decodeString(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            try {
                library = new SELibrary(context, this, auth_key.getBytes());
                SELog.logTrace(logTag, UpdateData.xorDecode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 현재 session 상태를 반환한다
     */
    public static long getStatus() {
        return sessionStatus;
    }

    /**
     * 사용중인 library의 이름을 반환한다
     *
     * @return 사용중인 library의 class 이름
     */
    public String getLibraryName(){

        // Returns the fully qualified class name of the backend, or a fixed decoded text when none
        // is set.
        if(library != null){
            return library.getClass().getName();
        }
        else {
            return GiftItem.decodeString("");
        }
    }

    /**
     * NFC Foreground mode enable
     *
     * @param context an application's context
     */
    public void enableForeground(Activity context){

        // Exact class comparison, so a subclass of NFCSE does not get foreground dispatch here;
        // the same test guards every NFC-only method below.
        if(library != null && library.getClass() == NFCSE.class){
            ((NFCSE) library).enableForegroundDispatch(context);
        }
    }

    /**
     * NFC Forefround mode disable
     *
     * @param context an application's context
     */
    public void disableForeground(Activity context){

        if(library != null && library.getClass() == NFCSE.class){
            ((NFCSE) library).disableForegroundDispatch(context);
        }
    }


    /**
     * 선언된 library의 연결상태를 disconnect한다
     */
    public void disconnectLibrary(){

        // Only an SELibrary backend is closed here; other backends are left as they are and
        // sessionStatus is not changed.
        if(library instanceof SELibrary){
            CLog.d(GiftItem.decodeString(""), UpdateData.xorDecode(""));
            ((SELibrary)library).close();
        }
    }

    /**
     * 사용중인 library의 usage state를 반환한다
     *
     * @return SELibrary의 상태값, SELibrary가 아니면 false
     */
    public boolean usesSeLibrary(){
        boolean result = false;

        // Returns the SELibrary's isSessionClosed() value, so true means that backend reports its
        // session closed; any other backend, or none, gives false.
        if(library instanceof SELibrary) {
            result = ((SELibrary) library).isSessionClosed();
        }
        return result;
    }

    /**
     * 클라이언트에 반환된 데이터의 statusword를 처리한다
     *
     * @param response an application's response
     * @param responseLen response length
     * @param statusWord response statusword
     */
    public void extractStatusWord(byte[] response, int responseLen, byte[] statusWord) {

        // statusWord must hold at least two bytes; a null array or zero length leaves it
        // unchanged.
        if (response == null || statusWord == null || responseLen == 0) {
            return;
        }

        int copyLen = 2;
        int begin = 0;

        // The status word is the last two bytes of the response: for responseLen 5, begin is 3 and
        // bytes 3 and 4 are copied. A length of 2 or less reads from index 0.
        if (responseLen > copyLen) {
            begin = responseLen - copyLen;
        }

        statusWord[0] = response[begin];
        statusWord[1] = response[begin + 1];
    }

    /**
     * 현재의 session을 reset시킨다
     */
    public void resetSession(){
        // Assumes library is set; transceiveHex calls this only after its own null check. Marking
        // the status negative makes later transmit and transmitApdu calls return RESULT_NO_SESSION
        // until the next connect.
        library.disconnect();
        sessionStatus = RESULT_UNKNOWN;
    }

    /**
     * 클라이언트가 전달한 apdu를 library를 이용해 응답하는 함수이다
     *
     * @param apdu 클라이언트가 전송하려는 apdu
     * @param responseApdu  library가 클라이언트에게 응답하는 apdu
     * @param responseDataLen  message length
     * @param statusWord  response statusword
     */
    public long transmitApdu(byte[] apdu, byte[] responseApdu, int responseDataLen[], byte[] statusWord) {
        // The result moves from RESULT_GENERIC (no backend) to RESULT_NO_SESSION (negative status)
        // to the backend's own transmit result.
        long result = RESULT_GENERIC;

        if (library != null) {

            result = RESULT_NO_SESSION;

            if (sessionStatus >= RESULT_OK) {

                // Outputs are cleared first so a failed send leaves zero length and status word 00
                // 00.
                responseDataLen[0] = 0;
                statusWord[0] = 0;
                statusWord[1] = 0;

                SELog.logInfo(logTag, UpdateData.xorDecode("") + SEUtil.toUnsignedString(apdu));
                result = library.transmit(apdu, responseApdu);

                // A positive backend result is the number of response bytes written to
                // responseApdu, data followed by the two status bytes.
                if (result > RESULT_OK) {

                    responseDataLen[0] = (int) result;
                    byte[] response = new byte[responseDataLen[0]];
                    System.arraycopy(responseApdu, 0, response, 0, responseDataLen[0]);
                    SELog.logInfo(logTag, GiftItem.decodeString("") + SEUtil.toUnsignedString(response));

                    extractStatusWord(responseApdu, responseDataLen[0], statusWord);
                    SELog.logInfo(logTag, UpdateData.xorDecode("") + SEUtil.toUnsignedString(statusWord));

                    // SW1 0x61 means more response bytes are waiting and SW2 gives their count;
                    // because SW2 is compared as a signed byte, only counts 0x01 to 0x7F trigger
                    // the GET RESPONSE (00 C0 00 00 Le) built below.
                    if (statusWord[0] == 0x61 && statusWord[1] > 0) {

                        int getResponseLen = (int) statusWord[1];

                        byte[] getResponseApdu = new byte[5];
                        getResponseApdu[0] = (byte) 0x00;
                        getResponseApdu[1] = (byte) 0xc0;
                        getResponseApdu[2] = (byte) 0x00;
                        getResponseApdu[3] = (byte) 0x00;
                        getResponseApdu[4] = (byte) getResponseLen;

                        // The session status from connect is ORed into the class byte, so with a
                        // status of 1 the command goes out as 01 C0 00 00 Le.
                        getResponseApdu[0] |= sessionStatus;

                        // On this second exchange the outputs describe only the GET RESPONSE
                        // reply, replacing the first response.
                        responseDataLen[0] = 0;
                        statusWord[0] = 0;
                        statusWord[1] = 0;

                        SELog.logInfo(logTag, GiftItem.decodeString("") + SEUtil.toUnsignedString(apdu));
                        result = library.transmit(getResponseApdu, responseApdu);

                        if (result >= RESULT_OK) {

                            responseDataLen[0] = (int) result;
                            byte[] getResponse = new byte[responseDataLen[0]];
                            System.arraycopy(responseApdu, 0, getResponse, 0, responseDataLen[0]);
                            SELog.logInfo(logTag, UpdateData.xorDecode("") + SEUtil.toUnsignedString(getResponse));

                            extractStatusWord(responseApdu, responseDataLen[0], statusWord);
                            SELog.logInfo(logTag, GiftItem.decodeString("") + SEUtil.toUnsignedString(statusWord));
                        } else {
                            SELog.logInfo(logTag, UpdateData.xorDecode(""));
                        }
                    }
                } else {
                    SELog.logInfo(logTag, GiftItem.decodeString("") + result);
                }

            } else {
                SELog.logInfo(logTag, UpdateData.xorDecode(""));
            }
        } else {
            SELog.logInfo(logTag, GiftItem.decodeString(""));
        }

        // Any non-negative result collapses to RESULT_OK, so callers read the length from
        // responseDataLen[0], not from the return value.
        if(result >= RESULT_OK){
            result = RESULT_OK;
        }

        return result;
    }

    /**
     * Activity의 intent를 전달한다
     *
     * @param intent
     */
    public void handleIntent(Intent intent){

        // library is logged even when null; tags in the intent are read only by an NFCSE backend.
        SELog.logInfo(logTag, UpdateData.xorDecode("") + library);

        if(library != null && library.getClass() == NFCSE.class){
            ((NFCSE)library).readTagFromIntent(intent);
        }

        return;
    }

    /**
     * NFC adapter가 검출한 Tag를 전달한다
     *
     * @param tag nfc tag
     */
    public void handleTag(Tag tag){

        SELog.logInfo(logTag, UpdateData.xorDecode("") + library);

        if(library != null && library.getClass() == NFCSE.class){
            ((NFCSE)library).acceptTag(tag);
        }

        return;
    }

    /**
     * SecureElementInterface의 참조자를 반환한다
     */
    public SecureElementInterface(){

    }

    /**
     * Secure Element에 연결후 expansion(APDU)datad를 전송한다
     *
     * @param expansion APDU command
     * @param sw1sw2 response APDU command
     */
    public long transceiveHex(String expansion, String sw1sw2, byte[] source) {

        // Returns RESULT_GENERIC without connecting when no backend exists.
        long result = RESULT_GENERIC;

        if (library == null) {
            return result;
        }

        // 요청/응답 송수신 부분
        int responseDataLen[] = new int[1];
        byte[] statusWord = new byte[2];
        // One 256-byte buffer serves the select and every follow-up command, so each later
        // exchange overwrites it.
        byte[] responseApdu = new byte[256];

        // SE Access 플레이그 활성화
        result = library.connect();
        // The connect result becomes the shared session status used by transmit, transmitApdu and
        // the branches below.
        sessionStatus = result;

        if (sessionStatus >= RESULT_OK) {

            SELog.logInfo(logTag, UpdateData.xorDecode("") + sessionStatus);

            // expansion is hex text and half its length is the APDU size, so "00A4040000" becomes
            // five bytes.
            byte reqApdu[] = new byte[expansion.length() / 2];
            hexToBytes(expansion.getBytes(), expansion.length() / 2, reqApdu);
            SELog.logInfo(logTag, GiftItem.decodeString("") + SEUtil.toUnsignedString(reqApdu));

            // A non-negative result is the response length including the status word; a negative
            // result resets the session.
            result = library.selectApplet(reqApdu, sw1sw2, responseApdu);

            if (result >= RESULT_OK) {

                responseDataLen[0] = (int) result;

                extractStatusWord(responseApdu, responseDataLen[0], statusWord);

                // 추가 명령 전송 시 사용하는 응답 길이 (select 응답 길이는 유지한다)
                int transmitDataLen[] = new int[1];

                // Both constants pack SW1 and SW2 into one int: (105 << 8) | 0x85 is 0x6985 and
                // (104 << 8) | 0x81 is 0x6881. SW_LEN is built the same way from the select reply,
                // so SW1 0x69 with SW2 0x85 gives 0x6985.
                int ECL_CL3500_NOT_EXIST = (105 << 8) | ((byte) 0x85 & 0x000000FF);
                int ECL_CL3502_ALREADYEXIST = (104 << 8) | ((byte) 0x81 & 0x000000FF);
                int SW_LEN = ((int) statusWord[0] << 8) | ((int) statusWord[1] & 0x000000FF);

                // In this and the next branch the select is repeated after the extra commands and
                // its hex reply is returned at once, skipping the status handling below.
                if (SW_LEN == ECL_CL3502_ALREADYEXIST) {

                    statusWord[0] = 0x00;
                    statusWord[1] = 0x00;
                    transmitDataLen[0] = 0;

                    byte[] reqDeleteVehiclePassPortStructure = new byte[0];
                    transmitApdu(reqDeleteVehiclePassPortStructure, responseApdu, transmitDataLen, statusWord);

                    result = library.selectApplet(reqApdu, sw1sw2, responseApdu);
                    bytesToHex(responseApdu, (int) result, source);
                    return result;

                } else if (SW_LEN == ECL_CL3500_NOT_EXIST) {

                    CLog.d(UpdateData.xorDecode(""),GiftItem.decodeString("") + sessionStatus);
                    byte[] reqDeleteVehiclePassPortStructure = new byte[0];
                    statusWord[0] = 0x00;
                    statusWord[1] = 0x00;
                    transmitDataLen[0] = 0;

                    if (sessionStatus == 0x00000001) {
                        reqDeleteVehiclePassPortStructure[3] = 0x02;
                        transmitApdu(reqDeleteVehiclePassPortStructure, responseApdu, transmitDataLen, statusWord);
                    } else if (sessionStatus == 0x00000002) {
                        reqDeleteVehiclePassPortStructure[3] = 0x01;
                        transmitApdu(reqDeleteVehiclePassPortStructure, responseApdu, transmitDataLen, statusWord);
                    } else if (sessionStatus == 0x00000003) {

                        reqDeleteVehiclePassPortStructure[3] = 0x01;
                        transmitApdu(reqDeleteVehiclePassPortStructure, responseApdu, transmitDataLen, statusWord);

                        reqDeleteVehiclePassPortStructure[3] = 0x02;
                        transmitApdu(reqDeleteVehiclePassPortStructure, responseApdu, transmitDataLen, statusWord);
                    }

                    result = library.selectApplet(reqApdu, sw1sw2, responseApdu);
                    bytesToHex(responseApdu, (int) result, source);
                    return result;

                } else if (statusWord[0] == 0x61 && statusWord[1] > 0) {

                    int getResponseLen = (int) statusWord[1];

                    byte[] getResponseApdu = new byte[5];
                    getResponseApdu[0] = (byte) 0x00;
                    getResponseApdu[1] = (byte) 0xc0;
                    getResponseApdu[2] = (byte) 0x00;
                    getResponseApdu[3] = (byte) 0x00;
                    getResponseApdu[4] = (byte) getResponseLen;

                    statusWord[0] = 0;
                    statusWord[1] = 0;
                    transmitDataLen[0] = 0;

                    if (transmitApdu(getResponseApdu, responseApdu, transmitDataLen, statusWord) >= RESULT_OK) {
                        extractStatusWord(responseApdu, transmitDataLen[0], statusWord);
                        result = transmitDataLen[0];
                    }

                } else if (statusWord[0] == (byte) 0x90 && statusWord[1] == 0x00) {
                    // Status 90 00 is only logged and keeps the session open.
                    SELog.logInfo(logTag, UpdateData.xorDecode(""));
                } else {
                    // Any other status word ends the session.
                    SELog.logInfo(logTag, GiftItem.decodeString(""));
                    resetSession();
                }

                // Writes the select response into source as uppercase hex using the select length
                // kept in responseDataLen, so source must hold twice that many bytes.
                bytesToHex(responseApdu, responseDataLen[0], source);
            } else {
                resetSession();
            }
        }

        return result;
    }

    /**
     * 연결된 Secure Element에 요청명령을 전송하고 반환값을 클라이언트에게 반환한다
     *
     * @param source 클라이언트가 전송하려는 apdu
     * @param target  library가 클라이언트에게 응답하는 데이터
     */
    public long transmit(byte[] source, byte[] target) {
        long result = RESULT_GENERIC;

        if (library == null) {
            SELog.logInfo(logTag, GiftItem.decodeString(""));
            return result;
        }

        // Each precondition sets its own failure code in turn: no backend, null buffers, then
        // negative session status.
        result = RESULT_INVALID_ARGS;

        if (source == null || target == null) {

            SELog.logInfo(logTag, UpdateData.xorDecode(""));
            return result;
        }

        result = RESULT_NO_SESSION;

        SELog.logTrace(logTag, GiftItem.decodeString("") + sessionStatus);

        // A negative status means no connect has succeeded since the last reset.
        if (sessionStatus < 0) {

            SELog.logInfo(logTag, GiftItem.decodeString(""));
            return result;
        }

        int responseDataLen[] = new int[1];
        // source is hex text, so its byte count is twice the APDU length; an odd trailing
        // character is dropped by the integer division.
        byte[] requestApdu = new byte[source.length / 2];
        byte[] responseApdu = new byte[256];
        byte[] statusWord = new byte[2];

        hexToBytes(source, source.length / 2, requestApdu);

        result = transmitApdu(requestApdu, responseApdu, responseDataLen, statusWord);

        // On success the response bytes go to target as hex and the return value counts hex
        // characters: a 3-byte reply gives 6.
        if (result == RESULT_OK) {

            SELog.logTrace(logTag, UpdateData.xorDecode("") + SEUtil.toUnsignedString(statusWord));

            bytesToHex(responseApdu, responseDataLen[0], target);

            result = responseDataLen[0] * 2;

            SELog.logTrace(logTag, GiftItem.decodeString("") + result);
        }
        else {
            SELog.logInfo(logTag, UpdateData.xorDecode(""));
        }

        return result;
    }

    /**
     * 클라이언트가 전달한 데이터를 hex string에서 byte array로 변환한다
     *
     * @param hex hex string
     * @param length  변환할 데이터 길이
     * @param target byte data
     */
    public void hexToBytes(byte[] hex, int length, byte[] target) {

        SELog.logTrace(logTag, GiftItem.decodeString(""));

        // The loop runs over target.length, not length, so target must be sized to the decoded
        // count and hex must hold twice that many characters; length serves only in the zero
        // check.
        if (hex == null || length == 0) {
            return;
        }

        for (int i = 0; i < target.length; ++i) {
            // Each pair of characters makes one byte, high nibble first; any character outside '0'
            // to '9' is taken as an uppercase letter, so "9C" gives 0x90 | 12 = 0x9C.
            if ('0' <= hex[i * 2] && hex[i * 2] <= '9') {
                target[i] = (byte) ((hex[i * 2] - '0') << 4);
            } else {
                target[i] = (byte) (((hex[i * 2] - 'A') + 10) << 4);
            }
            if ('0' <= hex[i * 2 + 1] && hex[i * 2 + 1] <= '9') {
                target[i] |= (byte) (hex[i * 2 + 1] - '0');
            } else {
                target[i] |= (byte) ((hex[i * 2 + 1] - 'A') + 10);
            }
        }
    }

    /**
     * 클라이언트가 전달한 데이터를 byte array에서 hex string으로 변환한다
     *
     * @param byte_arr byte array
     * @param dataLen  변환할 데이터 길이
     * @param target hex string
     */
    public void bytesToHex(byte[] byte_arr, int dataLen, byte[] target){

        SELog.logTrace(logTag, GiftItem.decodeString("") + byte_arr + UpdateData.xorDecode("") + dataLen);

        // Writes 2 * dataLen characters into target; a null array or zero length writes nothing.
        if (byte_arr == null || dataLen == 0) {
            return;
        }

        for (int i = 0; i < dataLen; i++) {

            // Each nibble maps to '0'-'9' by adding 0x30 or to 'A'-'F' by subtracting 10 and
            // adding 0x41, so 0x9C becomes '9' (0x39) then 'C' (0x43).
            int temp = (byte_arr[i] & 0xF0) >> 4;
            if (temp >= 0 && temp <= 9) {
                temp += 0x30;
            } else {
                temp = temp - 0x0a + 0x41;
            }
            target[2 * i] = (byte) temp;

            temp = byte_arr[i] & 0x0F;
            if (temp >= 0 && temp <= 9) {
                temp += 0x30;
            } else {
                temp = temp - 0x0a + 0x41;
            }
            target[2 * i + 1] = (byte) temp;
        }
    }

    /**
     * nfc adapter instace를 enabled mode로 설정한다
     */
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {

        // Reader mode is passed on only for an NFCSE backend; otherwise nothing happens.
        if(library != null && library.getClass() == NFCSE.class) {
            ((NFCSE)library).enableReaderMode(activity, readerCallback);
        }
    }

    /**
     * nfc adapter instace를 disabled mode로 설정한다
     */
    public void disableReaderMode(Activity activity) {

        if(library != null && library.getClass() == NFCSE.class) {
            ((NFCSE)library).disableReaderMode(activity);
        }
    }

}
