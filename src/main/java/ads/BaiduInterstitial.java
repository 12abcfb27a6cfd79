/*
 * Adapts a Baidu interstitial to AdUnit. The constructor runs Baidu SDK setup, then builds the ad
 * for the placement at index 2 of AdConfig.baiduPlacementIds. load() starts one request at a time.
 * onAdReady and onAdFailed update the flags and notify the listener, and show() displays the ad
 * over the stored activity and uses up its ready state. Clicks and dismissals are tracked, and
 * only the dismissal is passed to the listener.
 */
package ads;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class BaiduInterstitial implements AdUnit {

    private InterstitialAd ad = null;
    private Activity activity = null;
    private AdEventListener listener = null;
    private boolean loaded = false;
    private boolean loading = false;

    public BaiduInterstitial(Activity activity) {
        // The SDK setup runs before the InterstitialAd is built.
        BaiduSdkInit.init(activity);
        this.activity = activity;
        // Index 2 is fixed, so an id array with fewer than three entries throws here.
        ad = new InterstitialAd(activity, AdConfig.baiduPlacementIds[2]);
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClick(InterstitialAd clickedAd) {
                AdTracker.trackClick();
            }

            @Override
            public void onAdDismissed() {
                Logger.log("BD: Close", "GameAD");
                if (listener != null) {
                    listener.onDismissScreen(BaiduInterstitial.this);
                }
                AdTracker.trackClose();
            }

            @Override
            public void onAdFailed(String reason) {
                Logger.log("BD: Load Failed:" + reason, "GameAD");
                if (listener != null) {
                    // No error details are passed on; the listener gets null.
                    listener.onFailedToReceiveAd(BaiduInterstitial.this, null);
                }
                loaded = false;
                loading = false;
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdReady() {
                Logger.log("BD: Load Success", "GameAD");
                if (listener != null) {
                    // The listener is notified before loaded becomes true, so isReady() is still
                    // false inside onReceiveAd.
                    listener.onReceiveAd(BaiduInterstitial.this);
                }
                loaded = true;
                loading = false;
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void load() {
        if (loading) {
            return;
        }
        Logger.log("BD: Load Ad:" + AdConfig.baiduPlacementIds[2], "GameAD");
        loaded = false;
        loading = true;
        ad.loadAd();
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        Logger.log("BD: Show Ad", "GameAD");
        // Cleared before showing, so a second show() does nothing until a new load succeeds.
        loaded = false;
        AdTracker.trackShow();
        ad.showAd(activity);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void destroy(Activity activity) {
        // Only the flag is reset; the SDK ad object and its listener stay in place.
        loaded = false;
    }
}
