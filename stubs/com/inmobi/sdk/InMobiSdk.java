// Stand-in for the InMobi SDK, not the real SDK: keeps the account id that its banners need to fill.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public static String accountId = "";

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }
}
