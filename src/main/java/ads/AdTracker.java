package ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob request and counts the shows, clicks and closes of all units.
 */
public class AdTracker {

    private static int shows = 0;
    private static int clicks = 0;
    private static int closes = 0;

    public static AdRequest getRequest() {
        return new AdRequest.Builder().build();
    }

    public static void trackShow() {
        ++shows;
        Logger.log("Track Show:" + shows, "GameAD");
    }

    public static void trackClick() {
        ++clicks;
        Logger.log("Track Click:" + clicks, "GameAD");
    }

    public static void trackClose() {
        ++closes;
        Logger.log("Track Close:" + closes, "GameAD");
    }
}
