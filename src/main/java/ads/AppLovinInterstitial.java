/*
 * Wraps AppLovin's interstitial dialog. load() asks the SDK ad service for the next interstitial
 * and keeps the AppLovinAd it returns, and show() renders that stored ad in the dialog built once
 * in the constructor. The loaded and loading flags keep requests from overlapping and stop shows
 * that have no ad. Each load result goes to the listener, with a null error on failure. Hiding the
 * ad reports a dismiss, closes the dialog and records a close. Clicks are only tracked and never
 * reach the listener.
 */
package ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitial implements AdUnit {

    private AppLovinInterstitialAdDialog adDialog = null;
    /**
     * Set only in adReceived and passed to showAndRender in show().
     */
    private AppLovinAd ad = null;
    private AppLovinSdk sdk = null;
    private AdEventListener listener = null;
    private boolean loaded = false;
    private boolean loading = false;

    public AppLovinInterstitial(Activity activity) {
        sdk = AppLovinSdk.getInstance(activity.getApplicationContext());
        adDialog = AppLovinInterstitialAd.create(sdk, activity);
        adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd displayedAd) {
            }

            @Override
            public void adHidden(AppLovinAd hiddenAd) {
                Logger.log("AL: Close", "GameAD");
                if (listener != null) {
                    listener.onDismissScreen(AppLovinInterstitial.this);
                }
                // The listener hears about the dismiss before the dialog itself is dismissed and
                // the close is tracked.
                adDialog.dismiss();
                AdTracker.trackClose();
            }
        });
        adDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd clickedAd) {
                AdTracker.trackClick();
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
        Logger.log("AL: Load Ad", "GameAD");
        loaded = false;
        loading = true;
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd receivedAd) {
                Logger.log("AL: Load Success", "GameAD");
                // The listener runs before ad and loaded are set. If it calls isReady() or show()
                // from inside onReceiveAd, it sees false and nothing is shown.
                if (listener != null) {
                    listener.onReceiveAd(AppLovinInterstitial.this);
                }
                ad = receivedAd;
                loaded = true;
                loading = false;
            }

            @Override
            public void failedToReceiveAd(int result) {
                Logger.log("AL: Load Failed:" + result, "GameAD");
                if (listener != null) {
                    // No error object is built for this unit; listeners receive null.
                    listener.onFailedToReceiveAd(AppLovinInterstitial.this, null);
                }
                loaded = false;
                loading = false;
            }
        });
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        Logger.log("AL: Show Ad", "GameAD");
        // The old ad stays in the ad field, but isReady() is false until the next adReceived.
        loaded = false;
        AdTracker.trackShow();
        adDialog.showAndRender(ad);
    }
}
