package pl.weldevo.unicornlubllabies.fragmentCompositionList;

import android.widget.ImageView;

import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;

/**
 * Actions a composition row asks its owner to perform. The adapter calls these from row taps and
 * binds, passing the row's play and pause icons and backgrounds so the implementer can switch the
 * indicators itself.
 */
public interface WhiteNoiseActions {
    void startPlayback(CompositionWhiteNoiseModel model, int position, ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground);

    void updatePlaybackViews(ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground);

    void stopPlayback(CompositionWhiteNoiseModel model);

    void editComposition(CompositionWhiteNoiseModel model);

    void deleteComposition(CompositionWhiteNoiseModel model, int position);
}
