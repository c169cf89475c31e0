/*
 * Links the watch-ads button in the source view to WatchAdFragment.onViewClicked and removes that
 * link on unbind. No fields of the fragment are written.
 */
package pl.weldevo.unicornlubllabies.fragmentWatchAd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class WatchAdFragment_ViewBinding implements Unbinder {
    private WatchAdFragment target;

    private View watchAdsButtonView;

    public WatchAdFragment_ViewBinding(final WatchAdFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_watch_ads, "method 'onViewClicked'");
        watchAdsButtonView = view;
        // The debouncing listener drops repeat taps that land before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so the fragment must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        watchAdsButtonView.setOnClickListener(null);
        watchAdsButtonView = null;
    }
}
