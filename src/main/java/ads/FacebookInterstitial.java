/*
 * Wraps one Facebook interstitial created in the constructor. load() sends a request, and the SDK
 * callbacks update loaded and loading and notify the listener. A shown flag is set when the ad is
 * displayed and cleared on dismiss, and it blocks load() while the ad is on screen. tag is put in
 * front of every log line, so two instances can be told apart.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial implements AdUnit {

    /**
     * Public so DualFacebookInterstitial can rename its two instances FB1 and FB2.
     */
    public String tag = "FB";
    private InterstitialAd ad = null;
    private AdEventListener listener = null;
    private boolean loaded = false;
    private boolean loading = false;
    /**
     * True from show() until onInterstitialDismissed.
     */
    private boolean shown = false;

    public FacebookInterstitial(Activity activity) {
        ad = new InterstitialAd(activity, AdConfig.facebookInterstitialId);
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad displayedAd) {
            }

            @Override
            public void onInterstitialDismissed(Ad dismissedAd) {
                Logger.log(tag + ": Close", "GameAD");
                AdTracker.trackClose();
                // Cleared before the listener runs, so a load() started from onDismissScreen is
                // not blocked.
                shown = false;
                if (listener != null) {
                    listener.onDismissScreen(FacebookInterstitial.this);
                }
            }

            @Override
            public void onError(Ad failedAd, AdError error) {
                Logger.log(tag + ": Load Failed:" + (error != null ? error.getErrorMessage() : ""), "GameAD");
                if (listener != null) {
                    // No error object is passed on; the listener receives null.
                    listener.onFailedToReceiveAd(FacebookInterstitial.this, null);
                }
                loaded = false;
                loading = false;
            }

            @Override
            public void onAdLoaded(Ad loadedAd) {
                Logger.log(tag + ": Load Success", "GameAD");
                if (listener != null) {
                    listener.onReceiveAd(FacebookInterstitial.this);
                }
                loaded = true;
                loading = false;
            }

            @Override
            public void onAdClicked(Ad clickedAd) {
                AdTracker.trackClick();
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void load() {
        // A call made while a request is pending or while the ad is displayed does nothing.
        if (loading || shown) {
            return;
        }
        Logger.log(tag + ": Load Ad:" + AdConfig.facebookInterstitialId, "GameAD");
        loaded = false;
        loading = true;
        try {
            ad.loadAd();
        } catch (Exception ex) {
            Logger.log(tag + ": Load failed:" + ex.getMessage(), "GameAd");
            // If loadAd throws before any callback, loading is reset so a later load() can try
            // again. The listener is not told about this failure.
            loading = false;
        }
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        // The local flag and the SDK's own loaded state must both hold. Otherwise nothing is shown
        // and loaded is cleared, so the next load() fetches a new ad.
        if (ad.isAdLoaded()) {
            Logger.log(tag + ": Show Ad", "GameAD");
            loaded = false;
            AdTracker.trackShow();
            ad.show();
            // Set after the SDK show call, which makes load() a no-op until the dismiss callback.
            shown = true;
        } else {
            loaded = false;
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void destroy(Activity activity) {
        // The SDK ad is destroyed, but the field still refers to it.
        ad.destroy();
        loaded = false;
    }
}
