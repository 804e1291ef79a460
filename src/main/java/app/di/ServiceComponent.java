/*
 * Component for a service that keeps only the AppComponent; no methods of its implemented
 * interfaces are defined here.
 */
package app.di;

import app.playback.PlaybackBinder;

import app.timer.ServiceLifecycle;

public final class ServiceComponent implements PlaybackBinder, ServiceLifecycle, P3.a_2 {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
