package app.playback.work;

import java.util.List;

/**
 * Merges the timers list, the groups list and the latest Gates into one TimerListState.
 */
public final class ScreenStateCombiner extends X3.i_2 implements d4.g_2 {
    public List timers;
    public List groups;
    public Gates gates;

    public ScreenStateCombiner(int arity, V3.d_2 continuation) {
        super(arity, continuation);
    }

    @Override // d4.g_2
    public final Object g(Object timers, Object groups, Object gates, Object continuation) {
        // Each call gets a fresh instance, so inputs from one emission never leak into another.
        ScreenStateCombiner combiner = new ScreenStateCombiner(4, (V3.d_2) continuation);
        combiner.timers = (List) timers;
        combiner.groups = (List) groups;
        combiner.gates = (Gates) gates;
        return combiner.p(R3.o_2.a);
    }

    @Override
    public final Object p(Object result) {
        P2.f_2.D(result);
        Gates gates = this.gates;
        // TimerListState takes backgroundRestricted before exactAlarmPromptShown, which is the
        // reverse of the Gates field order.
        return new TimerListState(this.timers, this.groups, gates.exactAlarm, gates.batteryOptimizationIgnored, gates.notifications, gates.backgroundRestricted, gates.exactAlarmPromptShown);
    }
}
