/*
 * Shows a popup made of a single server image and closes it when the user taps the image or the
 * area around it, or presses back. The constructor only stores the context, the relative image
 * path and an optional listener. onCreate then builds the views, joins the path to the shared
 * image base URL and has Glide load it. Each way of closing tells the listener before the dialog
 * is dismissed.
 */
package com.mideren.zalbenix3.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;

/**
 * 이미지형식 팝업
 */
public class PopupChargeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "PopupChargeDialog";
    private Context context;
    private String imageUrl;

    /**
     * Lets the owner learn that the popup was closed by a tap or by back.
     */
    public interface DialogDismissListener {
        void onDismiss();
    }

    private DialogDismissListener dismissListener;

    public PopupChargeDialog(Context context, String imageUrl, DialogDismissListener dismissListener) {
        super(context, R.style.TransparentTheme3);
        this.context = context;
        this.imageUrl = imageUrl;
        this.dismissListener = dismissListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charge_popup);
        ImageView imageButton = findViewById(R.id.iv_main);
        imageButton.setOnClickListener(this);
        LinearLayout linearLayout = findViewById(R.id.popup_container_layout);
        linearLayout.setOnClickListener(this);

        // The path is appended with no separator, so an imageUrl of "a/b.png" loads IMAGE_BASE_URL
        // immediately followed by "a/b.png".
        String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(imageUrl).toString();
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageButton);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The image and its container share one case, so a tap anywhere on the popup closes it.
        switch (v.getId()) {
            case R.id.iv_main:
            case R.id.popup_container_layout:
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is still notified after the base back handling, through the same steps as a
        // tap.
        super.onBackPressed();
        notifyDismissAndClose();
    }

    private void notifyDismissAndClose() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        this.dismiss();
    }
}
