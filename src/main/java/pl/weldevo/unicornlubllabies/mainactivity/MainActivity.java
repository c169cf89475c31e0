/*
 * Hosts the app's single fragment container and swaps in the main page, lullaby list, white-noise
 * tiles, composition screens, menu and pop-ups, while driving a bound PlayerService for all
 * playback. onCreate starts and binds the service, and the ServiceConnection then fills
 * playerService, idle, loopDisabled, the selected indexes and any running sleep-timer progress.
 * Fragments report user actions through the listener interfaces this class implements, and it
 * answers by calling the service and toggling one shared play/pause pair of buttons. The last
 * played position, type and name live in SharedPreferences, so the play button can either start
 * the first lullaby or resume what was saved. A countdown progress bar mirrors the sleep timer
 * that onLoopTimeClick arms through a broadcast receiver.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Transformations;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;

import lib.core.ads.launch.startup.StartupAdBuilder;
import lib.core.base.AdsHost;
import lib.core.base.DefaultAdsConfig;
import lib.core.config.model.AdsConfig;
import lib.core.utils.ResultCallback;

import app.animation.AnimationHelper;
import app.animation.DurationLabels;
import app.base.activity.PresenterActivity;
import app.moreapps.AdController;
import app.volume.VolumeObserver;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.broadcastreceiver.TimeLoopBroadcastReceiver;
import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.fragmentAboutUs.AboutUsFragment;
import pl.weldevo.unicornlubllabies.fragmentCompositionList.CompositionListFragment;
import pl.weldevo.unicornlubllabies.fragmentCompositionList.WhiteNoiseActions;
import pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition.CreateOrEditCompositionFragment;
import pl.weldevo.unicornlubllabies.fragmentDeleteCompositionItemPopUp.DeleteCompositionItemPopUp;
import pl.weldevo.unicornlubllabies.fragmentLullabiesList.LullabiesListFragment;
import pl.weldevo.unicornlubllabies.fragmentLullabiesList.LullabyPlaybackListener;
import pl.weldevo.unicornlubllabies.fragmentMain.MainFragment;
import pl.weldevo.unicornlubllabies.fragmentMenu.MenuFragment;
import pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles.ShowWhiteNoiseTilesFragment;
import pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles.WhiteNoiseTileListener;
import pl.weldevo.unicornlubllabies.fragmentTimePickerPopUp.TimePickerFragmentPopUp;
import pl.weldevo.unicornlubllabies.fragmentWatchAd.WatchAdFragment;
import pl.weldevo.unicornlubllabies.fragment_more_apps.FragmentMoreApps;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.LullabyModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.player.PlayerCallback;
import pl.weldevo.unicornlubllabies.player.PlayerListener;
import pl.weldevo.unicornlubllabies.player.PlayerService;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;

/**
 * Implements the callback interfaces of the list fragments, the player and the ads library so each
 * can call back into this one activity. Every open method builds a fresh fragment and stores it in
 * a field, so a field can still point at a fragment that has since been popped off the back stack.
 */
public class MainActivity extends PresenterActivity<MainPresenter> implements LullabyPlaybackListener, WhiteNoiseActions, WhiteNoiseTileListener, AdsHost, PlayerCallback, MessageDisplayer, ResultCallback {

    /**
     * Filled by the injection in initViews; createPresenter hands this same instance to the base
     * class.
     */
    @Inject
    MainPresenter presenter;
    private MainFragment mainFragment;
    private MenuFragment menuFragment;
    private AboutUsFragment aboutUsFragment;
    private FragmentMoreApps moreAppsFragment;
    private TimePickerFragmentPopUp timePickerFragment;
    private WatchAdFragment watchAdFragment;
    private DeleteCompositionItemPopUp deleteItemFragment;
    private ShowWhiteNoiseTilesFragment whiteNoiseTilesFragment;
    private LullabiesListFragment lullabiesListFragment;
    private CompositionListFragment compositionListFragment;
    private CreateOrEditCompositionFragment createOrEditFragment;
    private AudioManager audioManager;
    /**
     * Last non-zero seek bar value, restored when the speaker icon is pressed again after muting.
     */
    private int lastVolume;
    private TimeLoopBroadcastReceiver timeLoopReceiver;
    /**
     * Tile slider levels keyed by white-noise id, captured from the tiles screen when the add icon
     * is pressed and passed to the create screen as presets.
     */
    private Map<Long, Integer> tileVolumes;
    private SharedPreferences preferences;
    /**
     * Stays -1 until the service connection copies the service's current index, or
     * setSelectedLullaby sets it.
     */
    private int selectedLullaby = -1;
    private String lastSongName;
    private String defaultSongName;
    /**
     * -10 is the default read when nothing is saved. For lullabies the value is used as a list
     * position; for compositions it is passed to presenter.getComposition and compared with a
     * database id.
     */
    private long lastPlayedPosition;
    /**
     * 1 selects the lullaby restore path and 2 the composition path; -1, the default, matches
     * neither.
     */
    private int lastPlayedType;
    /**
     * List position of the saved composition, shifted down in onCompositionDeleted when an earlier
     * row is removed.
     */
    private int lastCompositionPosition;
    @BindView(R.id.composition_list_add_icon)
    ImageView addIcon;
    private boolean wasTilesPlaying = false;
    /**
     * Starts true and is overwritten with playerService.isAutoPlay() on connection; it is passed
     * to changeTrack when a track ends and to setAutoPlay when the loop icon is toggled.
     */
    private boolean loopDisabled = true;
    /**
     * True when nothing was playing at connection time, until disableAutoPlay clears it. The play
     * button then starts the default song instead of restoring the saved item, and stopAllIfIdle
     * only stops the service while it holds.
     */
    private boolean idle = true;
    /**
     * Receives playerService.getCompositionId() on connection and a list position in
     * startPlayback; it is cast to int wherever it is handed to the composition list.
     */
    private long playingCompositionPosition = -10;
    private CountDownTimer progressTimer;
    private VolumeObserver volumeObserver;
    @BindView(R.id.ads_border)
    View adsBorder;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.main_activity_background_image)
    ImageView backgroundView;
    private AdController adController;
    /**
     * Application-wide sound pool shared with the tiles and create/edit fragments; playComposition
     * releases every player in it before starting a composition.
     */
    private SoundPlayerPool playerHolder;

    @BindView(R.id.progress_timer_bar)
    ProgressBar progressTimerBar;

    @BindView(R.id.loop_toImove)
    ImageView loopToMove;
    @BindView(R.id.loop_button)
    ImageView loopIcon;
    private RealmList<LullabyModel> lullabies;
    /**
     * Given to the service with the lullaby playlist; its onTrackFinished advances to the next
     * track.
     */
    private PlaybackCallback playerCallback;
    private PlayerService playerService;
    /**
     * Set true only at the end of onServiceConnected, after every value has been read from the
     * service, so guarded calls never see a half-initialised state.
     */
    private boolean serviceBound;
    @BindView(R.id.play_activity_icon)
    ImageView playButton;
    @BindView(R.id.pause_activity_icon)
    ImageView pauseButton;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.speaker)
    ImageView speaker;
    FragmentManager fragmentManager;
    @BindView(R.id.timer_icon)
    ImageView timerIcon;
    @BindView(R.id.reset_tiles_icon)
    ImageView resetTilesIcon;
    @BindView(R.id.track_name_textView)
    TextView trackTitle;
    @BindView(R.id.star_one_small)
    ImageView star1;
    @BindView(R.id.star_two_large)
    ImageView star2;
    @BindView(R.id.star_three_small)
    ImageView star3;
    @BindView(R.id.star_four_small)
    ImageView star4;
    /**
     * Recorded by deleteComposition before the delete pop-up opens and read by
     * onCompositionDeleted to shift the playing position.
     */
    private int deletedCompositionPosition;

    /**
     * Passes each star different pulse arguments so the four stars do not pulse in step.
     */
    private void startStarAnimations() {
        AnimationHelper.startPulse(star1, 1000, 1);
        AnimationHelper.startPulse(star2, 1350, .8f);
        AnimationHelper.startPulse(star3, 2000, 1.4f);
        AnimationHelper.startPulse(star4, 1200, 1.2f);
    }

    /**
     * The playlist and callback built here are what attachPlayerCallbacks later hands to the
     * service.
     */
    private void initData() {
        lullabies = presenter.getLullabyPlaylist();
        playerCallback = new PlaybackCallback();
    }

    /**
     * Hides both loop views; callers that want the static icon make it visible again afterwards.
     */
    private void stopLoopAnimation() {
        AnimationHelper.stopSpin(this, loopToMove);
        loopToMove.clearAnimation();
        loopToMove.setVisibility(View.INVISIBLE);
        loopIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Re-read before each restore or delete so that values written to preferences since the last
     * read are picked up; the defaults -10 and -1 mark an empty save.
     */
    private void loadPreferences() {
        lastPlayedPosition = preferences.getLong("last_played_song_position", -10);
        lastPlayedType = preferences.getInt("which_one_was_played", -1);
        lastCompositionPosition = preferences.getInt("last_composition_position", -1);
    }

    private void syncVolumeBar(SeekBar volumeBar, AudioManager audioManager) {
        if (volumeBar != null) {
            volumeBar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Does nothing before the service is bound, because playerService is still null then.
     */
    private void attachPlayerCallbacks() {
        if (serviceBound)
            playerService.startLullabies(lullabies, playerCallback);
    }


    /**
     * The flag guard keeps a second press from resuming the tiles twice. The flag is set only if
     * the pool reports active players after the resume; with every tile at rest a toast says there
     * is nothing to play.
     */
    private void startWhiteNoise() {
        if (!whiteNoiseActive) {
            whiteNoiseTilesFragment.resumePlayer();
            if (playerHolder.hasActivePlayers()) {
                whiteNoiseActive = true;
            } else
                showToast(this, R.string.show_white_noise_tiles_is_nothing_to_play, Toast.LENGTH_LONG);

        }
    }

    /**
     * Pauses the tiles only when they were started through startWhiteNoise or onTileStarted, then
     * clears the flag.
     */
    private void stopWhiteNoise() {
        if (whiteNoiseActive) {
            whiteNoiseTilesFragment.pausePlayer();
            whiteNoiseActive = false;
        }
    }

    /**
     * Called by the VolumeObserver so the bar follows volume changes made outside it.
     */
    private void updateVolumeBar() {
        syncVolumeBar(seekBar, audioManager);
    }

    /**
     * Receives the ads-disabled state; only a true value resets the presenter.
     */
    private void onDataChanged(Boolean aBoolean) {
        if (aBoolean) {
            presenter.reset();
        }
    }

    /**
     * This is the callback for the interstitial ad, so it runs after the ad flow ends, and opens
     * the list at once, with no second ad, so the list fragment exists before it is set up. The
     * interstitialLoaded flag is only passed on. Unit is returned so the method fits the Kotlin
     * callback type.
     */
    private Unit restorePlayback(Boolean interstitialLoaded) {
        // The service gets the playlist and callback first, because the lullaby branch plays from
        // it straight away.
        attachPlayerCallbacks();
        loadPreferences();
        lastSongName = preferences.getString("last_played_song_name", "");

        // Nothing saved (-10) falls through to playDefaultSong.
        if (lastPlayedPosition != -10) {
            if (lastPlayedType == 1) {
                // openLullabiesList assigns lullabiesListFragment before it returns, which the
                // following setters depend on; the transaction itself is committed asynchronously,
                // so these values reach the fragment before it is shown.
                openLullabiesList(interstitialLoaded);
                lullabiesListFragment.setSelectedPosition(lastPlayedPosition);
                lullabiesListFragment.setPlaybackPending(true);
                playerService.startLullabies(lullabies, playerCallback);
                // The saved position is a long and is narrowed to int for the service index.
                playerService.playLullabyFrom((int) lastPlayedPosition);
                trackTitle.setText(lastSongName);
                updateTrackTitle();
                showPauseButton();

            } else if (lastPlayedType == 2) {
                // With no compositions left, the saved composition cannot be shown, so the user
                // gets a toast instead of the list.
                if (presenter.getCompositions().size() != 0) {
                    openCompositionList(false, interstitialLoaded);
                    compositionListFragment.setPendingRestore(true);
                    // The list receives the saved composition by database id together with its row
                    // position, to restore once it is displayed.
                    compositionListFragment.setPendingComposition(presenter.getComposition(lastPlayedPosition), lastCompositionPosition);
                    showPauseButton();
                    trackTitle.setText(lastSongName);
                    updateTrackTitle();
                } else
                    showToast(this, R.string.toast_when_playlist_is_gray, Toast.LENGTH_LONG);
            }

        } else
            playDefaultSong();
        return Unit.INSTANCE;
    }

    /**
     * Builds the composition list from the compositions sorted by id and carries over the playing
     * selection. A playing lullaby is paused so it does not overlap the compositions, and the
     * buttons reset unless white noise is still playing.
     */
    private Unit openCompositionList(boolean addedNewComposition, Boolean interstitialLoaded) {
        compositionListFragment = CompositionListFragment.newInstance();
        compositionListFragment.setCollection(getCompositionModels());
        compositionListFragment.setMainActivity(this);
        compositionListFragment.setPreferences(preferences);
        compositionListFragment.setAdapterPlaying(playerService.isWhiteNoisePlaying());
        // playingCompositionPosition starts at -10, which passes a "no selection" position until a
        // composition has played.
        compositionListFragment.selectPosition((int) playingCompositionPosition);
        compositionListFragment.setSilent(wasTilesPlaying);
        compositionListFragment.setScrollToLast(addedNewComposition);
        compositionListFragment.setSavedPosition((int) playingCompositionPosition);
        if (serviceBound) {
            if (playerService.isLullabyPlaying()) {
                playerService.pauseLullaby();
            }

            if (!playerService.isWhiteNoisePlaying())
                resetPlayerUi();
        }
        // Added to the back stack so onBackPressed pops back to the previous screen.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, compositionListFragment)
                .addToBackStack("composition")
                .commit();
        return Unit.INSTANCE;
    }

    /**
     * Builds the lullaby list and carries over the selection. Any white noise is stopped so only
     * lullabies play, and the buttons reset unless a lullaby is already playing.
     */
    private Unit openLullabiesList(Boolean interstitialLoaded) {
        lullabiesListFragment = LullabiesListFragment.newInstance();
        lullabiesListFragment.setLullabies(getLullabyModels());
        lullabiesListFragment.setMainActivity(this);
        lullabiesListFragment.setSelectedPosition(selectedLullaby);
        lullabiesListFragment.setPreferences(preferences);

        if (serviceBound) {
            lullabiesListFragment.setAutoPlay(playerService.isLullabyPlaying());
            if (playerService.isWhiteNoisePlaying()) {
                playerService.stopWhiteNoise();
            }
            if (!playerService.isLullabyPlaying()) {
                resetPlayerUi();
            }
        }

        // When nothing has played yet, the first row is highlighted.
        if (idle && !playerService.isLullabyPlaying()) {
            lullabiesListFragment.setSelectedPosition(0);
        }

        // Asks the list to resume only when a lullaby was already playing at connection time and
        // is still playing.
        lullabiesListFragment.setResumePlayRequested(idle && playerService.isLullabyPlaying());

        // playDefaultSong starts the playlist under the first lullaby's name, so the first row is
        // highlighted and the list is told to auto-play.
        if (defaultSongPlaying) {
            lullabiesListFragment.setSelectedPosition(0);
            lullabiesListFragment.setAutoPlay(true);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, lullabiesListFragment)
                .addToBackStack("lullabies")
                .commit();
        return Unit.INSTANCE;
    }

    private Unit openWhiteNoiseTiles(Boolean interstitialLoaded) {
        // Runs the pause-button path first, which stops white noise and composition playback,
        // pauses the lullaby and resets the buttons before the tiles take over.
        onPlayPauseButtonClick(pauseButton);
        whiteNoiseTilesFragment = ShowWhiteNoiseTilesFragment.newInstance();
        whiteNoiseTilesFragment.setModels(getWhiteNoiseModels());
        whiteNoiseTilesFragment.setActivity(this);
        if (serviceBound) {
            // With the service bound, everything in it is stopped so only the tiles' own players
            // make sound.
            playerService.stopAll();
            resetPlayerUi();
        }
        whiteNoiseTilesFragment.setPlayer(playerHolder);

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, whiteNoiseTilesFragment)
                .addToBackStack("white tile noise")
                .commit();
        // Clears the title, because the tiles have no single track name.
        trackTitle.setText("");
        return Unit.INSTANCE;
    }

    /**
     * Resumes whatever loadPreferences found. The lullaby branch plays from selectedLullaby, the
     * index copied from the service, rather than from the saved position.
     */
    private void restoreLastPlayed() {
        if (lastPlayedPosition != -10) {
            if (lastPlayedType == 1) {//lullaby
                playerService.playLullabyFrom(selectedLullaby);
                if (lullabiesListFragment != null) {
                    lullabiesListFragment.resumePlayback();
                }
            } else if (lastPlayedType == 2) {//composition
                CompositionWhiteNoiseModel model = presenter.getComposition(lastPlayedPosition);
                // A null model means the saved composition id no longer resolves, so the saved
                // name is cleared and updateTrackTitle then shows an empty title.
                if (model != null) {
                    if (compositionListFragment != null) {
                        compositionListFragment.playComposition(presenter.getComposition(lastPlayedPosition));
                        compositionListFragment.selectPosition(lastCompositionPosition);
                        compositionListFragment.setPlaying(true);
                        compositionListFragment.refreshAdapter();
                    }
                    // The composition is started through the service even when no list fragment
                    // exists.
                    playComposition(model);
                } else
                    preferences.edit().putString("last_played_song_name", "").apply();
            }
        }
    }

    /**
     * defaultSongName is the first lullaby's name, read in onCreate. The defaultSongPlaying flag
     * makes openLullabiesList highlight and auto-play row 0, and resetPlayerUi clears it again.
     */
    private void playDefaultSong() {
        playerService.setTrackTitle(defaultSongName);
        trackTitle.setText(defaultSongName);
        playerService.playLullabies();
        if (lullabiesListFragment != null)
            lullabiesListFragment.refreshAdapter();
        defaultSongPlaying = true;
        showPauseButton();
    }

    /**
     * Called after binding so the loop views match the autoplay state read from the service.
     */
    private void updateLoopButton() {
        if (!loopDisabled) {
            loopToMove.setVisibility(View.VISIBLE);
            loopIcon.setVisibility(View.INVISIBLE);
            AnimationHelper.startSpin(this, loopToMove);
        } else {
            stopLoopAnimation();
            loopIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * millis is the whole timer length and progress the seconds already elapsed. For a 30-minute
     * timer resumed after 600 s, millis 1,800,000 gives max 1800, the bar starts at 600, and the
     * countdown runs the remaining 1,200,000 ms, adding 1 per tick.
     */
    private void startProgressTimer(long millis, int progress) {
        Log.d("******", "progress: " + progress);
        // Only one countdown may drive the bar, so any earlier one is cancelled first.
        cancelProgressTimer();
        int maxSeconds = (int) millis / 1000;

        if (progressTimerBar != null) {
            progressTimerBar.setMax(maxSeconds);
            progressTimerBar.setProgress(progress);
            progressTimerBar.setVisibility(View.VISIBLE);

            // Ticks once per second; each tick adds one second to the bar, matching the max in
            // seconds.
            progressTimer = new CountDownTimer(millis - progress * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (progressTimerBar != null) {
                        progressTimerBar.incrementProgressBy(1);
                    }
                }

                @Override
                public void onFinish() {
                    if (progressTimerBar != null) {
                        progressTimerBar.setProgress(0);
                        progressTimerBar.setVisibility(View.INVISIBLE);
                    }
                }
            }.start();
        }
    }

    /**
     * The saved name is applied only when not idle, so on a first play the default title set by
     * playDefaultSong stays.
     */
    private void updateTrackTitle() {
        lastSongName = preferences.getString("last_played_song_name", "");
        if (!idle) {
            trackTitle.setText(lastSongName);
            playerService.setTrackTitle(lastSongName);
        }
    }

    /**
     * The controller follows the activity lifecycle through onPause, onResume and onDestroy, so it
     * must be created in onCreate before those run.
     */
    private void initAdController() {
        adController = new AdController(activity, this);
        adController.loadAd();
    }

    /**
     * The bar's range is set to the music stream's maximum, so positions map one-to-one to volume
     * steps. Each change sets the system volume with flags 0, so no system volume UI appears.
     */
    private void initVolumeControl() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        seekBar.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar.setProgress(audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
                // A non-zero level is remembered for unmuting and shows the sound icon; zero shows
                // the muted icon.
                if (progress != 0) {
                    lastVolume = progress;
                    speaker.setImageResource(R.drawable.btn_sound);
                } else
                    speaker.setImageResource(R.drawable.btn_sound_off);

            }
        });

        // The observer calls updateVolumeBar when system settings change, so the seek bar follows
        // volume changes made outside it. It is registered on the application context with
        // descendants included, and unregistered in onDestroy.
        volumeObserver = new VolumeObserver(
                this, new Handler(), this::updateVolumeBar);
        // The observer watches every Settings.System change; its callback re-reads the music
        // volume into the bar.
        this.getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                volumeObserver);
    }


    /**
     * distinctUntilChanged passes on only changes in the ads-disabled state, and the observation
     * is tied to this activity's lifecycle.
     */
    private void observeAdState() {
        Transformations.distinctUntilChanged(getAdsManager().getAdsDisabledState()).observe(this, this::onDataChanged);
    }

    /**
     * The field is never cleared after a cancel, so later calls cancel the same timer again and
     * keep resetting the bar.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimerBar.setProgress(0);
            progressTimerBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the service only when nothing was playing at connection and autoplay was not disabled
     * since.
     */
    private void stopAllIfIdle() {
        if (serviceBound) {
            if (idle)
                playerService.stopAll();
        }
    }

    private void showAd() {
        new StartupAdBuilder(this).build().show();
    }

    /**
     * The service is started as well as bound, so it keeps running after onDestroy unbinds it.
     * BIND_AUTO_CREATE creates it if the start has not happened yet.
     */
    private void startPlayerService() {
        Intent playerIntent = new Intent(this, PlayerService.class);
        startService(playerIntent);
        bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected MainPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
        ((WeldevoApplication) getApplication()).getActivityComponent().inject(this);
    }

    /**
     * playingCompositionPosition records the list position of the playing composition. Other
     * screens use it to restore the selection.
     */
    @Override
    public void startPlayback(CompositionWhiteNoiseModel compositionModel, int position, ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground) {
        playingCompositionPosition = position;
        showPauseButton();
        compositionListFragment.setSavedPosition(position);
        // Passes the row's icons on so the list can swap them while the composition plays.
        compositionListFragment.playComposition(compositionModel);
        compositionListFragment.setPlaying(true);
        compositionListFragment.setPlaybackViews(playIcon, pauseIcon, pausingBackground, playingBackground);
        updateTrackTitle();
    }

    @Override
    public void updatePlaybackViews(ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground) {
        compositionListFragment.setPlaybackViews(playIcon, pauseIcon, pausingBackground, playingBackground);
    }

    @Override
    public void stopPlayback(CompositionWhiteNoiseModel compositionModel) {
        resetPlayerUi();
        compositionListFragment.setPlaying(false);
        compositionListFragment.setCurrentComposition(compositionModel);
        stopCompositionPlayback();
    }

    public void restorePlaybackState() {
        // The interstitial is shown with false, and restorePlayback runs in its completion
        // callback.
        getAdsManager().getInterstitialAd().show(false, this::restorePlayback);
    }


    @Override
    public void onAllStopped() {
        resetPlayerUi();
        whiteNoiseActive = false;
    }


    public void openAboutUs() {
        aboutUsFragment = AboutUsFragment.newInstance();
        aboutUsFragment.setMainActivity(this);

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, aboutUsFragment)
                .addToBackStack("about us")
                .commit();
    }

    @Override
    public void showMessage(Context context, CharSequence msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }


    public void openCompositionListFragment(boolean b) {
        // The list opens only after the interstitial flow completes; b asks the list to scroll to
        // its last row.
        getAdsManager().getInterstitialAd().show(false, interstitialLoaded -> openCompositionList(b, interstitialLoaded));
    }

    @Override
    public void onCompositionDeleted() {
        if ((int) playingCompositionPosition > deletedCompositionPosition) {
            int position = (int) (playingCompositionPosition - 1);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("last_composition_position", position);
            editor.apply();
            lastCompositionPosition = position;
            compositionListFragment.selectPosition(lastCompositionPosition);
            playingCompositionPosition = lastCompositionPosition;
        }
        // With the last composition gone, the main page greys out its playlist entry.
        if (presenter.getCompositions().size() == 0) {
            mainFragment.setPlaylistGray(true);
        }
    }

    public void openCreateOrEdit() {
        createOrEditFragment = CreateOrEditCompositionFragment.newInstance();
        createOrEditFragment.setMainActivity(this);
        // Preset volumes come from tileVolumes, which onAddIcon fills just before opening this
        // screen.
        createOrEditFragment.setPresetVolumes(tileVolumes);
        createOrEditFragment.setPlayerCallback(playerHolder);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createOrEditFragment)
                .addToBackStack("create or edit")
                .commit();
    }

    @Override
    public void hideBanner() {
        adsLayout.setVisibility(View.GONE);
        adsBorder.setVisibility(View.GONE);
    }

    public void openLullabiesListFragment() {
        getAdsManager().getInterstitialAd().show(false, this::openLullabiesList);
    }

    /**
     * Added rather than replaced and kept off the back stack, so it stays as the root screen that
     * popping the back stack returns to.
     */
    public void openMainFragment() {
        mainFragment = MainFragment.newInstance();
        mainFragment.setMainActivity(this);
        if (presenter.getCompositions().size() == 0) {
            mainFragment.setPlaylistGray(true);
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, mainFragment, "main fragment")
                .commit();

    }

    public void openMenu() {
        menuFragment = MenuFragment.newInstance();
        // The package name is passed on for the rate-us link.
        menuFragment.setRateUsLink(getPackageName());
        menuFragment.setMainActivity(this);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, menuFragment)
                .addToBackStack("menu")
                .commit();
    }

    public void openMoreApps() {
        moreAppsFragment = FragmentMoreApps.newInstance();
        moreAppsFragment.setActivity(this);

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, moreAppsFragment)
                .addToBackStack("more apps")
                .commit();
    }

    /**
     * Inner class so that it can reach the service, loop state and list fragment of the activity.
     */
    public class PlaybackCallback extends PlayerListener {

        @Override
        public void onTrackFinished() {
            if (serviceBound) {
                // The service is asked for the next track before the name and index are read back,
                // so the title and highlight follow the new track.
                playerService.changeTrack(loopDisabled);
                if (trackTitle != null)
                    trackTitle.setText(playerService.getTrackName());
                if (lullabiesListFragment != null) {
                    lullabiesListFragment.setCurrentPosition(playerService.getCurrentIndex());
                    lullabiesListFragment.resumePlayback();
                }
            }
        }
    }

    @OnClick(R.id.composition_list_add_icon)
    public void onAddIcon() {
        tileVolumes = whiteNoiseTilesFragment.getSeekProgress();
        openCreateOrEdit();
        // Runs after openCreateOrEdit, which is what assigns createOrEditFragment.
        createOrEditFragment.setCreateMode(true);
    }

    @Override
    public void onBackPressed() {
        // Fragment screens are popped first; the activity finishes only when the back stack is
        // empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the annotated views.
        setContentView(R.layout.activity_main);
        fragmentManager = this.getSupportFragmentManager();
        ButterKnife.bind(this);
        // The override size keeps Glide from decoding the background at full resolution.
        Glide
                .with(activity)
                .load(R.drawable.bg_lullaby)
                .apply(new RequestOptions()
                        .override(756, 1344))
                .into(backgroundView);
        startPlayerService();
        presenter.init();
        initVolumeControl();
        startStarAnimations();
        openMainFragment();
        initAdController();
        initData();
        // The first lullaby's name serves as the title for the default song.
        defaultSongName = presenter.getLullaby(0).getLullabyName();
        trackTitle.setText(defaultSongName);
        // Neither field is read by the calls above in this method, so assigning them last is
        // enough.
        preferences = getApplicationContext().getSharedPreferences("LastPlayedSongPreferences", Context.MODE_PRIVATE);
        playerHolder = ((WeldevoApplication) getApplication()).getPlayerManager();
        showAd();
    }

    @Override
    protected void onDestroy() {
        if (lullabiesListFragment != null)
            lullabiesListFragment.clearHighlight();
        adController.destroyAd();
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        cancelProgressTimer();
        unbindService(serviceConnection);
        super.onDestroy();

    }

    @Override
    public void onLullabyStarted(LullabyModel lullabyModel) {
        lastSongName = lullabyModel.getLullabyName();
        trackTitle.setText(lastSongName);
    }

    //    --------Loop functionality--------
    @OnClick(R.id.loop_button)
    public void onLoopIconClick() {
        // Ignored until the service is bound, because the new state must reach the service through
        // setAutoPlay.
        if (serviceBound) {
            String toastText;
            if (loopDisabled) {
                loopDisabled = false;
                toastText = getResources().getString(R.string.loop_enabled);
                loopToMove.setVisibility(View.VISIBLE);
                loopIcon.setVisibility(View.INVISIBLE);
                AnimationHelper.startSpin(this, loopToMove);

            } else {
                loopDisabled = true;
                toastText = getResources().getString(R.string.loop_disabled);
                stopLoopAnimation();
                loopIcon.setVisibility(View.VISIBLE);
            }
            showMessage(this, toastText, Toast.LENGTH_SHORT);
            // The service gets the new loopDisabled value as its autoplay flag.
            playerService.setAutoPlay(loopDisabled);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity stops playback either when the sleep timer reports that it finished through
        // the boolean extra, or when the intent carries the "stop action" action.
        boolean timerFinished = intent.getBooleanExtra("time_intent_boolean", false);
        String action = intent.getAction();

        if (serviceBound && (timerFinished || (action != null && action.equals("stop action")))) {
            playerService.stopAll();
            if (lullabiesListFragment != null)
                lullabiesListFragment.clearHighlight();
            resetPlayerUi();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the ad controller before the base class pause, the reverse of onResume.
        adController.pauseAd();
        super.onPause();
    }

    @OnClick({R.id.play_activity_icon, R.id.pause_activity_icon, R.id.timer_icon})
    public void onPlayPauseButtonClick(View view) {
        switch (view.getId()) {
            case R.id.timer_icon:
                timePickerFragment = TimePickerFragmentPopUp.newInstance();
                timePickerFragment.setActivity(this);

                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, timePickerFragment)
                        .addToBackStack("time picker fragment pop up")
                        .commit();
                break;
            case R.id.pause_activity_icon:
                // Pausing stops every kind of playback in turn, then the service if idle, and
                // finally resets the buttons and the sleep timer.
                stopWhiteNoise();
                stopCompositionPlayback();
                onPauseRequested();
                stopAllIfIdle();
                resetPlayerUi();
                break;
            case R.id.play_activity_icon:
                if (serviceBound) {
                    attachPlayerCallbacks();
                    // The tiles fragment's visibility is re-read only once it exists; before that
                    // tilesVisible keeps its false default.
                    if (whiteNoiseTilesFragment != null) {
                        tilesVisible = whiteNoiseTilesFragment.isTilesVisible();
                    }
                    if (!tilesVisible) {
                        // Idle plays the first lullaby; otherwise the saved item is reloaded from
                        // preferences and restored.
                        if (idle) {
                            playDefaultSong();
                        } else {
                            loadPreferences();
                            restoreLastPlayed();
                        }
                        updateTrackTitle();
                    } else
                        startWhiteNoise();
                    // The pause button appears only if something actually started, so pressing
                    // play with nothing to play leaves play visible.
                    if (playerService.isAnythingPlaying() || whiteNoiseActive) {
                        showPauseButton();
                    }
                }

                break;
        }
    }

    @OnClick(R.id.reset_tiles_icon)
    public void onResetTilesIcon() {
        resetPlayerUi();
        whiteNoiseTilesFragment.resetTiles();
        whiteNoiseActive = false;
    }

    @Override
    protected void onResume() {
        adController.resumeAd();
        super.onResume();
    }

    /**
     * Starts at -1 so the first press increments to 0, an even count, and mutes. Presses then
     * alternate: 0 mutes, 1 restores lastVolume, 2 mutes again.
     */
    private int speakerClicks = -1;

    @OnClick(R.id.speaker)
    public void onSpeakerIconClick() {
        if (++speakerClicks % 2 == 0) {
            lastVolume = seekBar.getProgress();
            seekBar.setProgress(0);
            speaker.setImageResource(R.drawable.btn_sound_off);
        } else {
            seekBar.setProgress(lastVolume);
            speaker.setImageResource(R.drawable.btn_sound);
        }
    }


    @Override
    public void editComposition(CompositionWhiteNoiseModel model) {
        // Opening the editor is followed by refreshing the list's play icons and selection from
        // the service.
        openEditComposition(model);
        compositionListFragment.setAdapterPlaying(playerService.isWhiteNoisePlaying());//update icons status
        compositionListFragment.selectPosition((int) playingCompositionPosition);
    }


    public void openWhiteNoiseTilesFragment() {
        // The tiles open only after the interstitial flow completes.
        getAdsManager().getInterstitialAd().show(false, this::openWhiteNoiseTiles);
    }


    @Override
    public void showBanner() {
        adsLayout.setVisibility(View.VISIBLE);
        adsBorder.setVisibility(View.VISIBLE);
        // The ads-disabled state is observed only once the banner has been shown.
        observeAdState();
    }

    public void openWatchAd() {
        watchAdFragment = WatchAdFragment.newInstance();
        // The ad controller listens to the watch-ad screen; onPlayRequested then gives it the
        // lullaby to unlock.
        watchAdFragment.setAdListener(adController);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, watchAdFragment)
                .addToBackStack("watch ad")
                .commit();
    }

    public void removeComposition(CompositionWhiteNoiseModel model) {
        // This activity is passed as the result callback, and onCompositionDeleted runs through
        // it.
        presenter.removeComposition(model, this);
    }

    /**
     * Refreshed from the tiles fragment on each play press; true sends play to the tiles instead
     * of the lullabies.
     */
    private boolean tilesVisible = false;
    /**
     * True between playDefaultSong and the next resetPlayerUi.
     */
    private boolean defaultSongPlaying = false;
    public void stopCompositionPlayback() {
        // Stops service-side white noise and, when a composition list exists, resets its row icons
        // and state.
        if (playerService.isWhiteNoisePlaying()) {
            playerService.stopWhiteNoise();
        }
        if (compositionListFragment != null) {
            compositionListFragment.resetPlayButtons();
            compositionListFragment.setPlaying(false);
        }
    }

    @Override
    public void onCompositionSaved() {
        // A saved composition opens the list scrolled to its new last row, and the main page's
        // playlist entry is no longer grey.
        openCompositionListFragment(true);
        mainFragment.setPlaylistGray(false);
        Log.d("****", "callback called");
    }

    @Override
    public void onPlayRequested(int selected, boolean playedLullaby) {
        attachPlayerCallbacks();

        if (playedLullaby) {
            // A playing composition is stopped first so it does not overlap the lullaby.
            if (compositionListFragment != null) {
                if (compositionListFragment.isPlaying()) {
                    stopCompositionPlayback();
                }
            }
            lullabiesListFragment.setSelectedPosition(selected);
            if (serviceBound) {
                lullabiesListFragment.resumePlayback();
                lastSongName = preferences.getString("last_played_song_name", "");
                playerService.setTrackTitle(lastSongName);
                // The saved name is set as the service title before playback starts at the
                // selected index.
                playerService.playLullabyFrom(selected);
            }
            showPauseButton();
        } else {
            openWatchAd();
            adController.setModel(presenter.getLullaby(selected));
        }
    }

    /**
     * Tracks whether the tiles are sounding; set by onTileStarted and startWhiteNoise, cleared by
     * stopWhiteNoise, onAllStopped and the reset icon.
     */
    private boolean whiteNoiseActive = false;

    @Override
    public void onTileStarted() {
        showPauseButton();
        whiteNoiseActive = true;
    }

    /**
     * Toolbar mode for playback screens: timer and loop controls are shown, add and reset are
     * hidden. The loop shows as the static icon or the spinning one, depending on loopDisabled.
     */
    public void showTimerControls() {
        addIcon.setVisibility(View.INVISIBLE);
        timerIcon.setVisibility(View.VISIBLE);
        resetTilesIcon.setVisibility(View.INVISIBLE);
        if (loopDisabled) {
            loopIcon.setVisibility(View.VISIBLE);
        } else {
            loopToMove.setVisibility(View.VISIBLE);
            AnimationHelper.startSpin(this, loopToMove);
        }
    }

    public void playComposition(CompositionWhiteNoiseModel model) {
        // Any tile players in the shared pool are released so only the composition's sounds play.
        playerHolder.releaseAll();
        playerService.setTrackTitle(model.getCompositionName());
        // Each map entry names a white-noise track and its stored loudness, and each entry starts
        // one white-noise player in the service.
        for (int i = 0; i < model.getSource().getRealmMap().size(); i++) {
            WhiteNoiseModel modelTile = getWhiteNoiseModel
                    (model.getSource().getRealmMap().get(i).getTrackId());
            int loudness = model.getSource().getRealmMap().get(i).getLoudness();
            playerService.playWhiteNoise(modelTile, loudness);
        }
        // The composition id is stored in the service, and the service connection reads it back
        // into playingCompositionPosition.
        playerService.setCompositionId(model.getDatabaseID());
    }

    public void onLoopTimeClick(int durationIndex) {
        // A sleep timer is armed only while a lullaby or white noise is playing; otherwise the
        // user is asked to choose something.
        if (playerService.isLullabyPlaying() || playerService.isWhiteNoisePlaying()) {
            int hoursInt = 0;
            int minutesInt = 0;
            // The label's length tells whether it holds hours, minutes or both
            String label = DurationLabels.DURATIONS[durationIndex];
            // Lengths 2–3 drop one trailing character and read hours; lengths 4–5 drop three and
            // read minutes; length 8 splits on "h " for both. For example, a label "45min" gives
            // 45 minutes, and "2h 15min" gives 2 hours and 15 minutes. Any other length leaves
            // both at zero.
            if (label.length() == 2 || label.length() == 3) {
                label = label.substring(0, label.length() - 1);
                hoursInt = Integer.parseInt(label);
            } else if (label.length() == 4 || label.length() == 5) {
                label = label.substring(0, label.length() - 3);
                minutesInt = Integer.parseInt(label);
            } else if (label.length() == 8) {
                String[] timeArray = DurationLabels.DURATIONS[durationIndex].split("h ");
                hoursInt = Integer.parseInt(timeArray[0]);
                String minText = timeArray[1].substring(0, timeArray[1].length() - 3);
                minutesInt = Integer.parseInt(minText);

            }

            // Adds the two parts; 2 h 15 min gives 900,000 + 7,200,000 = 8,100,000 ms.
            long millis = TimeUnit.MINUTES.toMillis(minutesInt) + TimeUnit.HOURS.toMillis(hoursInt);
            // A new receiver replaces the field each time, and resetPlayerUi cancels through
            // whichever receiver is current.
            timeLoopReceiver = new TimeLoopBroadcastReceiver();
            // The service records the start time and total length, and the connection later turns
            // them into elapsed progress for the bar.
            playerService.markStartTime();
            timeLoopReceiver.setTimer(this, millis);
            startProgressTimer(millis, 0);
            playerService.setTimerMillis(millis);

            Log.d("*****", millis + " loop time");
        } else
            showMessage(this, getResources().getString(R.string.choose_composition), Toast.LENGTH_LONG);
    }

    @Override
    public AdsConfig createAdsConfig() {
        return new DefaultAdsConfig(this, this);
    }

    @Override
    public void onPlaybackStopped() {
        resetPlayerUi();
        if (lullabiesListFragment != null) {
            lullabiesListFragment.stopPlayback();
        }
        if (compositionListFragment != null) {
            compositionListFragment.resetPlayButtons();
        }
    }

    @Override
    public void deleteComposition(CompositionWhiteNoiseModel model, int position) {
        // The popup opens, and if the row is the saved composition (its id equals
        // lastPlayedPosition) its playback is stopped too.
        deletedCompositionPosition = position;
        // Deleting is refused while a composition plays. deletedCompositionPosition is stored first
        // either way, because onCompositionDeleted relies on it.
        if (compositionListFragment.isPlaying()) {
            showToast(this, R.string.pause_composition, Toast.LENGTH_LONG);
        } else {
            loadPreferences();
            showDeleteItemPopUp(model);
            if (model.getDatabaseID() == lastPlayedPosition) {
                stopCompositionPlayback();
            }
            trackTitle.setText("");
            resetPlayerUi();
            compositionListFragment.setAdapterPlaying(false);
        }
        compositionListFragment.setAdapterPlaying(false);
    }

    public void resetPlayerUi() {
        // The null check covers calls made before the views are bound. Every reset also cancels
        // the sleep-timer alarm and the countdown bar.
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.INVISIBLE);
        }
        if (timeLoopReceiver != null)
            timeLoopReceiver.cancelTimer(this);
        defaultSongPlaying = false;
        cancelProgressTimer();
    }

    @Override
    public void onPauseRequested() {
        if (serviceBound)
            playerService.pauseLullaby();
        if (lullabiesListFragment != null)
            lullabiesListFragment.clearHighlight();
        resetPlayerUi();
    }

    /**
     * Built in an instance initializer so the connection exists before onCreate binds the service.
     */
    private ServiceConnection serviceConnection;
    {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
                playerService = binder.getService();
                playerService.setPlayerCallback(MainActivity.this);
                // The activity becomes idle when the service is playing nothing at bind time.
                idle = !playerService.isAnythingPlaying();
                loopDisabled = playerService.isAutoPlay();
                // A non-zero elapsed time means a sleep timer is running, and the bar resumes from
                // it. A 3,600,000 ms timer with 900,000 ms elapsed calls
                // startProgressTimer(3,600,000, 900): the bar starts at 900 of 3600.
                long timerProgressMillis = playerService.getElapsedMillis();
                long timerMillis = playerService.getTimerMillis();
                Log.d("**********", "service is binedd " + timerMillis);
                selectedLullaby = playerService.getCurrentIndex();
                playingCompositionPosition = playerService.getCompositionId();
                if (playerService.isLullabyPlaying() || playerService.isWhiteNoisePlaying()) {
                    showPauseButton();
                    lastSongName = playerService.getTrackTitle();
                    trackTitle.setText(lastSongName);
                }

                updateLoopButton();
                if (timerProgressMillis != 0) {
                    startProgressTimer(timerMillis, (int) timerProgressMillis / 1000);
                }


                // The flag is raised last, after every value has been copied from the service.
                serviceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceBound = false;

            }
        };
    }

    public void enablePlayButton() {
        // Clears the window flag that blocks touches and makes play clickable again;
        // disablePlayButton only turns off the clickability.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        playButton.setClickable(true);
    }

    public void showPauseButton() {
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    public void disablePlayButton() {
        playButton.setClickable(false);
    }

    /**
     * Toolbar mode for the tiles screen: add and reset are shown, loop and timer are hidden.
     */
    public void showAddControls() {
        loopIcon.setVisibility(View.INVISIBLE);
        stopLoopAnimation();
        addIcon.setVisibility(View.VISIBLE);
        timerIcon.setVisibility(View.INVISIBLE);
        resetTilesIcon.setVisibility(View.VISIBLE);
    }

    public void updateWhiteNoiseTiles(Map<Long, Integer> map) {
        // Saved slider levels are passed on only if the tiles screen has been created.
        if (whiteNoiseTilesFragment != null) {
            whiteNoiseTilesFragment.setSavedProgress(map);
        }
    }

    public void disableAddIcon() {
        addIcon.setClickable(false);
    }

    public void enableAddIcon() {
        addIcon.setClickable(true);
    }

    public void disableAutoPlay() {
        // Clears idle so the play button restores the saved item instead of starting the default
        // song.
        idle = false;
    }

    public void showDeleteItemPopUp(CompositionWhiteNoiseModel model) {
        deleteItemFragment = DeleteCompositionItemPopUp.newInstance();
        deleteItemFragment.setMainActivity(this);
        deleteItemFragment.setComposition(model);

        // showPopUp stops a second delete pop-up being added on top of the first. It stays false
        // until setShowPopUp resets it.
        if (showPopUp) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, deleteItemFragment)
                    .addToBackStack("delete composition item pop up")
                    .commit();
            showPopUp = false;
        }
        Log.d("****", "activity");
    }

    public OrderedRealmCollection<WhiteNoiseModel> getWhiteNoiseModels() {
        // White noises are sorted by their id field so the tile order is stable.
        return presenter.getWhiteNoises().sort(WhiteNoiseModel.getIdFieldName());
    }

    public void showToast(Context context, @StringRes int stringID, int time) {
        Toast toast = Toast.makeText(context, stringID, time);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public OrderedRealmCollection<CompositionWhiteNoiseModel> getCompositionModels() {
        // Sorted by id, so new compositions come last, which setScrollToLast relies on.
        return presenter.getCompositions().sort(CompositionWhiteNoiseModel.getIdFieldName());
    }

    public OrderedRealmCollection<LullabyModel> getLullabyModels() {
        return presenter.getLullabies();
    }

    public void updateComposition(CompositionWhiteNoiseModel model, String name, Map<Long, Integer> tilesMap) {
        presenter.updateComposition(model, name, tilesMap);
    }

    public WhiteNoiseModel getWhiteNoiseModel(long id) {
        return presenter.getWhiteNoise(id);
    }

    public void setShowPopUp(boolean showPopUp) {
        this.showPopUp = showPopUp;
    }

    public void setSelectedLullaby(int position) {
        selectedLullaby = position;
    }

    private boolean showPopUp = true;


    public void saveComposition(CompositionWhiteNoiseModel compositionWhiteNoiseModel, Map<Long, Integer> tilesMap) {
        // This activity is the save callback, so onCompositionSaved opens the list afterwards. The
        // tiles fragment is then removed and the back stack popped.
        presenter.saveComposition(compositionWhiteNoiseModel, tilesMap, this);
        fragmentManager.beginTransaction()
                .remove(whiteNoiseTilesFragment)
                .commit();
        fragmentManager.popBackStack();
    }

    public void saveLullabyAndPlay(LullabyModel lullabyModel, boolean isFavourite) {
        // Stores the favourite flag, returns to the previous screen, and plays the lullaby whose
        // database id is used as the playback index and as the list selection.
        presenter.setLullabyFavorite(lullabyModel, isFavourite);

        onBackPressed();
        playerService.setTrackTitle(lullabyModel.getLullabyName());
        playerService.playLullabyFrom((int) lullabyModel.getDatabaseID());

        if (lullabiesListFragment != null) {
            lullabiesListFragment.setSelectedPosition(lullabyModel.getDatabaseID());
            lullabiesListFragment.setAutoPlay(true);
            lullabiesListFragment.resumePlayback();
        }
        showPauseButton();
    }

    public void openEditComposition(CompositionWhiteNoiseModel model) {
        // Runs openCreateOrEdit first, because it assigns createOrEditFragment; the composition is
        // then loaded in edit mode.
        openCreateOrEdit();
        createOrEditFragment.setComposition(model);
        createOrEditFragment.setCreateMode(false);
    }

}
