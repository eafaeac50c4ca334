/*
 * Builds the parameter string for an ad request and returns it after passing it through
 * AesCodec.encrypt. buildQuery resets the params list and appends Param entries in a fixed order.
 * They come from AdData, the package manager, Build, TelephonyManager, the display and a new
 * DeviceInfo2. It then joins them with toQueryString. Optional fields are added only when AdData
 * holds a non-empty value, and the API mode and role decide the video size and response format
 * entries. params is a public field replaced on each call, so it keeps the last query's entries
 * until the next call.
 */
package ad.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import ad.view.AesCodec;
import ad.view.NetworkUtils;

import com.mmc.man.data.AdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public final class RequestBuilder2 {

	public Context context = null;
	public ArrayList<Param> params = new ArrayList<Param>();
	public AdData adData = null;

	public RequestBuilder2(Context context, AdData adData) {
		this.context = context;
		this.adData = adData;
	}

	public final String buildQuery(String adid, String role) throws UnsupportedEncodingException {

		// A fresh list keeps a second call from appending to the entries of the first.
		params = new ArrayList<Param>();
		DeviceInfo2 di = new DeviceInfo2(context, adData);
		String publisher;
		String media;
		String section;

		publisher = String.valueOf(adData.getPublisher());
		params.add(new Param("a_publisher", publisher));

		media = String.valueOf(adData.getMedia());
		params.add(new Param("a_media", media));

		section = String.valueOf(adData.getSection());
		params.add(new Param("a_section", section));

		//optional
		if (!NetworkUtils.isEmpty(adid)) {
			params.add(new Param("d_adid", adid));
		}

		// When AdData gives no app name, the application label of this package is used. Either
		// value is trimmed and UTF-8 URL-encoded, and any failure leaves an empty value, but the
		// parameter is always added.
		if (NetworkUtils.isEmpty(adData.getAppName())) {

			String app_name = "";
			try {
				PackageManager pm = di.context.getPackageManager();
				app_name = (String) pm.getApplicationLabel(
						pm.getApplicationInfo(di.context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES)
				);
			} catch (Exception e) {
				Log.getStackTraceString(e);
				app_name = "";
			}
			app_name = app_name.trim();

			try {
				app_name = URLEncoder.encode(app_name.trim(), "UTF-8").trim();
			} catch (Exception e) {
				Log.getStackTraceString(e);
				app_name = "";
			}
			params.add(new Param("d_app_name", app_name));

		} else {
			String app_name = adData.getAppName();

			try {
				app_name = URLEncoder.encode(app_name.trim(), "UTF-8").trim();
			} catch (Exception e) {
				Log.getStackTraceString(e);
				app_name = "";
			}
			params.add(new Param("d_app_name", app_name));
		}

		// When AdData gives no app id, the package name is used. If getPackageInfo throws,
		// getPackageName is read directly. Either way the value is trimmed and UTF-8 URL-encoded,
		// falling back to an empty string if encoding fails.
		if (NetworkUtils.isEmpty(adData.getAppId())) {

			String appid = "";
			try {
				PackageInfo packageInfo = di.context.getPackageManager().getPackageInfo(di.context.getPackageName(), 0);
				appid = packageInfo.packageName;
				try {
					appid = URLEncoder.encode(appid.trim(), "UTF-8").trim();
				} catch (Exception e) {
					Log.getStackTraceString(e);
					appid = "";
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
				appid = di.context.getPackageName();
				try {
					appid = URLEncoder.encode(appid.trim(), "UTF-8").trim();
				} catch (Exception e2) {
					Log.getStackTraceString(e2);
					appid = "";
				}
			}
			params.add(new Param("d_app_id", appid));

		} else {
			String app_id = adData.getAppId();
			try {
				app_id = URLEncoder.encode(app_id.trim(), "UTF-8").trim();
			} catch (Exception e) {
				Log.getStackTraceString(e);
				app_id = "";
			}
			params.add(new Param("d_app_id", app_id));
		}

		// Stays "-" when the package lookup throws.
		String app_ver = "-";
		try {
			PackageInfo info = di.context.getPackageManager().getPackageInfo(di.context.getPackageName(), 0);
			app_ver = info.versionName;
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		params.add(new Param("d_app_ver", app_ver));


		String adWidth = String.valueOf(adData.getAdAreaWidth());
		params.add(new Param("i_banner_w", adWidth));
		String adHeight = String.valueOf(adData.getAdAreaHeight());
		params.add(new Param("i_banner_h", adHeight));
		params.add(new Param("i_inter_multi", "N"));
		params.add(new Param("d_os_index", "3"));
		// The user fields below are added only when non-empty. Unlike the app name and id, they
		// are placed in the query without URL-encoding.
		if (!NetworkUtils.isEmpty(adData.getKeyword())) {
			params.add(new Param("keyword", adData.getKeyword()));
		}

		if (!NetworkUtils.isEmpty(adData.getUserAge())) {
			params.add(new Param("u_age",adData.getUserAge()));
		}

		if (!NetworkUtils.isEmpty(adData.getUserEmail())) {
			params.add(new Param("m2_ml_email",adData.getUserEmail()));
		}

		if (!NetworkUtils.isEmpty(adData.getAccount())) {
			params.add(new Param("u_ml_id",adData.getAccount()));
		}

		if (!NetworkUtils.isEmpty(adData.getUserGender())) {
			params.add(new Param("u_gender",adData.getUserGender()));
		}

		params.add(new Param("u_age_level", String.valueOf(adData.getUserAgeLevel())));

		// A new random id is generated on every call, so no two queries share one.
		String id = UUID.randomUUID().toString();
		params.add(new Param("i_request_id", id));

		// In mode "4" with role "ssp" the ad area size is sent. With any other role the width is
		// the larger screen dimension and the height is always screen index 1. A 1080x2340
		// portrait screen gives 2340 and 2340, and a 2340x1080 landscape screen gives 2340 and
		// 1080.
		if("4".equals(adData.getApiMode())) {
			if("ssp".equals(role)) {
				params.add(new Param("i_video_w", String.valueOf(adData.getAdAreaWidth())));
				params.add(new Param("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}else {
				if(di.getScreenSize()[0] > di.getScreenSize()[1]) {
					params.add(new Param("i_video_w", String.valueOf(di.getScreenSize()[0])));
				}else {
					params.add(new Param("i_video_w", String.valueOf(di.getScreenSize()[1])));
				}
				params.add(new Param("i_video_h", String.valueOf(di.getScreenSize()[1])));
				if(!(adData.getvCode()==null || "".equals(adData.getvCode())) ) {
					params.add(new Param("m_vcode", adData.getvCode()));
				}
				if(!(adData.getvCategory()==null || "".equals(adData.getvCategory()))) {
					params.add(new Param("i_video_category", adData.getvCategory()));
				}
			}
		}else if("2".equals(adData.getApiMode())) {
			if(adData.getAdAreaWidth()<640) {
				params.add(new Param("i_video_w", String.valueOf(adData.getAdAreaWidth())));
				params.add(new Param("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}else {
				params.add(new Param("i_video_w", "1024"));
				params.add(new Param("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}
		}else if("3".equals(adData.getApiMode())) {
			if(adData.getAdAreaWidth()<640) {
				params.add(new Param("i_video_w", String.valueOf(adData.getAdAreaWidth())));
				params.add(new Param("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}else {
				params.add(new Param("i_video_w", "1024"));
				params.add(new Param("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}
		}
		params.add(new Param("d_screen", "1"));

		String d_maker = DeviceInfo2.getManufacturer();
		params.add(new Param("d_maker", d_maker));

		String d_model = Build.MODEL.replaceAll(" ", "");
		params.add(new Param("d_model", d_model));

		// Spaces are removed and the name is upper-cased in the default locale. A null or empty
		// name becomes "-", and an exception leaves "-".
		String carrierName = "-";
		try {
			TelephonyManager telManager = (TelephonyManager) di.context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telManager != null) {
				carrierName = telManager.getNetworkOperatorName();

				if (carrierName != null && carrierName.length() > 0) {
					carrierName = carrierName.replaceAll(" ", "").toUpperCase(Locale.getDefault());
				} else {
					carrierName = "-";
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		params.add(new Param("d_carrier", carrierName));

		params.add(new Param("d_os", "Android"));

		String osv = Build.VERSION.RELEASE;
		params.add(new Param("d_osv", osv));

		// w
		String width = String.valueOf(di.getScreenSize()[0]);
		params.add(new Param("d_w", width));

		// h
		String height = String.valueOf(di.getScreenSize()[1]);
		params.add(new Param("d_h", height));

		String scale = String.valueOf(di.getDensityDpi());
		params.add(new Param("d_densty", scale));
		String orientation = "";

		WindowManager w = (WindowManager) di.context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		// Display rotation 0 or 180 reports "1" and 90 or 270 reports "2". This follows the
		// display's rotation, not the screen's width against its height.
		int rotation = d.getOrientation();

		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
			orientation = "1";
		} else {
			orientation = "2";
		}
		params.add(new Param("d_orientation", orientation));

		String language = di.context.getResources().getConfiguration().locale.getLanguage();
		params.add(new Param("d_language", language));

		// Network and operator codes are sent only when isReadPhone is "1". getNetworkStatus runs
		// once per entry, and an exception here drops the entries not yet added.
		try {
			if ("1".equals(adData.isReadPhone())) {
				String networkIndex = di.getNetworkStatus()[0];
				params.add(new Param("d_network_index", networkIndex));
				String network = di.getNetworkStatus()[1];
				params.add(new Param("d_network", network));

				String mcc = di.getOperatorInfo(0);
				params.add(new Param("d_mcc", mcc));
				String mnc = di.getOperatorInfo(1);
				params.add(new Param("d_mnc", mnc));
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}

		params.add(new Param("d_sdk_v", "200"));
		params.add(new Param("d_sdk_date", "20210824"));
		params.add(new Param("d_sdk_minsdk", "23"));
		params.add(new Param("d_sdk_targetsdk", "30"));

		// Coordinates come from LocationHolder's static fields and are sent only when isLocation
		// is "1". A value of zero or below is sent as "0.0", and the coordinate parameters are
		// always added in that case.
		String gps_flag = "0";
		if ("1".equals(di.adData.isLocation())) {
			gps_flag = "1";
		}
		params.add(new Param("u_gps_flag", gps_flag));
		if ("1".equals(adData.isLocation())) {
			String latitude = "0.0";
			if ("1".equals(di.adData.isLocation()) && LocationHolder.latitude > 0) {
				latitude = String.valueOf(LocationHolder.latitude);
			}
if (!NetworkUtils.isEmpty(latitude)) {
				if ("1".equals(di.adData.isLocation()) && LocationHolder.latitude > 0) {
					latitude = String.valueOf(LocationHolder.latitude);
				} else {
					latitude = "0.0";
				}
				params.add(new Param("d_geo_lat", latitude));
			}

			String longitude = "0.0";
			if ("1".equals(di.adData.isLocation()) && LocationHolder.longitude > 0) {
				longitude = String.valueOf(LocationHolder.longitude);
			}
			if (!NetworkUtils.isEmpty(longitude)) {
				if ("1".equals(di.adData.isLocation()) && LocationHolder.longitude > 0) {
					longitude = String.valueOf(LocationHolder.longitude);
				} else {
					longitude = "0.0";
				}
				params.add(new Param("d_geo_lon", longitude));
			}
		}
		params.add(new Param("d_used_type", "and_sdk"));
		String meForDexRich = "0";
		params.add(new Param("i_rich_flag", meForDexRich));
		// XML is requested only for mode "4" with role "ssp"; every other case asks for JSON.
		if("4".equals(adData.getApiMode()) && "ssp".equals(role)) {
			params.add(new Param("i_response_format", "xml"));
		}else {
			params.add(new Param("i_response_format", "json"));
		}

		String nativeAsset = adData.isNativeAssetModule() ;
		params.add(new Param("i_native_asset", nativeAsset));

		// The store URL is encoded as EUC-KR rather than UTF-8. If encoding throws, the parameter
		// is still added with an empty value.
		String storeUrl = "";
		if (!"".equals(adData.getStoreUrl())) {
			try {
				storeUrl = URLEncoder.encode(adData.getStoreUrl(),"EUC-KR");
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
			params.add(new Param("i_app_storeurl", storeUrl));
		}
		if (!NetworkUtils.isEmpty(adData.getExternal())) {
			params.add(new Param("external", adData.getExternal()));
		}

		String query = null;
		query = toQueryString(params);


		boolean devMode = "dev".equals(this.adData.getRequestmode());
	
			// Callers receive the output of AesCodec.encrypt, not the plain query.
			String resultWrite = AesCodec.encrypt(query);
		
			AesCodec.decrypt(resultWrite);
		
		
		return resultWrite;
	}

	/**
	 * Joins entries with "&" as key=value, in list order, without encoding. An entry keyed
	 * "external" contributes only its raw value, so [a_media=1, external "x=2&y=3"] gives
	 * "a_media=1&x=2&y=3". An empty list gives an empty string.
	 */
	public static String toQueryString(ArrayList<Param> params) {
		StringBuilder builder = new StringBuilder();
		int size = params.size();
		for (int i = 0; i < size; i++) {
			Param param = params.get(i);
			if (i > 0) {
				builder.append("&");
			}


			if("external".equals(param.key)) {
				builder.append(param.value);
			}else {
				builder.append(param.key + "=" + param.value);
			}

		}
		return builder.toString();
	}
}
