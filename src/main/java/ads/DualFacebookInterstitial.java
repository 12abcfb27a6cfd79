/*
 * Switches between two FacebookInterstitial instances, tagged FB1 and FB2 in logs, so one can load
 * while the other is on screen. load() only ever starts the first, and only when neither is ready.
 * show() displays whichever is ready, the first before the second, and then starts loading the
 * other. With neither ready, it falls back to load().
 */
package ads;

import android.app.Activity;

public class DualFacebookInterstitial implements AdUnit {
    private FacebookInterstitial first;
    private FacebookInterstitial second;

    public DualFacebookInterstitial(Activity activity) {
        first = new FacebookInterstitial(activity);
        second = new FacebookInterstitial(activity);

        first.tag = "FB1";
        second.tag = "FB2";

    }

    public boolean isReady() {
        return (first.isReady() || second.isReady());
    }

    public void load() {
        if (first.isReady() || second.isReady()) {
            return;
        } else {
            first.load();
        }
    }

    public void show() {
        if (first.isReady()) {
            first.show();
            if (!second.isReady()) {
                // The inner load() returns without a request if this instance is already loading
                // or still marked as shown.
                second.load();
            }
        } else if (second.isReady()) {
            second.show();
            if (!first.isReady()) {
                first.load();
            }
        } else {
            load();
        }
    }

    public void setListener(AdEventListener listener) {
        // Both instances report to the same listener, which gets the inner instance, not this
        // wrapper, as the unit.
        first.setListener(listener);
        second.setListener(listener);
    }

    public void destroy(Activity activity) {
        first.destroy(activity);
        second.destroy(activity);
    }
}
