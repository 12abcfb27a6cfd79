/*
 * Builds a vertical layout from a loaded Facebook native ad and reports the dialog's close. From
 * top to bottom it holds the AdChoices icon, app icon, title, cover image and call-to-action
 * button. Images are decoded from ImageLoader's cache while the constructor runs, so they have to
 * be fetched before the dialog is built. A close is first counted by AdTracker and then passed to
 * the listener, which may be null.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * Shows a loaded native ad with the images that FacebookNativeAd preloaded. An image not cached yet
 * is left out.
 */
public class NativeAdDialog extends Dialog {

    private Activity activity = null;
    private LinearLayout layout = null;

    public NativeAdDialog(Activity activity, NativeAd nativeAd, final AdEventListener listener) {
        super(activity);
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // layout must exist before addImage, which appends to it; the order of these calls sets
        // the top-to-bottom order.
        addImage(nativeAd.getAdChoicesIcon().getUrl());
        addImage(nativeAd.getAdIcon().getUrl());
        TextView title = new TextView(activity);
        title.setText(nativeAd.getAdTitle());
        layout.addView(title);
        addImage(nativeAd.getAdCoverImage().getUrl());
        Button action = new Button(activity);
        action.setText(nativeAd.getAdCallToAction());
        layout.addView(action);
        // The SDK reports a tap on the button through the native ad's own listener.
        nativeAd.registerViewForInteraction(action);
        setContentView(layout);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AdTracker.trackClose();
                if (listener != null) {
                    listener.onDismissScreen(null);
                }
            }
        });
    }

    /**
     * Decodes synchronously on the calling thread, so a large cached image costs time in the
     * constructor.
     */
    private void addImage(String url) {
        Bitmap bitmap = ImageLoader.get(activity, url);
        if (bitmap == null) {
            return;
        }
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        layout.addView(image);
    }
}
