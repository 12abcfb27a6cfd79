/*
 * Checks each interstitial unit against the SDK classes the tests run with: a single AdMob unit,
 * the AdMob fallback chain, AppLovin, Baidu, Facebook and the two-slot Facebook unit. SDK answers
 * come through the main looper, so each load() is followed by idle() before the test reads the
 * listener counts, ready flags and AdTracker log lines.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InterstitialTest extends AdTestBase {

    @Test
    public void adMobLoadsShowsReportsClickAndClose() {
        AdMobInterstitial ad = new AdMobInterstitial(activity, "am-1", 5);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.received);
        assertTrue(ad.isReady());
        // show() clears the ready flag at once, before the dialog is closed.
        ad.show();
        assertFalse(ad.isReady());
        // The tap reaches onClick and the close reaches onDismissScreen, once each.
        tapAndClose();
        assertEquals(1, listener.clicked);
        assertEquals(1, listener.dismissed);
        // show() after destroy() is checked only for not throwing.
        ad.destroy(activity);
        ad.show();
    }

    @Test
    public void adMobRetriesOnceThenReportsTheFailure() {
        AdMobInterstitial ad = new AdMobInterstitial(activity, "", 5);
        ad.setListener(listener);
        ad.load();
        idle();
        // Two "AM: Load AD" lines mean one retry before the failure is passed on.
        assertEquals(2, logged("AM: Load AD"));
        assertEquals(1, listener.failed);
        assertEquals(3, listener.error.code);
        assertFalse(ad.isReady());
    }

    @Test
    public void adMobChainMovesOnAndGivesTheReadyUnitsPriority() {
        // Three ids and two priorities make two units; the first has no id and fails.
        AdConfig.adMobUnitIds = new String[] {"", "am-2", "am-3"};
        AdConfig.adMobPriorities = new String[] {"7", "8"};
        FallbackInterstitial chain = new FallbackInterstitial(activity);
        chain.setListener(listener);
        chain.load();
        idle();
        // The first unit's failure is not passed on, because the chain moved to the next unit.
        assertEquals(0, listener.failed);
        assertEquals(1, listener.received);
        // The active index is the priority of the unit that loaded, here 8 for "am-2".
        assertEquals(8, chain.getActiveIndex());
        assertEquals(0, logged("AM:am-3"));
        chain.show();
        assertFalse(chain.isReady());
        tapAndClose();
        assertEquals(1, listener.clicked);
        assertEquals(1, listener.dismissed);
        chain.destroy(activity);
    }

    @Test
    public void adMobChainReportsOneFailureWhenAllFailAndUsesTheSingleId() {
        AdConfig.adMobUnitIds = new String[] {"", ""};
        AdConfig.adMobPriorities = new String[] {"1", "2"};
        FallbackInterstitial chain = new FallbackInterstitial(activity);
        chain.setListener(listener);
        chain.load();
        idle();
        assertEquals(1, listener.failed);
        // When every unit fails, the chain reports one failure with a null error and an active
        // index of -1.
        assertNull(listener.error);
        assertEquals(-1, chain.getActiveIndex());

        // With no id list, adMobUnitId becomes the single unit; the listener is reused, so
        // received counts only this load.
        AdConfig.adMobUnitIds = new String[0];
        AdConfig.adMobUnitId = "am-1";
        FallbackInterstitial single = new FallbackInterstitial(activity);
        single.setListener(listener);
        single.load();
        idle();
        assertEquals(1, listener.received);
        assertTrue(single.isReady());
    }

    @Test
    public void appLovinLoadsShowsAndTracksClickAndClose() {
        AppLovinInterstitial ad = new AppLovinInterstitial(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.received);
        assertTrue(ad.isReady());
        ad.show();
        tapAndClose();
        assertEquals(1, logged("Track Click:"));
        assertEquals(1, logged("Track Close:"));
        assertEquals(1, listener.dismissed);
    }

    @Test
    public void baiduLoadsItsThirdPlacementAndTracksClickAndClose() {
        // Baidu needs its app id and uses the third placement, at index 2.
        AdConfig.baiduAppId = "bd-app";
        AdConfig.baiduPlacementIds = new String[] {"", "", "bd-2"};
        BaiduInterstitial ad = new BaiduInterstitial(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.received);
        ad.show();
        tapAndClose();
        assertEquals(1, logged("Track Click:"));
        assertEquals(1, logged("Track Close:"));
        assertEquals(1, listener.dismissed);
    }

    @Test
    public void baiduWithoutAppIdFailsToLoad() {
        // No app id is set, so the load fails.
        AdConfig.baiduPlacementIds = new String[] {"", "", "bd-2"};
        BaiduInterstitial ad = new BaiduInterstitial(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.failed);
        assertFalse(ad.isReady());
    }

    @Test
    public void facebookIgnoresLoadFromShowUntilDismiss() {
        AdConfig.facebookInterstitialId = "fb-1";
        FacebookInterstitial ad = new FacebookInterstitial(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.received);
        // A load() during a show is ignored, so received stays 1 until the dismiss; the load after
        // the dismiss counts a second time.
        ad.show();
        ad.load();
        idle();
        assertEquals(1, listener.received);
        tapAndClose();
        assertEquals(1, listener.dismissed);
        assertEquals(1, logged("Track Click:"));
        ad.load();
        idle();
        assertEquals(2, listener.received);
    }

    @Test
    public void dualFacebookRefillsOneWhileTheOtherShows() {
        AdConfig.facebookInterstitialId = "fb-1";
        DualFacebookInterstitial ad = new DualFacebookInterstitial(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, logged("FB1: Load Success"));
        // Showing the first slot starts loading the second, so the pair is ready again while the
        // first ad is on screen.
        ad.show();
        idle();
        assertEquals(1, logged("FB2: Load Success"));
        assertTrue(ad.isReady());
        tapAndClose();
        assertEquals(1, listener.dismissed);
    }

    @Test
    public void showClearsTheReadyFlagWhenTheSdkHasDroppedTheAd() throws Exception {
        AdMobInterstitial adMob = new AdMobInterstitial(activity, "am-1", 5);
        adMob.load();
        idle();
        // The SDK ad is marked not loaded, so show() only clears the ready flag.
        expire(field(adMob, "interstitial").get(adMob));
        adMob.show();
        assertFalse(adMob.isReady());

        // The pair falls through to its second unit, which loaded while the first failed to show.
        AdConfig.facebookInterstitialId = "fb-1";
        DualFacebookInterstitial pair = new DualFacebookInterstitial(activity);
        pair.load();
        idle();
        Object first = field(pair, "first").get(pair);
        expire(field(first, "ad").get(first));
        pair.show();
        // idle() lets the second unit's load answer arrive before the second show().
        idle();
        pair.show();
        assertEquals(0, logged("FB1: Show Ad"));
        assertEquals(1, logged("FB2: Show Ad"));
    }

    /** Makes an SDK's ad report that it is not loaded, as after its expiry. */
    private static void expire(Object sdkAd) throws Exception {
        // Reaches into the SDK object's private loaded field by its name.
        field(sdkAd, "loaded").setBoolean(sdkAd, false);
    }
}
