/*
 * Completes the numeric keypad activity when its control is clicked. An optional security check
 * runs first. Then, if anything was typed, the plain, encrypted and dummy data, the length,
 * language, data key and optional field name are added as extras to the intent that intentOf
 * returns. That intent is set as the RESULT_OK result, pending handler messages 100 and 200 are
 * dropped, and the activity finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class FinishWithResultListener implements View.OnClickListener {

   public final NFilterNum activity;

   public FinishWithResultListener(NFilterNum activity) {

      this.activity = activity;
   }

   @Override
   public void onClick(View v) {

      if (NFilterNum.forceSecureOf(this.activity)) {
         AppRestarter checker = new AppRestarter(this.activity);
         checker.checkSecurity(false);
      }

      // With nothing typed, the click only runs the optional security check. No result is set and
      // the activity stays open.
      if (this.activity.plainLength == 0) {
         return;
      }

      // intentOf is called again before each put, and each extra goes on whatever intent it
      // returns at that moment; setResult later sends the one it returns then.
      Intent intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(SecureViewController.decode(""), this.activity.plainData);

      intent = NFilterNum.intentOf(this.activity);
      // The decrypted text is added only when raw data is present, but it is decrypted from
      // plainData rather than from the raw data tested here.
      if (NFilterNum.rawDataOf(this.activity) != null) {
         intent.putExtra(ExtraKeys.decode(""),
               new String(NFilterUtils.getInstance().decrypt(this.activity.plainData)));
      }

      NFilterLOG.i(
            SecureViewController.decode(""),
            ExtraKeys.decode("") + NFilterNum.scrambleOf(this.activity));

      // The plain data is put a second time only when the scramble flag is off.
      if (!NFilterNum.scrambleOf(this.activity)) {
         intent = NFilterNum.intentOf(this.activity);
         intent.putExtra(SecureViewController.decode(""), this.activity.plainData);
      }

      intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(ExtraKeys.decode(""), this.activity.encData);

      intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(SecureViewController.decode(""), NFilterNum.languageOf(this.activity));

      NFilterLOG.i(
            ExtraKeys.decode(""),
            SecureViewController.decode("") + this.activity.encData);

      intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(ExtraKeys.decode(""), this.activity.plainLength);

      intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(SecureViewController.decode(""), this.activity.dummyData);

      if (NFilterNum.fieldNameOf(this.activity) != null) {
         intent = NFilterNum.intentOf(this.activity);
         intent.putExtra(ExtraKeys.decode(""),
               new String(NFilterNum.fieldNameOf(this.activity)));
      }

      intent = NFilterNum.intentOf(this.activity);
      intent.putExtra(SecureViewController.decode(""), NFilterNum.dataKeyOf(this.activity));

      // The result must be set before finish for the calling activity to receive it.
      NFilterNum act = this.activity;
      act.setResult(Activity.RESULT_OK, NFilterNum.intentOf(act));

      NFilterLOG.i(ExtraKeys.decode(""), SecureViewController.decode(""));
      NFilterLOG.i(ExtraKeys.decode(""), SecureViewController.decode(""));
      NFilterLOG.i(ExtraKeys.decode(""), SecureViewController.decode(""));
      NFilterLOG.i(ExtraKeys.decode(""), SecureViewController.decode(""));
      NFilterLOG.i(
            ExtraKeys.decode(""),
            SecureViewController.decode("")
                  + NFilterNum.intentOf(this.activity).getStringExtra(ExtraKeys.decode("")));
      NFilterLOG.i(
            SecureViewController.decode(""),
            ExtraKeys.decode("")
                  + NFilterNum.intentOf(this.activity).getStringExtra(SecureViewController.decode("")));
      NFilterLOG.i(
            ExtraKeys.decode(""),
            SecureViewController.decode("")
                  + NFilterNum.intentOf(this.activity).getIntExtra(ExtraKeys.decode(""), 0));
      NFilterLOG.i(SecureViewController.decode(""), ExtraKeys.decode(""));
      NFilterLOG.i(SecureViewController.decode(""), ExtraKeys.decode(""));
      NFilterLOG.i(SecureViewController.decode(""), ExtraKeys.decode(""));

      // Removing messages 100 and 200 stops them from being handled after the activity has
      // finished.
      this.activity.handler.removeMessages(100);
      this.activity.handler.removeMessages(200);
      this.activity.finish();
   }
}
