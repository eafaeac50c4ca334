/*
 * Gives JavaScript in a CalendartBaseWebView's WebView calls to finish the activity, forward a
 * card request, and show alerts, a yes/no dialog, a toast or a date picker. Dialog and toast work
 * is posted with runOnUiThread because JavaScript interface calls arrive on a background thread.
 * Button presses and picked dates go back to the page by loading a built script URL into the same
 * webView. A static decoder for XOR-encoded strings is also here.
 */
package com.mideren.zalbenix3.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.Toast;

import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.webview.WebViewBridge;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.entity.ChipData;

import java.util.Calendar;

public class CalendarBaseWebViewBridge {
    WebView webView;
    CalendartBaseWebView activity;

    /**
     * Takes a FragmentUseMonth but stores nothing, so webView and activity stay null for this
     * instance.
     */
    public CalendarBaseWebViewBridge(FragmentUseMonth result) {

    }

    /**
     * The webView is read once here; later script calls go to this same instance.
     */
    CalendarBaseWebViewBridge(CalendartBaseWebView activity) {
        this.activity = activity;
        this.webView = activity.getWebView();
    }

    @JavascriptInterface
    public void activityFinish(String result) {
        // RESULT_OK is set only when result matches the decoded marker; otherwise the activity
        // finishes with whatever result it already had.
        if (WebViewBridge.decodeString("").equals(result)) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    //웹 브릿지 날짜 선택 다이얼로그
    @JavascriptInterface
    private void showDatePickerDialog(final String title) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int cur_year = calendar.get(Calendar.YEAR);
                int cur_month = calendar.get(Calendar.MONTH);
                int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {
                        // Parts are joined without zero padding; month index 2 and day 5 add "3"
                        // then "5", so the string's length varies with the date.
                        String response = String.valueOf(year) +
                                String.valueOf(monthOfYear + 1) + String.valueOf(dayOfMonth);
                        webView.loadUrl(String.format(CardInfo.xorDecode("") + response + DemandListModel.unscramble("")));
                    }
                };
                DatePickerDialog d = new DatePickerDialog(activity, callBack, cur_year, cur_month, cur_day);
                d.setTitle(title);
                d.show();
            }
        });

    }

    @JavascriptInterface
    public void webInterface(String target, String companyCode, String cardNumberIdx, String customerName) {
        // Forwards the four strings on the JavaScript thread without posting to the UI thread.
        activity.handleWebInterface(target, companyCode, cardNumberIdx, customerName);
    }

    /* 알림창을 띄우는 jsInterface.
     1.title : 알림창의 상단 글.
     2.positiveButton : 버튼 글.
     3.content : 알림창의 내용 글.
     4.okScript : 확인 버튼 클릭시 실행할 스크립트.
     */
    @JavascriptInterface
    public void showAlert(final String title, final String positiveButton, final String content, final String okScript) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // null is passed as the second button label; only the right button runs okScript,
                // and setCancelable(false) stops back or outside touches from closing the dialog.
                DialogGeneral dialog = new DialogGeneral(activity, title, positiveButton, null,
                        content,
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View btn) {
                                webView.loadUrl(String.format(ActivityInCompleteModel.decodeString(""), okScript));
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View btn) {


                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View btn) {
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    public void showYesNoAlert(final String title, final String positiveButton, final String negativeButton, final String content, final String okScript, final String cancelSript) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogGeneral dialog = new DialogGeneral(activity, title,
                        positiveButton, negativeButton, content, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View btn) {
                        // The right button runs okScript and the left runs cancelSript, each
                        // through its own format template, then closes the dialog.
                        webView.loadUrl(String.format(ZalbenixException.decodeXorString(""), okScript));
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View btn) {
                        webView.loadUrl(String.format(CbException.decodeXorString(""), cancelSript));
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View btn) {


                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String toast) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The page's text is shown after a decoded prefix, at short duration.
                Toast.makeText(activity, ChipData.decodeString("") + toast, Toast.LENGTH_SHORT).show();
            }
        });

    }

    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeString(String encoded) {
        // Works from the last character back, alternating 0x5d and 0x13, so keys follow distance
        // from the end: for length 4, indexes 3 and 1 use 0x5d, and 2 and 0 use 0x13.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while (index >= 0) {
            decoded[index] = (char) (encoded.charAt(index) ^ 0x5d);
            int next = index - 1;
            if (next < 0) {
                break;
            }
            decoded[next] = (char) (encoded.charAt(next) ^ 0x13);
            index = next - 1;
        }
        return new String(decoded);
    }

}
