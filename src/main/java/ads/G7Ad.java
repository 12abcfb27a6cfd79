/*
 * Fetches one ad for a slot from the G7 server on a background thread. On that same thread it
 * downloads the ad's image into ImageLoader's cache, then fills this dialog with the image and a
 * "More" button. Every outcome goes through the listener: showAd ends in onReceiveAd and fail in
 * onFailedToReceiveAd. Nothing here calls show(); the owner shows the dialog after the receive
 * call. AdConfig.g7Url must be set before construction, since both the request and the base for
 * the image address come from it.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.metafun.fun.ads.dialog.listener.OnMoreListener;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The G7 ad of one slot. The constructor starts the load: the server's answer names the ad's image
 * and the URL that a tap opens. Results reach the listener on the UI thread, with null as the unit.
 */
public class G7Ad extends Dialog {

    private Activity activity = null;
    private OnMoreListener moreListener = null;
    private AdEventListener listener = null;

    public G7Ad(Activity activity, String slotId, OnMoreListener moreListener, final AdEventListener listener, String extraId, String extraKey) {
        super(activity);
        this.activity = activity;
        this.moreListener = moreListener;
        this.listener = listener;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismissScreen(null);
            }
        });
        // For slot "1" with extraId "extra-id" the query is
        // ?slot=1&extraId=extra-id&extraKey=extra-key; with a null extraId both extras are left
        // off.
        String address = AdConfig.g7Url + "?slot=" + Uri.encode(slotId);
        if (extraId != null) {
            address += "&extraId=" + Uri.encode(extraId) + "&extraKey=" + Uri.encode(extraKey);
        }
        // A final copy, because address is reassigned and the Runnable can only capture a final
        // value.
        final String request = address;
        // Android forbids network access on the main thread, so the request runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(request);
            }
        }).start();
    }

    private void fetch(String request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
            // A non-200 answer, for example 404, fails with "G7: HTTP 404" and code 404.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail("G7: HTTP " + code, code);
                return;
            }
            // The start-of-input delimiter makes next() return the whole body; an empty body gives
            // "", the JSONObject parse throws, and the catch below ends in fail.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject ad = new JSONObject(scanner.hasNext() ? scanner.next() : "");
            scanner.close();
            // The image may be given relative to the server's address.
            String image = new URL(new URL(AdConfig.g7Url), ad.getString("image")).toString();
            // The download runs synchronously on this thread; get then decodes the cached file and
            // yields null if it is absent or not a decodable image.
            ImageLoader.fetch(activity, image);
            Bitmap bitmap = ImageLoader.get(activity, image);
            if (bitmap == null) {
                fail("G7: no image", -1);
                return;
            }
            showAd(bitmap, ad.getString("url"));
        } catch (Exception e) {
            fail("G7: " + e, -1);
        }
    }

    private void showAd(final Bitmap bitmap, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                ImageView image = new ImageView(activity);
                image.setImageBitmap(bitmap);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdTracker.trackClick();
                        AppUtils.openUrl(activity, url, 0);
                    }
                });
                layout.addView(image);
                Button more = new Button(activity);
                more.setText("More");
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) {
                            moreListener.onMore();
                        }
                    }
                });
                layout.addView(more);
                setContentView(layout);
                listener.onReceiveAd(null);
            }
        });
    }

    /**
     * Logs on the calling thread, then reports on the UI thread; -1 marks failures that have no
     * HTTP status.
     */
    private void fail(final String message, final int code) {
        Logger.log(message, "GameAD");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(null, new AdError2(message, code));
            }
        });
    }
}
