/*
 * Checks that a FacebookNativeAd loads, preloads its three images on other threads and shows them
 * in a NativeAdDialog whose button and close are tracked. It also checks that a load answer from a
 * native ad that a later load replaced is dropped.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FacebookNativeAdTest extends AdTestBase {

    @Test
    public void loadsPreloadsItsImagesAndShowsThemInADialog() throws Exception {
        AdConfig.facebookNativeId = "fbn-1";
        FacebookNativeAd ad = new FacebookNativeAd(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        assertEquals(1, listener.received);
        // A second NativeAd only supplies the image URLs; the test relies on every instance giving
        // the same ones.
        final NativeAd images = new NativeAd(activity, "");
        // The images arrive from other threads; calling show() before they are cached would leave
        // them out of the dialog.
        waitFor(() -> ImageLoader.get(activity, images.getAdCoverImage().getUrl()) != null
                && ImageLoader.get(activity, images.getAdIcon().getUrl()) != null
                && ImageLoader.get(activity, images.getAdChoicesIcon().getUrl()) != null);
        ad.show();
        assertFalse(ad.isReady());
        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        int shown = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                assertNotNull(((ImageView) layout.getChildAt(i)).getDrawable());
                shown++;
            }
        }
        // Three images: the AdChoices icon, the app icon and the cover.
        assertEquals(3, shown);
        ((Button) layout.getChildAt(layout.getChildCount() - 1)).performClick();
        assertEquals(1, logged("Track Click:"));
        // Closing reaches the listener and AdTracker once each.
        dialog.dismiss();
        idle();
        assertEquals(1, listener.dismissed);
        assertEquals(1, logged("Track Close:"));
    }

    @Test
    public void ignoresAnAnswerForANativeAdThatALaterLoadReplaced() throws Exception {
        AdConfig.facebookNativeId = "fbn-1";
        FacebookNativeAd ad = new FacebookNativeAd(activity);
        ad.setListener(listener);
        ad.load();
        idle();
        // Keeps the first native ad through its private field before load() replaces it.
        NativeAd replaced = (NativeAd) field(ad, "nativeAd").get(ad);
        AdConfig.facebookNativeId = "";
        ad.load();
        // The replaced ad answers once more, after the new one failed.
        replaced.loadAd();
        idle();
        // Only the first answer and the second load's failure count; the replayed answer changes
        // nothing.
        assertEquals(1, listener.received);
        assertEquals(1, listener.failed);
        assertFalse(ad.isReady());
    }
}
