// Stand-in for the InMobi SDK, not the real SDK: a banner view that names its placement. A load
// answers on the main looper and fills when the SDK has an account id and the placement is not 0.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends TextView {

    public interface BannerAdListener {

        void onAdLoadSucceeded(InMobiBanner ad);

        void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);

        void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> rewards);

        void onAdDismissed(InMobiBanner ad);

        void onAdDisplayed(InMobiBanner ad);

        void onUserLeftApplication(InMobiBanner ad);

        void onAdInteraction(InMobiBanner ad, Map<Object, Object> params);
    }

    private final long placementId;
    private BannerAdListener listener;
    private int refreshInterval;

    public InMobiBanner(Activity activity, long placementId) {
        super(activity);
        this.placementId = placementId;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here only reports leaving the app, whereas the real banner also reports
                // onAdInteraction when the ad is clicked.
                listener.onUserLeftApplication(InMobiBanner.this);
            }
        });
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * This value is only stored, so this banner never refreshes, unlike the real banner, which
     * reloads at the interval it is given.
     */
    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(InMobiSdk.accountId) || placementId == 0) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("no fill"));
                } else {
                    setText("InMobi " + placementId);
                    listener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }
}
