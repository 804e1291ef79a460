/*
 * Callback bound to a MainActivity that runs one of two actions chosen by callbackId: id 0 fills
 * the activity's fields from the AppComponent once, and any other id drives the activity's
 * delegate through c, then a c call on m.m with the key androidx:appcompat, then g.
 */
package app.di;

import com.galdaro.MainActivity;

import app.settings2.SettingsRepository;

import app.timer.TimerExecutor;

public final class MainActivityCallback implements f.b_2 {
    public final int callbackId;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }

    @Override
    public final void a(d.k_2 owner) {
        switch (this.callbackId) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // The injected flag makes repeat calls for id 0 no-ops, so the fields are assigned
                // once per activity instance.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;

                    ModuleRegistry moduleRegistry = (ModuleRegistry) mainActivity.d();
                    AppComponent appComponent = moduleRegistry.appComponent;

                    // Field names aside, viewModelStore gets the SettingsRepository from
                    // mediaProvider and themeState gets the TimerExecutor from clockProvider.
                    mainActivity.viewModelStore = (SettingsRepository) appComponent.mediaProvider.get();
                    mainActivity.themeState = (TimerExecutor) appComponent.clockProvider.get();
                }
                break;
            }
            default: {
                MainActivity mainActivity = this.activity;
                k.m_2 delegate = mainActivity.n();
                delegate.c();
                ((Z2.e_2) mainActivity.m.m).c("androidx:appcompat");
                delegate.g();
                break;
            }
        }
    }
}
