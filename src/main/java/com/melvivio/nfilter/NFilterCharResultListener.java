/*
 * Completes the character keypad activity on click. After logging and an optional security check,
 * it does nothing unless some input was typed. Otherwise it fills the intent from getIntent2 with
 * the encrypted and AES-encrypted data, length, dummy data and input text, and, when their
 * conditions hold, with the decrypted text, the plain data and the field name. It then sets that
 * intent as the RESULT_OK result, removes pending message 100 and finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterCharResultListener implements View.OnClickListener {

    public final NFilterChar activity;

    public NFilterCharResultListener(NFilterChar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NFilterLOG.i(
                NFilterTO.decodeXor(""),
                KeyPadSession.decodeString(""));
        NFilterLOG.i(
                NFilterTO.decodeXor(""),
                KeyPadSession.decodeString("") + NFilterChar.getPlainLength(activity));
        // This runs before the length test, so the security check happens even when the click
        // otherwise does nothing.
        if (NFilterChar.isSecurityCheck(activity)) {
            AppRestarter checker = new AppRestarter(activity);
            checker.checkSecurity(false);
        }
        if (NFilterChar.getPlainLength(activity) > 0) {
            // The null test is on the plain-normal data, but the text that is decrypted and added
            // is the plain data.
            if (NFilterChar.getPlainNormalData(activity) != null) {
                NFilterChar.getIntent2(activity).putExtra(
                        NFilterTO.decodeXor(""),
                        new String(NFilterUtils.getInstance().decrypt(NFilterChar.getPlainData(activity))));
            }
            NFilterLOG.i(
                    KeyPadSession.decodeString(""),
                    NFilterTO.decodeXor("") + NFilterChar.isKeyboardLocked(activity));
            // The plain data is added as an extra only while the keyboard-locked flag is set;
            // otherwise it is only written to the log.
            if (NFilterChar.isKeyboardLocked(activity)) {
                NFilterLOG.i(
                        KeyPadSession.decodeString(""),
                        NFilterTO.decodeXor("") + NFilterChar.getPlainData(activity));
                NFilterChar.getIntent2(activity).putExtra(
                        KeyPadSession.decodeString(""),
                        NFilterChar.getPlainData(activity));
            }
            else {
                NFilterLOG.i(
                        NFilterTO.decodeXor(""),
                        KeyPadSession.decodeString("") + NFilterChar.getPlainData(activity));
            }
            // Both encrypted forms are added whenever input exists, whatever the locked flag.
            NFilterChar.getIntent2(activity).putExtra(
                    NFilterTO.decodeXor(""),
                    NFilterChar.getEncData(activity));
            NFilterChar.getIntent2(activity).putExtra(
                    KeyPadSession.decodeString(""),
                    NFilterChar.getAesEncData(activity));
            NFilterLOG.i(
                    NFilterTO.decodeXor(""),
                    KeyPadSession.decodeString("") + NFilterChar.getEncData(activity));
            NFilterChar.getIntent2(activity).putExtra(
                    NFilterTO.decodeXor(""),
                    NFilterChar.getPlainLength(activity));
            NFilterChar.getIntent2(activity).putExtra(
                    KeyPadSession.decodeString(""),
                    NFilterChar.getDummyData(activity));
            NFilterChar.getIntent2(activity).putExtra(
                    NFilterTO.decodeXor(""),
                    NFilterChar.getInputText(activity));
            NFilterLOG.i(
                    KeyPadSession.decodeString(""),
                    NFilterTO.decodeXor("") + NFilterChar.getInputText(activity));
            // The field name is copied into a new String and added only when it is present.
            if (NFilterChar.getFieldName(activity) != null) {
                NFilterChar.getIntent2(activity).putExtra(
                        KeyPadSession.decodeString(""),
                        new String(NFilterChar.getFieldName(activity)));
            }

            // The result is set before finish so the caller receives it, carrying the extras put
            // on the intents getIntent2 returned above.
            activity.setResult(Activity.RESULT_OK, NFilterChar.getIntent2(activity));
            NFilterLOG.i(NFilterTO.decodeXor(""), KeyPadSession.decodeString(""));
            NFilterLOG.i(NFilterTO.decodeXor(""), KeyPadSession.decodeString(""));
            NFilterLOG.i(NFilterTO.decodeXor(""), KeyPadSession.decodeString(""));
            NFilterLOG.i(NFilterTO.decodeXor(""), KeyPadSession.decodeString(""));
            NFilterLOG.i(
                    NFilterTO.decodeXor(""),
                    KeyPadSession.decodeString("")
                            + NFilterChar.getIntent2(activity).getStringExtra(NFilterTO.decodeXor("")));
            NFilterLOG.i(
                    KeyPadSession.decodeString(""),
                    NFilterTO.decodeXor("")
                            + NFilterChar.getIntent2(activity).getStringExtra(KeyPadSession.decodeString("")));
            NFilterLOG.i(
                    NFilterTO.decodeXor(""),
                    KeyPadSession.decodeString("")
                            + NFilterChar.getIntent2(activity).getIntExtra(NFilterTO.decodeXor(""), 0));
            NFilterLOG.i(KeyPadSession.decodeString(""), NFilterTO.decodeXor(""));
            NFilterLOG.i(KeyPadSession.decodeString(""), NFilterTO.decodeXor(""));
            NFilterLOG.i(KeyPadSession.decodeString(""), NFilterTO.decodeXor(""));
            // Only message 100 is removed here, so it is not handled after the activity finishes.
            this.activity.handler.removeMessages(100);
            this.activity.finish();
        }
    }
}
