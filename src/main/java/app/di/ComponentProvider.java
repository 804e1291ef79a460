/*
 * Builds a view model on demand: get switches on the index given at construction, pulls the needed
 * dependencies from the AppComponent's providers, adds the ActivityScope lifecycle for some cases,
 * and returns a newly constructed object on every call. ActivityScope creates one instance per
 * index from 0 to 7, so the index selects both the view model type and its constructor arguments.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.L;

import app.group.GroupEditViewModel;
import app.group.GroupTracksViewModel;
import app.library2.LibraryRepository;
import app.library2.TimerRepository;
import app.library3.LibraryScreenViewModel;
import app.media.scan.MediaFileReader;
import app.playback.PlayerController;
import app.playback.work.TimerViewModel;
import app.playback.work.TimerEditViewModel;
import app.settings2.SettingsRepository;
import app.status.StatusViewModel;
import app.timer.AlarmScheduler;
import app.timer.TimerExecutor;
import media.ui.PlayerViewModel;
import track.ui.TrackDetailViewModel;

public final class ComponentProvider implements Q3.c_2 {

    /**
     * Source of all shared dependencies; each branch casts a provider result to the type the
     * constructor expects, so a provider yielding a different type fails here with
     * ClassCastException.
     */
    public final AppComponent appComponent;
    public final ActivityScope activityScope;
    /**
     * Valid only from 0 to 7; anything else reaches the default branch and throws AssertionError
     * carrying the index.
     */
    public final int index;

    public ComponentProvider(AppComponent appComponent, ActivityScope activityScope, int index) {
        this.appComponent = appComponent;
        this.activityScope = activityScope;
        this.index = index;
    }

    @Override
    public final Object get() {
        ActivityScope activityScope = this.activityScope;
        AppComponent appComponent = this.appComponent;
        int index = this.index;
        switch (index) {
            case 0: {
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                // PlayerController always comes from networkProvider, in cases 0, 1, 2, 3 and 7
                // alike, so all of these view models receive whatever that one provider returns.
                PlayerController playerController = (PlayerController) appComponent.networkProvider.get();
                // The lifecycle comes from the scope, not the app component, so only indexes 0, 5
                // and 7 depend on which activity created this provider.
                L lifecycle = activityScope.lifecycle;
                return new GroupTracksViewModel(libraryRepository, playerController, lifecycle);
            }
            case 1: {
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                PlayerController playerController = (PlayerController) appComponent.networkProvider.get();
                return new GroupEditViewModel(libraryRepository, playerController);
            }
            case 2: {
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                SettingsRepository settingsRepository = (SettingsRepository) appComponent.mediaProvider.get();
                PlayerController playerController = (PlayerController) appComponent.networkProvider.get();
                return new LibraryScreenViewModel(libraryRepository, settingsRepository, playerController);
            }
            case 3: {
                PlayerController playerController = (PlayerController) appComponent.networkProvider.get();
                return new PlayerViewModel(playerController);
            }
            case 4: {
                // Indexes 4 and 6 are the only ones that take a Context; it is read from module.j
                // and passed to b_2.g before the constructor receives it.
                Context context = appComponent.module.j;
                android.support.v4.media.session.b_2.g(context);
                SettingsRepository settingsRepository = (SettingsRepository) appComponent.mediaProvider.get();
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                MediaFileReader mediaFileReader = (MediaFileReader) appComponent.storageProvider.get();
                // AlarmScheduler comes from dataSourceProvider here and in cases 5 and 6, so all
                // three view models get what that one provider returns.
                AlarmScheduler alarmScheduler = (AlarmScheduler) appComponent.dataSourceProvider.get();
                return new StatusViewModel(context, settingsRepository, libraryRepository, mediaFileReader, alarmScheduler);
            }
            case 5: {
                // TimerRepository is read from connectionProvider, which only cases 5 and 6 use.
                TimerRepository timerRepository = (TimerRepository) appComponent.connectionProvider.get();
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                AlarmScheduler alarmScheduler = (AlarmScheduler) appComponent.dataSourceProvider.get();
                L lifecycle = activityScope.lifecycle;
                return new TimerEditViewModel(timerRepository, libraryRepository, alarmScheduler, lifecycle);
            }
            case 6: {
                Context context = appComponent.module.j;
                android.support.v4.media.session.b_2.g(context);
                TimerRepository timerRepository = (TimerRepository) appComponent.connectionProvider.get();
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                AlarmScheduler alarmScheduler = (AlarmScheduler) appComponent.dataSourceProvider.get();
                // Only case 6 reads clockProvider, which MainActivityCallback also reads to fill
                // the activity's themeState.
                TimerExecutor timerExecutor = (TimerExecutor) appComponent.clockProvider.get();
                return new TimerViewModel(context, timerRepository, libraryRepository, alarmScheduler, timerExecutor);
            }
            case 7: {
                LibraryRepository libraryRepository = (LibraryRepository) appComponent.repositoryProvider.get();
                PlayerController playerController = (PlayerController) appComponent.networkProvider.get();
                L lifecycle = activityScope.lifecycle;
                return new TrackDetailViewModel(libraryRepository, playerController, lifecycle);
            }
            // For example an index of 8 throws AssertionError(8) instead of returning null, so a
            // bad index fails at the first get.
            default: throw new AssertionError(index);
        }
    }
}
