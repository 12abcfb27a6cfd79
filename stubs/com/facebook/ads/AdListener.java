// Stand-in for the Facebook Audience Network SDK, not the real SDK: only what the library calls.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
