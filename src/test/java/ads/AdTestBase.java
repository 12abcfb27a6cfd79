package ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** A game's Activity, a listener that records what it is told, and the main looper's turns. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    static class Recorder extends AdEventListener {
        int received, failed, dismissed, clicked;
        AdError2 error;

        @Override
        public void onReceiveAd(AdUnit unit) {
            received++;
        }

        @Override
        public void onFailedToReceiveAd(AdUnit unit, AdError2 error) {
            failed++;
            this.error = error;
        }

        @Override
        public void onDismissScreen(AdUnit unit) {
            dismissed++;
        }

        @Override
        public void onClick(AdUnit unit) {
            clicked++;
        }
    }

    Activity activity;
    Recorder listener = new Recorder();

    @Before
    public void setUpGame() {
        AdConfig.adMobUnitId = "";
        AdConfig.adMobUnitIds = new String[0];
        AdConfig.adMobPriorities = new String[0];
        AdConfig.facebookInterstitialId = "";
        AdConfig.facebookNativeId = "";
        AdConfig.inMobiIds = new String[] {"", ""};
        AdConfig.baiduAppId = "";
        AdConfig.baiduPlacementIds = new String[] {"", "", ""};
        AppState.tablet = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static int logged(String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /** A private field of a unit or an SDK object, for the states a test can't reach otherwise. */
    static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Taps the ad that a network's dialog shows, then closes the dialog. */
    static void tapAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle();
    }
}
