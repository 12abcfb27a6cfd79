/*
 * Registers AdConfig.baiduAppId with the Baidu SDK for the given activity.
 */
package ads;

import android.app.Activity;

import com.baidu.mobads.AdView;

public class BaiduSdkInit {

    public static void init(Activity activity) {
        AdView.setAppSid(activity, AdConfig.baiduAppId);
    }
}
