/*
 * Full-screen dialog showing a barcode image, with the barcode's number in a vertical text view.
 * The image is not drawn here: the constructor takes the bitmap held in
 * ZalbenixApplication.barcodeBitmap, and the image view stays empty if that is null. The
 * constructor strips spaces from the number and onCreate regroups it into blocks. Tapping the
 * dimmed root closes the dialog; tapping the barcode area does not.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.InfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

@SuppressWarnings("WeakerAccess")
public class DialogBarcode extends Dialog implements View.OnClickListener {




    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private static final String EMPTY = "";

    private RelativeLayout rootLayout;
    private LinearLayout barcodeLayout;

    private ImageView barcodeImage;
    private VerticalTextView barcodeNumberView;

    private String barcodeNumber;
    private Context context;
    private Bitmap barcodeBitmap  = null;

    private TextView labelView;


    public DialogBarcode(Context context, String barcodeNumber) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.barcodeNumber = barcodeNumber;
        // Removes spaces, so "1234 5678 9012 3456" becomes "1234567890123456"; a null
        // barcodeNumber throws NullPointerException here.
        barcodeText = barcodeNumber.replaceAll(" ", "");

        // Keeps a reference to the shared application bitmap, read once when the dialog is built.
        if (ZalbenixApplication.barcodeBitmap != null) {
            barcodeBitmap = ZalbenixApplication.barcodeBitmap;
        }
    }


    String barcodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.dialog_barcode_vertical);

        barcodeImage = (ImageView) findViewById(R.id.ivBarcode);

        barcodeNumberView = (VerticalTextView) findViewById(R.id.vtvBarcodeNum);

        barcodeImage.setImageBitmap(barcodeBitmap);


        // Rebuilds the text as four blocks joined by the decoded separator strings: characters
        // 0-3, 4-7, 8-11, then the rest. "1234567890123456" gives "1234", "5678", "9012", "3456".
        // Text shorter than 12 characters makes substring throw StringIndexOutOfBoundsException.
        barcodeText = new StringBuilder().insert(0, barcodeText.substring(0, 4)).append(ItemCenter.decodeText(EMPTY)).append(barcodeText.substring(4, 8)).append(InfoData.decodeString(EMPTY)).append(barcodeText.substring(8, 12)).append(ItemCenter.decodeText(EMPTY))
                .append(barcodeText.substring(12)).toString();


        barcodeNumberView.setText(barcodeText);

        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        barcodeLayout = (LinearLayout) findViewById(R.id.barcodeLayout);


        rootLayout.setOnClickListener(this);
        // barcodeLayout has no matching case in onClick, so a tap on it is consumed there and
        // never reaches rootView; only taps outside it dismiss.
        barcodeLayout.setOnClickListener(this);

    }




    /**
     * Encodes the string as CODE_128 with ZXing and copies the matrix cells into an ARGB bitmap as
     * black or white pixels. It returns that bitmap rotated 90 degrees, or null if anything
     * throws.
     */
    private Bitmap createBarcodeBitmap(String barcode) {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(
                    barcode, BarcodeFormat.CODE_128,
                    1, 1);

            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < 1; i++) {
                for (int j = 0; j < 1; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

            Matrix m = new Matrix();
            m.postRotate(90.0f);

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        } catch (Exception e) {
            return null;
        }
    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rootView:
                this.dismiss();
                break;

        }

    }




}
