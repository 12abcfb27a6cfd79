// Stand-in for the Baidu Mobads SDK, not the real SDK: keeps the app id that its ads need to fill.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    static String appSid = "";

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }
}
