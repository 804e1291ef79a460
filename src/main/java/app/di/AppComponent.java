/*
 * Root component that builds ten providers at construction, each an AppProvider tied back to this
 * instance with its own index from 0 to 9 and passed through Q3.a_2.a. What each field yields is
 * fixed by its index, not its name: ComponentProvider casts repositoryProvider to
 * LibraryRepository, networkProvider to PlayerController, mediaProvider to SettingsRepository,
 * connectionProvider to TimerRepository, dataSourceProvider to AlarmScheduler, storageProvider to
 * MediaFileReader and clockProvider to TimerExecutor.
 */
package app.di;

import app.timer.TimerCallbacks;

import app.timer.ScheduleListener;

public final class AppComponent
        implements AppComponentApi, TimerCallbacks, ScheduleListener,
                   C3.a_2, N3.c_2, N3.g_2, P3.a_2 {

    public final AppComponent self;
    public final O3.a_2 module;

    public final Q3.c_2 sessionManagerProvider;
    public final Q3.c_2 connectionProvider;
    public final Q3.c_2 dataSourceProvider;
    public final Q3.c_2 playerProvider;
    public final Q3.c_2 mediaProvider;
    public final Q3.c_2 storageProvider;
    public final Q3.c_2 repositoryProvider;
    public final Q3.c_2 unusedProvider;
    public final Q3.c_2 networkProvider;
    public final Q3.c_2 clockProvider;

    public AppComponent(O3.a_2 module) {
        this.self = this;
        this.module = module;

        this.sessionManagerProvider = Q3.a_2.a(new AppProvider(this, 2));
        this.connectionProvider     = Q3.a_2.a(new AppProvider(this, 1));
        this.dataSourceProvider     = Q3.a_2.a(new AppProvider(this, 0));
        this.playerProvider         = Q3.a_2.a(new AppProvider(this, 4));
        this.mediaProvider          = Q3.a_2.a(new AppProvider(this, 7));
        this.storageProvider        = Q3.a_2.a(new AppProvider(this, 8));
        this.repositoryProvider     = Q3.a_2.a(new AppProvider(this, 6));
        this.unusedProvider         = Q3.a_2.a(new AppProvider(this, 9));
        this.networkProvider        = Q3.a_2.a(new AppProvider(this, 5));
        this.clockProvider          = Q3.a_2.a(new AppProvider(this, 3));
    }
}
