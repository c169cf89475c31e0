/*
 * Binds BaseActivity's adView to the adsLayout view found under the given source view, and clears
 * that field again on unbind. Only one field is bound. A second unbind throws because the target
 * reference is nulled after the first.
 */
package pl.weldevo.unicornlubllabies.base.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // If the adsLayout view cannot be found, ButterKnife's findRequiredViewAsType throws at once,
    // naming 'adView' in its message.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
