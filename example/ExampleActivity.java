/*
 * Sets the static AdConfig ids and puts a BannerAd in the content view, then loads it. It then
 * creates an AdMob fallback chain and a Facebook interstitial whose listeners show each ad as soon
 * as it is received. The ids are assigned before any unit is constructed, and each listener is
 * attached before load() so the result has somewhere to go. Failures and closes are only logged,
 * and nothing reloads afterwards.
 */
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import ads.AdConfig;
import ads.AdError2;
import ads.AdEventListener;
import ads.AdUnit;
import ads.BannerAd;
import ads.FacebookInterstitial;
import ads.FallbackInterstitial;

/**
 * A game's Activity: it sets its ids, adds a banner to its content and shows each interstitial
 * once the unit reports it received.
 */
public class ExampleActivity extends Activity {

    /**
     * Made along with the Activity on the main thread, so the posted shows run on the main looper.
     */
    private final Handler handler = new Handler();
    private FallbackInterstitial adMob;
    private FacebookInterstitial facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner placement is numeric; BannerAdTest shows that a non-numeric one fails to
        // load.
        AdConfig.inMobiIds = new String[] {"example-account", "1234567890"};
        AdConfig.adMobUnitIds = new String[] {"example-admob-high", "example-admob-low"};
        AdConfig.adMobPriorities = new String[] {"1", "2"};
        AdConfig.facebookInterstitialId = "example-facebook";

        LinearLayout content = new LinearLayout(this);
        BannerAd banner = new BannerAd(this);
        content.addView(banner);
        setContentView(content);
        banner.loadAd();

        adMob = new FallbackInterstitial(this);
        adMob.setListener(showWhenReceived("AdMob", new Runnable() {
            @Override
            public void run() {
                adMob.show();
            }
        }));
        adMob.load();

        facebook = new FacebookInterstitial(this);
        facebook.setListener(showWhenReceived("Facebook", new Runnable() {
            @Override
            public void run() {
                facebook.show();
            }
        }));
        facebook.load();
    }

    /**
     * name only labels the log lines, for example "AdMob failed" or "Facebook closed".
     */
    private AdEventListener showWhenReceived(final String name, final Runnable show) {
        return new AdEventListener() {
            @Override
            public void onReceiveAd(AdUnit unit) {
                // Posted: some units set their ready flag only after this call returns.
                handler.post(show);
            }

            @Override
            public void onFailedToReceiveAd(AdUnit unit, AdError2 error) {
                Log.i("Game", name + " failed");
            }

            @Override
            public void onDismissScreen(AdUnit unit) {
                Log.i("Game", name + " closed");
            }
        };
    }
}
