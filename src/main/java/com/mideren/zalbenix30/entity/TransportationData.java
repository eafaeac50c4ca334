/*
 * Carries route, station, fare type and use date as strings across Android Parcels. writeToParcel
 * writes the five fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.mideren.zalbenix30.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportationData implements Parcelable {

	private String routeId = null;
	private String routeName = null;
	private String stationName = null;
	private String fareType = null;
	private String useDate = null;

	/**
	 * Android requires this static CREATOR field to unmarshal the class; newArray returns an array
	 * of nulls of the requested size.
	 */
	public static final Parcelable.Creator<TransportationData> CREATOR = new Creator<TransportationData>() {
		@Override
		public TransportationData createFromParcel(Parcel source) {
			return new TransportationData(source);
		}

		@Override
		public TransportationData[] newArray(int size) {
			return new TransportationData[size];
		}
	};

	public TransportationData(Parcel in) {
		this.readFromParcel(in);
	}
	/**
	 * The read order must match writeToParcel exactly; swapping or adding a field on one side only
	 * shifts every later value into the wrong field.
	 */
	private void readFromParcel(Parcel in){
		routeId = in.readString();
		routeName = in.readString();
		stationName = in.readString();
		fareType = in.readString();
		useDate = in.readString();
	}

	/**
	 * @param stationName
	 *            the stationName to set
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	/**
	 * @return the routeName
	 */
	public String getRouteName() {
		return routeName;
	}

	
	
	public TransportationData(String routeId, String routeName, String stationName,
			String fareType, String useDate) {
		this.routeId = routeId;
		this.routeName = routeName;
		this.stationName = stationName;
		this.fareType = fareType;
		this.useDate = useDate;
	}

	/**
	 * @return the useDate
	 */
	public String getUseDate() {
		return useDate;
	}

	/**
	 * Flags are ignored, and null strings are written as nulls that readString returns as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(routeId);
		dest.writeString(routeName);
		dest.writeString(stationName);
		dest.writeString(fareType);
		dest.writeString(useDate);
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the fareType
	 */
	public String getFareType() {
		return  fareType;
	}

	/**
	 * @return the routeId
	 */
	public String getRouteId() {
		return routeId;
	}

	
	/**
	 * @param useDate            the useDate to set
	 */
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public String getStationName() {
		return stationName;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public void setFareType(String fareType) {
		this.fareType = fareType;
	}
}
