// Stand-in for the Facebook Audience Network SDK, not the real SDK: a load answers on the main
// looper and fills any non-empty placement. Its images are the plain PNGs beside this file.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class NativeAd implements Ad {

    public static class Image {

        private final String url;

        Image(String name) {
            url = NativeAd.class.getResource(name).toString();
        }

        public String getUrl() {
            return url;
        }
    }

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeAd.this, new AdError("No fill"));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /**
     * The title here is made up, as is the call to action below; the real SDK returns the loaded
     * ad's own text.
     */
    public String getAdTitle() {
        return "Facebook " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image("icon.png");
    }

    public Image getAdCoverImage() {
        return new Image("cover.png");
    }

    public Image getAdChoicesIcon() {
        return new Image("adchoices.png");
    }

    /**
     * This only wires clicks; the real SDK also records impressions of the registered view.
     */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(NativeAd.this);
            }
        });
    }
}
