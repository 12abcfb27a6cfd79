package ads;

public class AppState {

    /** Set by the game; BannerAd sizes itself by it. */
    public static boolean tablet = false;
    /** When G7Interstitial last showed an ad, in milliseconds. */
    public static long lastShowTime = 0;
}
