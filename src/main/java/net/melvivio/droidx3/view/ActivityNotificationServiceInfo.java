/*
 * Shows a notification-info screen whose layout, text view and logo are looked up by resource name
 * at runtime, then hands them to the registered ServiceCallback to fill in. Each resume passes the
 * installed pattern version to the callback. With no callback registered, it cancels a
 * notification and closes at once.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class ActivityNotificationServiceInfo extends Activity
{
    private final String logTag = "";
	private ImageView logoImage = null;
	private TextView notificationText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ServiceCallback serviceCallback = ServiceCallbackController.getServiceCallback();
		if(serviceCallback == null){
			// 콜백이 없으면 알림을 지우고 화면을 닫는다
			NotificationManager notificationManager = (NotificationManager)this.getApplicationContext().getSystemService(DroidXLibraryManager.decodeString(""));
			// cancel removes only a notification posted with this same id, -60876.
			if(notificationManager != null) { notificationManager.cancel(-60876); }
			// Finishing inside onCreate skips onStart and onResume, so loadInstalledPatternInfo
			// does not run.
			finish();
		}
		else{
			// requestWindowFeature must be called before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// getIdentifier returns 0 when no resource matches the given name and type.
			setContentView(
					getResources().getIdentifier(
							Constants.DX_NOTIFICATION_LAYOUT_ID
							, DroidXLibraryManager.decodeString("")
							, getPackageName()
					)
			);
			if(logoImage == null) {
				logoImage = (ImageView) findViewById(
						getResources().getIdentifier(
								Constants.DX_INTRO_LOGO_IMG_ID
								, DroidXLibraryManager.decodeString("")
								, getPackageName()
						)
				);
			}


			if(notificationText == null) {
				notificationText = (TextView) findViewById(
						getResources().getIdentifier(
								Constants.DX_NOTIFICATION_VIEW_ID
								, DroidXLibraryManager.decodeString("")
								, getPackageName()
						)
				);
			}

			// logoImage is used without a null check, so the layout must contain the logo view id.
			logoImage.setImageResource(
					getResources().getIdentifier(
							Constants.DX_ABOUT_DRAW_RES_NAME
							, DroidXLibraryManager.decodeString("")
							, getPackageName()
					)
			);

			serviceCallback.onActivityNotificationInfoOnCreate(this, this.notificationText, this.logoImage, null);
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		loadInstalledPatternInfo();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if(logoImage != null)
			logoImage = null;

		if(notificationText != null)
			notificationText = null;
	}

	private void loadInstalledPatternInfo()
	{
		// 버전
		String version = GlobalValues.getInstalledPatternVersion();

		// The date is always passed to the callback as an empty string.
		String date = "";

		ServiceCallback serviceCallback = ServiceCallbackController.getServiceCallback();
		if(serviceCallback != null){
			serviceCallback.onActivityNotificationInfoGetInfo(this, version, date, notificationText);
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		this.finish();
	}
}
