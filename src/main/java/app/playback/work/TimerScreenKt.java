/*
 * Composable functions for the timer editor. TimerEditScreen obtains a TimerEditViewModel from the
 * current ViewModelStoreOwner and reads its state. It lays out a top bar, six sections and a
 * snackbar host, plus up to three dialogs whose visibility is held in remembered boolean states.
 * TimePickerDialog keeps its own hour and minute states, seeded from its arguments, and shares
 * them with its confirm and content lambdas. Both functions fold per-parameter bits into dirty to
 * decide whether to skip, then register a restart object holding their original arguments.
 */
package app.playback.work;

import O.m0_2;
import O.m2;

import R.S_2;
import R.Y_2;
import R.i0_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

import app.format.TimeFormat;
import app.library.MusicGroup;
import app.library.PlayMode;
import app.library.SourceType;
import app.library.TimerRepeat;
import app.library.TimerRule;
import app.library.TimerRules;
import app.ui.actions.SaveActionLambda;
import app.ui.common.RestartLambda;
import app.ui.dialogs.AppPickerDialogs;
import app.ui.pickers.HideDialogLambda;
import app.ui.pickers.TimePickerContentLambda;
import app.ui.sections.BackActionLambda;
import app.ui.sections.ConfirmButtonLambda;
import app.ui.sections.SourceSectionLambda;
import app.ui.sections.TimerSectionsKt;

public abstract class TimerScreenKt {

    /**
     * The four TimerRepeat choices, in this order.
     */
    public static final List repeatOptions = S3.o_2.S(new TimerRepeat[]{
            TimerRepeat.ONCE, TimerRepeat.DAILY,
            TimerRepeat.WEEKDAYS, TimerRepeat.WEEKENDS});

    public static final void TimePickerDialog(int hour, int minute, d4.e_2 onConfirm, d4.a_2 onDismiss, R.p_2 composer, int changed) {
        int dirty;
        composer.W(-2144014417);
        // Each parameter owns a 3-bit field of changed: hour 6, minute 48, onConfirm 384,
        // onDismiss 3072. A field left at 0 by the caller is filled here with its upper value (4,
        // 32, 256, 2048) or lower value (2, 16, 128, 1024), depending on the check.
        if ((changed & 6) == 0) {
            dirty = (composer.d(hour) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(minute) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onConfirm) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        // Skipping requires every field to hold its lower value, with bit 1 clear: 2 + 16 + 128 +
        // 1024 = 1170 under mask 1171. TimerEditScreen passes 3072, which sets both onDismiss
        // bits, so its check is skipped and bit 1024 already satisfies its part of the pattern.
        if ((dirty & 1171) == 1170 && composer.B()) {
            composer.P();
        } else {
            composer.U(1866485648);
            Object hourSlot = composer.K();
            S_2 empty = R.l.a;
            S_2 policy = S_2.o;
            // The state is built only while the slot still holds R.l.a. The hour argument
            // therefore seeds it only then, and a later call with another hour does not overwrite
            // it. The minute state below follows the same rule.
            if (hourSlot == empty) {
                hourSlot = R.d_2.L(Integer.valueOf(hour), policy);
                composer.e0(hourSlot);
            }
            Y_2 hourState = (Y_2) hourSlot;
            Object minuteSlot = B.s_2.d(1866487538, composer, false);
            if (minuteSlot == empty) {
                minuteSlot = R.d_2.L(Integer.valueOf(minute), policy);
                composer.e0(minuteSlot);
            }
            Y_2 minuteState = (Y_2) minuteSlot;
            composer.p(false);
            m0_2.a(onDismiss, Z.g_2.b(-991964569, new ConfirmButtonLambda(onConfirm, hourState, minuteState, 3), composer), null,
                    Z.g_2.b(1167119525, new BackActionLambda(onDismiss, 7), composer), null, SettingsComposables.footerLambda,
                    Z.g_2.b(110778370, new TimePickerContentLambda(hourState, minuteState, 1), composer), null, 0L, 0L, 0L, 0L,
                    0.0F, null, composer, ((dirty >> 9) & 14) | 0x1b0c30, 0, 16276);
        }
        R.m0_2 scope = composer.t();
        if (scope != null) {
            // Stores the original changed rather than dirty, so a restart recomputes dirty from
            // scratch.
            scope.d = new TimePickerDialogRestart(hour, minute, onConfirm, onDismiss, changed);
        }
    }

    public static final void TimerEditScreen(d4.a_2 onBack, R.p_2 composer, int changed) {
        int dirty;
        e4.j_2.f(onBack, "onBack");
        composer.W(1977850631);
        if ((changed & 6) == 0) {
            dirty = (composer.h(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same scheme with one parameter: skipping needs onBack's field to hold 2 and bit 1 to be
        // clear.
        if ((dirty & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            composer.V(1890788296);
            ViewModelStoreOwner owner = H1.b_2.a(composer);
            // Without a ViewModelStoreOwner in scope, the screen fails immediately with
            // IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            M3.f_2 factory = S3.G_2.p(owner, composer);
            composer.V(1729797275);
            // Owners that lack a default factory fall back to G1.a_2.b as the creation extras.
            G1.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : G1.a_2.b;
            ViewModel viewModel = g3.a_2.U(TimerEditViewModel.class, owner, factory, extras, composer);
            composer.p(false);
            composer.p(false);
            TimerEditViewModel timerEditViewModel = (TimerEditViewModel) viewModel;
            Y_2 editState = S3.G_2.n(timerEditViewModel.state, composer);
            composer.U(-1997486474);
            Object snackbarSlot = composer.K();
            S_2 empty = R.l.a;
            // The snackbar host and the three dialog flags are each created once, while their slot
            // is empty. The flags start false.
            if (snackbarSlot == empty) {
                snackbarSlot = new m2();
                composer.e0(snackbarSlot);
            }
            m2 snackbarHostState = (m2) snackbarSlot;
            Object timePickerSlot = B.s_2.d(-1997484712, composer, false);
            S_2 policy = S_2.o;
            if (timePickerSlot == empty) {
                timePickerSlot = R.d_2.L(Boolean.FALSE, policy);
                composer.e0(timePickerSlot);
            }
            Y_2 showTimePicker = (Y_2) timePickerSlot;
            Object groupPickerSlot = B.s_2.d(-1997482856, composer, false);
            if (groupPickerSlot == empty) {
                groupPickerSlot = R.d_2.L(Boolean.FALSE, policy);
                composer.e0(groupPickerSlot);
            }
            Y_2 showGroupPicker = (Y_2) groupPickerSlot;
            Object trackPickerSlot = B.s_2.d(-1997481032, composer, false);
            if (trackPickerSlot == empty) {
                trackPickerSlot = R.d_2.L(Boolean.FALSE, policy);
                composer.e0(trackPickerSlot);
            }
            Y_2 showTrackPicker = (Y_2) trackPickerSlot;
            composer.p(false);
            int hour = ((TimerEditState) editState.getValue()).hour;
            int minute = ((TimerEditState) editState.getValue()).minute;
            TimerRepeat repeat = ((TimerEditState) editState.getValue()).repeat;
            boolean enabled = ((TimerEditState) editState.getValue()).enabled;
            composer.U(-1997471130);
            // Non-short-circuit | makes all four calls run on every pass, even after one of them
            // returns true.
            boolean inputsChanged = composer.d(hour) | composer.d(minute) | composer.f(repeat) | composer.g(enabled);
            Object nextTriggerSlot = composer.K();
            // The preview is cached in its slot and rebuilt only when inputsChanged is true or the
            // slot is empty. Only enabled, hour, minute and repeat come from the state. For 7:30
            // the rule's time is 7 * 60 + 30 = 450, and the other TimerRule fields are fixed
            // values.
            if (inputsChanged || nextTriggerSlot == empty) {
                // Preview of when a timer with the current settings would fire next.
                nextTriggerSlot = TimerRules.nextTriggerTime(new TimerRule(0L, "preview", enabled, (hour * 60) + minute, repeat, 0L, SourceType.ALL, null, S3.w_2.j, PlayMode.SEQUENCE, 0L), System.currentTimeMillis());
                composer.e0(nextTriggerSlot);
            }
            long longValue = ((Number) nextTriggerSlot).longValue();
            composer.p(false);
            TimerSectionsKt.EventEffect(timerEditViewModel.events, snackbarHostState, composer, 48);
            d0.n_2 modifier = d0.n_2.a;
            FillElement fillModifier = androidx.compose.foundation.layout.c_2.b;
            z0.D_2 boxMeasurePolicy = z.p_2.e(d0.b_2.j, false);
            int boxKeyHash = composer.P;
            i0_2 boxLocals = composer.m();
            d0.q_2 boxModifier = d0.a_2.d(composer, fillModifier);
            B0.j_2.a.getClass();
            B0.n_2 nodeConstructor = B0.i_2.b;
            composer.Y();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.h0();
            }
            B0.h setMeasurePolicy = B0.i_2.e;
            R.d_2.S(composer, setMeasurePolicy, boxMeasurePolicy);
            B0.h setLocals = B0.i_2.d;
            R.d_2.S(composer, setLocals, boxLocals);
            B0.h setKeyHash = B0.i_2.f;
            if (composer.O || !e4.j_2.a(composer.K(), boxKeyHash)) {
                t.c_2.e(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            B0.h setModifier = B0.i_2.c;
            R.d_2.S(composer, setModifier, boxModifier);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            d0.q_2 columnModifier = b4.b_2.F(fillModifier, b4.b_2.A(composer));
            z.w_2 columnMeasurePolicy = z.u_2.a(z.l.c, d0.b_2.v, composer, 0);
            int columnKeyHash = composer.P;
            i0_2 columnLocals = composer.m();
            d0.q_2 columnNodeModifier = d0.a_2.d(composer, columnModifier);
            composer.Y();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.h0();
            }
            R.d_2.S(composer, setMeasurePolicy, columnMeasurePolicy);
            R.d_2.S(composer, setLocals, columnLocals);
            if (composer.O || !e4.j_2.a(composer.K(), columnKeyHash)) {
                t.c_2.e(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            R.d_2.S(composer, setModifier, columnNodeModifier);
            // The title resource depends on isNew, so new and existing timers get different
            // titles.
            String title = P2.f_2.B(((TimerEditState) editState.getValue()).isNew ? 2131755412 : 2131755426, composer);
            ThreadLocal formatter = TimeFormat.FORMATTER;
            // The top bar shows the state's start time formatted by TimeFormat. Its save action
            // receives the view model, onBack and editState.
            TimerSectionsKt.TimerTopBar(title, TimeFormat.format(hour, minute), null,
                    Z.g_2.b(485543042, new BackActionLambda(onBack, 8), composer),
                    Z.g_2.b(-363648775, new SaveActionLambda(timerEditViewModel, onBack, editState, 5), composer), composer,
                    27648, 4);
            TimerSectionsKt.TimerSection(P2.f_2.B(2131755410, composer), null,
                    Z.g_2.b(-1126974093, new SectionContentLambda(timerEditViewModel, editState, 0), composer), composer, 384, 2);
            // This section gets the cached preview value and the time picker flag. The
            // SectionContentLambda sections are told apart by their indices 0 to 3.
            TimerSectionsKt.TimerSection(null, null,
                    Z.g_2.b(-1316141028, new TimeSectionLambda(longValue, timerEditViewModel, editState, showTimePicker), composer),
                    composer, 384, 3);
            TimerSectionsKt.TimerSection(P2.f_2.B(2131755420, composer), null,
                    Z.g_2.b(938151163, new SectionContentLambda(timerEditViewModel, editState, 1), composer), composer, 384, 2);
            // The source section gets both picker flags, so it can open either the group or the
            // track dialog.
            TimerSectionsKt.TimerSection(P2.f_2.B(2131755406, composer), null,
                    Z.g_2.b(-1102523942, new SourceSectionLambda(timerEditViewModel, editState, showGroupPicker, showTrackPicker, 3), composer),
                    composer, 384, 2);
            TimerSectionsKt.TimerSection(P2.f_2.B(2131755401, composer), null,
                    Z.g_2.b(1151768249, new SectionContentLambda(timerEditViewModel, editState, 2), composer), composer, 384, 2);
            TimerSectionsKt.TimerSection(null, null,
                    Z.g_2.b(-888906856, new SectionContentLambda(timerEditViewModel, editState, 3), composer), composer, 384, 3);
            composer.p(true);
            m0_2.h(snackbarHostState, boxScope.a(modifier, d0.b_2.q), null, composer, 6);
            composer.p(true);
            composer.U(-1997129179);
            // The picker is called only while the flag is true, so each opening seeds its hour and
            // minute from the current state again.
            if ((Boolean) showTimePicker.getValue()) {
                int pickerHour = ((TimerEditState) editState.getValue()).hour;
                int pickerMinute = ((TimerEditState) editState.getValue()).minute;
                composer.U(-1997124655);
                boolean viewModelChanged = composer.h(timerEditViewModel);
                Object confirmSlot = composer.K();
                // The confirm lambda is rebuilt only when the view model argument changes or the
                // slot is empty. The dismiss lambda is built once, which is why 3072 can mark
                // onDismiss's field as pre-set.
                if (viewModelChanged || confirmSlot == empty) {
                    confirmSlot = new TimeConfirmLambda(timerEditViewModel, showTimePicker);
                    composer.e0(confirmSlot);
                }
                d4.e_2 onConfirm = (d4.e_2) confirmSlot;
                Object dismissSlot = B.s_2.d(-1997120980, composer, false);
                if (dismissSlot == empty) {
                    dismissSlot = new HideDialogLambda(showTimePicker, 2);
                    composer.e0(dismissSlot);
                }
                d4.a_2 onDismiss = (d4.a_2) dismissSlot;
                composer.p(false);
                TimePickerDialog(pickerHour, pickerMinute, onConfirm, onDismiss, composer, 3072);
            }
            composer.p(false);
            composer.U(-1997119227);
            if ((Boolean) showGroupPicker.getValue()) {
                String groupTitle = P2.f_2.B(2131755406, composer);
                Iterable groups = ((TimerEditState) editState.getValue()).groups;
                // Builds one option per MusicGroup, in list order, from its id and name. The
                // current groupId, possibly null, is passed as the selection.
                ArrayList options = new ArrayList<>(S3.p_2.V(groups, 10));
                for (MusicGroup group : (Iterable<MusicGroup>) groups) {
                    Long groupId = group.id;
                    options.add(new R3.g_2(groupId, group.name));
                }
                Long selectedGroupId = ((TimerEditState) editState.getValue()).groupId;
                composer.U(-1997112503);
                boolean viewModelChanged = composer.h(timerEditViewModel);
                Object selectSlot = composer.K();
                if (viewModelChanged || selectSlot == empty) {
                    // Index 0 selects the group behaviour of PickerSelectLambda; the track picker
                    // below uses index 1.
                    selectSlot = new PickerSelectLambda(timerEditViewModel, showGroupPicker, 0);
                    composer.e0(selectSlot);
                }
                d4.c_2 onSelect = (d4.c_2) selectSlot;
                Object dismissSlot = B.s_2.d(-1997109075, composer, false);
                if (dismissSlot == empty) {
                    dismissSlot = new HideDialogLambda(showGroupPicker, 3);
                    composer.e0(dismissSlot);
                }
                d4.a_2 onDismiss = (d4.a_2) dismissSlot;
                composer.p(false);
                AppPickerDialogs.showSingleChoiceDialog(groupTitle, options, selectedGroupId, onSelect, onDismiss, composer, 24576);
            }
            composer.p(false);
            if ((Boolean) showTrackPicker.getValue()) {
                String trackTitle = P2.f_2.B(2131755409, composer);
                List library = ((TimerEditState) editState.getValue()).library;
                composer.U(-1997102229);
                boolean viewModelChanged = composer.h(timerEditViewModel);
                Object selectSlot = composer.K();
                if (viewModelChanged || selectSlot == empty) {
                    selectSlot = new PickerSelectLambda(timerEditViewModel, showTrackPicker, 1);
                    composer.e0(selectSlot);
                }
                d4.c_2 onSelect = (d4.c_2) selectSlot;
                Object dismissSlot = B.s_2.d(-1997098740, composer, false);
                if (dismissSlot == empty) {
                    dismissSlot = new HideDialogLambda(showTrackPicker, 4);
                    composer.e0(dismissSlot);
                }
                d4.a_2 onDismiss = (d4.a_2) dismissSlot;
                composer.p(false);
                // The track picker gets the whole library and null as its preselection, unlike the
                // group picker, which receives the current groupId.
                AppPickerDialogs.showTrackPickerDialog(trackTitle, library, null, onSelect, onDismiss, composer, 24576, 4);
            }
        }
        R.m0_2 scope = composer.t();
        if (scope != null) {
            // Stores the original changed and onBack, so the runtime can call this screen again
            // for a restart.
            scope.d = new RestartLambda(changed, 2, onBack);
        }
    }

    public static final void setFlagValue(Y_2 flagState, boolean value) {
        flagState.setValue(value);
    }
}
