/*
 * Groups eight ComponentProvider instances that share one AppComponent and this scope's lifecycle,
 * each fixed to a different index from 0 to 7.
 */
package app.di;

import androidx.lifecycle.L;

public final class ActivityScope implements M3.e_2, P3.a_2 {

    /**
     * Read by ComponentProvider indexes 0, 5 and 7, which pass it into the view models they build.
     */
    public final L lifecycle;

    public final ComponentProvider groupTracksProvider;
    public final ComponentProvider groupEditProvider;
    public final ComponentProvider libraryProvider;
    public final ComponentProvider playerViewModelProvider;
    public final ComponentProvider statusProvider;
    public final ComponentProvider timerEditProvider;
    public final ComponentProvider permissionProvider;
    public final ComponentProvider trackDetailProvider;

    public ActivityScope(AppComponent appComponent, ActivityComponent activityComponent, L lifecycle) {
        this.lifecycle = lifecycle;
        // The third argument selects the switch branch in ComponentProvider.get, so each index
        // must stay matched to the field that names its view model; for example index 3 yields
        // PlayerViewModel.
        this.groupTracksProvider = new ComponentProvider(appComponent, this, 0);
        this.groupEditProvider = new ComponentProvider(appComponent, this, 1);
        this.libraryProvider = new ComponentProvider(appComponent, this, 2);
        this.playerViewModelProvider = new ComponentProvider(appComponent, this, 3);
        this.statusProvider = new ComponentProvider(appComponent, this, 4);
        this.timerEditProvider = new ComponentProvider(appComponent, this, 5);
        this.permissionProvider = new ComponentProvider(appComponent, this, 6);
        this.trackDetailProvider = new ComponentProvider(appComponent, this, 7);
    }
}
