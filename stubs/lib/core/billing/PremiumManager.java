// Stand-in for the maker's shared library billing manager (the object returned by
// PremiumFragment.getPremiumManager(); its own class name is never written by the project).
// Billing answers unpaid: buy(..) changes nothing and the premium status stays false. The premium
// status is also the ads-disabled state (j.a.a.h.a.getAdsDisabledState()). There is one manager
// per application, so each Robolectric test starts unpaid; a test may turn premium on through the
// status itself: ((MutableLiveData<Boolean>) PremiumManager.of(context).getPremiumStatus()).setValue(true).
package lib.core.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.WeakHashMap;

public final class PremiumManager {

    private static final Map<Context, PremiumManager> MANAGERS = new WeakHashMap<>();

    private final MutableLiveData<Boolean> premiumStatus = new MutableLiveData<>(false);

    private PremiumManager() {
    }

    /** The manager of the context's application. */
    public static PremiumManager of(Context context) {
        Context application = context.getApplicationContext();
        synchronized (MANAGERS) {
            PremiumManager manager = MANAGERS.get(application);
            if (manager == null) {
                manager = new PremiumManager();
                MANAGERS.put(application, manager);
            }
            return manager;
        }
    }

    public LiveData<Boolean> getPremiumStatus() {
        return premiumStatus;
    }

    /** Buy the product: nothing is bought. */
    public void buy(Activity activity, String sku) {
    }
}
