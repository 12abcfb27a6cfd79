/*
 * Runs G7Interstitial against a local G7Server that is started once for the class, with
 * AdConfig.g7Url pointed at it before each test. Answers come from background threads, so the
 * tests wait with waitFor instead of a single idle(). The cases cover a full load, show, tap,
 * "More" and close; units with no listener or an unknown slot; and both buttons of the info
 * dialog.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.metafun.fun.ads.dialog.listener.OnMoreListener;

import g7.G7Server;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class G7InterstitialTest extends AdTestBase {

    private static G7Server server;
    private int mores = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new G7Server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * JUnit runs the base class's setUpGame first, so this setting is not undone; lastShowTime is
     * zeroed so the check after show() sees a fresh time.
     */
    @Before
    public void pointAtServer() {
        AdConfig.g7Url = server.getUrl();
        AppState.lastShowTime = 0;
    }

    @Test
    public void loadsTheSlotsAdShowsItAndCloses() throws Exception {
        G7Interstitial ad = new G7Interstitial(activity, "1", new OnMoreListener() {
            @Override
            public void onMore() {
                mores++;
            }
        }, "extra-id", "extra-key");
        ad.setListener(listener);
        ad.load();
        // G7Ad fetches on its own thread and posts the result, so the test has to wait.
        waitFor(() -> listener.received == 1);
        assertTrue(ad.isReady());
        ad.show();
        assertTrue(AppState.lastShowTime > 0);
        G7Ad dialog = (G7Ad) ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 is the ad image, and a tap on it opens the server's URL with ACTION_VIEW; child
        // 1 is the "More" button.
        layout.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, opened.intent.getAction());
        assertEquals("https://www.example.com/g7", opened.intent.getDataString());
        layout.getChildAt(1).performClick();
        assertEquals(1, mores);
        dialog.dismiss();
        idle();
        assertEquals(1, listener.dismissed);
        assertEquals(1, logged("Track Close:"));
    }

    @Test
    public void withoutListenerStaysNotReadyAndUnknownSlotFails() throws Exception {
        // The third argument is the OnMoreListener, and a null extraId sends no extras; silent
        // never gets a listener and is expected never to be ready.
        G7Interstitial silent = new G7Interstitial(activity, "1", null, null, null);
        silent.load();
        G7Interstitial unknown = new G7Interstitial(activity, "9", null, null, null);
        unknown.setListener(listener);
        unknown.load();
        waitFor(() -> listener.failed == 1);
        // Slot "1" still answers here, so the failure above comes from slot "9" and not from the
        // server.
        G7Interstitial heard = new G7Interstitial(activity, "1", null, null, null);
        Recorder other = new Recorder();
        heard.setListener(other);
        heard.load();
        waitFor(() -> other.received == 1);
        assertFalse(silent.isReady());
        assertFalse(unknown.isReady());
    }

    @Test
    public void infoDialogOkLogsAndOpensTheUrlCancelOnlyDismisses() {
        DialogInfo info = new DialogInfo();
        info.title = "News";
        info.message = "A new game";
        info.url = "https://www.example.com/news";
        info.actionId = 42;
        G7Interstitial.showInfoDialog(activity, info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new game", shadowOf(dialog).getMessage().toString());
        // The negative button is the one that logs "op_launch0_click" and opens info.url with
        // actionId 42 as the request code.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, logged("op_launch0_click"));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(42, opened.requestCode);
        assertEquals(info.url, opened.intent.getDataString());

        G7Interstitial.showInfoDialog(activity, info);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button only dismisses: no activity starts and the event count stays at 1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, logged("op_launch0_click"));
    }
}
