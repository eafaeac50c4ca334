/*
 * Shows one reward event in a full-screen dialog-styled activity and sends the user's join or
 * reward-check request to a server. onCreate reads the event fields from the launching Intent, the
 * user IDs from the "adInfo" preferences and the colors from DesignData JSON in the "design"
 * preferences, then binds the views. The join button routes by its label: the confirm label goes
 * through callback to callbackMethod, and any other label goes through clickEvent to eventMethod.
 * Both network methods run an HTTP GET on an RxJava io thread, parse the JSON reply on the main
 * thread, record the outcome through DbHelper, refresh the shared OhcChargeAdapter and report
 * through showMessage. The Disposable in backgroundTask is shared by both paths and released in
 * onDestroy.
 */
package com.zalnomex.ohccharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class EventDialog extends AppCompatActivity {

    TextView event_name_view, manualView,explainView;
    Button joinBtn, closeBtn;
    TextView pointView;
    Dialog dialog;
    ImageView imageView;
    /**
     * adId is loaded from preferences in onCreate and overwritten with the latest stored ADID on
     * each tap that takes the join path, so the URLs built later use whichever value was stored
     * last.
     */
    String adId, andId,mId, price, etc2, etc3;
    String position;
    String eId;
    String eventName, eventBtn;
    String ads_package,advr_link_url;
    String event_type,event_type_name;
    Context context;
    ArrayList<String> checkCpiList;
    /**
     * Holds only the most recent subscription; starting a second request replaces it, and
     * onDestroy disposes whichever one is current.
     */
    Disposable backgroundTask;
    GradientDrawable bgShape;
    DbHelper dbHelper;
    /**
     * Parsed once in onCreate; its color strings go through Color.parseColor, which throws on a
     * string it cannot read, so each one must be a valid color.
     */
    DesignData designData;
    SharedPreferences pref;
    private FirebaseAnalytics mFirebaseAnalytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        context = this;

        Intent intent = getIntent();

        // Each extra falls back to an empty string when absent, so the later equals, contains and
        // replaceAll calls always run on non-null values.
        this.eventName = intent.getStringExtra("eventName") == null ? "" : intent.getStringExtra("eventName");
        this.eId = intent.getStringExtra("eId") == null ? "" : intent.getStringExtra("eId");
        String image = intent.getStringExtra("image") == null ? "" : intent.getStringExtra("image");
        this.price = intent.getStringExtra("price") == null ? "" : intent.getStringExtra("price");
        String manual = intent.getStringExtra("manual") == null ? "" : intent.getStringExtra("manual");
        String explain = intent.getStringExtra("explain") == null ? "" : intent.getStringExtra("explain");
        this.eventBtn = intent.getStringExtra("eventBtn") == null ? "" : intent.getStringExtra("eventBtn");
        this.advr_link_url = intent.getStringExtra("advr_link_url") == null ? "" : intent.getStringExtra("advr_link_url");
        this.position = intent.getStringExtra("position") == null ? "" : intent.getStringExtra("position");
        this.ads_package = intent.getStringExtra("ads_package") == null ? "" : intent.getStringExtra("ads_package");
        this.event_type = intent.getStringExtra("event_type") == null ? "" : intent.getStringExtra("event_type");
        this.event_type_name = intent.getStringExtra("event_type_name") == null ? "" : intent.getStringExtra("event_type_name");



        // shared에서 값 받아오기

        pref = getSharedPreferences("adInfo", MODE_PRIVATE); // 기본모드
        // These IDs are appended to the join URL in clickEvent, where etc2, etc3 and andId swap
        // query slots depending on designData.andIdUsed.
        mId = pref.getString("mId", "");
        etc3 = pref.getString("etc3", "");
        etc2 = pref.getString("etc2", "");
        adId = pref.getString("ADID", "");
        andId = pref.getString("andId", "");
        SharedPreferences designPref = getApplicationContext().getSharedPreferences("design", Activity.MODE_PRIVATE);
        String get = designPref.getString("design", "");
        Gson gson1 = new Gson ();
        // Gson returns null for an empty string, so the design preference must already hold JSON
        // before this screen opens; every color used below comes from it.
        designData = gson1.fromJson(get, DesignData.class);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setDimAmount(5f);
        dbHelper = new DbHelper(getApplicationContext());

        setContentView(R.layout.event_dialog);

        // Created up front but shown only from the join handler, when the stored ADID matches the
        // constant checked there.
        dialog = new AdidDialog(EventDialog.this);

        event_name_view = findViewById(R.id.event_name_view);
        event_name_view.setText(eventName);

        manualView = findViewById(R.id.manualView);
        explainView = findViewById(R.id.explainView);

        imageView = findViewById(R.id.imageView);
        joinBtn = findViewById(R.id.joinBtn);
        closeBtn = findViewById(R.id.closeBtn);
        pointView = findViewById(R.id.priceView);


        joinBtn.setText(eventBtn);
        explainView.setText(event_type_name);


        // Glide loads the image URL asynchronously, center-crops it to the view and rounds its
        // corners with a 30-pixel radius, caching both the source and the transformed result.
        Glide.with(this)
                .load(image)
                .transform(new CenterCrop(), new RoundedCorners(30))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(1)
                .into(imageView);

        // Line breaks are removed so the price shows on one line; the cleaned value is also what
        // callback writes back to the view when it resets it.
        price = price.replaceAll("\n", "");
        pointView.setText(price);
        pointView.setTextColor(Color.parseColor(designData.priceColor));
        manualView.setText(manual);
        manualView.setMovementMethod(new ScrollingMovementMethod());
        joinBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        closeBtn.setTextColor(Color.parseColor(designData.btnTextColor));
        ((GradientDrawable)joinBtn.getBackground()).setColor(Color.parseColor(designData.btnColor));
        ((GradientDrawable)closeBtn.getBackground()).setColor(Color.parseColor(designData.btnColor));



        // 확인하기 버튼 색상 처리
        if (this.eventBtn.equals("확인하기")) {
            // When the Intent's button label is the confirm label, the button gets a fixed green
            // instead of the design color, setting apart the state that callback handles.
            joinBtn.setBackgroundColor(Color.parseColor("#27AE60"));
        }

        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ADID is read again on every tap, with "null" as the fallback, so a value stored
                // after onCreate is still picked up.
                String prefAdid = pref.getString("ADID", "null");

                // The label is tested before the stored ID, so the confirm path never checks the
                // ID; callback may set the label back to the join text, which sends later taps
                // down the join path.
                if(joinBtn.getText().toString().equals("확인하기")){
                    callback();
                }else if (prefAdid.equals("00000000-0000-0000-0000-000000000000")) {
                    // Made non-cancelable so the back key cannot dismiss it; no join request is
                    // sent on this tap.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    adId = prefAdid;
                    clickEvent();
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Logs an analytics event, builds the join URL and sends it, unless the event is an install
     * type and the package check reports true. The query carries eId, mId, adId and the app
     * version, and the order of the three etc fields depends on andIdUsed. For example, with
     * andIdUsed "true" the tail reads etc1=andId&etc2=etc2&etc3=etc3; with any other value it
     * reads etc1=etc2&etc2=etc3&etc3=andId.
     */
    public void clickEvent() {

        Bundle bundle = new Bundle();
        bundle.putString("event_type", event_type);
        bundle.putString("eId", eId);
        mFirebaseAnalytics.logEvent("share_image", bundle);// Firebase Analytics 커스텀 이벤트
        Cpi cpi = new Cpi();
        // The result drives the check below: a true value for a CPI or CPE event shows the message
        // that the app is already installed and only new installers may join, and no request is
        // sent.
        boolean flag = cpi.cpiLauncher(this, ads_package);

        String host = advr_link_url+"?eId=" + eId + "&mId=" + mId + "&adId=" + adId+ "&ver=" + getVersionInfo(context);

        if (designData.andIdUsed.equals("true")) {
            host = host + "&etc1=" + andId + "&etc2=" + etc2 + "&etc3=" + etc3;
        } else {
            host = host + "&etc1=" + etc2 + "&etc2=" + etc3 + "&etc3=" + andId;
        }


        // contains matches any event_type that includes CPI or CPE anywhere in it; every other
        // type skips the package check and always sends the request.
        if (event_type.contains("CPI") || event_type.contains("CPE")) {
            if (flag) {
                showMessage("이미 앱이 설치되어 있습니다. 신규 설치자만 참여가능합니다.");
            } else {
                eventMethod(host);
            }
        } else {
            eventMethod(host);
        }
    }

    /**
     * Handles the confirm label. If cpiLauncher reports true, the reward callback URL goes to
     * callbackMethod; otherwise the event is removed from cpi_event, the list is refreshed, the
     * user is told to install the app and try again, and the button is reset to the join label and
     * design colors so the next tap goes through clickEvent.
     */
    public void callback(){
        Cpi cpi = new Cpi();
        boolean flag = cpi.cpiLauncher(this, ads_package);

        // Unlike the join URL, this one carries only eId, mId and adId; adId is whatever the field
        // last held, because the confirm branch of the click handler does not reload it.
        String host = "https://api.charge-service.example/charge/commit/callback.do?eId=" + eId + "&mId=" + mId + "&adId=" + adId;

        if (flag) {
            callbackMethod(host);
        }else{
            // The row is deleted before the refresh so that the adapter's reload no longer finds
            // this eId in cpi_event.
            dbHelper.deleteEid("cpi_event", eId);
            OhcChargeAdapter.ohcChargeAdapter.refresh();
            showMessage("해당 이벤트 어플이 다운되지 않았습니다. 어플 다운 후 다시 시도해 주세요.");

            joinBtn.setText("적립하기");
            pointView.setText(price);
            pointView.setTextColor(Color.parseColor(designData.priceColor));
            joinBtn.setBackgroundColor(Color.parseColor(designData.btnColor));
        }

    }

    /**
     * Returns the app's versionName, or null when the package lookup throws; clickEvent appends
     * the result as it is, so a null shows up as the text null in the ver parameter.
     */
    public String getVersionInfo(Context context) {
        String version = null;
        try {

            PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = i.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    /**
     * Sends the join GET off the main thread and acts on the resultCode in the JSON reply. E00
     * opens the returned url with a view intent, records the event in inquiry_event (and in
     * cpi_event for CPI types) and closes this screen. E05, E15, E06, E07 and any other code
     * record eId in error_event and show a matching message. An exception in the request or the
     * parsing reaches the throwable handler, which shows the network error message.
     */
    private void eventMethod(String host) {

        // The map is filled on the io thread and read on the main thread; it is the single value
        // that the Observable emits.
        HashMap<String, String> resultMap = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {

            //http연결 보내고 메시지 받기
            HttpConnection httpConnection = new HttpConnection();

            String urlCheckResult = httpConnection.get(host, null);

            resultMap.put("result", urlCheckResult);

            return resultMap;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> resultMap) throws Exception {

                        Gson gson = new Gson();

                        // Prefixing an empty string turns a missing entry into the text null
                        // instead of throwing.
                        String result = "" + resultMap.get("result");
                        if (result.equals("")) { // 네트워크 문제로 결과값이 안받아졌을 경우


                            showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");

                        } else {

                            // The reply is parsed into an untyped map, and its values are read
                            // through string concatenation, so any JSON type is compared in its
                            // string form.
                            LinkedHashMap resultObj = gson.fromJson(result, LinkedHashMap.class);

                            String resultCode = "" + resultObj.get("resultCode");

                            if (resultCode.equals("E00")) {

                                String url = "" + resultObj.get("url");

                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                // cpi_event is written only for types containing CPI, not for CPE;
                                // callback deletes from this same table when the package check
                                // fails.
                                if (event_type.contains("CPI")) {
                                    dbHelper.insert("cpi_event", eId,"");
                                }
                                // inquiry_event is the table that InquiryDialog counts to size its
                                // panel.
                                dbHelper.insert("inquiry_event", eId, eventName);
                                startActivity(intent);
                                finish();


                            } else if (resultCode.equals("E05") || resultCode.equals("E15")) {
                                DbHelper errorHelper = new DbHelper(getApplicationContext());
                                errorHelper.insert("error_event",eId,"");

                                showMessage("이미 참여하셨거나, 이벤트 참여 대상자가 아닙니다.");

                            } else if(resultCode.equals("E06")){
                                dbHelper.insert("error_event",eId,"");
                                showMessage("전체 가입수량을 초과하였습니다");

                            } else if(resultCode.equals("E07")){
                                dbHelper.insert("error_event",eId,"");
                                showMessage("금일 광고수량 모두 소진되어, 익일 00시 01분부터 참여 가능합니다");

                            } else {
                                dbHelper.insert("error_event",eId,"");
                                showMessage("이미 참여하셨거나, 이벤트 참여 대상자가 아닙니다.");
                            }

                            // Runs after every parsed reply, including after finish on E00, so the
                            // list picks up the new rows; OhcChargeAdapter.ohcChargeAdapter must
                            // already be set when the reply arrives.
                            OhcChargeAdapter.ohcChargeAdapter.refresh();
                            backgroundTask.dispose();
                        }

                    } // accept의 끝
                }, throwable -> showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요."));
    }

    /**
     * Sends the reward callback GET the same way eventMethod does. E00 records eId in cpi_result
     * and reports that the reward was paid, E05 or E15 report that the reward was already paid,
     * and any other code reports a failure and asks the user to contact support. Exceptions go to
     * the throwable handler, which shows the network error message.
     */
    private void callbackMethod (String host){
        HashMap<String, String> resultMap = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {

            //http연결 보내고 메시지 받기
            HttpConnection httpConnection = new HttpConnection();

            String urlCheckResult = httpConnection.get(host, null);

            resultMap.put("result", urlCheckResult);

            return resultMap;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> resultMap) throws Exception {

                        Gson gson = new Gson();

                        String result = "" + resultMap.get("result");
                        if (result.equals("")) { // 네트워크 문제로 결과값이 안받아졌을 경우

                            showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요.");

                        } else {

                            LinkedHashMap resultObj = gson.fromJson(result, LinkedHashMap.class);

                            String resultCode = resultObj.get("resultCode")+ "";

                            if(resultCode.equals("E00")){
                                DbHelper dbhelper = new DbHelper(getApplicationContext());
                                dbhelper.insert("cpi_result", eId,"");
                                showMessage("리워드 지급되었습니다.");
                            }else if(resultCode.equals("E05")||resultCode.equals("E15")){
                                showMessage("리워드가 지급된 이벤트입니다.");
                            }else{
                                showMessage("리워드 지급에 실패하였습니다. 고객센터에 문의 부탁드립니다.");
                            }

                            OhcChargeAdapter.ohcChargeAdapter.refresh();
                            backgroundTask.dispose();
                        }

                    } // accept의 끝
                }, throwable -> showMessage("네트워크 오류가 발생하였습니다. 네트워크 상태 확인 후 다시 확인버튼을 눌러주세요."));
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending reply from calling showMessage or startActivity after the
        // activity is gone; backgroundTask stays null until the first request is made.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        super.onDestroy();
    }


    /**
     * Builds the alert on the context field set in onCreate; the OK button has an empty listener
     * because a positive button already dismisses the dialog when tapped.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }

}
