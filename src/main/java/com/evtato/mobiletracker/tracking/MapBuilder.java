/*
 * Collects string pairs in a HashMap and turns them into a list of NameValuePair objects, so each
 * key appears once and a later put replaces the earlier value.
 */
package com.evtato.mobiletracker.tracking;

import com.evtato.mobiletracker.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MapBuilder {
	
	private HashMap<String, String> mMap;
	
	public MapBuilder() {
		mMap = new HashMap<String, String>();
	}
	
	public static final MapBuilder newBuilder() {
		return new MapBuilder();
	}
	
	/**
	 * Null or empty keys are dropped silently; null values are kept.
	 */
	public void put(String key, String value) {
		if (StringUtil.isNullOrEmpty(key) == true) {
			return ;
		}
		mMap.put(key, value);
	}
	
	public void put(NameValuePair nameValuePair) {
		put(nameValuePair.getName(), nameValuePair.getValue());
	}
	
	public void remove(String key) {
		if (mMap.containsKey(key) == true) {
			mMap.remove(key);
		}
	}
	
	public void remove(NameValuePair nameValuePair) {
		remove(nameValuePair.getName());
	}
	
	public void clear() {
		mMap.clear();
	}
	
	/**
	 * Returns a fresh ArrayList on each call; its order follows HashMap iteration, not insertion
	 * order.
	 */
	public List<NameValuePair> build() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		Set<String> keys = mMap.keySet();
		for (String key : keys) {
			String value = mMap.get(key);
			list.add(new NameValuePair(key, value));
		}
		
		return list;
	}
}
