/*
 * Supplies the bodies of four editor section cards as one Compose lambda, chosen by mode. Mode 0
 * is the name text field, 1 the repeat options laid out two per row, 2 the hours and minutes
 * picker, and any other value the three play-mode chips. Every branch reads its displayed values
 * from stateHolder and binds its handlers to the TimerEditViewModel. Handlers are cached in the
 * composer slot and rebuilt only when one of their keys changes. Clicks and edits go to
 * StateFieldUpdater, SelectAction, TimeChangeHandler and RepeatModeAction.
 */
package app.playback.work;

import O.m1_2;

import R.S_2;
import R.Y_2;
import R.i0_2;

import S3.H_2;

import app.actions.SelectAction;
import app.components.TimerControls;
import app.library.PlayMode;
import app.library.TimerRepeat;
import app.ui.UiHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import z.T_2;
import z.U_2;

public final class SectionCardContent implements Function3 {
    /**
     * Fixed per instance; every value other than 0, 1 and 2 renders the play-mode chips.
     */
    public final int mode;
    public final TimerEditViewModel state;
    /**
     * Every branch reads this with getValue and casts the result to TimerEditState, so it must
     * hold a TimerEditState.
     */
    public final Y_2 stateHolder;


    public SectionCardContent(TimerEditViewModel state, Y_2 stateHolder, int mode) {
        this.mode = mode;
        this.state = state;
        this.stateHolder = stateHolder;
    }



    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        kotlin.Unit Unit = kotlin.Unit.INSTANCE;
        // Whenever composer.K() returns this value, the branches below build a new handler and
        // store it with e0, whatever the change keys say.
        S_2 structuralEqualityPolicy = R.l.a;
        TimerEditViewModel timerEdit = this.state;
        Y_2 timerEditState = this.stateHolder;
        d0.n_2 companion = d0.n_2.a;
        switch (this.mode) {
            case 0: {
                z.x_2 SectionCard = (z.x_2)p1;
                R.p_2 composer = (R.p_2)p2;
                int intValue = ((Number)p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(SectionCard, "$this$SectionCard");
                // When the flags masked with 0x11 equal 16 and composer.B() is true, only
                // composer.P() runs and no card content is emitted. The same check opens every
                // branch here and in SleepTimerContent.
                if ((intValue & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    String name = ((TimerEditState)timerEditState.getValue()).name;
                    d0.q_2 modifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
                    float f = 14;
                    d0.q_2 fillMaxWidth = androidx.compose.foundation.layout.a_2.h(modifier, f, 6);
                    // Each U call with a constant is matched by a later p(false); keep these pairs
                    // balanced when moving or adding calls.
                    composer.U(-596712347);
                    boolean changed = composer.h(timerEdit);
                    Object rememberedValue = composer.K();
                    // StateFieldUpdater mode 0 is rebuilt only when timerEdit changes or the slot
                    // holds the sentinel, so one instance is reused across recompositions and each
                    // edit replaces the state's name.
                    if (changed || rememberedValue == structuralEqualityPolicy) {
                        rememberedValue = new StateFieldUpdater(timerEdit, 0);
                        composer.e0(rememberedValue);
                    }
                    Function1 onValueChange = (Function1)rememberedValue;
                    composer.p(false);
                    // The field shows the name read from stateHolder above, with
                    // TimerScreenSingletons.namePlaceholder as its placeholder; the other
                    // arguments are left at null, false or zero.
                    m1_2.a(name, onValueChange, fillMaxWidth, false, false, null, null, TimerScreenSingletons.namePlaceholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12583296, 12582912, 0, 8257400);
                }
                return Unit;
            }
            case 1: {
                z.x_2 SectionCard = (z.x_2)p1;
                R.p_2 composer = (R.p_2)p2;
                int intValue = ((Number)p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(SectionCard, "$this$SectionCard");
                if ((intValue & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    composer.U(-596631568);
                    List options = TimerScreenKt.repeatOptions;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "<this>");
                    // Split the options into rows of two
                    ArrayList rows;
                    if (options instanceof RandomAccess) {
                        int size = options.size();
                        // The capacity is exact: 5 options give fullRows 2 and partialRow 1, so 3
                        // rows are reserved, and an empty list reserves 0.
                        int fullRows = size / 2;
                        int partialRow = size % 2 == 0 ? 0 : 1;
                        rows = new ArrayList<>(fullRows + partialRow);
                        // Rows start at 0, 2, 4 and so on, and the start >= 0 test stops the loop
                        // if adding 2 ever wraps past Integer.MAX_VALUE.
                        for (int start = 0; start >= 0 && start < size; start += 2) {
                            // The last row takes whatever remains: with 5 options, start 4 gives
                            // rowSize 1, so the final row holds a single chip.
                            int rowSize = size - start;
                            if (2 <= rowSize) {
                                rowSize = 2;
                            }
                            ArrayList row = new ArrayList<>(rowSize);
                            for (int i = 0; i < rowSize; i++) {
                                row.add(options.get(i + start));
                            }
                            rows.add(row);
                        }
                    } else {
                        // Lists without RandomAccess are split through an iterator instead; an
                        // empty list takes the S3.v_2.j branch and adds no rows.
                        rows = new ArrayList<>();
                        Iterator iterator = options.iterator();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "iterator");
                        Iterator windows;
                        if (!iterator.hasNext()) {
                            windows = S3.v_2.j;
                        } else {
                            windows = d1.b_2.z(new H_2(iterator, null));
                        }
                        while (windows.hasNext()) {
                            rows.add((List)windows.next());
                        }
                    }
                    // Each two-option row becomes its own horizontal layout holding one chip per
                    // option, so a one-option row draws one chip.
                    Iterator it = rows.iterator();
                    while (it.hasNext()) {
                        Iterable row = (List)it.next();
                        d0.q_2 modifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 16, 4);
                        z.d_2 start = z.l.a;
                        U_2 measurePolicy = T_2.a(new z.i_2(8), d0.b_2.s, composer, 6);
                        int compositeKeyHash = composer.P;
                        i0_2 localMap = composer.m();
                        d0.q_2 materialized = d0.a_2.d(composer, modifier);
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
                        // The key hash is written only when composer.O is set or the stored value
                        // differs from composer.P, so an unchanged row skips the write.
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), compositeKeyHash)) {
                            t.c_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                        }
                        R.d_2.S(composer, B0.i_2.c, materialized);
                        composer.U(-21701448);
                        // Chips keep the order of repeatOptions, both within a row and across
                        // rows.
                        for (TimerRepeat repeat : (Iterable<TimerRepeat>)row) {
                            String label = UiHelpers.repeatLabel(repeat, composer);
                            // Selection compares by reference against the state's repeat, so only
                            // a chip holding that same object is shown as selected, and with no
                            // match none is.
                            boolean selected = ((TimerEditState)timerEditState.getValue()).repeat == repeat;
                            composer.U(1767118568);
                            // The cached SelectAction is rebuilt when either the view model or
                            // this chip's repeat value changes, so the handler carries the option
                            // drawn at this position.
                            boolean changed = composer.h(timerEdit) | composer.f(repeat);
                            Object rememberedValue = composer.K();
                            if (changed || rememberedValue == structuralEqualityPolicy) {
                                rememberedValue = new SelectAction(timerEdit, 2, repeat);
                                composer.e0(rememberedValue);
                            }
                            Function0 onClick = (Function0)rememberedValue;
                            composer.p(false);
                            TimerControls.optionChip(label, selected, onClick, composer, 0);
                        }
                        // This p(false) matches U(-21701448), and the p(true) after it matches the
                        // composer.Y() that opened the row.
                        composer.p(false);
                        composer.p(true);
                    }
                    // This matches U(-596631568) opened before the rows, so the z.e_2.b call after
                    // it runs once, after the last row.
                    composer.p(false);
                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6));
                }
                return Unit;
            }
            case 2: {
                z.x_2 SectionCard = (z.x_2)p1;
                R.p_2 composer = (R.p_2)p2;
                int intValue = ((Number)p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(SectionCard, "$this$SectionCard");
                if ((intValue & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Hours and minutes are read fresh on each composition and passed as the
                    // picker's current values.
                    int hours = ((TimerEditState)timerEditState.getValue()).hours;
                    int minutes = ((TimerEditState)timerEditState.getValue()).minutes;
                    composer.U(-596475688);
                    // Both time handlers are keyed on timerEdit and timerEditState, so either
                    // object changing rebuilds them. TimeChangeHandler mode 2 serves the hours
                    // callback and mode 3 the minutes callback.
                    boolean changed = composer.h(timerEdit) | composer.f(timerEditState);
                    Object rememberedValue = composer.K();
                    if (changed || rememberedValue == structuralEqualityPolicy) {
                        rememberedValue = new TimeChangeHandler(timerEdit, timerEditState, 2);
                        composer.e0(rememberedValue);
                    }
                    Function1 onHoursChange = (Function1)rememberedValue;
                    composer.p(false);
                    composer.U(-596473418);
                    boolean changed2 = composer.h(timerEdit) | composer.f(timerEditState);
                    Object rememberedValue2 = composer.K();
                    if (changed2 || rememberedValue2 == structuralEqualityPolicy) {
                        rememberedValue2 = new TimeChangeHandler(timerEdit, timerEditState, 3);
                        composer.e0(rememberedValue2);
                    }
                    Function1 onMinutesChange = (Function1)rememberedValue2;
                    composer.p(false);
                    TimerControls.durationPicker(hours, minutes, onHoursChange, onMinutesChange, null, composer, 0);
                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6));
                }
                return Unit;
            }
            default: {
                z.x_2 SectionCard = (z.x_2)p1;
                R.p_2 composer = (R.p_2)p2;
                int intValue = ((Number)p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(SectionCard, "$this$SectionCard");
                if ((intValue & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    d0.q_2 modifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 16, 4);
                    z.d_2 start = z.l.a;
                    U_2 measurePolicy = T_2.a(new z.i_2(8), d0.b_2.s, composer, 6);
                    int compositeKeyHash = composer.P;
                    i0_2 localMap = composer.m();
                    d0.q_2 materialized = d0.a_2.d(composer, modifier);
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
                    // The three chips share one layout row, and each is selected only when
                    // playMode equals its own PlayMode.
                    String sequenceLabel = P2.f_2.B(2131755278, composer);
                    boolean sequenceSelected = ((TimerEditState)timerEditState.getValue()).playMode == PlayMode.SEQUENCE;
                    composer.U(1758642647);
                    boolean changed = composer.h(timerEdit);
                    Object rememberedValue = composer.K();
                    if (changed || rememberedValue == structuralEqualityPolicy) {
                        // RepeatModeAction mode 1 sets PlayMode.SEQUENCE; only timerEdit is a key,
                        // because this chip's mode number is fixed.
                        rememberedValue = new RepeatModeAction(timerEdit, 1);
                        composer.e0(rememberedValue);
                    }
                    Function0 onSequence = (Function0)rememberedValue;
                    composer.p(false);
                    TimerControls.optionChip(sequenceLabel, sequenceSelected, onSequence, composer, 0);
                    String repeatOneLabel = P2.f_2.B(2131755277, composer);
                    boolean repeatOneSelected = ((TimerEditState)timerEditState.getValue()).playMode == PlayMode.REPEAT_ONE;
                    composer.U(1758650169);
                    boolean b4 = composer.h(timerEdit);
                    Object rememberedValue2 = composer.K();
                    if (b4 || rememberedValue2 == structuralEqualityPolicy) {
                        // Mode 2 sets PlayMode.REPEAT_ONE.
                        rememberedValue2 = new RepeatModeAction(timerEdit, 2);
                        composer.e0(rememberedValue2);
                    }
                    Function0 onRepeatOne = (Function0)rememberedValue2;
                    composer.p(false);
                    TimerControls.optionChip(repeatOneLabel, repeatOneSelected, onRepeatOne, composer, 0);
                    String shuffleLabel = P2.f_2.B(2131755279, composer);
                    boolean shuffleSelected = ((TimerEditState)timerEditState.getValue()).playMode == PlayMode.SHUFFLE;
                    composer.U(1758657558);
                    boolean b6 = composer.h(timerEdit);
                    Object rememberedValue3 = composer.K();
                    if (b6 || rememberedValue3 == structuralEqualityPolicy) {
                        // Mode 3 falls to RepeatModeAction's default branch, which sets SHUFFLE.
                        rememberedValue3 = new RepeatModeAction(timerEdit, 3);
                        composer.e0(rememberedValue3);
                    }
                    Function0 onShuffle = (Function0)rememberedValue3;
                    composer.p(false);
                    TimerControls.optionChip(shuffleLabel, shuffleSelected, onShuffle, composer, 0);
                    // This matches the composer.Y() above and closes the row after the third chip.
                    composer.p(true);
                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6));
                }
                return Unit;
            }
        }
    }
}
