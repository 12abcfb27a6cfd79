/*
 * Chains several AdMobInterstitial units built from AdConfig and tries them in list order. load()
 * starts the first unit, and each failure a unit reports moves index on to the next, until one
 * loads or all have failed. One shared inner listener receives every unit's events, updates index,
 * loading and activeIndex, and passes events on as coming from this object. isReady() and show()
 * scan the whole list, so any loaded unit can be shown, earliest in the list first.
 */
package ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FallbackInterstitial implements AdUnit {

    private List<AdMobInterstitial> ads = new ArrayList<>();
    private AdEventListener listener = null;
    private boolean loading = false;
    /**
     * Holds the priority, not the list position, of the first ready unit found; -1 until one is
     * found.
     */
    private int activeIndex = -1;
    /**
     * List position of the unit now being tried. findLoadedAd() reuses it, and after that it holds
     * the position of the first ready unit.
     */
    private int index = 0;

    public FallbackInterstitial(Activity activity) {
        int len = AdConfig.adMobUnitIds.length;
        int priorityLen = AdConfig.adMobPriorities.length;
        // Only ids with a matching priority entry are used; for example, 3 ids and 2 priorities
        // give 2 units.
        if(len > priorityLen) {
            len = priorityLen;
        }
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(AdUnit unit) {
                Logger.log(((AdMobInterstitial) unit).getSuccessMessage(), "GameAD");
                loading = false;
                // Picks the first ready unit in list order, which may not be the unit that just
                // loaded.
                findLoadedAd();
                if (listener != null) {
                    listener.onReceiveAd(FallbackInterstitial.this);
                }
            }

            @Override
            public void onFailedToReceiveAd(AdUnit unit, AdError2 error) {
                // Each AdMobInterstitial passes a non-null AdError2 when it reports failure, so
                // message can be read here.
                Logger.log(error.message, "GameAD");
                ++index;
                // With 3 units, failures move index 0→1→2→3, and at 3 the whole chain reports one
                // failure to the listener.
                if (index >= ads.size()) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(FallbackInterstitial.this, null);
                    }
                } else {
                    AdMobInterstitial ad = ads.get(index);
                    // If a later unit is already loaded, the chain ends without another request
                    // and no success is passed on.
                    if (ad.isReady()) {
                        loading = false;
                        findLoadedAd();
                    } else {
                        // A unit reports failure only after its own retry, so each unit gets two
                        // attempts before the chain moves on.
                        ad.load();
                    }
                }
            }

            @Override
            public void onDismissScreen(AdUnit unit) {
                AdTracker.trackClose();
                if (listener != null) {
                    listener.onDismissScreen(FallbackInterstitial.this);
                }
            }

            @Override
            public void onClick(AdUnit unit) {
                AdTracker.trackClick();
                if (listener != null) {
                    listener.onClick(FallbackInterstitial.this);
                }
            }
        };
        // With no configured pairs, one unit is built from the single id with priority -1.
        if(len == 0) {
            AdMobInterstitial ad = new AdMobInterstitial(activity, AdConfig.adMobUnitId, -1);
            ad.setListener(adEventListener);
            ads.add(ad);
        } else {
            for(int i = 0; i < len; ++i) {
                AdMobInterstitial ad = new AdMobInterstitial(activity, AdConfig.adMobUnitIds[i], AppUtils.parseIntOr(AdConfig.adMobPriorities[i], -1));
                ad.setListener(adEventListener);
                ads.add(ad);
            }
        }
    }

    private void findLoadedAd() {
        // After the loop, index is the ready unit's position, or ads.size() if none is ready.
        index = 0;
        for (AdMobInterstitial ad : ads) {
            if (ad.isReady()) {
                activeIndex = ad.getPriority();
                break;
            } else {
                ++index;
            }
        }
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public boolean isReady() {
        for (AdMobInterstitial ad : ads) {
            if (ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        // Each new round starts from the first unit. If that unit is already ready, no request is
        // made and the listener is not called.
        index = 0;
        if (ads.get(index).isReady()) {
            loading = false;
        } else {
            ads.get(index).load();
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void destroy(Activity activity) {
        for (AdMobInterstitial ad : ads) {
            ad.destroy(activity);
        }
        // After this, isReady() is false and show() does nothing, since the list is empty.
        ads.clear();
    }

    public void show() {
        // Shows only the first ready unit; the others stay loaded for later calls.
        for (AdMobInterstitial ad : ads) {
            if (ad.isReady()) {
                ad.show();
                return;
            }
        }
    }
}
