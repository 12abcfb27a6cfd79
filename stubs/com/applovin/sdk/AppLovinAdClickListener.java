// Stand-in for the AppLovin SDK, not the real SDK: only what the library calls.
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
