/*
 * Shows an enlarged employee card from values passed in the intent extras. bindViews inflates the
 * layout, loads the background, logo and profile images with Glide, and fills the text views. Both
 * onCreate and onConfigurationChanged call it, so a rotation rebuilds the whole screen and picks
 * the background path for the new orientation. Closing the screen resets
 * ZalbenixApplication.mainLaunchState to 0, except for a tap on rl_main when keepState is true.
 */
package com.mideren.zalbenix3.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.ZalbenixException;

public class ActivityEmployeeZoomIn extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Read from the extras with getBoolean, which returns false when the key is absent; in that
	 * case a tap on rl_main also resets mainLaunchState.
	 */
	private boolean keepState =false;
	/**
	 * pLand and pPort are the landscape and portrait background paths, each joined to pBase before
	 * loading.
	 */
	String pLand ="";
	String pPort="";
	String pBase="";
	int orient=Configuration.ORIENTATION_PORTRAIT;

	/**
	 * Calls setContentView each time, so every view is new and its listeners, visibility, text and
	 * images are all set again; this is what lets it rerun on a configuration change. The extras
	 * bundle and kind must be non-null, because both are dereferenced without checks.
	 */
	public void bindViews(){

		setContentView(R.layout.activity_employee_zoomin);
		findViewById(R.id.rl_main).setOnClickListener(this);
		// ll_submain gets the listener too, but onClick has no case for it, so a tap there does
		// not close the screen.
		findViewById(R.id.ll_submain).setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString(EmployeeModel.statusText);
		String logo = bundle.getString(EmployeeModel.lastSyncTime);
		String image = bundle.getString(EmployeeModel.balanceText);
		String position = bundle.getString(EmployeeModel.lastSyncDate);
		String position2 = bundle.getString(EmployeeModel.fareValue);
		String part = bundle.getString(EmployeeModel.cardTypeCode);
		String team = bundle.getString(EmployeeModel.menuLabel);
		String kind = bundle.getString(EmployeeModel.issuerCode);
		pPort = bundle.getString(EmployeeModel.messageText);
		pLand = bundle.getString(EmployeeModel.limitText);

		keepState = bundle.getBoolean(ZalbenixException.decodeXorString(""));

		TextView tvPosition = (TextView) findViewById(R.id.position);
		TextView tvTeam = (TextView) findViewById(R.id.team);
		// When part equals the decoded constant, position and team are hidden. Otherwise both are
		// made visible again, which matters when bindViews reruns.
		if(ChipData.decodeXorString("").equals(part)){
			tvPosition.setVisibility(View.GONE);
			tvTeam.setVisibility(View.GONE);
		}else{
			tvPosition.setVisibility(View.VISIBLE);
			tvTeam.setVisibility(View.VISIBLE);
		}

		pBase = "";

		// The background depends on kind and the current orientation: portrait uses pPort and
		// landscape uses pLand. In this branch the catch falls back to the wide card drawable, and
		// no error drawable is set. In the other branch Glide shows zalbenix_hidenmenu_card_bg if
		// the load fails, and the catch uses the tall drawable in portrait or the wide one in
		// landscape.
		if(kind.equals(ZalbenixException.decodeXorString(""))){
			if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
				try {
					Glide.with(this).load(pBase + pPort)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
							.into((ImageView) findViewById(R.id.iv_bg));
				} catch (Exception e) {
					Glide.with(this).load(R.drawable.zalbenix_employee_width_expand_card_bg)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
							.into((ImageView) findViewById(R.id.iv_bg));
				}
			}else{
				try {
					Glide.with(this).load(pBase + pLand)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
							.into((ImageView) findViewById(R.id.iv_bg));
				} catch (Exception e) {
					Glide.with(this).load(R.drawable.zalbenix_employee_width_expand_card_bg)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
							.into((ImageView) findViewById(R.id.iv_bg));
				}
			}
		}else{
			if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
				try{
					Glide.with(this).load(pBase + pPort)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zalbenix_hidenmenu_card_bg))
							.into((ImageView) findViewById(R.id.iv_bg));
				}catch(Exception e){
					Glide.with(this).load(R.drawable.zalbenix_employee_height_expand_card_bg)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zalbenix_hidenmenu_card_bg))
							.into((ImageView) findViewById(R.id.iv_bg));
				}
			}else{
				try{
					Glide.with(this).load(pBase + pLand)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zalbenix_hidenmenu_card_bg))
							.into((ImageView) findViewById(R.id.iv_bg));
				}catch(Exception e){
					Glide.with(this).load(R.drawable.zalbenix_employee_width_expand_card_bg)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zalbenix_hidenmenu_card_bg))
							.into((ImageView) findViewById(R.id.iv_bg));
				}
			}
		}


		// The logo has no placeholder. The profile image shows zalbenix_card_profile_man while
		// loading and on failure, scaled with fitCenter.
		Glide.with(this).load(pBase+ logo).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) findViewById(R.id.logo));
		Glide.with(this).load(pBase+ image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zalbenix_card_profile_man).error(R.drawable.zalbenix_card_profile_man).fitCenter()).into((ImageView) findViewById(R.id.image));

		((TextView) findViewById(R.id.name)).setText(name);
		((TextView) findViewById(R.id.name2)).setText(name);
		// A position equal to the decoded constant is shown as position2 instead.
		if(ChipData.decodeXorString("").equals(position)){
			tvPosition.setText(position2);
		}else{
			tvPosition.setText(position);
		}
		((TextView) findViewById(R.id.part)).setText(part);
		((TextView) findViewById(R.id.part2)).setText(part);
		tvTeam.setText(team);

		// The same kind test that chose the background also chooses which of the two layouts is
		// visible; exactly one of them is shown.
		if(kind.equals(ZalbenixException.decodeXorString(""))){
			((LinearLayout) findViewById(R.id.ll_default_layout)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ll_default_layout2)).setVisibility(View.VISIBLE);
		}else{
			((LinearLayout) findViewById(R.id.ll_default_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.ll_default_layout2)).setVisibility(View.GONE);
		}
	}

	/**
	 * Only rl_main is handled. When keepState is true, mainLaunchState is left unchanged;
	 * overridePendingTransition(0, 0) after finish removes the exit animation.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.rl_main:

				if(keepState==false) {
					ZalbenixApplication.mainLaunchState = 0;
				}
				finish();
				overridePendingTransition(0, 0);


				break;
		}
	}

	/**
	 * Unlike a tap on rl_main, back resets mainLaunchState to 0 whatever keepState holds.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		ZalbenixApplication.mainLaunchState = 0;
		finish();
		overridePendingTransition(0,0);
	}

	/**
	 * Called only for configuration changes the activity handles itself instead of being
	 * recreated. orient records the new value, and bindViews reloads the layout and the
	 * orientation-specific background.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		orient = newConfig.orientation;
		bindViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
