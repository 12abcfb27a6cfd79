// Stand-in for the AppLovin SDK, not the real SDK: only what the library calls.
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
