package ads;

/**
 * What G7Interstitial.showInfoDialog shows, and the URL that its "OK" opens with actionId as the
 * request code.
 */
public class DialogInfo {

    public String title = "";
    public String message = "";
    public String url = "";
    public int actionId = 0;
}
