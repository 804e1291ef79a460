/*
 * Merges five latest values into one PlayerUiState. Each call to i builds a fresh instance, copies
 * the five arguments into its fields and runs p, which reads them back: the AppSettings, the two
 * Booleans, the size of the List as a count, and five flags from the PlayerEngine.
 */
package app.status;

import java.io.Serializable;
import java.util.List;

import app.settings2.AppSettings;

public final class StatusCollectSuspend extends X3.i_2 implements d4.h {

    public AppSettings store;
    public boolean hasPermission;
    public boolean isEnabled;
    public List items;
    public PlayerEngine settings;

    public StatusCollectSuspend(V3.d_2 continuation) {
        super(6, continuation);
    }

    @Override
    public final Object i(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Serializable arg5) {
        AppSettings settings = (AppSettings) arg0;
        boolean hasPermission = (Boolean) arg1;
        boolean isEnabled = (Boolean) arg2;
        List items = (List) arg3;
        PlayerEngine status = (PlayerEngine) arg4;
        V3.d_2 continuation = (V3.d_2) arg5;
        // A new instance per call keeps one combination's stored arguments from being overwritten
        // by the next.
        StatusCollectSuspend sc = new StatusCollectSuspend(continuation);
        sc.store = settings;
        sc.hasPermission = hasPermission;
        sc.isEnabled = isEnabled;
        sc.items = items;
        sc.settings = status;
        return sc.p(R3.o_2.a);
    }

    @Override
    public final Object p(Object arg0) {
        P2.f_2.D(arg0);
        // items must be non-null, since only its size is used; the field settings holds the
        // PlayerEngine, while the AppSettings is in store.
        return new PlayerUiState(
                this.store,
                this.hasPermission,
                this.isEnabled,
                this.items.size(),
                this.settings.notificationsEnabled,
                this.settings.exactAlarmsAllowed,
                this.settings.ignoringBatteryOptimizations,
                this.settings.backgroundRestricted,
                this.settings.standbyRestricted);
    }
}
