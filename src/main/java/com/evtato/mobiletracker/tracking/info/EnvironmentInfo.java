/*
 * Mutable holder for language, country, network provider and current time, all kept as plain
 * strings and set one at a time. Nothing here parses or checks the values, so the time is in
 * whatever format the caller stores.
 */
package com.evtato.mobiletracker.tracking.info;

public class EnvironmentInfo extends Info {

    private String mLanguage;

    private String mCountry;

    private String mNetworkProvider;

    private String mCurrentTime;

    public EnvironmentInfo() {
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getNetworkProvider() {
        return mNetworkProvider;
    }

    public void setNetworkProvider(String networkProvider) {
        mNetworkProvider = networkProvider;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        mCurrentTime = currentTime;
    }

    @Override
    public String toString() {
        // Builds four "name: value" lines in the order country, language, provider, time, with no
        // trailing newline. A field that was never set prints as "null".
        return "country: " + mCountry + "\n" +
               "language: " + mLanguage + "\n" +
               "networkProvider: " + mNetworkProvider + "\n" +
               "currentTime: " + mCurrentTime;
    }

}
