/*
 * Loads a Facebook native ad and shows it in a NativeAdDialog. Unlike the interstitial wrappers,
 * every load() builds a new NativeAd with a new listener, so nativeAd always refers to the latest
 * request. On success, the AdChoices icon, ad icon and cover image URLs are passed to ImageLoader.
 * show() uses up the ready state and hands the current ad and listener to a new dialog.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeAd implements AdUnit {

    private NativeAd nativeAd = null;
    private Activity activity = null;
    private AdEventListener listener = null;
    private boolean loading = false;
    private boolean ready = false;

    public FacebookNativeAd(Activity activity) {
        this.activity = activity;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        if (loading) {
            return;
        }
        Logger.log("FBN: Load Ad:" + AdConfig.facebookNativeId, "GameAD");
        ready = false;
        loading = true;
        // The earlier NativeAd is replaced here, so the callbacks below compare against this new
        // instance.
        nativeAd = new NativeAd(activity, AdConfig.facebookNativeId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Logger.log("FBN: Load Failed:" + (error != null ? error.getErrorMessage() : ""), "GameAD");
                if (listener != null) {
                    listener.onFailedToReceiveAd(FacebookNativeAd.this, null);
                }
                ready = false;
                loading = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A success callback for any object other than the current nativeAd is dropped,
                // leaving ready and loading as they are; onError makes no such check.
                if (ad != nativeAd) {
                    return;
                }
                Logger.log("FBN: Load Success", "GameAD");
                // The listener runs before ready is set, so isReady() is still false inside
                // onReceiveAd.
                if (listener != null) {
                    listener.onReceiveAd(FacebookNativeAd.this);
                }
                ready = true;
                loading = false;
                // preload the images shown by the native ad dialog
                ImageLoader.load(activity, nativeAd.getAdChoicesIcon().getUrl());
                ImageLoader.load(activity, nativeAd.getAdIcon().getUrl());
                ImageLoader.load(activity, nativeAd.getAdCoverImage().getUrl());
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdTracker.trackClick();
            }
        });
        nativeAd.loadAd();
    }

    public void show() {
        if (!ready) {
            return;
        }
        Logger.log("FBN: Show Ad", "GameAD");
        // nativeAd is kept for the dialog and is replaced only by the next load().
        ready = false;
        AdTracker.trackShow();
        // The dialog receives the listener directly, so events raised by the dialog go to it
        // without passing through this class.
        NativeAdDialog dialog = new NativeAdDialog(activity, nativeAd, listener);
        dialog.show();
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }
}
