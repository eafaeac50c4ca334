/*
 * Opens charging screens with an empty intent, types into the amount field, presses the charge
 * button and compares the newest dialog's content with a string resource. Each refusal happens in
 * the screen's own checks, so no card session or server is needed.
 */
package com.mideren.zalbenix3.charge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The charging part's checks that run before the server is asked: each refusal shows the code's own message.
 * (The charges themselves need the card session and the server; the hidden strings stop both, see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargePartTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvContent);
        // A missing dialog or content view gives an empty string, so the test fails on a mismatch
        // instead of a NullPointerException.
        return text == null ? "" : text.getText().toString();
    }

    private static void charge(Activity activity, String amount) {
        ((TextView) activity.findViewById(R.id.etChargeAmt)).setText(amount);
        activity.findViewById(R.id.tvCharge).performClick();
    }

    @Test
    public void pointChargeRefusesLessThanAThousandAndMoreThanTheUsablePoints() {
        ActivityChargePointOcb activity = open(ActivityChargePointOcb.class);
        // 500 is under the 1000 minimum, so the limit message is shown.
        charge(activity, "500");
        assertEquals(activity.getString(R.string.cb_toast_limit_set), dialogText());
        // 1000 meets the minimum and is refused instead by the usable-points check.
        charge(activity, "1000");
        assertEquals(activity.getString(R.string.cb_toast_have_point2), dialogText());
    }

    @Test
    public void cardRegistrationNeedsTheCardCompany() {
        ActivitySimpleCardAddStep activity = open(ActivitySimpleCardAddStep.class);
        // Registering with no card company chosen must be refused before anything else happens.
        activity.findViewById(R.id.tvRegist).performClick();
        assertEquals(activity.getString(R.string.cb_simple_card_add_company_empty), dialogText());
    }
}
