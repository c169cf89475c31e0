package pl.weldevo.unicornlubllabies.mainactivity;

import android.util.Log;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;

import java.util.Map;

import javax.inject.Inject;

import lib.core.utils.ResultCallback;

import pl.weldevo.unicornlubllabies.base.ui.ValueHolder;
import pl.weldevo.unicornlubllabies.dagger.component.MainComponent;
import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.LullabyModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;

/**
 * Passes MainActivity's data requests through to SoundRepository. Each method calls the repository
 * and returns its result unchanged, so the presenter adds no caching or conversion. Its two fields
 * are filled by the dependency component in the constructor, so init and every other call rely on
 * the presenter having been built through that constructor.
 */
public class MainPresenter extends ValueHolder<MainActivity> {

    @Inject
    ApiServiceHolder apiServiceHolder;
    @Inject
    SoundRepository repository;


    public MainPresenter(MainComponent component) {
        component.inject(this);
    }

    /**
     * Seeds lullabies before white noises. It must run after construction, because the repository
     * is only set by inject.
     */
    void init() {
        repository.addDefaultLullabies();
        repository.addDefaultWhiteNoises();
    }

    public void reset() {
        repository.markLullabiesBought();
    }

    /**
     * Saving goes through the repository's async create, so the outcome arrives through the
     * callback, not as a return value.
     */
    void saveComposition(CompositionWhiteNoiseModel model, Map<Long, Integer> tilesMap,
                         ResultCallback callback) {
        repository.createCompositionAsync(model, tilesMap, callback);
    }

    void removeComposition(CompositionWhiteNoiseModel model, ResultCallback callback) {
        repository.deleteComposition(model, callback);
        Log.d("****", "presenter");
    }

    /**
     * Returns the Realm ordered collections exactly as the repository hands them out.
     */
    OrderedRealmCollection<CompositionWhiteNoiseModel> getCompositions() {
        return repository.getCompositions();
    }

    OrderedRealmCollection<LullabyModel> getLullabies() {
        return repository.getLullabies();
    }

    OrderedRealmCollection<WhiteNoiseModel> getWhiteNoises() {
        return repository.getWhiteNoises();
    }

    WhiteNoiseModel getWhiteNoise(long id) {
        return repository.getWhiteNoise(id);
    }

    RealmList<LullabyModel> getLullabyPlaylist() {
        return repository.getLullabyRealmList();
    }

    CompositionWhiteNoiseModel getComposition(long compositionId) {
        return repository.getComposition(compositionId);
    }

    LullabyModel getLullaby(long lullabyId) {
        return repository.getLullaby(lullabyId);
    }

    void updateComposition(CompositionWhiteNoiseModel model, String name, Map<Long, Integer> tilesMap) {
        repository.updateComposition(model, name, tilesMap);
    }

    void setLullabyFavorite(LullabyModel model, boolean checked) {
        repository.setLullabyBought(model, checked);
    }


}
