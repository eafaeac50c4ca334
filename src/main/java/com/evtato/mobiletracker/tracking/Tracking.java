/*
 * Holds one tracking event: its type, event kind, formatted occurrence time and a list of
 * name/value data pairs, stored under the JSON names type, event, occur_time and data.
 * TrackingFactory fills it, and Gson converts it to and from JSON with EnumAdapterFactory handling
 * the two enums. putNameValuePair keeps a name from being added twice.
 */
package com.evtato.mobiletracker.tracking;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Tracking {

	@SerializedName("type")
	private Type mType;
	
	@SerializedName("event")
	private Event mEvent;
	
	@SerializedName("occur_time")
	private String mOccurTime;
	
	@SerializedName("data")
	private List<NameValuePair> mMap;
	
	
	public Type getType() {
		return mType;
	}
	
	public void setType(Type type) {
		mType = type;
	}
	
	public Event getEvent() {
		return mEvent;
	}
	
	public void setEvent(Event event) {
		mEvent = event;
	}

	public String getOccurTime() {
		return mOccurTime;
	}

	/**
	 * Stores the millisecond timestamp as text in the default locale and time zone: eight date
	 * digits, a colon, then six time digits.
	 */
	public void setOccurTime(long occurTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd:HHmmss", Locale.getDefault());
		mOccurTime = formatter.format(new Date(occurTime));
	}
	
	public List<NameValuePair> getMap() {
		return mMap;
	}

	public void setMap(List<NameValuePair> map) {
		mMap = map;
	}
	
	/**
	 * Creates the list on first use. The loop records the last pair with the same name, that pair
	 * is removed, and the new one is appended at the end, so putting "a" into [a, b] gives [b, a].
	 * A list given through setMap that already holds two pairs of one name loses only the later
	 * one.
	 */
	public void putNameValuePair(String name, String value){
		if(mMap == null){
			mMap = new LinkedList<NameValuePair>(); 
		}
		
		int index = -1;
		int size = mMap.size();
		for(int i = 0; i < size ; i++){
			NameValuePair nameValudPair = mMap.get(i);
			String mapName = nameValudPair.getName();
				if(mapName.equals(name)){
					index = i ;
				}
		}
		if(index >= 0)
			mMap.remove(index);
		NameValuePair pair = new NameValuePair(name, value);
		mMap.add(pair);
	}
	
	@Override
	public String toString() {
		return "\nTYPE: " + mType + "\nEVENT: " + mEvent + "\nOCCUR_TIME: " + mOccurTime + "\nDATA: " + mMap;
	}
	
	public enum Type {
		IMMEDIATELY, TRACKING;
		
		/**
		 * The final return is reached by no current constant.
		 */
		public String toShortCode() {
			switch (this) {
			case IMMEDIATELY:
				return "I";
			case TRACKING:
				return "T";
			}
			return null;
		}
		
		/**
		 * Reverse of toShortCode; null or an unknown code gives null.
		 */
		public static Type valueOfShort(String shortCode) {
			if (shortCode == null) {
				return null;
			} else if ("I".equals(shortCode)) {
				return IMMEDIATELY;
			} else if ("T".equals(shortCode)) {
				return TRACKING;
			}
			return null;
		}
	}
	
	public enum Event {
		//IMMEDIATE
		INSTALLED, RUN_FIRST,
		//TRACKING
		FOREGROUND, BACKGROUND, PURCHASE, ACTION;
		
		/**
		 * One letter per constant; "I" also appears in Type, so a code only has meaning together
		 * with the field it belongs to.
		 */
		public String toShortCode() {
			String result = null;
			switch (this) {
				case INSTALLED:
					result = "I";
					break;
				case RUN_FIRST:
					result = "R";
					break;
				case FOREGROUND:
					result = "F";
					break;
				case BACKGROUND:
					result = "B";
					break;
				case PURCHASE:
					result = "P";
					break;
				case ACTION:
					result = "A";
					break;
			}
			return result;
		}
		
		public static Event valueOfShort(String shortCode) {
			Event result = null;
			
			if(shortCode == null)
				result = null;
			else if("I".equals(shortCode))
				result = INSTALLED;
			else if("R".equals(shortCode))
				result = RUN_FIRST;
			else if("F".equals(shortCode))
				result = FOREGROUND;
			else if("B".equals(shortCode))
				result = BACKGROUND;
			else if("P".equals(shortCode))
				result = PURCHASE;
			else if("A".equals(shortCode))
				result = ACTION;	
			
			return result;
		}
	}
}
