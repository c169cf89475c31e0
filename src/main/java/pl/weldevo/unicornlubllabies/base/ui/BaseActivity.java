package pl.weldevo.unicornlubllabies.base.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lib.core.base.AdsActivity;

import pl.weldevo.unicornlubllabies.R;

public abstract class BaseActivity extends AdsActivity {

    public Activity activity;
    @BindView(R.id.adsLayout)
    RelativeLayout adView;

    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        // unbinder is assigned only in setContentView(int), so this relies on a layout having been
        // set through that method before the activity is destroyed. The views are unbound after
        // super.onDestroy, whose fragments still reach them as their views go.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView so that adsLayout is already in the view
        // tree; ButterKnife.bind looks it up there.
        unbinder = ButterKnife.bind(this);
        this.activity = this;
    }


    public Context getContext(){
        return this;
    }
}
