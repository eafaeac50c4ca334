/*
 * Shows the recorded inquiry events in a dialog-sized activity. onCreate reads inquiry_event
 * through DbHelper only to size the container, then styles the close button and title from
 * DesignData, adds a gray divider when cardElevation is zero, and hands the RecyclerView an
 * InquiryAdapter built from the design data and the application context. The static inquiryDialog
 * field exposes the current instance.
 */
package com.zalnomex.ohccharge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class InquiryDialog extends AppCompatActivity {

    RecyclerView inquiryrecyclerview;
    private InquiryAdapter inquiryAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Toolbar inquiry_toolbar;
    /**
     * Assigned to this instance in onCreate and never reset here.
     */
    public static InquiryDialog inquiryDialog;
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setDimAmount(5f);
        setContentView(R.layout.inquiry_dialog);

        DbHelper dbHelper = new DbHelper(getApplicationContext());
        ArrayList<String> arrayList = new ArrayList<>();
        // The rows are used only to count entries for the height; the adapter below is not given
        // this list.
        arrayList = dbHelper.getEvent("inquiry_event");

        LinearLayout linearLayout = findViewById(R.id.inquiryCl);
        // The height in dp starts at 100 and grows by 50 per row, stopping once it reaches 400: 0
        // rows give 100, 3 rows give 250, and 6 or more rows give 400.
        int height = 100;
        if(arrayList.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                height += 50;
                if (height >= 400) {
                    break;
                }
            }
        }

        // Both sizes are converted from dp to pixels for the screen density, with the width fixed
        // at 330 dp; at a density of 2.0, a height of 250 dp becomes 500 pixels.
        int pixel = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 330, getResources().getDisplayMetrics() );
        int pixel2 = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics() );
        // FrameLayout.LayoutParams replace the container's own params, so the container's parent
        // in the layout must be a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pixel, pixel2);
        linearLayout.setLayoutParams(lp);

        SharedPreferences designPref = getApplicationContext().getSharedPreferences("design", Activity.MODE_PRIVATE);
        String get = designPref.getString("design", "");
        Gson gson = new Gson ();
        DesignData designData = gson.fromJson(get, DesignData.class);

        inquiryDialog = this;
        inquiryrecyclerview = findViewById(R.id.inquiryrecyclerview);
        linearLayoutManager = new LinearLayoutManager(inquiryrecyclerview.getContext());

        // cardElevation is stored as text, and parseFloat throws on a non-number; the gray divider
        // is added only when the elevation is exactly zero.
        if(Float.parseFloat(designData.cardElevation) == 0){
            dividerItemDecoration = new DividerItemDecoration(inquiryrecyclerview.getContext(), linearLayoutManager.getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_gray));
            inquiryrecyclerview.addItemDecoration(dividerItemDecoration);
        }



        Button btn = findViewById(R.id.inquiryCloseBtn);
        // The cast requires the button's background in the layout to be a GradientDrawable;
        // recoloring it keeps the shape defined there.
        GradientDrawable gd = (GradientDrawable)btn.getBackground();

        inquiry_toolbar = findViewById(R.id.inquiry_toolbar);
        inquiry_toolbar.setVisibility(android.view.View.VISIBLE);
        TextView title = (TextView)findViewById(R.id.bar_txt);

        gd.setColor(Color.parseColor(designData.btnColor));
        btn.setTextColor(Color.parseColor(designData.btnTextColor));
        // The title takes the button color, not a separate title color.
        title.setTextColor(Color.parseColor(designData.btnColor));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        inquiryrecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter gets the design data and the application context, not the rows read above.
        inquiryAdapter = new InquiryAdapter(designData, getApplicationContext());
        inquiryrecyclerview.setAdapter(inquiryAdapter);



    }
}
