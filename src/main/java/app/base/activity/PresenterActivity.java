/*
 * Base activity that builds its views and then creates a presenter. It hands the activity to the
 * presenter with setValue on resume and detaches it with clear on pause.
 */
package app.base.activity;

import android.os.Bundle;

import pl.weldevo.unicornlubllabies.base.ui.BaseActivity;
import pl.weldevo.unicornlubllabies.base.ui.ValueHolder;

public abstract class PresenterActivity<P extends ValueHolder> extends BaseActivity {

    P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built before createPresenter runs.
        initViews();
        presenter = createPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.setValue(this);
    }

    protected abstract void initViews();

    protected abstract P createPresenter();
}
