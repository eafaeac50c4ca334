/*
 * Hosts a two-tab screen, one tab for earnings history and one for inquiries, whose pages come
 * from a FabPagerAdapter in a ViewPager. onCreate applies colors from the DesignData JSON in the
 * "design" preferences and wires the back image to finish. It then links the tabs and the pager in
 * both directions: swipes update the tab through TabLayoutOnPageChangeListener, and tab taps move
 * the pager. The running instance is published in the static fabActivity field.
 */
package com.zalnomex.ohccharge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class FabActivity extends AppCompatActivity {



    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar fab_toolbar;
    private FabPagerAdapter pagerAdapter;
    /**
     * Set in onCreate and never cleared here, so it keeps pointing at the last instance created.
     */
    public static FabActivity fabActivity;
    ImageView backImg;
    DesignData designData;
    SharedPreferences designPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fab);

        fabActivity = FabActivity.this;

        designPref = getBaseContext().getSharedPreferences("design", Activity.MODE_PRIVATE);
        String get = designPref.getString("design", "");
        Gson gson = new Gson ();
        // Gson returns null for an empty string, so the design preference must hold JSON before
        // this activity starts; the parsed colors feed every parseColor call below.
        designData = gson.fromJson(get, DesignData.class);

        backImg = findViewById(R.id.backImg);
        tabLayout = findViewById(R.id.fab_tab);

        fab_toolbar = findViewById(R.id.fab_toolbar);
        fab_toolbar.setVisibility(android.view.View.VISIBLE);

        viewPager = findViewById(R.id.pager_content);
        backImg.setColorFilter(Color.parseColor(designData.titleBarTextColor));

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The tabs are added before the adapter is built, because the adapter receives
        // tabLayout.getTabCount(), which is 2 at that point.
        tabLayout.addTab(tabLayout.newTab().setText("적립내역"));
        tabLayout.addTab(tabLayout.newTab().setText("문의하기"));
        // Unselected tabs use a fixed gray; the selected tab and the indicator use
        // designData.tabColor.
        tabLayout.setTabTextColors(Color.parseColor("#94a7b6"),Color.parseColor(designData.tabColor));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(designData.tabColor));
        pagerAdapter = new FabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),getBaseContext());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection moves the pager; unselect and reselect do nothing.
                viewPager.setCurrentItem(tab.getPosition());


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
