/*
 * Carries five transit-related strings and implements Android's Parcelable so instances can be
 * passed between components. writeToParcel flattens the fields, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back.
 */
package com.mideren.zalbenix3.vo.api;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportationData implements Parcelable {
    private String operatorName;
    private String lineName;
    private String stationName;
    private String fareCode;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorName);
        dest.writeString(lineName);
        dest.writeString(stationName);
        dest.writeString(fareCode);
        dest.writeString(routeCode);
    }

    /**
     * Android looks up this public static field by name when unparceling the type. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<TransportationData> CREATOR = new Parcelable.Creator<TransportationData>() {

        @Override
        public TransportationData createFromParcel(Parcel in) {
            return new TransportationData(in);
        }

        @Override
        public TransportationData[] newArray(int size) {
            return new TransportationData[size];
        }
    };

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    private String routeCode;

    /**
     * The null assignments are overwritten at once by readFromParcel. A parcel not produced by
     * writeToParcel would put values into the wrong fields.
     */
    public TransportationData(Parcel in) {
        operatorName = null;
        lineName = null;
        stationName = null;
        fareCode = null;
        routeCode = null;
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        operatorName = in.readString();
        lineName = in.readString();
        stationName = in.readString();
        fareCode = in.readString();
        routeCode = in.readString();
    }

    public TransportationData(String operatorName, String lineName, String stationName, String fareCode, String routeCode) {
        this.operatorName = operatorName;
        this.lineName = lineName;
        this.stationName = stationName;
        this.fareCode = fareCode;
        this.routeCode = routeCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getStationName() {
        return stationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLineName() {
        return lineName;
    }

    public void setFareCode(String fareCode) {
        this.fareCode = fareCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getFareCode() {
        return fareCode;
    }
}
