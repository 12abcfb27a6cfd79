/*
 * Starts the InMobi SDK with the account id from AdConfig.inMobiIds[0].
 */
package ads;

import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;

public class SdkInitializer {

    public static void init(Activity activity) {
        InMobiSdk.init(activity, AdConfig.inMobiIds[0]);
    }
}
