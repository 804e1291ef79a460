/*
 * Tracks device permission and restriction status for a status screen and publishes it, together
 * with settings, library size and scanning state, as one uiState flow. refreshStatus probes each
 * status through the AlarmScheduler and MediaFileReader, pushes the results into the state flows,
 * and launches StatusRefreshSuspend when a permission was just granted or a restriction lifted.
 * The constructor combines five flows through StatusCollectSuspend and calls refreshStatus once,
 * so a comparison baseline exists before any later refresh.
 */
package app.status;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import r4.E_2;
import r4.I_2;
import r4.L;
import r4.T_2;

import app.settings2.AppSettings;
import app.settings2.SettingsStore;
import app.library2.LibraryRepository;
import app.media.scan.MediaFileReader;
import app.timer.AlarmScheduler;

public final class StatusViewModel extends ViewModel {

    public final Context context;
    public final SettingsStore store;
    public final LibraryRepository repo;
    public final MediaFileReader scanner;
    public final AlarmScheduler scheduler;
    public final T_2 hasAllFilesAccess;
    public final T_2 scanning;
    public final T_2 permissionStatus;
    /**
     * Holds the previous refreshStatus result; it is null only before the first call, and then no
     * transition check is made.
     */
    public PlayerEngine lastStatus;
    public final I_2 eventFlow;
    public final r4.D_2 events;
    public final E_2 uiState;

    public StatusViewModel(Context context, SettingsStore appSettings, LibraryRepository libraryRepository, MediaFileReader mediaFileReader, AlarmScheduler alarmScheduler) {
        e4.j_2.f(context, "context");
        e4.j_2.f(appSettings, "store");
        e4.j_2.f(libraryRepository, "repo");
        e4.j_2.f(mediaFileReader, "scanner");
        e4.j_2.f(alarmScheduler, "scheduler");
        this.context = context;
        this.store = appSettings;
        this.repo = libraryRepository;
        this.scanner = mediaFileReader;
        this.scheduler = alarmScheduler;
        T_2 MutableStateFlow = r4.i_2.c(false);
        this.hasAllFilesAccess = MutableStateFlow;
        // The local hasPermission is the flow stored in scanning, and the local MutableStateFlow
        // is hasAllFilesAccess; both start false.
        T_2 hasPermission = r4.i_2.c(false);
        this.scanning = hasPermission;
        // The starting status matches the values failed probes fall back to: the first three flags
        // true, the last two false.
        T_2 battery = r4.i_2.c(new PlayerEngine(true, true, true, false, false));
        this.permissionStatus = battery;
        I_2 eventFlow = r4.i_2.b(0, 4, q4.a_2.DROP_OLDEST, 1);
        this.eventFlow = eventFlow;
        this.events = new r4.D_2(eventFlow);

        StatusCollectSuspend collectSuspend = new StatusCollectSuspend(null);
        // Keep this source order in step with the casts in StatusCollectSuspend.i: settings,
        // hasAllFilesAccess, scanning, library items, then status. Swapping the two Boolean flows
        // would put the scan flag where the access flag is expected.
        r4.z_2 store = new r4.z_2(
                new r4.f_2[]{appSettings.settings, MutableStateFlow, hasPermission, libraryRepository.items, battery},
                collectSuspend);
        // Shown until the combined flow produces its first value; its five status flags equal
        // those of the initial PlayerEngine.
        PlayerUiState initialState = new PlayerUiState(
                new AppSettings(),
                false,
                false,
                0,
                true, true, true, false, false);

        this.uiState = r4.i_2.l(store, ViewModelKt.getViewModelScope(this), L.a(5000L, 2), initialState);
        // Runs once at construction so lastStatus gets set; this first call never launches
        // StatusRefreshSuspend because lastStatus is still null.
        this.refreshStatus();
    }

    public final void refreshStatus() {
        AlarmScheduler readerRef = scheduler;
        scanner.getClass();
        // Access is read through the static MediaFileReader method; the scanner field is only
        // checked for null before it.
        Boolean hasAll = MediaFileReader.hasAllFilesAccess();
        T_2 stateFlow = hasAllFilesAccess;
        stateFlow.getClass();
        stateFlow.m(null, hasAll);

        Object notificationResult;
        try {
            // Each probe has its own try, so one throwing call does not stop the others; a thrown
            // error is passed to P2.f_2.j.
            notificationResult = readerRef.areNotificationsEnabled();
        } catch (Throwable e) {
            notificationResult = P2.f_2.j(e);
        }
        // An R3.i_2 outcome makes notifications default to true; the alarm and battery
        // optimisation probes below do the same.
        if (notificationResult instanceof R3.i_2) notificationResult = true;
        boolean notifications = (Boolean) notificationResult;

        Object alarmResult;
        try {
            alarmResult = readerRef.canScheduleExactAlarms();
        } catch (Throwable e) {
            alarmResult = P2.f_2.j(e);
        }
        if (alarmResult instanceof R3.i_2) alarmResult = true;
        boolean alarms = (Boolean) alarmResult;

        Object batteryResult;
        try {
            batteryResult = readerRef.isIgnoringBatteryOptimizations();
        } catch (Throwable e) {
            batteryResult = P2.f_2.j(e);
        }
        if (batteryResult instanceof R3.i_2) batteryResult = true;
        boolean battery = (Boolean) batteryResult;

        Object backgroundResult;
        try {
            backgroundResult = readerRef.isBackgroundRestricted();
        } catch (Throwable e) {
            backgroundResult = P2.f_2.j(e);
        }
        // The two restriction probes default to false instead, so a failed probe never reports a
        // restriction.
        if (backgroundResult instanceof R3.i_2) backgroundResult = false;
        boolean bgRestricted = (Boolean) backgroundResult;

        Object standbyResult;
        try {
            Context context = readerRef.context;
            e4.j_2.f(context, "context");
            // If the usagestats service is absent or is not a UsageStatsManager, usm is null and
            // standby stays false.
            Object service = context.getSystemService("usagestats");
            UsageStatsManager usm = service instanceof UsageStatsManager ? (UsageStatsManager) service : null;
            boolean rare = false;
            if (usm != null) {
                Object rareResult;
                try {
                    // 45 — корзина ожидания "restricted"
                    if (usm.getAppStandbyBucket() == 45) {
                        rare = true;
                    }
                    rareResult = rare;
                } catch (Throwable e) {
                    rareResult = P2.f_2.j(e);
                }
                // The inner try covers getAppStandbyBucket and the outer one the service lookup;
                // both fall back to false.
                if (rareResult instanceof R3.i_2) rareResult = false;
                rare = (Boolean) rareResult;
            }
            standbyResult = rare;
        } catch (Throwable e) {
            standbyResult = P2.f_2.j(e);
        }
        if (standbyResult instanceof R3.i_2) standbyResult = false;
        boolean standbyRestricted = (Boolean) standbyResult;

        PlayerEngine newState = new PlayerEngine(notifications, alarms, battery, bgRestricted, standbyRestricted);
        PlayerEngine oldState = lastStatus;
        T_2 batteryFlow = permissionStatus;
        batteryFlow.getClass();
        // The flow is updated before lastStatus, and both receive the same new object.
        batteryFlow.m(null, newState);
        lastStatus = newState;
        // Example: old alarms false and new alarms true launches StatusRefreshSuspend; a flag
        // moving the other way, such as notifications going from true to false, launches nothing.
        if (oldState != null
                && (!oldState.exactAlarmsAllowed && alarms
                || !oldState.ignoringBatteryOptimizations && battery
                || !oldState.notificationsEnabled && notifications
                || oldState.backgroundRestricted && !bgRestricted
                || oldState.standbyRestricted && !standbyRestricted)) {
            o4.x_2.q(ViewModelKt.getViewModelScope(this), null, null, new StatusRefreshSuspend(this, null), 3);
        }
    }
}
