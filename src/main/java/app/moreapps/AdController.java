package app.moreapps;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.q;

import lib.core.utils.ads.WatchAdListener;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.LullabyModel;

/**
 * Holds one ad object for the activity. With a null mainActivity, the reward and wait-toast paths
 * do nothing.
 */
public class AdController implements com.google.android.gms.ads.h0.d_2, WatchAdListener {

    private Context context;
    private com.google.android.gms.ads.h0.c_2 interstitialAd;
    private MainActivity mainActivity;
    private LullabyModel lullabyModel;

    public AdController(Context context, MainActivity mainActivity) {
        this.context = context;
        q.c(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        this.mainActivity = mainActivity;
        interstitialAd = q.a(context);
        // This object is handed over before the first loadAd call.
        interstitialAd.d(this);
        loadAd();
    }

    @Override
    public void v0() {

    }

    @Override
    public void F() {

    }

    @Override
    public void q0(int errorCode) {
    }

    @Override
    public void Y0() {
    }

    @Override
    public void W0() {
        // Requests a new ad so one is ready for the next show.
        loadAd();
    }

    @Override
    public void b1() {
    }

    @Override
    public void c1(com.google.android.gms.ads.h0.b_2 reward) {
        // Plays whatever setModel last stored; without a setModel call, null is passed.
        if (mainActivity != null)
            mainActivity.saveLullabyAndPlay(lullabyModel, true);
    }

    @Override
    public void D() {

    }

    public void showAd() {
        interstitialAd.c(context);
    }



    public void loadAd() {
        // Skipped while an ad is already loaded, so repeated calls make no extra request.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new f_2.a().d());
        }
    }

    public void pauseAd() {
        interstitialAd.e(context);
    }

    public void resumeAd() {
        interstitialAd.b(context);
    }

    public void setModel(LullabyModel lullabyModel) {
        this.lullabyModel = lullabyModel;
    }

    @Override
    public void onWatchAdClicked() {
        // If nothing is loaded yet, only a wait toast appears; no load is started here.
        if (interstitialAd.isLoaded()) interstitialAd.R();
        else {
            if (mainActivity != null) {
                mainActivity.showToast(context, R.string.please_wait_for_a_moment, Toast.LENGTH_SHORT);
            }
        }
    }
}
