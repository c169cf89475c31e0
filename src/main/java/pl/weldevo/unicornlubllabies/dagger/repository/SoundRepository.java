/*
 * Stores and reads lullabies, white noises and user compositions in a Realm database. The
 * component injects the Application and Realm in the constructor, and every synchronous query and
 * write goes through that one Realm, so callers must stay on the thread that opened it. Default
 * lullabies and white noises are seeded from paired string-array resources only when their tables
 * are empty. Compositions are created and deleted in asynchronous transactions that report back
 * through a ResultCallback, and are updated in a synchronous one. New rows get ids from
 * nextDatabaseId, one past the current maximum.
 */
package pl.weldevo.unicornlubllabies.dagger.repository;

import android.app.Application;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lib.core.utils.ResultCallback;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.dagger.component.AppComponent;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.LullabyModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.compositonSubdata.RealmListComposition;
import pl.weldevo.unicornlubllabies.model.compositonSubdata.RealmMapEntry;

public class SoundRepository {

    /**
     * Source of the string-array resources read by the seeding methods.
     */
    @Inject
    Application application;
    /**
     * Shared by all synchronous reads and writes here; its results and objects belong to the
     * thread that opened it.
     */
    @Inject
    Realm realm;

    /**
     * Last composition loaded by saveCompositionInTransaction, the only method that writes it.
     */
    private CompositionWhiteNoiseModel currentComposition;

    /**
     * The component injects application and realm here, and every method below reads them.
     */
    public SoundRepository(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Overwrites the source and name of the stored composition whose id matches compositionResult.
     * loudness and trackIds are parallel lists indexed like the map.
     */
    private void saveCompositionInTransaction(CompositionWhiteNoiseModel compositionResult, Map<Long, Integer> compositionPacks,
                                              List<Integer> loudness, List<Long> trackIds, final String newCompositionName,
                                              Realm realm) {
        // the existing composition is looked up through the injected instance, not the transaction's one
        currentComposition = this.realm.where(CompositionWhiteNoiseModel.class)
                .equalTo(CompositionWhiteNoiseModel.getIdFieldName(), compositionResult.getDatabaseID()).findFirst();
        // A new entry list is built, so the composition's previous source is replaced rather than
        // merged.
        RealmList<RealmMapEntry> realmMap = new RealmList<>();
        for (int i = 0; i < compositionPacks.size(); i++) {
            // Each createObject adds a row inside the open transaction, so the next nextDatabaseId
            // already sees it: with a current maximum of 7, three entries get ids 8, 9 and 10.
            RealmMapEntry mapEntry = realm.createObject(RealmMapEntry.class, nextDatabaseId(RealmMapEntry.class));
            mapEntry.setLoudness(loudness.get(i));
            mapEntry.setTrackId(trackIds.get(i));
            realmMap.add(mapEntry);
        }
        RealmListComposition realmListComposition = realm.createObject(RealmListComposition.class,
                nextDatabaseId(RealmListComposition.class));
        realmListComposition.setRealmMap(realmMap);
        // Expects a stored composition with the id of compositionResult, found by the lookup
        // above.
        currentComposition.setSource(realmListComposition);
        currentComposition.setCompositionName(newCompositionName);
        realm.insertOrUpdate(currentComposition);
    }


    /**
     * Live results of lullabies whose isBought field is false.
     */
    private RealmResults<LullabyModel> findUnboughtLullabies() {
        return realm.where(LullabyModel.class).equalTo("isBought", false).findAll();
    }

    /**
     * True only when the title count differs from both the bought count and the stored count: with
     * 10 titles, 4 bought and 4 stored it is true; with 4 titles it is false.
     */
    private boolean hasLullabyCountChanged(int lullabiesTitlesStringListSize, int numberOfBoughtItems) {
        RealmResults<LullabyModel> defaultLullabies = realm.where(LullabyModel.class).findAll();
        return lullabiesTitlesStringListSize != numberOfBoughtItems && defaultLullabies.size() != lullabiesTitlesStringListSize;
    }

    /**
     * Writes through the shared realm, so it must run inside a transaction on that realm; the id
     * is one past the current maximum.
     */
    private void addLullaby(String uri, String name, boolean isBought) {
        LullabyModel addLullaby = new LullabyModel();
        addLullaby.setDatabaseID(nextDatabaseId(LullabyModel.class));
        addLullaby.setSongPath(uri);
        addLullaby.setLullabyName(name);
        addLullaby.setBought(isBought);

        // insertOrUpdate writes the unmanaged object by primary key, overwriting any row with the
        // same id.
        realm.insertOrUpdate(addLullaby);

    }

    /**
     * The write goes to the transaction's realm, while the id comes from a query on the shared
     * realm.
     */
    private void addWhiteNoise(String uri, String name, Realm realm) {
        WhiteNoiseModel whiteNoiseModel = new WhiteNoiseModel();
        whiteNoiseModel.setDatabaseID(nextDatabaseId(WhiteNoiseModel.class));
        whiteNoiseModel.setSongPath(uri);
        whiteNoiseModel.setName(name);
        realm.insertOrUpdate(whiteNoiseModel);
    }

    /**
     * Returns 0 for an empty table, where max yields null, and otherwise the maximum plus one: a
     * maximum of 5 gives 6. The model needs a databaseID field.
     */
    private long nextDatabaseId(Class modelClass) {
        Number currentMax = realm.where(modelClass).max("databaseID");
        return (currentMax == null) ? 0 : currentMax.longValue() + 1;
    }

    /**
     * Empty means no stored lullaby rows; the null check guards the query result.
     */
    private boolean isLullabyTableEmpty() {
        RealmResults<LullabyModel> allLullabies = realm.where(LullabyModel.class).findAll();
        return allLullabies == null || allLullabies.size() == 0;
    }

    /**
     * Empty means no stored white-noise rows; the null check guards the query result.
     */
    private boolean isWhiteNoiseTableEmpty() {
        RealmResults<WhiteNoiseModel> allWhiteNoises = realm.where(WhiteNoiseModel.class).findAll();
        return allWhiteNoises == null || allWhiteNoises.size() == 0;
    }

    /**
     * Stores the first numberOfBoughtItems titles as bought; both arrays need at least that many
     * entries, or indexing throws.
     */
    private void addBoughtLullabies(int numberOfBoughtItems, String[] lullabiesUris, String[] lullabiesTitlesStringList, Realm realm) {
        for (int i = 0; i < numberOfBoughtItems; i++) {
            addLullaby(lullabiesUris[i], lullabiesTitlesStringList[i], true);
        }
    }

    private void addRemainingLullabies(String[] lullabiesTitlesStringList, String[] lullabiesUris, Realm realm) {
        // Starts at the current stored count, so after four bought lullabies it adds indices 4 to
        // the end as not bought, pairing uris and titles by index.
        for (int j = realm.where(LullabyModel.class).findAll().size(); j < lullabiesTitlesStringList.length; j++) {
            addLullaby(lullabiesUris[j], lullabiesTitlesStringList[j], false);
        }
    }

    private void addWhiteNoises(String[] whiteNoisesTitlesStringList, String[] whiteNoisesUris, Realm realm) {
        // Titles and uris are paired by index; a uris array shorter than the titles throws.
        for (int i = 0; i < whiteNoisesTitlesStringList.length; i++) {
            addWhiteNoise(whiteNoisesUris[i], whiteNoisesTitlesStringList[i], realm);
        }
    }


    /**
     * Marks every not-yet-bought lullaby as bought in one transaction; no transaction opens when
     * none are left.
     */
    public void markLullabiesBought() {
        // copyFromRealm gives unmanaged snapshots, so the list stays fixed while the writes change
        // isBought, the field the query filters on.
        List<LullabyModel> unboughtLullabies = realm.copyFromRealm(findUnboughtLullabies());
        if (unboughtLullabies.size() > 0)
            realm.executeTransaction(realm -> {
                for (int i = 0; i < unboughtLullabies.size(); i++) {
                    LullabyModel lullaby = unboughtLullabies.get(i);
                    if (lullaby != null) {
                        lullaby.setBought(true);
                        // Writes the changed copy back over the row with the same primary key.
                        realm.insertOrUpdate(lullaby);
                    }
                }
            });
    }

    /**
     * Replaces the stored source and name of compositionResult's composition in a synchronous
     * transaction on the calling thread.
     */
    public void updateComposition(CompositionWhiteNoiseModel compositionResult, String compositionName,
                                  Map<Long, Integer> compositionPacks) {
        // Keys and values are split into parallel lists; index i pairs a track id with its
        // loudness because both views of the same unchanged map iterate in the same order.
        List<Long> trackIds = new ArrayList<>(compositionPacks.keySet());
        List<Integer> loudness = new ArrayList<>(compositionPacks.values());
        realm.executeTransaction((realm) -> saveCompositionInTransaction(compositionResult, compositionPacks, loudness, trackIds,
                compositionName, realm));
    }

    /**
     * Only the lullaby's id is used; the managed row found by it is changed, so an unmanaged copy
     * can be passed.
     */
    public void setLullabyBought(LullabyModel lullaby, final boolean isBought) {
        LullabyModel lull = realm.where(LullabyModel.class).equalTo(LullabyModel.getIdFieldName(), lullaby.getDatabaseID()).findFirst();
        realm.executeTransaction(realm -> {
            if (lull != null) lull.setBought(isBought);
            realm.insertOrUpdate(lull);
        });
    }

    public void createCompositionAsync(CompositionWhiteNoiseModel compositionWhiteNoiseModel, Map<Long, Integer> compositionMap,
                                       ResultCallback callback) {
        // Ids are computed here, on the thread that owns the shared realm, because the async
        // transaction runs on another thread with its own Realm instance and must not use that
        // field.
        long compositionId = nextDatabaseId(CompositionWhiteNoiseModel.class);
        long realmMapId = nextDatabaseId(RealmListComposition.class);
        List<Long> trackIds = new ArrayList<>(compositionMap.keySet());
        List<Integer> loudness = new ArrayList<>(compositionMap.values());
        // Entries take consecutive ids from this start: if the highest entry id is 7, three tracks
        // get 8, 9 and 10.
        long firstEntryId = nextDatabaseId(RealmMapEntry.class);

        Log.d("******", "start creating composition");

        realm.executeTransactionAsync(realm -> {
            Log.d("******", "start creating composition at transaction");
            RealmList<RealmMapEntry> realmMap = new RealmList<>();
            for (int i = 0; i < compositionMap.size(); i++) {
                // Objects are built unmanaged and stored together when the composition is inserted
                // below.
                RealmMapEntry mapEntry = new RealmMapEntry();
                mapEntry.setDatabaseID(firstEntryId + i);
                mapEntry.setLoudness(loudness.get(i));
                mapEntry.setTrackId(trackIds.get(i));
                realmMap.add(mapEntry);
            }

            Log.d("******", "realmList created at transaction");

            RealmListComposition realmListComposition = new RealmListComposition();
            realmListComposition.setDatabaseID(realmMapId);
            realmListComposition.setRealmMap(realmMap);

            CompositionWhiteNoiseModel whiteNoiseComposition = new CompositionWhiteNoiseModel();
            whiteNoiseComposition.setSource(realmListComposition);
            // Only the name is taken from the passed model; its id and source are replaced.
            whiteNoiseComposition.setCompositionName(compositionWhiteNoiseModel.getCompositionName());
            whiteNoiseComposition.setDatabaseID(compositionId);
            Log.d("******", "composition created at transaction");

            // insertOrUpdate also writes the linked list object and its entries.
            realm.insertOrUpdate(whiteNoiseComposition);
        }, () -> {
            // Runs after a successful commit; failures are only printed.
            if (callback != null) callback.onCompositionSaved();
            Log.d("******", "composition added");
        }, Throwable::printStackTrace);
    }

    /**
     * Seeds lullabies only when the table is empty; a non-empty table is left unchanged, even if
     * the resources hold more titles.
     */
    public void addDefaultLullabies() {
        String[] lullabiesTitlesStringList = application.getResources().getStringArray(R.array.lullabiesTitlesStringList);
        String[] lullabiesUris = application.getResources().getStringArray(R.array.lullabiesUris);
        // The first four titles are seeded as bought: with 10 titles, ids 0 to 3 are bought and 4
        // to 9 are not.
        int numberOfBoughtItems = 4;
        if (isLullabyTableEmpty()) {
            // The bought rows are committed first, so the second step's stored count starts after
            // them.
            realm.executeTransaction((realm) -> addBoughtLullabies(numberOfBoughtItems, lullabiesUris,
                    lullabiesTitlesStringList, realm));
            // Skipped when the resources hold exactly four titles.
            if (hasLullabyCountChanged(lullabiesTitlesStringList.length, numberOfBoughtItems)) {
                realm.executeTransaction((realm) -> addRemainingLullabies(lullabiesTitlesStringList,
                        lullabiesUris, realm));
            }
        }
    }

    public void addDefaultWhiteNoises() {
        String[] whiteNoisesTitlesStringList = application.getResources().getStringArray(R.array.whiteNoiseTitlesList);
        String[] whiteNoisesUris = application.getResources().getStringArray(R.array.whiteNoiseUris);
        // Seeds white noises from the paired title and uri arrays only when none are stored.
        if (isWhiteNoiseTableEmpty()) {
            realm.executeTransaction((realm) -> addWhiteNoises(whiteNoisesTitlesStringList, whiteNoisesUris, realm));
        }
    }

    /**
     * Deletes by id in a background transaction, then calls onCompositionDeleted if a callback is
     * given.
     */
    public void deleteComposition(CompositionWhiteNoiseModel composition, ResultCallback deletedCompositionCallback) {
        // Only the id is passed into the async transaction, because the composition object belongs
        // to this thread's Realm.
        final long compositionId = composition.getDatabaseID();
        realm.executeTransactionAsync(realm -> {
            Log.d("****", "enter to async method");
            CompositionWhiteNoiseModel compositionToDelete = realm.where(CompositionWhiteNoiseModel.class).
                    equalTo(CompositionWhiteNoiseModel.getIdFieldName(), compositionId).findFirst();
            // A missing composition is skipped without error, and the success callback still
            // fires.
            if (compositionToDelete != null) {
                compositionToDelete.deleteFromRealm();
            }
            Log.d("****", "shoud be deleted");
        }, () -> {
            if (deletedCompositionCallback != null) {
                deletedCompositionCallback.onCompositionDeleted();
            }
            Log.d("****", "deletedCompositionCallback");
        }, Throwable::printStackTrace);
    }


    /**
     * Live results tied to the shared realm and its thread.
     */
    public RealmResults<CompositionWhiteNoiseModel> getCompositions() { return realm.where(CompositionWhiteNoiseModel.class).findAll();}

    public RealmResults<LullabyModel> getLullabies() { return realm.where(LullabyModel.class).findAll();}

    public RealmResults<WhiteNoiseModel> getWhiteNoises() {
        return realm.where(WhiteNoiseModel.class).findAll();
    }

    /**
     * Returns null when no composition has this id.
     */
    public CompositionWhiteNoiseModel getComposition(long compositionId) {
        return realm.where(CompositionWhiteNoiseModel.class)
                .equalTo(CompositionWhiteNoiseModel.getIdFieldName(), compositionId).findFirst();
    }

    /**
     * An unmanaged list that holds the managed lullabies present at call time, so rows added later
     * do not appear in it.
     */
    public RealmList<LullabyModel> getLullabyRealmList() {
        RealmList<LullabyModel> list = new RealmList<>();
        list.addAll(getLullabies());
        return list;
    }

    /**
     * Returns null when no lullaby has this id.
     */
    public LullabyModel getLullaby(long lullabyId) {
        return realm.where(LullabyModel.class)
                .equalTo(LullabyModel.getIdFieldName(), lullabyId).findFirst();
    }

    /**
     * Returns null when no white noise has this id.
     */
    public WhiteNoiseModel getWhiteNoise(long noiseId) {
        return realm.where(WhiteNoiseModel.class)
                .equalTo(WhiteNoiseModel.getIdFieldName(), noiseId).findFirst();
    }

}
