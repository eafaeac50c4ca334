// Stand-in for the SKT UCP helper (com.skt.usp.telco.UCPUtility): the UCP agent installed here has version code 18.
package com.skt.usp.telco;

import android.content.Context;

public class UCPUtility {

    public static int getApplicationVersionCode(Context context, String packageName) {
        return 18;
    }
}
