/*
 * Reads a list of app entries from a JSON asset with Gson. For each entry in order, it loads the
 * asset icon named after the entry's package into the ImageView at the same index, and makes a
 * click on that view open the package's link through LinkOpener. If the asset cannot be opened,
 * the IOException is printed and no view is bound.
 */
package app.moreapps;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ids.links.LinkOpener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoreAppsLoader {

    private static String jsonFileName() {
        // isSamsung always returns false, so moreapps.json is the file that gets read.
        if (isSamsung()) {
            return "moreapps_samsung.json";
        } else {
            return "moreapps.json";
        }

    }

    public static boolean isSamsung() {
        return false;
    }

    public static void loadMoreApps(ImageView[] imageViews, Activity context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(jsonFileName()), "UTF-8")) {
            final Gson gson = new Gson();
            final Type targetClassType = TypeToken.getParameterized(ArrayList.class, MoreAppInfo.class).getType();
            final List<MoreAppInfo> moreAppInfo = gson.fromJson(reader, targetClassType);
            bindIcons(imageViews, context, moreAppInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void bindIcons(ImageView[] imageViews, Activity context, List<MoreAppInfo> moreAppInfos) {
        // The list drives the loop, so imageViews must have at least as many elements as there are
        // entries.
        for (int i = 0; i < moreAppInfos.size(); ++i) {
            final MoreAppInfo moreAppInfo = moreAppInfos.get(i);
            // Icons are bundled in assets, named after the app's package
            Glide.with(context).load("file:///android_asset/" + moreAppInfo.getPackageName() + ".png").into(imageViews[i]);

            imageViews[i].setOnClickListener(v -> LinkOpener.openAppLink(context, moreAppInfo.getPackageName()));
        }
    }
}
