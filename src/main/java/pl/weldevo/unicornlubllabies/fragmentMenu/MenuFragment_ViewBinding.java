/*
 * Connects MenuFragment to its inflated menu layout. The constructor stores six required images in
 * the fragment's fields. It also attaches a click listener that calls onViewClicked to the about,
 * rate and more-apps buttons. Those three buttons are kept here only so unbind can detach their
 * listeners. ButterKnife.bind returns this object as the fragment's Unbinder, and unbind may run
 * only once.
 */
package pl.weldevo.unicornlubllabies.fragmentMenu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value means the bindings are already cleared.
     */
    private MenuFragment target;
    private View aboutUsButtonView;
    private View rateUsButtonView;
    private View moreAppsButtonView;

    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an ImageView, with the quoted
        // field named in the message.
        target.unicornBackCloud = Utils.findRequiredViewAsType(source, R.id.unicorn_back_cloud, "field 'unicornBackCloud'", ImageView.class);
        target.unicorn = Utils.findRequiredViewAsType(source, R.id.unicorn, "field 'unicorn'", ImageView.class);
        target.unicornFrontCloud = Utils.findRequiredViewAsType(source, R.id.unicorn_front_cloud, "field 'unicornFrontCloud'", ImageView.class);
        target.z1 = Utils.findRequiredViewAsType(source, R.id.zzz1, "field 'z1'", ImageView.class);
        target.z2 = Utils.findRequiredViewAsType(source, R.id.zzz2, "field 'z2'", ImageView.class);
        target.z3 = Utils.findRequiredViewAsType(source, R.id.zzz3, "field 'z3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_about_us_button, "method 'onViewClicked'");
        aboutUsButtonView = view;
        // Debouncing turns a rapid repeated tap into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_rate_us_button, "method 'onViewClicked'");
        rateUsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_more_apps_button, "method 'onViewClicked'");
        moreAppsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        // A second call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to views that are being destroyed.
        target.unicornBackCloud = null;
        target.unicorn = null;
        target.unicornFrontCloud = null;
        target.z1 = null;
        target.z2 = null;
        target.z3 = null;

        // The listeners capture the fragment, so removing them lets the destroyed views and the
        // fragment be released independently.
        aboutUsButtonView.setOnClickListener(null);
        aboutUsButtonView = null;
        rateUsButtonView.setOnClickListener(null);
        rateUsButtonView = null;
        moreAppsButtonView.setOnClickListener(null);
        moreAppsButtonView = null;
    }
}
