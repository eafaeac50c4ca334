package com.mideren.zalbenix3.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.WindowManager;

import java.security.interfaces.RSAPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportSecurityTest {

    /** The enlarged coupon barcode keeps its window secure after the dialog sets its dim attributes. */
    @Test
    public void couponBarcodeWindowStaysSecure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap barcode = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        DialogCouponBarcode dialog = new DialogCouponBarcode(activity, "1234 5678 9012 3456", barcode, true, false);
        dialog.show();
        assertNotEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** A generated RSA key pair has a 2048-bit modulus. */
    @Test
    public void generatedKeyPairIs2048Bits() {
        assertEquals(2048, ((RSAPublicKey) RSAUtil.generateKeyPair().getPublic()).getModulus().bitLength());
    }
}
