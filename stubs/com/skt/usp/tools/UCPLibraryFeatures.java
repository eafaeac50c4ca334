// Stand-in for the SKT UCP library settings (com.skt.usp.tools.UCPLibraryFeatures).
package com.skt.usp.tools;

public class UCPLibraryFeatures {

    private static int ucpSubscriptionId = -1;
    private static boolean realServer;

    public static void setUcpSubscriptionId(int subscriptionId) {
        ucpSubscriptionId = subscriptionId;
    }

    public static void setREAL_SERVER(boolean real) {
        realServer = real;
    }
}
