/*
 * Checks a phone BannerAd's load, pixel size, click tracking and destroy, a tablet banner's
 * full-width size, and the failure on a non-numeric InMobi placement.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class BannerAdTest extends AdTestBase {

    /**
     * xhdpi is density 2, so the expected 640 by 100 pixels are 320 by 50 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneBannerLoadsAtItsPlacementAndTracksClick() {
        AdConfig.inMobiIds = new String[] {"im-account", "1234"};
        BannerAd banner = new BannerAd(activity);
        banner.setListener(listener);
        activity.setContentView(banner);
        banner.loadAd();
        idle();
        assertEquals(1, listener.received);
        assertTrue(banner.isReady());
        View ad = banner.getChildAt(0);
        ViewGroup.LayoutParams size = ad.getLayoutParams();
        assertEquals(640, size.width);
        assertEquals(100, size.height);
        ad.performClick();
        assertEquals(1, logged("Track Click:"));
        // destroy empties the view and clears the ready flag.
        banner.destroy(activity);
        assertEquals(0, banner.getChildCount());
        assertFalse(banner.isReady());
    }

    /**
     * hdpi is density 1.5, so the expected 135 pixels are 90 dp; the size is checked straight
     * after construction, without loading.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-hdpi")
    public void tabletBannerSpansTheWidth() {
        AppState.tablet = true;
        BannerAd banner = new BannerAd(activity);
        ViewGroup.LayoutParams size = banner.getChildAt(0).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(135, size.height);
    }

    @Test
    public void nonNumericPlacementIsLoggedAndFailsToLoad() {
        // A placement that does not parse as a number is logged once and reported as one failure.
        AdConfig.inMobiIds = new String[] {"im-account", "banner"};
        BannerAd banner = new BannerAd(activity);
        banner.setListener(listener);
        banner.loadAd();
        idle();
        assertEquals(1, logged("IM:ID is not Long type"));
        assertEquals(1, listener.failed);
        assertFalse(banner.isReady());
    }
}
