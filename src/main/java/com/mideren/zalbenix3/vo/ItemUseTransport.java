/*
 * Describes one transport use by time, origin, destination, route and vehicle strings plus an int
 * count, with accessors and a static XOR helper keyed 0x45 and 0x48.
 */
package com.mideren.zalbenix3.vo;

public class ItemUseTransport {
    private String time;
    private String origin;
    private String destination;
    private String route;
    private String vehicle;
    /**
     * An int, so it reads as 0 rather than null before setCount.
     */
    private int count;

    public String getOrigin() {
        return origin;
    }
    public String getTime() {
        return time;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getCount() {
        return count;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getRoute() {
        return route;
    }
    public String getDestination() {
        return destination;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            // In a four-char string indices 3 and 1 take 0x45, while indices 2 and 0 take 0x48.
            caval[i]=(char)(((int)sval.charAt(i))^0x45);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x48);
        }
        return new String(caval);
    }
}
