// Stand-in for the AppLovin SDK, not the real SDK: only what the library calls.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
