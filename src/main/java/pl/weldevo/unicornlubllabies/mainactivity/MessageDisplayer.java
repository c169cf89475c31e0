/*
 * Contract for showing a text message for a given duration, with access to Context and Resources.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.content.Context;
import android.content.res.Resources;

public interface MessageDisplayer {

    void showMessage(Context context, CharSequence message, int duration);

    Resources getResources();

    Context getContext();
}
