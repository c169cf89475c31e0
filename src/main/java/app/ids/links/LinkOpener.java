/*
 * Opens a URL with an ACTION_VIEW intent and shows a short toast with an error string if starting
 * it throws. openAppLink first prepends StoreLink.prefix() to the given link.
 */
package app.ids.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ids.StringIds;
import app.core.ids.store.link.StoreLink;

public class LinkOpener {

    private static String buildUrl(String link) {
        return StoreLink.prefix() + link;
    }

    public static void openUrl(final Activity activity, String url) {
        try {
            // Any exception, such as no installed app being able to handle the URI, ends in the
            // toast rather than propagating.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast(activity, activity.getResources().getString(StringIds.openLinkError));
        }
    }

    public static void openAppLink(final Activity activity, String link) {
        openUrl(activity, buildUrl(link));
    }

    public static void showToast(Activity activity, String toToast) {
        Toast.makeText(activity, toToast, Toast.LENGTH_SHORT).show();
    }
}
