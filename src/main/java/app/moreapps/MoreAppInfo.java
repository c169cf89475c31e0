/*
 * Holds one more-apps entry, which Gson reads from the JSON key package_name.
 */
package app.moreapps;

import com.google.gson.annotations.SerializedName;

public class MoreAppInfo {

    @SerializedName("package_name")
    String packageName;

    public String getPackageName() {
        return packageName;
    }
}
