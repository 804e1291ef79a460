/*
 * Renders the sleep-timer section card. It shows a row with the chosen time of day, which opens a
 * dialog when tapped, then a horizontally scrolling row of preset chips. Below those come a text
 * line with the formatted durationMillis and an on/off switch. Displayed values come from uiState,
 * while taps go to handlers bound to the TimerEditViewModel or to dialogState. Each handler is
 * cached in the composer slot so that recomposition reuses it.
 */
package app.playback.work;

import K0.I_2;

import O.G2_2;
import O.L2_2;
import O.M2_2;

import R.Q0_2;
import R.S_2;
import R.Y_2;
import R.i0_2;

import app.components.TimerControls;
import app.format.TimeFormatter;
import app.settings.PresetSelectAction;
import app.settings.SettingRows;
import app.state.StateAction;
import app.ui.UiHelpers;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import z.T_2;
import z.U_2;

public final class SleepTimerContent implements Function3 {
    public final long durationMillis;
    public final TimerEditViewModel state;
    public final Y_2 uiState;
    public final Y_2 dialogState;


    public SleepTimerContent(long durationMillis, TimerEditViewModel state, Y_2 uiState, Y_2 dialogState) {
        this.durationMillis = durationMillis;
        this.state = state;
        this.uiState = uiState;
        this.dialogState = dialogState;
    }



    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        z.x_2 SectionCard = (z.x_2)p1;
        R.p_2 composer = (R.p_2)p2;
        int intValue = ((Number)p3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(SectionCard, "$this$SectionCard");
        // This is the same skip check as in SectionCardContent: when flags & 0x11 equal 16 and
        // composer.B() is true, only composer.P() runs and nothing is drawn.
        if ((intValue & 0x11) == 16 && composer.B()) {
            composer.P();
        } else {
            String title = P2.f_2.B(2131755423, composer);
            ThreadLocal timeFormat = TimeFormatter.formatter;
            Q0_2 uiState = this.uiState;
            // The hour and minute are read from uiState on each composition and formatted by
            // TimeFormatter.formatTime.
            String time = TimeFormatter.formatTime(((TimerEditState)uiState.getValue()).hour, ((TimerEditState)uiState.getValue()).minute);
            composer.U(-596689592);
            Object rememberedValue = composer.K();
            S_2 structuralEqualityPolicy = R.l.a;
            // Unlike the other handlers, this one has no key check. It is built once, when the
            // slot holds the sentinel, and then reused; dialogState is final, so the cached
            // handler keeps pointing at the right object.
            if (rememberedValue == structuralEqualityPolicy) {
                rememberedValue = new StateAction(this.dialogState, 5);
                composer.e0(rememberedValue);
            }
            Function0 onTimeClick = (Function0)rememberedValue;
            composer.p(false);
            SettingRows.valueRow(title, time, onTimeClick, TimerScreenSingletons.timeTrailing, composer, 3456, 0);
            d0.n_2 companion = d0.n_2.a;
            d0.q_2 modifier = UiHelpers.horizontalScroll(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), UiHelpers.rememberScrollState(composer));
            float horizontal = 16;
            float vertical = 2;
            d0.q_2 fillMaxWidth = androidx.compose.foundation.layout.a_2.h(modifier, horizontal, vertical);
            z.d_2 start = z.l.a;
            U_2 measurePolicy = T_2.a(new z.i_2(8), d0.b_2.s, composer, 6);
            int compositeKeyHash = composer.P;
            i0_2 localMap = composer.m();
            d0.q_2 materialized = d0.a_2.d(composer, fillMaxWidth);
            B0.j_2.a.getClass();
            B0.n_2 constructor = B0.i_2.b;
            // Row layout node: create or reuse it, then apply policy, locals and modifier
            composer.Y();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.h0();
            }
            R.d_2.S(composer, B0.i_2.e, measurePolicy);
            R.d_2.S(composer, B0.i_2.d, localMap);
            B0.h setCompositeKeyHash = B0.i_2.f;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), compositeKeyHash)) {
                t.c_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            R.d_2.S(composer, B0.i_2.c, materialized);
            composer.U(1758433407);
            // Each entry of PRESET_SECONDS yields one chip, in list order, and an empty list
            // leaves the row empty.
            Iterator it = TimerEditViewModel.PRESET_SECONDS.iterator();
            TimerEditViewModel state;
            while (true) {
                boolean hasNext = it.hasNext();
                // state is assigned before the hasNext test so that it is set even when there are
                // no presets, because the enabled switch after the loop uses it.
                state = this.state;
                if (!hasNext) {
                    break;
                }
                int nr = ((Number)it.next()).intValue();
                composer.U(1146319432);
                String value;
                // Whole minutes use the minutes label, anything else the seconds label
                if (nr >= 60 && nr % 60 == 0) {
                    composer.U(-663862686);
                    // For example, 120 seconds passes 2 to the minutes string. 90 passes 90 to the
                    // seconds string because 90 % 60 is 30, and 30 does too because it is below
                    // 60.
                    value = P2.f_2.C(2131755418, new Object[]{nr / 60}, composer);
                    composer.p(false);
                } else {
                    composer.U(-663786488);
                    value = P2.f_2.C(2131755419, new Object[]{nr}, composer);
                    composer.p(false);
                }
                composer.p(false);
                composer.U(1758437539);
                // The preset handler is keyed on both state and nr, so each chip keeps an action
                // holding its own seconds value.
                boolean b = composer.h(state) | composer.d(nr);
                Object presetAction = composer.K();
                if (b || presetAction == structuralEqualityPolicy) {
                    presetAction = new PresetSelectAction(nr, 2, state);
                    composer.e0(presetAction);
                }
                Function0 onPresetClick = (Function0)presetAction;
                composer.p(false);
                // A constant false is passed, so no preset chip is ever drawn as the current
                // choice.
                TimerControls.optionChip(value, false, onPresetClick, composer, 48);
            }
            composer.p(false);
            composer.p(true);
            ThreadLocal durationFormat = TimeFormatter.formatter;
            // The duration line uses the durationMillis fixed at construction rather than uiState,
            // so it changes only when a new instance is composed.
            String s = P2.f_2.C(2131755413, new Object[]{TimeFormatter.formatDuration(this.durationMillis)}, composer);
            I_2 textStyle = ((L2_2)composer.k(M2_2.a)).l;
            long textColor = ((O.B_2)composer.k(O.D_2.a)).s;
            G2_2.b(s, androidx.compose.foundation.layout.a_2.k(companion, horizontal, vertical, 0f, 0f, 12), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
            z.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6));
            String enabledLabel = P2.f_2.B(2131755403, composer);
            boolean enabled = ((TimerEditState)uiState.getValue()).enabled;
            composer.U(-596637528);
            // StateFieldUpdater mode 1 writes the switch's new value into the state's enabled
            // flag, and it is rebuilt only when state changes.
            boolean changed = composer.h(state);
            Object onEnabled = composer.K();
            if (changed || onEnabled == structuralEqualityPolicy) {
                onEnabled = new StateFieldUpdater(state, 1);
                composer.e0(onEnabled);
            }
            Function1 onEnabledChange = (Function1)onEnabled;
            composer.p(false);
            SettingRows.switchRow(enabledLabel, enabled, onEnabledChange, null, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
