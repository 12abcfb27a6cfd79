/*
 * Wraps one AdMob interstitial behind the AdUnit interface, keeping local loaded and loading flags
 * that the SDK listener callbacks update and that load() and show() check. load() ignores calls
 * while a request is in flight and posts the SDK request to the UI thread. A failed load is
 * retried once on its own, and only the second failure in a row reaches the listener, as an
 * AdError2. show() uses up the loaded ad, so load() must be called again before the next show.
 * Close and leave-application events are passed on as dismiss and click.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial implements AdUnit {

    private Activity activity = null;
    private InterstitialAd interstitial = null;
    private AdEventListener listener = null;
    private boolean loaded = false;
    private boolean loading = false;
    /**
     * Counts failures in a row and is reset to 0 only by a successful load.
     */
    private int failCount = 0;
    /**
     * Returned unchanged by getPriority(); FallbackInterstitial stores it as its active index when
     * this unit is the first ready one.
     */
    private int priority = -1;
    private String adUnitId = "";

    public AdMobInterstitial(Activity activity, String adUnitId, int priority) {
        this.adUnitId = adUnitId;
        this.priority = priority;
        loaded = false;
        this.activity = activity;
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                loading = false;
                failCount = 0;
                if (listener != null) {
                    listener.onReceiveAd(AdMobInterstitial.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loaded = false;
                loading = false;
                // First failure gives 1, which is below 2, so one retry runs. A second failure
                // gives 2 and is reported. Any further failure before a success (3, 4, ...) is
                // reported at once with no retry.
                ++failCount;
                // retry once before reporting the failure
                if(failCount < 2) {
                    // This re-enters load() from the callback; loading was cleared just above, so
                    // the guard in load() lets the request through.
                    load();
                } else if (listener != null) {
                    listener.onFailedToReceiveAd(AdMobInterstitial.this, new AdError2("AM:" + AdMobInterstitial.this.adUnitId + " Load Failed ErrorCode=" + errorCode, errorCode));
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onDismissScreen(AdMobInterstitial.this);
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null) {
                    listener.onClick(AdMobInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void load() {
        // loading is cleared only by onAdLoaded or onAdFailedToLoad, so extra calls before either
        // callback are dropped.
        if (loading) {
            return;
        }
        Logger.log("AM:" + adUnitId + " Load AD", "GameAD");
        loaded = false;
        loading = true;
        // The flags are set at once on the calling thread, but the SDK request itself runs later
        // on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitial.loadAd(AdTracker.getRequest());
            }
        });
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void destroy(Activity activity) {
        // Once loaded is false, show() returns before it reaches the nulled interstitial.
        loaded = false;
        interstitial = null;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        // Both the local flag and the SDK's own state must agree. Otherwise loaded is cleared and
        // nothing is shown.
        if (interstitial.isLoaded()) {
            Logger.log("AM:" + adUnitId + " Show Ad", "GameAD");
            // Cleared before showing, so isReady() reports false while the ad is on screen and
            // until a new load succeeds.
            loaded = false;
            AdTracker.trackShow();
            interstitial.show();
        } else {
            loaded = false;
        }
    }

    public int getPriority() {
        return priority;
    }

    public String getSuccessMessage() {
        // FallbackInterstitial logs this text when this unit reports a loaded ad.
        return "AM:" + adUnitId + " Load Success";
    }
}
