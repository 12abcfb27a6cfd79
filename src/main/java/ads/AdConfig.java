package ads;

/**
 * The ids the game sets before it creates units. Empty ids make the networks answer with no fill.
 */
public class AdConfig {

    public static String adMobUnitId = "";
    public static String[] adMobUnitIds = new String[0];
    public static String[] adMobPriorities = new String[0];
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";
    /** [0] the InMobi account id, [1] the banner placement. */
    public static String[] inMobiIds = {"", ""};
    public static String baiduAppId = "";
    /** [2] the interstitial placement. */
    public static String[] baiduPlacementIds = {"", "", ""};
    /** The G7 ad server's address. */
    public static String g7Url = "";
}
