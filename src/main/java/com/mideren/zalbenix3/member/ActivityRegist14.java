/*
 * Shows the sign-up terms agreement screen: it builds one checkbox row per term from a built-in
 * entry and the user's provision data, and keeps the agree-all box and the next button in step
 * with those rows. When every checked-for row is ticked, next launches ActivityRegistAuth14
 * through authLauncher. That screen's result carries a birth date, and only an age of 19 or more
 * sends that date and the extra value back to the caller with RESULT_OK and closes this screen.
 * Detail links open ActivityProvisionView, whose result is ignored. Both result launchers are
 * registered in onCreate, before any click can use them.
 */
package com.mideren.zalbenix3.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;
import com.mideren.zalbenix30.support.CLog;

import java.util.Calendar;

/**
 * 회원가입 약관 동의 및 나이 확인 화면
 */
public class ActivityRegist14 extends BaseActivity implements OnClickListener {
	/**
	 * The container holds only the rows actually shown, and agree-all, the next button state and
	 * proceedIfAgreed all iterate its children, so rows that were built but not added are never
	 * counted.
	 */
	private LinearLayout termsContainer, agreeAllRow;
	private CheckBox agreeAllBox;
	private TextView nextButton;
	/**
	 * Filled from the authentication result and passed back unchanged in the result intent.
	 */
	private String birthDate = EMPTY, extraData = EMPTY;
	private static final String EMPTY = "";
	/**
	 * Two entries, index 0 a fixed decoded entry and index 1 taken from the provision data; each
	 * is split into fields read by index, where field 0 controls the detail link, field 1 is the
	 * label and field 3 decides the label suffix and whether the row is shown.
	 */
	private String[] termsData;
	/**
	 * Opens the authentication screen; its callback decides whether sign-up may continue.
	 */
	private ActivityResultLauncher <Intent> authLauncher = null;
	/**
	 * Opens the term detail screen; the callback below does nothing with the result.
	 */
	private ActivityResultLauncher <Intent> viewLauncher = null;
	private ImageView backButton = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0 for both animations closes the screen without a transition.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		// 화면 스샷 및 녹화 방지
		getWindow ( ).addFlags ( WindowManager.LayoutParams.FLAG_SECURE );

		CommonFAnalytics.logScreenView ( this );
		setScreenInfo ( this, EMPTY, EMPTY );
		// initViews also builds the terms list, so the rows exist before the user can interact.
		initViews ( );
		// Registered in onCreate because the activity result API requires launchers to be
		// registered before the activity is started.
		authLauncher = registerForActivityResult ( new ActivityResultContracts.StartActivityForResult ( ) , new ActivityResultCallback <ActivityResult> ( ) {
			@Override
			public void onActivityResult ( ActivityResult result ) {
				CLog.d(UsimCheckTransactor.decrypt(""));
				Intent resultData = result.getData ( );
				// A cancelled or data-less result leaves the screen unchanged so the user can try
				// again.
				if ( resultData != null && result.getResultCode ( ) == Activity.RESULT_OK ) {
					birthDate = resultData.getStringExtra(LoadUnloadData.decodeString(""));
					extraData = resultData.getStringExtra(EMPTY);
					CLog.d(UsimCheckTransactor.decrypt("") + birthDate);
					// calculateAge throws if the birth date is null, shorter than eight characters
					// or not numeric, and nothing in this callback catches it.
					int age = calculateAge(birthDate);
					// Under 19 the callback only logs; the screen stays open and no result is set.
					if ( age >= 19 ) {
						CLog.d(UsimCheckTransactor.decrypt(""));
						Intent resultIntent = new Intent ( );
						resultIntent.putExtra(LoadUnloadData.decodeString(""), birthDate);
						resultIntent.putExtra(EMPTY, extraData);
						setResult ( Activity.RESULT_OK, resultIntent );
						// finish comes after setResult so the caller receives the birth date and
						// extra value.
						finish ( );
						overridePendingTransition(0, 0);
					} else {
						CLog.d(LoadUnloadData.decodeString(""));
					}
				}
			}
		} );
		viewLauncher = registerForActivityResult ( new ActivityResultContracts.StartActivityForResult ( ) , new ActivityResultCallback <ActivityResult> ( ) {
			@Override
			public void onActivityResult ( ActivityResult result ) {

			}
		} );
	}

	/**
	 * 약관 목록 생성
	 */
	private void buildTermsList() {
		try {
			// The size is fixed at two; if no provision entry matches below, index 1 stays null
			// and the split in the row loop throws, which the catch turns into the failure
			// message.
			termsData = new String[2];
			termsData [ 0 ] = WidgetModel.decodeXor(EMPTY);

			String[] arrData;
			// The provision data from the global user info is split into entries; a null value
			// throws into the same catch.
			arrData = ZalbenixApplication.userInfo.provisionData.split ( MainInfoModel.xorDecode(EMPTY) );
			for ( int i = 0 ; i < arrData.length ; i++ ) {
				// A matching entry is copied into slot 1 with a decoded suffix appended; if
				// several entries match, the last one wins.
				if ( arrData [ i ].split ( EMPTY ) [ 0 ].equals ( EMPTY ) ) {
					termsData [ 1 ] = arrData [ i ] + WidgetModel.decodeXor(EMPTY);
				}
			}

			LayoutInflater inflater = LayoutInflater.from ( this );
			termsContainer.removeAllViews ( );
			// Rows are built for both entries, but only those passing the field 3 check further
			// down are added to the container.
			for ( int i = 0 ; i < termsData.length ; i++ ) {
				CLog.d(MainInfoModel.xorDecode(EMPTY) + termsData [ 1 ] );
				String [ ] terms = termsData [ i ].split ( EMPTY );
				// With a null parent the attach flag has no effect, and the inflated row view
				// itself is returned.
				View row = inflater.inflate ( R.layout.activity_provision_row , null , true );
				// Tapping anywhere on the row toggles its checkbox, then resyncs the agree-all box
				// and the next button.
				row.findViewById ( R.id.llTerms ).setOnClickListener ( new OnClickListener ( ) {
					@Override
					public void onClick ( View v ) {
						CheckBox cb = ( CheckBox ) row.findViewById ( R.id.cbTerms );
						if ( cb.isChecked ( ) ) cb.setChecked ( false );
						else cb.setChecked ( true );
						agreeAllBox.setChecked ( isAllTermsChecked ( ) );
						updateNextButton();
					}
				} );
				CheckBox cbTerms = ( CheckBox ) row.findViewById ( R.id.cbTerms );
				TextView tvTermsDetail = ( TextView ) row.findViewById ( R.id.tvTermsDetail );
				CLog.d(WidgetModel.decodeXor(EMPTY) + terms [ 0 ] );
				// Field 0 decides whether the detail link is visible; INVISIBLE keeps its space in
				// the row layout.
				if ( terms [ 0 ].equals ( EMPTY ) )
					tvTermsDetail.setVisibility ( View.INVISIBLE );
				else
					tvTermsDetail.setVisibility ( View.VISIBLE );
				tvTermsDetail.setPaintFlags ( tvTermsDetail.getPaintFlags ( ) | Paint.UNDERLINE_TEXT_FLAG );
				// Reading field 3 needs at least four fields; a shorter entry throws into the
				// catch.
				CLog.d(MainInfoModel.xorDecode(EMPTY) + terms [ 3 ] );
				if ( terms [ 3 ].equals ( EMPTY ) )
					cbTerms.setText ( terms [ 1 ] + WidgetModel.decodeXor(EMPTY) );
				else
					cbTerms.setText ( terms [ 1 ] + MainInfoModel.xorDecode(EMPTY) );

				// The field array is stored as the tag on both views so the detail listener and
				// the button checks can read it back.
				cbTerms.setTag ( terms );
				tvTermsDetail.setTag ( terms );
				tvTermsDetail.setOnClickListener ( new OnClickListener ( ) {
					@Override
					public void onClick ( View v ) {
						String [ ] terms = ( String [ ] ) v.getTag ( );
						// Relies on the checkbox being a sibling of the detail text inside the
						// same parent view.
						CheckBox cbTerms = ( ( CheckBox ) ( ( ViewGroup ) v.getParent ( ) ).findViewById ( R.id.cbTerms ) );

						showTermsDetail ( terms , cbTerms.isChecked ( ) );
					}
				} );
				CLog.d(WidgetModel.decodeXor(EMPTY) + terms [ 3 ] );
				// Only rows whose field 3 matches are added, and these are exactly the rows that
				// updateNextButton and proceedIfAgreed treat as mandatory.
				if ( terms [ 3 ].equals ( EMPTY ) ) {
					termsContainer.addView ( row );
				}
			}
		} catch ( Exception e ) {
			CLog.d(MainInfoModel.xorDecode(EMPTY) + e.getMessage ( ) );
			// Any failure while building shows the failure message; rows added before the failure
			// stay in the container.
			showMessage ( getString ( R.string.cb_provision_fail ) , true );
		}
	}

	/**
	 * 레이아웃 초기화
	 */
	private void initViews ( ) {
		setContentLayout ( R.layout.activity_regist14 );
		initTitleBar ( );
		termsContainer = findViewById ( R.id.llProvisionArea );
		backButton = findViewById ( R.id.ivBack );
		backButton.setOnClickListener ( this );
		nextButton = findViewById ( R.id.tvNext );
		agreeAllBox = findViewById ( R.id.cbTermsAgreeAll );
		agreeAllRow = findViewById ( R.id.llTermsAgreeAll );
		agreeAllRow.setOnClickListener ( this );
		nextButton.setOnClickListener ( this );
		// Runs last, after the container and agree-all fields are assigned, because buildTermsList
		// and its row listeners use them.
		buildTermsList ( );
	}

	/**
	 * 클릭 메서드
	 */
	@Override
	public void onClick ( View v ) {
		int id = v.getId ( );
		if ( id == R.id.ivBack ) {
			// The dialog cannot be cancelled, so the user must pick a button; only the right one
			// closes this screen.
			DialogGeneral dialog = new DialogGeneral ( this , getString ( R.string.cb_common_notice ) , WidgetModel.decodeXor(EMPTY) , MainInfoModel.xorDecode(EMPTY) , WidgetModel.decodeXor(EMPTY) , new DialogGeneral.DialogGeneralListener ( ) {
				@Override
				public void onLeftClick ( Dialog dialog , View object ) {
					dialog.dismiss ( );
				}

				@Override
				public void onRightClick ( Dialog dialog , View object ) {
					dialog.dismiss ( );
					finish ( );
				}

				@Override
				public void onExtraClick ( Dialog dialog , View object ) {
					dialog.dismiss ( );
				}
			} );
			dialog.setCancelable ( false );
			dialog.show ( );
		} else if ( id == R.id.llTermsAgreeAll ) {
			// The agree-all box is toggled first, and its new state is then copied to every shown
			// row.
			if(agreeAllBox.isChecked()) {
				agreeAllBox.setChecked(false);
			} else {
				agreeAllBox.setChecked(true);
			}
			for(int i = 0; i < termsContainer.getChildCount(); i++) {
				View vChild = termsContainer.getChildAt(i);
				CheckBox cbTerms = ( CheckBox ) vChild.findViewById ( R.id.cbTerms );
				cbTerms.setChecked(agreeAllBox.isChecked());
			}
			updateNextButton();
		} else if ( id == R.id.tvNext ) {
			proceedIfAgreed();
		}
	}

	/**
	 * 메인 버튼 상태값 설정. 필수 항목을 모두 체크했을 시 활성화 아닌 경우 비활성화
	 */
	private void updateNextButton() {
		try {
			// The button is greyed and disabled at the first row whose field 3 matches and whose
			// box is unchecked; since every added row passes that field 3 test, every shown row
			// must be checked to enable it.
			for(int i = 0; i < termsContainer.getChildCount(); i++) {
				View vChild = termsContainer.getChildAt(i);
				CheckBox cbTerms = ( CheckBox ) vChild.findViewById ( R.id.cbTerms );
				String[] arrs = ( String[] ) cbTerms.getTag();
				if(EMPTY.equalsIgnoreCase(arrs[3]) && !cbTerms.isChecked()) {
					nextButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
					nextButton.setEnabled(false);
					return;
				}
			}
			// Reached only when no mandatory row is unchecked, including when the container is
			// empty.
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
		} catch (Exception ex) {}
	}

	/**
	 * 모든 항목을 체크했는지 체크
	 * @return 모든 항목 체크 했으면 True
	 */
	private boolean isAllTermsChecked() {
		// Returns true for an empty container, which would mark the agree-all box as checked.
		for(int i = 0; i < termsContainer.getChildCount(); i++) {
			View vChild = termsContainer.getChildAt(i);
			CheckBox cbTerms = ( CheckBox ) vChild.findViewById ( R.id.cbTerms );
			if(!cbTerms.isChecked()) {
				return false;
			}
		}
		return true;
	}

	/** 상세보기 표시 */
	private void showTermsDetail ( String [ ] terms , boolean isAgree ) {
		// Sends the term's field array and its current checked state; viewLauncher ignores
		// whatever comes back.
		Intent intent = new Intent ( this , ActivityProvisionView.class );
		intent.putExtra ( MainInfoModel.xorDecode(EMPTY) , terms );
		intent.putExtra ( WidgetModel.decodeXor(EMPTY) , isAgree );
		viewLauncher.launch ( intent );
	}

	/** 모든 약관에 동의 했는지 체크 */
	private boolean isEveryTermChecked ( ) {
		// Same check as isAllTermsChecked, using the generic findViewById on each child.
		for ( int i = 0 ; i < termsContainer.getChildCount ( ) ; i++ ) {
			CheckBox checkBox = termsContainer.getChildAt ( i ).findViewById ( R.id.cbTerms );
			if ( !checkBox.isChecked ( ) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 조건 체크 후 넘기기
	 */
	private void proceedIfAgreed() {
		try {
			// 모든 필수약관 동의해야 다음 페이지 넘어가게 해야함
			for(int i = 0; i < termsContainer.getChildCount(); i++) {
				View vChild = termsContainer.getChildAt(i);
				CheckBox cbTerms = ( CheckBox ) vChild.findViewById ( R.id.cbTerms );
				String[] arrs = ( String[] ) cbTerms.getTag();
				// Repeats the button check at click time; the first unchecked mandatory row shows
				// the toast and stops the launch.
				if(EMPTY.equalsIgnoreCase(arrs[3]) && !cbTerms.isChecked()) {
					CommonUtility.showCustomToast(this, getString(R.string.cb_toast_terms_agree_miss),
							Toast.LENGTH_SHORT);
					return;
				}

			}
			Intent it = new Intent(this, ActivityRegistAuth14.class);
			it.putExtra(EMPTY, EMPTY);
			// Launching through authLauncher makes the age check in its callback run when
			// authentication returns.
			authLauncher.launch(it);
			overridePendingTransition(0, 0);
		} catch (Exception e) {
			// Any exception, such as a row without a tag, shows the same missing-agreement toast.
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_terms_agree_miss),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 나이 계산 함수
	 * @param birthdateString 생년월일
	 * @return 계산된 나이
	 */
	public int calculateAge ( String birthdateString ) {
		// 현재 날짜 구하기
		Calendar currentDate = Calendar.getInstance ( );
		int currentYear = currentDate.get ( Calendar.YEAR );
		int currentMonth = currentDate.get ( Calendar.MONTH ) + 1; // 월은 0부터 시작하므로 1을 더해줍니다.
		int currentDay = currentDate.get ( Calendar.DAY_OF_MONTH );

		System.out.println ( MainInfoModel.xorDecode(EMPTY) + currentYear );
		System.out.println ( WidgetModel.decodeXor(EMPTY) + currentMonth );
		System.out.println ( MainInfoModel.xorDecode(EMPTY) + currentDay );

		// 입력받은 생년월일에서 연도, 월, 일 추출
		int birthYear = Integer.parseInt(birthdateString.substring ( 0 , 4 ));
		// Together with the year above, this reads the string as four year digits, two month
		// digits and two day digits; characters after the eighth are ignored.
		int birthMonth = Integer.parseInt(birthdateString.substring ( 4 , 6 ));
		int birthDay = Integer.parseInt(birthdateString.substring ( 6 , 8 ));

		// 나이 계산
		int age = currentYear - birthYear;

		// Month and day are packed as month*100+day so one comparison decides: a birthday of month
		// 3 day 15 gives 315 and today's month 3 day 10 gives 310, and 315 > 310 means the
		// birthday has not come yet this year, so one year is taken off; on the birthday itself
		// both values are equal and nothing is subtracted.
		if ( birthMonth * 100 + birthDay > currentMonth * 100 + currentDay ) {
			// 생일이 아직 지나지 않았는지 확인합니다.
			age--;
		}

		return age;
	}
	/**
	 * Maps an age to a decade bracket: under 20 gives 1, and each further decade up to 79 adds one
	 * (35 gives 3, 79 gives 7), while 80 or more gives 9, so 8 is never returned.
	 */
	private int ageBracket ( int userAge ) {
		if ( userAge < 20 ) {
			return 1;
		} else if ( userAge < 30 ) {
			return 2;
		} else if ( userAge < 40 ) {
			return 3;
		} else if ( userAge < 50 ) {
			return 4;
		} else if ( userAge < 60 ) {
			return 5;
		} else if ( userAge < 70 ) {
			return 6;
		} else if ( userAge < 80 ) {
			return 7;
		} else {
			return 9;
		}
	}
}
