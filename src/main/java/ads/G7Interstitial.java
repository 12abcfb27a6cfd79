/*
 * Wraps a G7Ad dialog as an AdUnit. Each load() builds a new G7Ad with the slot id, the
 * more-listener and the optional extra id and key. Its callbacks are turned into messages 101, 102
 * and 103 on a Handler, so the loaded flag and the caller's listener are updated on the handler's
 * thread. show() shows the dialog only after a success message has set loaded, and it records the
 * show time in AppState.lastShowTime. A static helper separately builds an OK/Cancel info dialog
 * that opens a URL.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.metafun.fun.ads.dialog.listener.OnMoreListener;

public class G7Interstitial implements AdUnit {
    private AdEventListener listener = null;
    private boolean loaded = false;
    private Activity activity = null;
    private String slotId = "0";
    private Dialog g7Ad;
    private OnMoreListener moreListener;
    private String extraId;
    private String extraKey;
    /**
     * A Handler made with no arguments is bound to the Looper of the thread that builds this
     * object, so handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // With no listener set, every message is dropped, including 101. loaded then stays
            // false and show() never displays the ad.
            if (listener == null) {
                return;
            }
            switch (msg.what) {
            // Only 101 changes loaded; 102 and 103 leave it as it is.
            case 101:// success
                loaded = true;
                listener.onReceiveAd(G7Interstitial.this);
                Logger.log("G7: Load Success", "GameAD");
                break;
            case 102: // failed
                listener.onFailedToReceiveAd(G7Interstitial.this, null);
                Logger.log("G7: Load Failed", "GameAD");
                break;
            case 103: // closed
                listener.onDismissScreen(G7Interstitial.this);
                Logger.log("G7: Closed", "GameAD");
                break;
            default:
                break;
            }
        }
    };

    public G7Interstitial(Activity activity, String slotId, OnMoreListener moreListener, String extraId, String extraKey) {
        this.activity = activity;
        this.slotId = slotId;
        this.moreListener = moreListener;
        // TextUtils.isEmpty is true for null and for "", and then both extra values become null,
        // whatever extraKey holds.
        if(TextUtils.isEmpty(extraId)) {
            this.extraId = null;
            this.extraKey = null;
        } else {
            this.extraId = extraId;
            this.extraKey = extraKey;
        }
    }

    public static void showInfoDialog(final Activity activity, DialogInfo dialogInfo) {
        final String url = dialogInfo.url;
        final int id = dialogInfo.actionId;
        // The OK button is the negative button: it logs an event and opens the URL with the action
        // id. The positive Cancel button only dismisses.
        Dialog dlg = new AlertDialog.Builder(activity).setTitle(dialogInfo.title).setMessage(dialogInfo.message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.logEvent(activity, "op_launch0_click");
                AppUtils.openUrl(activity, url, id);
            }
        }).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dlg.show();
    }

    public void load() {
        Logger.log("G7: Load Ad", "GameAD");
        // Every call replaces g7Ad with a new dialog, even while an earlier one is still loading,
        // because there is no loading guard.
        loaded = false;
        g7Ad = new G7Ad(activity, slotId, moreListener, new AdEventListener() {

            @Override
            public void onReceiveAd(AdUnit unit) {
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onFailedToReceiveAd(AdUnit unit, AdError2 error) {
                handler.sendEmptyMessage(102);
            }

            @Override
            public void onDismissScreen(AdUnit unit) {
                // The close is tracked before the message is queued, so it is counted even when no
                // listener is set.
                AdTracker.trackClose();
                handler.sendEmptyMessage(103);
            }
        }, extraId, extraKey);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        // g7Ad stays null until the first load(), so show() does nothing before then.
        if (g7Ad == null || !isReady()) {
            return;
        }
        AdTracker.trackShow();
        g7Ad.show();
        // Set after the show call, in milliseconds since the epoch.
        AppState.lastShowTime = System.currentTimeMillis();
    }
}
