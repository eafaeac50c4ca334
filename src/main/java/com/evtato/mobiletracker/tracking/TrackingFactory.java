/*
 * Builds Tracking records for run-first, foreground, background, purchase and action events. Each
 * builder sets the event and type, stamps the current time and puts its event-specific pairs
 * through MapBuilder. appendDefalutInfomations then adds the referrer, OS version, app version and
 * device pairs. Preferences, application info and device info are captured in the constructor, but
 * the referrer is read from preferences each time a record is built.
 */
package com.evtato.mobiletracker.tracking;

import android.content.Context;

import com.evtato.mobiletracker.tracking.info.ApplicationInfo;
import com.evtato.mobiletracker.tracking.info.DeviceInfo;
import com.evtato.mobiletracker.tracking.info.InfoFactory;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;
import com.evtato.mobiletracker.util.StringUtil;

public class TrackingFactory {

	private static final String TAG = TrackingFactory.class.getSimpleName();
	
	private static final Logger LOG = Logger.getInstance();
	
	private PrefUtil mPrefs;
	private ApplicationInfo mApplicationInfo;
	private DeviceInfo mDeviceInfo;
	
	/**
	 * Application and device info are fetched once here, so all records from one factory share
	 * those values.
	 */
	public TrackingFactory(Context context) {
		mPrefs = new PrefUtil(context);
		mApplicationInfo = InfoFactory.createApplicationInfo(context);
		mDeviceInfo = InfoFactory.createDeviceInfo();
	}
	
	/**
	 * The only IMMEDIATELY record; it carries no event pairs, so the first putNameValuePair in
	 * appendDefalutInfomations creates its list.
	 */
	public final Tracking newRunFirstTracking() {
		LOG.i(TAG, "new RunFirst Tracking.");
		
		Tracking tracking = new Tracking();
		tracking.setEvent(Tracking.Event.RUN_FIRST);
		tracking.setType(Tracking.Type.IMMEDIATELY);
		tracking.setOccurTime(System.currentTimeMillis());
		appendDefalutInfomations(tracking);
		
		return tracking;
	}
	
	public final Tracking newForegroundTracking(String row) {
		// Null or empty input becomes an empty string so view_scope is always present in the data.
		if(StringUtil.isNullOrEmpty(row))
			row = "";
		
		LOG.i(TAG, "new Foreground Tracking.");
		
		MapBuilder builder = MapBuilder.newBuilder();
		builder.put("view_scope", row);
		
		Tracking tracking = new Tracking();
		tracking.setEvent(Tracking.Event.FOREGROUND);
		tracking.setType(Tracking.Type.TRACKING);
		tracking.setOccurTime(System.currentTimeMillis());
		// The builder's ArrayList becomes the record's list, and the default pairs are appended to
		// it afterwards.
		tracking.setMap(builder.build());
		appendDefalutInfomations(tracking);
		
		return tracking;
	}
	
	public final Tracking newBackgroundTracking(String row) {
		if(StringUtil.isNullOrEmpty(row))
			row = "";
		LOG.i(TAG, "new Background Tracking.");
		
		MapBuilder builder = MapBuilder.newBuilder();
		builder.put("view_scope", row);
		
		Tracking tracking = new Tracking();
		tracking.setEvent(Tracking.Event.BACKGROUND);
		tracking.setType(Tracking.Type.TRACKING);
		tracking.setOccurTime(System.currentTimeMillis());
		tracking.setMap(builder.build());
		appendDefalutInfomations(tracking);
		
		return tracking;
	}
	
	/**
	 * Both product_id and price are stored as strings; a missing one is sent as an empty value
	 * rather than left out.
	 */
	public final Tracking newPurchaseTracking(String pid, String price) {
		if(StringUtil.isNullOrEmpty(pid))
			pid = "";
		if(StringUtil.isNullOrEmpty(price))
			price = "";
		LOG.i(TAG, "new Purchase Tracking.");
		
		MapBuilder builder = MapBuilder.newBuilder();
		builder.put("product_id", pid);
		builder.put("price", price);
		
		Tracking tracking = new Tracking();
		tracking.setEvent(Tracking.Event.PURCHASE);
		tracking.setType(Tracking.Type.TRACKING);
		tracking.setOccurTime(System.currentTimeMillis());
		tracking.setMap(builder.build());
		appendDefalutInfomations(tracking);
		
		return tracking;
	}
	
	public final Tracking newActionTracking(String action, String param) {
		// Same pattern as purchase: action and param each default to an empty string.
		if(StringUtil.isNullOrEmpty(action))
			action = "";
		if(StringUtil.isNullOrEmpty(param))
			param = "";
		LOG.i(TAG, "new Action Tracking.");
		
		MapBuilder builder = MapBuilder.newBuilder();
		builder.put("action", action);
		builder.put("param", param);
		
		Tracking tracking = new Tracking();
		tracking.setEvent(Tracking.Event.ACTION);
		tracking.setType(Tracking.Type.TRACKING);
		tracking.setOccurTime(System.currentTimeMillis());
		tracking.setMap(builder.build());
		appendDefalutInfomations(tracking);
		
		return tracking;
	}
	
	/**
	 * Runs after the event pairs are set, and putNameValuePair replaces any pair of the same name,
	 * so these six defaults take the place of an event pair sharing a name; app_ver_code is the
	 * version code turned into decimal text.
	 */
	private void appendDefalutInfomations(Tracking tracking) {
		tracking.putNameValuePair("install_referrer", mPrefs.getReferrer());
		tracking.putNameValuePair("os_ver", mDeviceInfo.getOSVersion());
		tracking.putNameValuePair("app_ver_code", String.valueOf(mApplicationInfo.getVersionCode()));
		tracking.putNameValuePair("app_ver_name", mApplicationInfo.getVersionName());
		tracking.putNameValuePair("device_name",  mDeviceInfo.getDeviceName());
		tracking.putNameValuePair("manufacture",  mDeviceInfo.getManufacture());
	}
	
}
