/*
 * Shows the recommend tab screen: four entry panels open the walk, lock, web view and free
 * screens, and a five-tab bar switches to the other main screens. onCreate builds the views once
 * through initViews, which sizes text from ZalbenixApplication.displaySize and shows the event and
 * shopping badges based on the application's new flags. Each onResume reads a stored preference
 * string, tries to parse it as JSON into an EmployeeModel, then marks this tab selected and passes
 * the model, or null, to setEmployee. One onClick handles every registered view by its id.
 */
package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.StampSeviceApplyModel;
import com.mideren.zalbenix3.setting.cashbeelock.ActivityLock;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.walk.ActivityWalk;
import com.mideren.zalbenix30.entity.RecoveryManageData;

import org.json.JSONObject;

public class ActivityRecommend extends BaseActivity implements View.OnClickListener {

	// ///////////////////////////////////////////////////
	// ////////// Constants ///////////////////////
	// ///////////////////////////////////////////////////
	private static final String EMPTY = "";

	// ///////////////////////////////////////////////////
	// ////////// Override Methods ///////////////////////
	// ///////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first, as Android requires for activities; initViews comes last
		// because its findViewById lookups only find views once setContentLayout has put the
		// layout in place.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_recommend);

		// 메뉴타입 전달
		setHeaderType(0);

		// 타이틀 초기화
		initTitle();

		// 애널리틱스 호출(화면진입시)
		CommonFAnalytics.logScreenView(this);

		// 화면 초기화
		initViews();
	}

	/**
	 * 화면 이벤트 초기화
	 */
	public void initViews() {

		// The type0, type1 and type2 text groups are looked up only so their sizes can be set
		// below; they get no click listeners.
		type0Text1 = (TextView) findViewById(R.id.tv_type0_1);
		type0Text2 = (TextView) findViewById(R.id.tv_type0_2);
		type1Text1 = (TextView) findViewById(R.id.tv_type1_1);
		type1Text2 = (TextView) findViewById(R.id.tv_type1_2);
		type1Text3 = (TextView) findViewById(R.id.tv_type1_3);
		type1Text4 = (TextView) findViewById(R.id.tv_type1_4);
		type2Text1 = (TextView) findViewById(R.id.tv_type2_1);
		type2Text2 = (TextView) findViewById(R.id.tv_type2_2);
		type2Text3 = (TextView) findViewById(R.id.tv_type2_3);
		type2Text4 = (TextView) findViewById(R.id.tv_type2_4);

		walkLayout = (LinearLayout) findViewById(R.id.ll_walk);
		lockLayout = (LinearLayout) findViewById(R.id.ll_lock);
		stampLayout = (LinearLayout) findViewById(R.id.ll_stamp);
		freeLayout = (LinearLayout) findViewById(R.id.ll_free);

		// All four panels share this activity as their listener, so onClick tells them apart by
		// view id.
		walkLayout.setOnClickListener(this);
		lockLayout.setOnClickListener(this);
		stampLayout.setOnClickListener(this);
		freeLayout.setOnClickListener(this);

		// TAB
		tabHomeLayout = (RelativeLayout) findViewById(R.id.rl_tab_home);
		tabEventLayout = (RelativeLayout) findViewById(R.id.rl_tab_event);
		tabFreeLayout = (RelativeLayout) findViewById(R.id.rl_tab_free);
		tabShopingLayout = (RelativeLayout) findViewById(R.id.rl_tab_shoping);
		tabRecommendLayout = (RelativeLayout) findViewById(R.id.rl_tab_recommend);

		// Each tab has a left and a right view besides its layout, and all three ids fall into the
		// same onClick case, so a tap anywhere across a tab's area switches screens.
		tabHomeLeftView = findViewById(R.id.v_tab_home_left);
		tabHomeRightView = findViewById(R.id.v_tab_home_right);
		tabEventLeftView = findViewById(R.id.v_tab_event_left);
		tabEventRightView = findViewById(R.id.v_tab_event_right);
		tabFreeLeftView = findViewById(R.id.v_tab_free_left);
		tabFreeRightView = findViewById(R.id.v_tab_free_right);
		tabShopingLeftView = findViewById(R.id.v_tab_shoping_left);
		tabShopingRightView = findViewById(R.id.v_tab_shoping_right);
		tabRecommendLeftView = findViewById(R.id.v_tab_recommend_left);
		tabRecommendRightView = findViewById(R.id.v_tab_recommend_right);

		tabHomeLayout.setOnClickListener(this);
		tabEventLayout.setOnClickListener(this);
		tabFreeLayout.setOnClickListener(this);
		tabShopingLayout.setOnClickListener(this);
		// The recommend tab is registered too, but onClick has no case for its ids, so tapping the
		// current tab falls to default and does nothing.
		tabRecommendLayout.setOnClickListener(this);

		tabHomeLeftView.setOnClickListener(this);
		tabHomeRightView.setOnClickListener(this);
		tabEventLeftView.setOnClickListener(this);
		tabEventRightView.setOnClickListener(this);
		tabFreeLeftView.setOnClickListener(this);
		tabFreeRightView.setOnClickListener(this);
		tabShopingLeftView.setOnClickListener(this);
		tabShopingRightView.setOnClickListener(this);
		tabRecommendLeftView.setOnClickListener(this);
		tabRecommendRightView.setOnClickListener(this);

		tabHomeText = (TextView) findViewById(R.id.tv_tab_home);
		tabEventText = (TextView) findViewById(R.id.tv_tab_event);
		tabFreeText = (TextView) findViewById(R.id.tv_tab_free);
		tabShopingText = (TextView) findViewById(R.id.tv_tab_shoping);
		tabRecommendText = (TextView) findViewById(R.id.tv_tab_recommend);

		// 탭 폰트 사이즈
		tabHomeText.setTextSize(0, (float) (ZalbenixApplication.displaySize * 0.050) / 2);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so sizes are raw pixels scaled to the display:
		// with displaySize 1080 each tab label gets 1080 × 0.050 / 2 = 27 px.
		tabEventText.setTextSize(0, (float) (ZalbenixApplication.displaySize * 0.050) / 2);
		tabFreeText.setTextSize(0, (float) (ZalbenixApplication.displaySize * 0.050) / 2);
		tabShopingText.setTextSize(0,
				(float) (ZalbenixApplication.displaySize * 0.050) / 2);
		tabRecommendText.setTextSize(0,
				(float) (ZalbenixApplication.displaySize * 0.050) / 2);
		
		// 본문 폰트 사이즈
		type0Text1.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.060)/2);
		// Body text uses three tiers of the same formula, type0 at 0.060, type1 at 0.050 and type2
		// at 0.040; with displaySize 1080 that gives 32.4, 27 and 21.6 px.
		type0Text2.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.060)/2);
		type1Text1.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.050)/2);
		type1Text2.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.050)/2);
		type1Text3.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.050)/2);
		type1Text4.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.050)/2);
		type2Text1.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.040)/2);
		type2Text2.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.040)/2);
		type2Text3.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.040)/2);
		type2Text4.setTextSize(0, (float) (ZalbenixApplication.displaySize*0.040)/2);

		// 이벤트/쇼핑 탭 new 아이콘 표시 여부
		tabEventIcon = (ImageView) findViewById(R.id.iv_tab_event);
		tabShopingIcon = (ImageView) findViewById(R.id.iv_tab_shoping);
		tabRecommendIcon = (ImageView) findViewById(R.id.iv_tab_recommend);

		// Each badge shows only when its flag equals the empty string and is hidden for any other
		// value; equals is called on the flag, so it must be non-null here. The recommend icon is
		// looked up but keeps its layout visibility.
		if (ZalbenixApplication.eventNewFlag.equals("")) {
			tabEventIcon.setVisibility(View.VISIBLE);
		} else {
			tabEventIcon.setVisibility(View.GONE);
		}

		if (ZalbenixApplication.shoppingNewFlag.equals("")) {
			tabShopingIcon.setVisibility(View.VISIBLE);
		} else {
			tabShopingIcon.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onBackPressed() {
		// Back closes this screen with no exit animation, the same way the tab switches in onClick
		// leave it.
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The preference is read on every resume rather than once in onCreate, so a value stored
		// while another screen was on top is picked up on return.
		String strAcitvateInfo = CommonUtility.getPrefString(
				ActivityRecommend.this, "");

		EmployeeModel jso = null;
		// An empty string means nothing is stored; jso then stays null and setEmployee receives
		// null.
		if (!strAcitvateInfo.equals(EMPTY)) {

			try {
				JSONObject emp = new JSONObject(strAcitvateInfo);

				// The first attempt reads eleven fields; if any getString lookup throws, the
				// fallback builds the model from the first eight fields and sets the last three to
				// empty strings.
				try {
					jso = new EmployeeModel(
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(""),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(""), emp.getString(""));
				} catch (Exception e) {
					jso = new EmployeeModel(
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(""),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							emp.getString(RecoveryManageData.decodeString("")),
							emp.getString(ItemPostpaidDemand.decodeText("")),
							"", "", "");
				}
			} catch (Exception e) {
				// Invalid JSON, or a fallback that also fails, drops the model entirely instead of
				// keeping a partly built one, so setEmployee receives null.
				jso = null;
			}
		}

		// TAB초기화
		initTab();
		// TAB Type 초기화(정보 유/무)
		setEmployee(jso);
	}

	// ///////////////////////////////////////////////////
	// ////////// Event Methods ///////////////////////
	// ///////////////////////////////////////////////////
	@Override
	public void onClick(View v) {

		// Walk, lock and stamp panels push a new screen on top and keep this one underneath; the
		// free panel and the other tabs replace this screen.
		switch (v.getId()) {
		case R.id.ll_walk:
			startActivity(new Intent(ActivityRecommend.this, ActivityWalk.class));

			break;
		case R.id.ll_lock:
			startActivity(new Intent(ActivityRecommend.this, ActivityLock.class));
			break;
		case R.id.ll_stamp:
			startActivity(new Intent(ActivityRecommend.this, ActivityFrugalWebView.class));
			break;
		case R.id.ll_free:
			Intent freein = new Intent(ActivityRecommend.this, ActivityFree.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing ActivityFree in the task forward and
			// clears screens above it rather than stacking a new copy; finish then removes this
			// screen, and the zero transition makes the swap look like a tab change.
			freein.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(freein);
			finish();
			overridePendingTransition(0, 0);
			break;
		// The free tab and its left and right views lead to the same screen as the free panel
		// above, with the same flags and finish.
		case R.id.v_tab_free_left:
		case R.id.v_tab_free_right:
		case R.id.rl_tab_free:
			Intent intent5 = new Intent(ActivityRecommend.this, ActivityFree.class);
			intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent5);
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.v_tab_shoping_left:
		case R.id.v_tab_shoping_right:
		case R.id.rl_tab_shoping:
			Intent intent6 = new Intent(ActivityRecommend.this, ActivityShopping.class);
			intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent6);
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.v_tab_home_left:
		case R.id.v_tab_home_right:
		case R.id.rl_tab_home:
			Intent intent = new Intent(ActivityRecommend.this, ActivityZalbenix.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.v_tab_event_left:
		case R.id.v_tab_event_right:
		case R.id.rl_tab_event:
			Intent intent2 = new Intent(ActivityRecommend.this, ActivityEvent.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent2);
			finish();
			overridePendingTransition(0, 0);
			break;
		default:
			break;
		}
	}

	// ///////////////////////////////////////////////////
	// ////////// Private Methods ///////////////////////
	// ///////////////////////////////////////////////////
	private void showDialog(final int title, final int detail, final int leftBtn, final int rightBtn) {
		// Posting through runOnUiThread lets showDialog be called from any thread; only the right
		// button dismisses the dialog, the left and extra buttons leave it open, and any exception
		// thrown while posting is ignored.
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					DialogGeneral dlg = new DialogGeneral(ActivityRecommend.this, title, detail, leftBtn, rightBtn, new DialogGeneral.DialogGeneralListener() {

						@Override
						public void onExtraClick(Dialog dlg, View v) {
						}

						@Override
						public void onLeftClick(Dialog dlg, View v) {
						}

						@Override
						public void onRightClick(Dialog dlg, View v) {
							dlg.dismiss();
						}
					});
					dlg.show();
				}
			});
		} catch (Exception ee) {
		}
	}

	private StampSeviceApplyModel stampServiceApplyModel = new StampSeviceApplyModel();
	private StampSeviceApplyModel.MobFrchCdInf mobFrchCdInfo;
	
	/**
	 * Tab bar views stay null until initViews fills them; onResume calls initTab on them, which
	 * holds because onCreate always runs before onResume.
	 */
	private RelativeLayout tabHomeLayout = null;
	private RelativeLayout tabEventLayout = null;
	private RelativeLayout tabFreeLayout = null;
	private RelativeLayout tabShopingLayout = null;
	private RelativeLayout tabRecommendLayout = null;

	private View tabHomeLeftView = null;
	private View tabHomeRightView = null;
	private View tabEventLeftView = null;
	private View tabEventRightView = null;
	private View tabFreeLeftView = null;
	private View tabFreeRightView = null;
	private View tabShopingLeftView = null;
	private View tabShopingRightView = null;
	private View tabRecommendLeftView = null;
	private View tabRecommendRightView = null;

	private TextView tabHomeText = null;
	private TextView tabEventText = null;
	private TextView tabFreeText = null;
	private TextView tabShopingText = null;
	private TextView tabRecommendText = null;

	private ImageView tabEventIcon = null;
	private ImageView tabShopingIcon = null;
	private ImageView tabRecommendIcon = null;

	private LinearLayout walkLayout = null;
	private LinearLayout lockLayout = null;
	private LinearLayout stampLayout = null;
	private LinearLayout freeLayout = null;
	
	/**
	 * Body text views, looked up and sized in three tiers by initViews.
	 */
	private TextView type0Text1 = null;
	private TextView type0Text2 = null;
	private TextView type1Text1 = null;
	private TextView type1Text2 = null;
	private TextView type1Text3 = null;
	private TextView type1Text4 = null;
	private TextView type2Text1 = null;
	private TextView type2Text2 = null;
	private TextView type2Text3 = null;
	private TextView type2Text4 = null;

	/** 제목 줄의 제목 */
	private void initTitle() {
		setTitleText(R.string.main_tab_recommend);
	}

	/** 아래 탭 줄에서 추천 탭을 지금 화면으로 보인다. */
	private void initTab() {
		// Selecting the label lets any state-based color or drawable on it show this tab as
		// current; it is set again on every resume.
		tabRecommendText.setSelected(true);
	}
}
