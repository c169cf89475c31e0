/*
 * Connects the about-us layout's four follow logos to AboutUsFragment.onViewClicked and can undo
 * that connection. The constructor looks up each view by id, keeps it in a field and sets a click
 * listener that forwards the tapped view to the fragment. unbind clears the listeners and drops
 * the references. target also serves as the bound flag: unbind nulls it first, so a second call
 * throws IllegalStateException.
 */
package pl.weldevo.unicornlubllabies.fragmentAboutUs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View weldevoLogoView;

  private View facebookLogoView;

  private View twitterLogoView;

  private View youtubeLogoView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing logo fails at
    // bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.weldevo_logo_follow, "method 'onViewClicked'");
    weldevoLogoView = view;
    // The anonymous listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_logo_follow, "method 'onViewClicked'");
    facebookLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_logo_follow, "method 'onViewClicked'");
    twitterLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_logo_follow, "method 'onViewClicked'");
    youtubeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from holding the fragment through the captured
    // target.
    weldevoLogoView.setOnClickListener(null);
    weldevoLogoView = null;
    facebookLogoView.setOnClickListener(null);
    facebookLogoView = null;
    twitterLogoView.setOnClickListener(null);
    twitterLogoView = null;
    youtubeLogoView.setOnClickListener(null);
    youtubeLogoView = null;
  }
}
