/*
 * Holds a latitude and longitude pair, reachable through public fields or accessors. A static
 * helper XORs characters from the end with the alternating keys 87 and 40.
 */
package com.mideren.zalbenix3.customersvc;

public class Location {
    public double latitude;
    public double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }
    /**
     * Same backward walk as FranchiseeItemModel.decodeXorText: for length 2, index 1 gets 87 and
     * index 0 gets 40.
     */
    public static String decodeXorText(String originalWord){
        int l = originalWord.length();
        int a = 87;
        int b = 40;
        char[] accStr = new char[l];
        int i = l - 1;
        while(i >= 0) {
            accStr[i] = ((char)(originalWord.charAt(i) ^ a));
            i--;
            if(i < 0){break;}
            accStr[i] = ((char)(originalWord.charAt(i) ^ b));
            i--;
        }
        return new String(accStr);
    }
}
