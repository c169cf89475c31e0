/*
 * Connects one white-noise tile's views to its holder and sends clicks on the tile's icon and
 * speaker to the holder's onViewClick. The constructor finds each view by id in the inflated item
 * and throws if a required view is absent or of the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners. unbind clears the holder's view fields once; a second call
 * throws because target is already null.
 */
package pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class ShowWhiteNoiseTilesAdapter$CreateWhiteNoiseViewHolder_ViewBinding implements Unbinder {
  private ShowWhiteNoiseTilesAdapter.CreateWhiteNoiseViewHolder target;

  private View iconView;

  private View speakerView;

  public ShowWhiteNoiseTilesAdapter$CreateWhiteNoiseViewHolder_ViewBinding(
      final ShowWhiteNoiseTilesAdapter.CreateWhiteNoiseViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.item_white_noise_tile_title, "field 'title'", TextView.class);
    target.whiteNoiseTileSeekBar = Utils.findRequiredViewAsType(source, R.id.item_white_noise_tile_song_progress_seek_bar, "field 'whiteNoiseTileSeekBar'", SeekBar.class);
    // The icon is found once as a plain View so the same reference can be cast into the field,
    // kept in iconView and given its listener.
    view = Utils.findRequiredView(source, R.id.item_white_noise_tile_icon, "field 'imageIcon' and method 'onViewClick'");
    target.imageIcon = Utils.castView(view, R.id.item_white_noise_tile_icon, "field 'imageIcon'", ImageView.class);
    iconView = view;
    // The debouncing listener drops further clicks until the main thread has run past the last
    // accepted one, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.item_white_noise_tile_background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_white_noise_tile_speaker_icon, "field 'speaker' and method 'onViewClick'");
    target.speaker = Utils.castView(view, R.id.item_white_noise_tile_speaker_icon, "field 'speaker'", ImageView.class);
    speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShowWhiteNoiseTilesAdapter.CreateWhiteNoiseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.whiteNoiseTileSeekBar = null;
    target.imageIcon = null;
    target.background = null;
    target.speaker = null;

    // Removing the listeners keeps later clicks on these views from reaching the released holder.
    iconView.setOnClickListener(null);
    iconView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
  }
}
