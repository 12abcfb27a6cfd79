/*
 * Shared helpers: an int parse with a fallback, an event log under the tag "Event", and opening a
 * URL for a result.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

    /**
     * A null or non-numeric text, for example "banner", gives fallback.
     */
    public static int parseIntOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static void logEvent(Context context, String name) {
        Logger.log(name, "Event");
    }

    public static void openUrl(Activity activity, String url, int id) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), id);
    }
}
