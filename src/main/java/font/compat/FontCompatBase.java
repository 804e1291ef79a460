/*
 * Gathers three kinds of code behind one abstract base: static TextView helpers that reproduce
 * baseline and line-height settings through padding and line spacing on older API levels, bit
 * helpers that keep two 32-bit halves in one long, and composable functions that drive a Composer
 * by hand to build a settings screen and a timer-rule screen. Every composable here follows one
 * pattern: open a restart group, build a dirty mask from the changed flags, then either skip or
 * emit groups and nodes, and finally register a restart block that can call the function again
 * with the same arguments. Both screens load their view model through the current
 * ViewModelStoreOwner and collect its ui state. They keep dialog flags in remembered state and
 * emit the dialogs after the main layout node closes. The instance side is a typeface factory:
 * subclasses supply the abstract creation and result hooks, while the base offers a file-copy path
 * and a nearest-weight font choice.
 */
package font.compat;

import composeutil.ComposeHelpers;

import uinode.ComposeNode;
import uinode.NodeCompanion;
import uinode.NodeFactory;
import uinode.NodeSetter;

import badges.BadgeRestart;

import support.CallbackHolder;
import support.LoadResult;
import support.NoBranchMatchedException;

import shapes.RoundedShapes;

import extras.EmptyExtras;
import extras.ViewModelExtras;

import viewmodel.LocalOwner;

import textstyle.TextStyleHolder;

import factory.ViewModelFactory;

import material.ColorPalette;
import material.IconComposables;
import material.LocalColors;
import material.LocalTypography;
import material.ScaffoldKt;
import material.SnackbarHostState;
import material.SurfaceComposables;
import material.TextComposables;
import material.Typography;

import textfont.FontWeights;

import resources.CursorUtil;

import runtime.Composer;
import runtime.ComposerValues;
import runtime.CompositionLocal;
import runtime.CoroutineHolder;
import runtime.Density;
import runtime.MutableState;
import runtime.PathBuilder;
import runtime.RecomposeScope;
import runtime.RuntimeUtils;
import runtime.State;
import runtime.StructuralEqualityPolicy;

import tuples.ValuePair;

import collections.ArrayLists;
import collections.CollectionSizes;
import collections.ResultLambda;
import collections.StateCollectors;

import lists.ActionList;

import continuation.ContinuationRef;

import holders.IntHolder;

import lambdas.ComposableLambdas;

import saveable.Saveables;

import appops.AppOpsCompat;

import launcher.Launchers;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.icu.text.DecimalFormatSymbols;
import android.os.Binder;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.j_2;

import com.galdaro.core.tag.CharsetDetector;

import activity.compat.DurationFormatter;
import activity.compat.OptionDialogs;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierFactory;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import functions.SuspendAction;
import functions.UnitAction;
import functions.ValueAction;

import activityresult.LauncherRef;

import fontres.FontResource;

import intrinsics.Intrinsics;

import textcompat.TextViewApi28;

import viewmodels.ViewModelLoader;

import pickers.TextFieldLambda;

import fontinfo.FontInfo;

import app.library.PlaylistRef;
import app.library.Recurrence;
import app.library.Schedules;
import app.library.TimeOfDay;
import app.library.TimerRule;

import ranges.NumberRange;

import graphics.Brush;
import graphics.ColorUtils;
import graphics.Shapes;
import graphics.SolidFill;

import textmetrics.MetricsParams;

import timeformat.TimeFormats;

import coroutines.CoroutineBuilder;
import coroutines.RefreshLambda;

import widget.AppTextView;

import pointer.GestureScope;

import textview.ActionModeCallbackWrapper;

import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorIcon;

import app.sections.ArgsLambda;
import app.sections.DismissLambda;
import app.sections.InitialValueLambda;
import app.sections.LaunchLambda;
import app.sections.RestartLambda;

import nodes.KeyHashUpdater;

import geometry.PackedValues;
import geometry.RoomDatabaseUtils;

import app.ui.sections.ActionListLambda;
import app.ui.sections.ContextLambda;
import app.ui.sections.FeatureCheck;
import app.ui.sections.LabelTone;
import app.ui.sections.ListContentLambda;
import app.ui.sections.ListDialogRestart;
import app.ui.sections.ScreenContent;
import app.ui.sections.SettingsComposables;
import app.ui.sections.ShareRowLambda;
import app.ui.sections.UnitLambda;

import scope.CompositionScope;

import track.ui.WrapperLambda;

import app.group.ContextRowLambda;
import app.group.ScreenActionRows;
import app.group.ScreenRestart;

import gestures.GestureBlock;

import app.status.ChipContentLambda;
import app.status.ConfirmLambda;
import app.status.FlagLambda;
import app.status.OpenSettingsLambda;
import app.status.ResourceTextFn;
import app.status.SelectionLambda;
import app.status.SettingsLambdas;
import app.status.SettingsRefresh;
import app.status.SettingsViewModel;
import app.status.TimerListState;
import app.status.ToggleRowLambda;
import app.status.ValueRowLambda;

import layout.Arrangements;
import layout.BoxLayout;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.HorizontalArrangement;
import layout.RowLayout;
import layout.RowPolicy;
import layout.RowScope;
import layout.Spacers;

import measure.LayoutPolicy;

import app.playback.work.SetupAction;
import app.playback.work.TimerItemRestart;
import app.playback.work.TimerLambdas;
import app.playback.work.TimerScheduleEffect;
import app.playback.work.TimerScreenContent;
import app.playback.work.TimerViewModel;

import languages.LanguageCatalog;
import languages.LanguageOption;

import uikit.UiKit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only the abstract hooks and the three instance methods near the end need an instance; every
 * other member is static and is called on the class, so subclasses mainly exist to supply the
 * typeface creation and result callbacks.
 */
public abstract class FontCompatBase {
    public static final int NO_FLAGS = 0;
    public static final int NO_STYLE = 0;
    public static final int NO_WEIGHT = 0;
    public static Method reflectMethod = null;
    /**
     * Marked volatile so that a write made on one thread is visible to reads on other threads
     * without extra locking.
     */
    public static volatile boolean reflectionFailed = false;
    public static boolean initialized = false;

    public FontCompatBase() {
        new ConcurrentHashMap<>();
    }

    // Interpolates both 32-bit float halves of two packed values.
    public static final long lerpPacked(long start, long stop, float fraction) {
        // The high 32 bits hold the first float and the low 32 bits the second, the same layout
        // packFloats writes. Each half is reinterpreted with intBitsToFloat rather than converted
        // numerically, so the stored bit pattern is read back exactly before it is blended.
        float x = RoomDatabaseUtils.lerp(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (stop >> 32)),
                fraction);
        float y = RoomDatabaseUtils.lerp(Float.intBitsToFloat((int) (start & 0xffffffffL)),
                Float.intBitsToFloat((int) (stop & 0xffffffffL)), fraction);
        // The low half is masked before the OR because a negative int widens to a long with all
        // upper 32 bits set; y = -1.0f has bits 0xBF800000, which without the mask would overwrite
        // x's half with ones. floatToRawIntBits keeps every bit pattern as it is, including the
        // one isUnspecified compares against.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static void setFirstBaselineToTopHeight(TextView view, int height) {
        // Negative heights are rejected before any metrics are read, so an invalid call leaves the
        // view untouched.
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        // From API 28 the platform TextView handles this directly, so the padding fallback below
        // runs only on older releases.
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28.setFirstBaselineToTopHeight(view, height);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = view.getPaint().getFontMetricsInt();
        int top;
        // With font padding included the first line starts at the font's top metric, otherwise at
        // its ascent. Both are negative offsets above the baseline, so their absolute value is the
        // distance the glyphs already take above the baseline.
        if (view.getIncludeFontPadding()) {
            top = fontMetricsInt.top;
        } else {
            top = fontMetricsInt.ascent;
        }
        // Padding changes only when the requested height exceeds that distance. Example: height 40
        // with ascent -30 sets the top padding to 40 + (-30) = 10; height 25 leaves the existing
        // padding as it is, because the glyphs already need 30. The other three paddings are
        // copied back unchanged.
        if (height > Math.abs(top)) {
            view.setPadding(view.getPaddingLeft(), height + top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Unlike the top variant there is no API-level branch here: the bottom padding is derived from
     * the font metrics on every release.
     */
    public static void setLastBaselineToBottomHeight(TextView view, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt fontMetricsInt = view.getPaint().getFontMetricsInt();
        int bottom;
        // bottom and descent lie below the baseline and are positive, so the new bottom padding is
        // height minus that amount. Example: height 20 with descent 8 gives a bottom padding of
        // 12.
        if (view.getIncludeFontPadding()) {
            bottom = fontMetricsInt.bottom;
        } else {
            bottom = fontMetricsInt.descent;
        }
        // A height no greater than the descent leaves the padding as it was, which avoids writing
        // a zero or negative padding; left, top and right are kept from the view.
        if (height > Math.abs(bottom)) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), height - bottom);
        }
    }

    public static void setLineHeight(TextView view, int lineHeight) {
        if (lineHeight < 0) {
            throw new IllegalArgumentException();
        }
        // getFontMetricsInt(null) returns the font's recommended line spacing, the
        // baseline-to-baseline distance before any extra spacing is added.
        int fontHeight = view.getPaint().getFontMetricsInt(null);
        // Only the difference is applied, as extra spacing with a multiplier of 1. Example: a font
        // height of 50 and lineHeight 60 adds 10 pixels, while lineHeight 45 adds -5 and tightens
        // the lines. An equal value leaves the current spacing untouched.
        if (lineHeight != fontHeight) {
            view.setLineSpacing(lineHeight - fontHeight, 1.0F);
        }
    }

    public static ActionMode.Callback wrapCustomSelectionActionModeCallback(ActionMode.Callback callback, TextView view) {
        // The wrapper is applied only up to API 27, only to a non-null callback, and never to a
        // callback that already is a wrapper, so passing this method's own result back in does not
        // nest wrappers. On newer releases, and for null, the input is returned as it came.
        if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof ActionModeCallbackWrapper) && callback != null) {
            return new ActionModeCallbackWrapper(callback, view);
        }
        return callback;
    }

    /**
     * Hands onDismiss to ScaffoldKt.a both directly and inside a SettingsComposables lambda, with
     * title and text taken from fixed lambdas in SettingsLambdas; the function has no other
     * inputs.
     */
    public static final void InfoDialog(UnitAction onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-1812226958);
        int dirty;
        // The low slot of changed describes onDismiss. When bits 1-2 are clear the caller gave no
        // information, so the composer compares the instance with the one stored last time and
        // records 4 for changed or 2 for unchanged. Example: changed 0 and the same lambda as
        // before gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirty & 3 equal to 2 means the parameter is marked unchanged and bit 0 is clear; only
        // then, and only while the composer allows skipping, is the body skipped so the previous
        // output stays.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirty & 0xe hands onDismiss's change bits to the callee in its first-argument slot,
            // ORed with a fixed set of flags for the remaining arguments.
            ScaffoldKt.a(onDismiss,
                    ComposableLambdas.rememberComposableLambda(-960796486, new SettingsComposables(onDismiss, 6), composer),
                    null, null, null, SettingsLambdas.infoDialogTitle, SettingsLambdas.infoDialogText, null, 0L, 0L, 0L,
                    0L, 0.0F, null, composer, dirty & 0xe | 0x1b0030, 0, 16284);
        }
        // A non-null scope receives a block that reruns this function with the original onDismiss
        // and changed values; when the runtime returns null nothing is stored.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WrapperLambda(changed, 1, onDismiss);
        }
    }

    /**
     * Looks up both resource ids through the composer and emits two texts: the title in the
     * palette's primary colour, the subtitle with the offset produced by a_2.k. Each style is a
     * different field of the current Typography.
     */
    public static final void TwoLineLabel(final int titleRes, final int subtitleRes, Composer composer, final int changed) {
        composer.startRestartGroup(-1150428853);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(titleRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The subtitle has its own slot at 16 and 32. Masking with 0x13 and comparing with 18 (16
        // + 2) requires both ids to be marked unchanged and bit 0 to be clear before the body may
        // be skipped. The stored dirty holds only the title bits, since the subtitle bits are
        // folded in inline.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(subtitleRes) ? 32 : 16) : dirty) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String stringResource = CursorUtil.stringResource(titleRes, composer);
            // The typography local is kept in a variable so both text calls consume the same
            // CompositionLocal; the title and subtitle styles are two different fields of the
            // Typography it yields.
            CompositionLocal typographyLocal = LocalTypography.local;
            TextStyleHolder titleStyle = ((Typography) composer.consume(typographyLocal)).i;
            TextComposables.text(stringResource, null, ((ColorPalette) composer.consume(LocalColors.local)).primary, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            String subtitle = CursorUtil.stringResource(subtitleRes, composer);
            TextStyleHolder subtitleStyle = ((Typography) composer.consume(typographyLocal)).l;
            TextComposables.text(subtitle,
                    androidx.compose.foundation.layout.a_2.k(ModifierFactory.INSTANCE, 0.0F, 4, 0.0F, 0.0F, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65532);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps both resource ids and the original changed flags, so a rerun
            // rebuilds both texts from the same ids.
            scope.block = new ResourceTextFn(titleRes, subtitleRes, changed);
        }
    }

    /**
     * Puts value in the high 32 bits and zero in the low half; the shift happens after widening to
     * long, so 5 becomes 0x0000000500000000 and -1 becomes 0xFFFFFFFF00000000.
     */
    public static final long packHigh(int value) {
        int defaultValue = PackedValues.defaultValue;
        return (long) value << 32 | 0 & 0xffffffffL;
    }

    /**
     * Same layout that lerpPacked reads: x's raw bits in the high half and y's masked raw bits in
     * the low half. Example: packFloats(1.0f, 2.0f) gives 0x3F800000_40000000, since 1.0f is
     * 0x3F800000 and 2.0f is 0x40000000.
     */
    public static final long packFloats(float x, float y) {
        long high = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | high << 32;
    }

    /**
     * Passes onDismiss to ScaffoldKt.a and builds a ScreenContent lambda that receives both the
     * action list and onDismiss; the title comes from a fixed lambda in TimerLambdas.
     */
    public static final void ActionsDialog(ActionList actions, UnitAction onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-829391390);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(actions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onDismiss occupies the second slot, 16 for unchanged and 32 for changed; the skip test
        // that follows requires both slots at their unchanged values, as in TwoLineLabel.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirtyAll >> 3 & 0xe moves onDismiss's bits from 16/32 down to 2/4, because onDismiss
            // is the callee's first argument; a changed onDismiss (32) arrives there as 4.
            ScaffoldKt.a(onDismiss,
                    ComposableLambdas.rememberComposableLambda(2114441370, new SettingsComposables(onDismiss, 9), composer),
                    null, null, null, TimerLambdas.actionsDialogTitle,
                    ComposableLambdas.rememberComposableLambda(-864097227, new ScreenContent(actions, onDismiss), composer),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, dirtyAll >> 3 & 0xe | 0x1b0030, 0, 16284);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ListDialogRestart(actions, onDismiss, changed, 4);
        }
    }

    /**
     * The screen has no inputs besides changed, so the body is skipped only when changed is 0 and
     * skipping is allowed. Values shown come from SettingsViewModel's ui state, while the screen
     * itself remembers only dialog flags, the custom text, a snackbar host state and a coroutine
     * scope.
     */
    public static final void SettingsScreen(int changed, Composer composer) {
        composer.startRestartGroup(1678499638);
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The two nested replaceable groups around the view model lookup are closed by the two
            // end(false) calls after load; code added between them must keep the pairs balanced or
            // the group structure breaks.
            composer.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = LocalOwner.current(composer);
            // A missing owner fails immediately with a clear message instead of creating a view
            // model that has no store to hold it.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelFactory factory = StateCollectors.rememberViewModelOwnerScope(owner, composer);
            composer.startReplaceableGroup(1729797275);
            // Owners that implement j_2 contribute their own extras from a(); any other owner gets
            // EmptyExtras.INSTANCE.
            ViewModelExtras extras = owner instanceof j_2 ? ((j_2) owner).a() : EmptyExtras.INSTANCE;
            ViewModel viewModel = ViewModelLoader.load(SettingsViewModel.class, owner, factory, extras, composer);
            composer.end(false);
            composer.end(false);
            SettingsViewModel settingsViewModel = (SettingsViewModel) viewModel;
            // Later reads of settings, labels and dialog selections all go through this one state
            // object, so they see the same collected value within a pass.
            MutableState uiState = StateCollectors.collectAsState(settingsViewModel.uiState, composer);
            composer.startReplaceGroup(1731664575);
            // rememberedValue returns the ComposerValues.empty sentinel on first composition, so
            // the SnackbarHostState is created only then and the stored one is reused afterwards.
            // Remembered slots are matched by position, so the order of these reads must stay the
            // same on every pass.
            Object snackbarValue = composer.rememberedValue();
            StructuralEqualityPolicy empty = ComposerValues.empty;
            if (snackbarValue == empty) {
                snackbarValue = new SnackbarHostState();
                composer.updateRememberedValue(snackbarValue);
            }
            SnackbarHostState snackbarHostState = (SnackbarHostState) snackbarValue;
            composer.end(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            // The scope is wrapped in a CoroutineHolder before it is remembered and unwrapped on
            // each pass, so the share row keeps using the scope created on first composition.
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                CompositionScope createdScope = RuntimeUtils.createCompositionScope(composer);
                CoroutineHolder holder = new CoroutineHolder(createdScope);
                composer.updateRememberedValue(holder);
                scopeValue = holder;
            }
            CompositionScope coroutineScope = ((CoroutineHolder) scopeValue).scope;
            composer.startReplaceGroup(1731669025);
            Object languageDialogValue = composer.rememberedValue();
            // Every dialog flag uses this structural equality policy, so writing the same Boolean
            // again is not treated as a change.
            StructuralEqualityPolicy structural = StructuralEqualityPolicy.o;
            if (languageDialogValue == empty) {
                languageDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(languageDialogValue);
            }
            MutableState showLanguageDialog = (MutableState) languageDialogValue;
            // Each remembered flag is read under its own group key through nextRemembered; six
            // Boolean flags and one String make up the screen's dialog state, and each starts
            // false or empty.
            Object modeDialogValue = ComposeHelpers.nextRemembered(1731670881, composer, false);
            if (modeDialogValue == empty) {
                modeDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(modeDialogValue);
            }
            MutableState showModeDialog = (MutableState) modeDialogValue;
            Object encodingDialogValue = ComposeHelpers.nextRemembered(1731672833, composer, false);
            if (encodingDialogValue == empty) {
                encodingDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(encodingDialogValue);
            }
            MutableState showEncodingDialog = (MutableState) encodingDialogValue;
            Object encodingMenuValue = ComposeHelpers.nextRemembered(1731674593, composer, false);
            if (encodingMenuValue == empty) {
                encodingMenuValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(encodingMenuValue);
            }
            MutableState encodingMenuOpen = (MutableState) encodingMenuValue;
            Object customDialogValue = ComposeHelpers.nextRemembered(1731676449, composer, false);
            if (customDialogValue == empty) {
                customDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(customDialogValue);
            }
            MutableState showCustomDialog = (MutableState) customDialogValue;
            Object customTextValue = ComposeHelpers.nextRemembered(1731678206, composer, false);
            if (customTextValue == empty) {
                // customText starts empty and is shared by the custom-entry row, the custom
                // dialog's action, confirm and text-field lambdas, so all of them read and write
                // the same value.
                customTextValue = RuntimeUtils.mutableStateOf("", structural);
                composer.updateRememberedValue(customTextValue);
            }
            MutableState customText = (MutableState) customTextValue;
            Object infoDialogValue = ComposeHelpers.nextRemembered(1731679937, composer, false);
            if (infoDialogValue == empty) {
                infoDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, structural);
                composer.updateRememberedValue(infoDialogValue);
            }
            MutableState showInfoDialog = (MutableState) infoDialogValue;
            composer.end(false);
            // Messages from the view model are collected into the snackbar host state remembered
            // above.
            ContextLambda.collectMessages(settingsViewModel.messages, snackbarHostState, composer, 48);
            androidx.lifecycle.n_2 resumeEvent = androidx.lifecycle.n_2.ON_RESUME;
            composer.startReplaceGroup(1731685110);
            // The resume callback is rebuilt only when the view model instance changes, so the
            // lifecycle effect does not receive a fresh lambda on every recomposition.
            boolean viewModelChanged = composer.changedInstance(settingsViewModel);
            Object refreshValue = composer.rememberedValue();
            if (viewModelChanged || refreshValue == empty) {
                refreshValue = new SettingsRefresh(settingsViewModel, 0);
                composer.updateRememberedValue(refreshValue);
            }
            UnitAction onResume = (UnitAction) refreshValue;
            composer.end(false);
            // onResume, a SettingsRefresh bound to the view model, is registered for the ON_RESUME
            // lifecycle event.
            RoomDatabaseUtils.lifecycleEventEffect(resumeEvent, null, onResume, composer, 6);
            String shareText = CursorUtil.stringResource(2131755367, composer);
            // A stored language code is replaced by its catalog display name; a code missing from
            // the catalog is shown as the raw code, and a null code falls back to a fixed default
            // label below.
            String language = ((TimerListState) uiState.getValue()).settings.language;
            if (language != null) {
                Iterator iterator = LanguageCatalog.entries.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((LanguageOption) found).code, language));
                LanguageOption option = (LanguageOption) found;
                if (option != null) {
                    language = option.displayName;
                }
            } else {
                language = null;
            }
            composer.startReplaceGroup(1731690579);
            // The stringResource call sits in its own replace group because it runs only when
            // language is null; the group keeps the slot table consistent whether or not the call
            // happens.
            String languageLabel = language == null ? CursorUtil.stringResource(2131755339, composer) : language;
            composer.end(false);
            int mode = ((TimerListState) uiState.getValue()).settings.mode;
            // Mode 1 and mode 2 get their own labels; every other value, 0 included, shares the
            // label that the mode dialog uses for mode 0, so an unexpected stored mode displays as
            // the first option.
            String modeLabel = CursorUtil.stringResource(mode != 1 ? mode != 2 ? 2131755362 : 2131755361 : 2131755360,
                    composer);
            String encoding = ((TimerListState) uiState.getValue()).settings.encoding;
            composer.startReplaceGroup(1731706333);
            // A null encoding shows the same label that the encoding dialog gives its AUTO entry,
            // because that entry's value is null; the two must use the same resource to stay in
            // step.
            String encodingLabel = encoding == null ? CursorUtil.stringResource(2131755329, composer) : encoding;
            composer.end(false);
            ModifierFactory root = ModifierFactory.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            LayoutPolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            Density boxLocals = composer.getCurrentCompositionLocalMap();
            // Node emission follows a fixed order: materialize the modifier, start a reusable
            // node, create it while inserting or reuse the existing one otherwise, then set
            // measure policy, locals, key hash and modifier; a matching end(true) closes the node
            // later.
            Modifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            NodeCompanion.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            RuntimeUtils.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = ComposeNode.setLocals;
            RuntimeUtils.set(composer, setLocals, boxLocals);
            NodeSetter setKeyHash = ComposeNode.setKeyHash;
            // The key hash is written only while inserting or when the remembered hash differs,
            // which avoids an update on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                KeyHashUpdater.apply(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNode.setModifier;
            RuntimeUtils.set(composer, setModifier, boxModifier);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // The column modifier starts from fillMaxSize with the content insets from UiKit
            // applied, then goes through a_2.k with the value 12.
            Modifier columnModifierBase = androidx.compose.foundation.layout.a_2
                    .k(UiKit.applyInsets(fillMaxSize, UiKit.contentInsets(composer)), 0.0F, 0.0F, 0.0F, 12, 7);
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            Density columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, columnModifierBase);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.set(composer, setMeasurePolicy, columnPolicy);
            RuntimeUtils.set(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                KeyHashUpdater.apply(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeUtils.set(composer, setModifier, columnModifier);
            // The header's action lambda receives showInfoDialog, the flag that the info dialog at
            // the end of this function reads.
            ContextLambda.header(CursorUtil.stringResource(2131755363, composer), null, null, null,
                    ComposableLambdas.rememberComposableLambda(418478340, new ScreenActionRows(showInfoDialog, 2), composer),
                    composer, 24576, 14);
            // Each settings row takes a title resource and a content lambda; the lambdas capture
            // the flags or view model state they use, and the rows are emitted into the column in
            // this order.
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755338, composer), null,
                    ComposableLambdas.rememberComposableLambda(-1984752822,
                            new ValueRowLambda(languageLabel, showLanguageDialog, 0), composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755359, composer), null,
                    ComposableLambdas.rememberComposableLambda(-724027775, new ValueRowLambda(modeLabel, showModeDialog, 1),
                            composer),
                    composer, 384, 2);
            // The encoding row receives the view model, its label, the ui state, the inline menu
            // flag and the full dialog flag.
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755324, composer), null,
                    ComposableLambdas.rememberComposableLambda(530754242,
                            new UnitLambda(settingsViewModel, encodingLabel, uiState, encodingMenuOpen, showEncodingDialog),
                            composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755104, composer), null,
                    ComposableLambdas.rememberComposableLambda(1785536259, new ToggleRowLambda(settingsViewModel, uiState, 0),
                            composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755346, composer), null,
                    ComposableLambdas.rememberComposableLambda(-1254649020,
                            new ContextRowLambda(settingsViewModel, context, uiState, 4), composer),
                    composer, 384, 2);
            // The share row gets the context, the remembered coroutine scope, the share text
            // resolved above and the snackbar host state.
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755365, composer), null,
                    ComposableLambdas.rememberComposableLambda(132997,
                            new ShareRowLambda(context, coroutineScope, shareText, snackbarHostState), composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755340, composer), null,
                    ComposableLambdas.rememberComposableLambda(1254915014, new ToggleRowLambda(settingsViewModel, uiState, 1),
                            composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755351, composer), null,
                    ComposableLambdas.rememberComposableLambda(-1785270265,
                            new ToggleRowLambda(settingsViewModel, uiState, 2), composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755358, composer), null,
                    ComposableLambdas.rememberComposableLambda(-530488248, new ArgsLambda(context, 5, uiState), composer),
                    composer, 384, 2);
            // This row and the last one use static lambdas from SettingsLambdas, which capture no
            // per-composition values and need no remembering.
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755334, composer), null,
                    SettingsLambdas.staticEntryContent, composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755322, composer), null,
                    ComposableLambdas.rememberComposableLambda(1722541621, new ArgsLambda(customText, 6, showCustomDialog),
                            composer),
                    composer, 384, 2);
            ContextLambda.settingsRow(CursorUtil.stringResource(2131755313, composer), null,
                    SettingsLambdas.lastEntryContent, composer, 384, 2);
            // This end closes the column. The snackbar host state is then passed to ScaffoldKt.h
            // with a modifier aligned bottom center inside the box, and the next end closes the
            // box.
            composer.end(true);
            ScaffoldKt.h(snackbarHostState, boxScope.a(root, Alignments.bottomCenter), null, composer, 6);
            composer.end(true);
            composer.startReplaceGroup(1732103183);
            // Dialogs are emitted after the box closes, each inside its own replace group, so
            // showing or hiding one does not shift the slots of the others.
            if ((Boolean) showLanguageDialog.getValue()) {
                String title = CursorUtil.stringResource(2131755338, composer);
                composer.startReplaceGroup(1732107571);
                Iterable languages = LanguageCatalog.entries;
                // Options pair each catalog code with a label; the entry whose code is null gets
                // the same default label the language row shows for an unset language. The list is
                // presized from the catalog, with 10 when its size is unknown.
                ArrayList options = new ArrayList<>(CollectionSizes.sizeOrDefault(languages, 10));
                for (LanguageOption option : (Iterable<LanguageOption>) languages) {
                    String code = option.code;
                    composer.startReplaceGroup(1732109107);
                    // The lookup for the default label has its own group because it runs only for
                    // the null-code entry.
                    String label = option.code == null ? CursorUtil.stringResource(2131755339, composer) : option.displayName;
                    composer.end(false);
                    options.add(new ValuePair(code, label));
                }
                composer.end(false);
                String selected = ((TimerListState) uiState.getValue()).settings.language;
                composer.startReplaceGroup(1732115608);
                // onSelect is rebuilt when the view model changes and receives the dialog flag
                // along with it; a changed view model never leaves the dialog pointing at the old
                // one.
                boolean selectChanged = composer.changedInstance(settingsViewModel);
                Object selectValue = composer.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new SelectionLambda(settingsViewModel, showLanguageDialog, 0);
                    composer.updateRememberedValue(selectValue);
                }
                ValueAction onSelect = (ValueAction) selectValue;
                Object dismissValue = ComposeHelpers.nextRemembered(1732119225, composer, false);
                if (dismissValue == empty) {
                    // The dismiss lambda captures only the flag, which lives as long as the
                    // screen, so it is created once and never rebuilt.
                    dismissValue = new DismissLambda(showLanguageDialog, 22);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                OptionDialogs.selectionDialog(title, options, selected, onSelect, onDismiss, composer, 24576);
            }
            composer.end(false);
            composer.startReplaceGroup(1732121373);
            if ((Boolean) showModeDialog.getValue()) {
                String title = CursorUtil.stringResource(2131755359, composer);
                // The three mode options are built in the order 0, 1, 2 with the same resources
                // the mode row uses, so the row label and the selected option agree for each known
                // mode.
                ValuePair[] modes = new ValuePair[3];
                Integer firstMode = 0;
                String firstLabel = CursorUtil.stringResource(2131755362, composer);
                modes[0] = new ValuePair(firstMode, firstLabel);
                Integer secondMode = 1;
                String secondLabel = CursorUtil.stringResource(2131755360, composer);
                modes[1] = new ValuePair(secondMode, secondLabel);
                Integer thirdMode = 2;
                String thirdLabel = CursorUtil.stringResource(2131755361, composer);
                modes[2] = new ValuePair(thirdMode, thirdLabel);
                List options = ArrayLists.listOf(modes);
                // The selection is boxed as an Integer so it can be compared with the Integer
                // values in the option pairs.
                Integer selected = ((TimerListState) uiState.getValue()).settings.mode;
                composer.startReplaceGroup(1732136374);
                boolean selectChanged = composer.changedInstance(settingsViewModel);
                Object selectValue = composer.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new SelectionLambda(settingsViewModel, showModeDialog, 1);
                    composer.updateRememberedValue(selectValue);
                }
                ValueAction onSelect = (ValueAction) selectValue;
                Object dismissValue = ComposeHelpers.nextRemembered(1732139926, composer, false);
                if (dismissValue == empty) {
                    dismissValue = new DismissLambda(showModeDialog, 23);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                OptionDialogs.selectionDialog(title, options, selected, onSelect, onDismiss, composer, 24576);
            }
            composer.end(false);
            composer.startReplaceGroup(1732142036);
            if ((Boolean) showEncodingDialog.getValue()) {
                String title = CursorUtil.stringResource(2131755328, composer);
                composer.startReplaceGroup(1732146942);
                Iterable manualChoices = CharsetDetector.INSTANCE.getManualChoices();
                ArrayList options = new ArrayList<>(CollectionSizes.sizeOrDefault(manualChoices, 10));
                for (String choice : (Iterable<String>) manualChoices) {
                    // AUTO becomes a null value with the localized auto label; every other charset
                    // name serves as both value and label. Example: a choices list of AUTO and one
                    // named charset yields the pairs (null, auto label) and (name, name).
                    String value = Intrinsics.areEqual(choice, "AUTO") ? null : choice;
                    String label = choice;
                    composer.startReplaceGroup(1732150772);
                    if (Intrinsics.areEqual(choice, "AUTO")) {
                        label = CursorUtil.stringResource(2131755329, composer);
                    }
                    composer.end(false);
                    options.add(new ValuePair(value, label));
                }
                composer.end(false);
                // The stored encoding is passed as the selected value, so a null setting marks the
                // AUTO entry.
                String selected = ((TimerListState) uiState.getValue()).settings.encoding;
                composer.startReplaceGroup(1732158398);
                boolean selectChanged = composer.changedInstance(settingsViewModel);
                Object selectValue = composer.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new SelectionLambda(settingsViewModel, showEncodingDialog, 2);
                    composer.updateRememberedValue(selectValue);
                }
                ValueAction onSelect = (ValueAction) selectValue;
                Object dismissValue = ComposeHelpers.nextRemembered(1732162201, composer, false);
                if (dismissValue == empty) {
                    dismissValue = new DismissLambda(showEncodingDialog, 24);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                OptionDialogs.selectionDialog(title, options, selected, onSelect, onDismiss, composer, 24576);
            }
            composer.end(false);
            composer.startReplaceGroup(1732165304);
            if ((Boolean) showCustomDialog.getValue()) {
                composer.startReplaceGroup(1732166006);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new DismissLambda(showCustomDialog, 25);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                // The custom dialog gets separate action, confirm and text-field lambdas that all
                // share customText and showCustomDialog, while its dismiss lambda captures only
                // the flag; the title comes from a static lambda.
                ScaffoldKt.a(onDismiss,
                        ComposableLambdas.rememberComposableLambda(-2143196350,
                                new ActionListLambda(context, customText, showCustomDialog, 2), composer),
                        null,
                        ComposableLambdas.rememberComposableLambda(101362048,
                                new ConfirmLambda(customText, showCustomDialog, 0), composer),
                        null, SettingsLambdas.customDialogTitle,
                        ComposableLambdas.rememberComposableLambda(-826767651, new TextFieldLambda(3, customText), composer),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 0, 16276);
            }
            composer.end(false);
            // The info dialog reuses InfoDialog with a dismiss lambda remembered once, since it
            // captures only showInfoDialog.
            if ((Boolean) showInfoDialog.getValue()) {
                composer.startReplaceGroup(1732216469);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new DismissLambda(showInfoDialog, 26);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                InfoDialog(onDismiss, composer, 6);
            }
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block carries only changed, since the screen has no other inputs.
            scope.block = new RestartLambda(changed, 2);
        }
    }

    /**
     * Parameters come in the order changed, composer, active; the restart block stores changed and
     * active so a rerun gets the same values.
     */
    public static final void StatusChip(int changed, Composer composer, boolean active) {
        composer.startRestartGroup(-64631452);
        // active has the first slot, so the same test as InfoDialog applies: a value unchanged
        // since the last pass and skipping allowed keep the previous chip.
        if ((((changed & 6) == 0 ? (composer.changed(active) ? 4 : 2) | changed : changed) & 3) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color;
            // Each colour branch has its own replace group key, so switching active swaps groups
            // instead of reusing the other branch's slots.
            if (active) {
                composer.startReplaceGroup(611546084);
                color = ((ColorPalette) composer.consume(LocalColors.local)).activeAccent;
            } else {
                composer.startReplaceGroup(611547392);
                color = ((ColorPalette) composer.consume(LocalColors.local)).inactiveAccent;
            }
            composer.end(false);
            // The background is derived from the accent with factor 0.14 through
            // ColorUtils.withAlpha, while the content lambda receives the accent unchanged
            // together with active.
            long background = ColorUtils.withAlpha(0.14F, color);
            SurfaceComposables.surface(null, RoundedShapes.rounded(7), background, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.rememberComposableLambda(-1013547735, new ChipContentLambda(color, active), composer),
                    composer, 12582912, 121);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BadgeRestart(changed, 1, active);
        }
    }

    /**
     * Emits one timer rule as a row: an icon box, a text column with the name, a status label and
     * a details line, then three trailing calls that receive onToggle, onEdit and onDelete.
     * playlists is only used to resolve a playlist target's name.
     */
    public static final void TimerRuleItem(TimerRule rule, List playlists, UnitAction onClick, ValueAction onToggle,
            UnitAction onEdit, UnitAction onDelete, Composer composer, int changed) {
        composer.startRestartGroup(1828505204);
        int dirty;
        if ((changed & 6) == 0) {
            // For the rule, bit 8 of changed chooses the comparison: when set the composer
            // compares by instance, otherwise through changed(), which compares the value itself.
            dirty = (((changed & 8) == 0 ? composer.changed(rule) : composer.changedInstance(rule)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each further parameter owns its own slot: playlists 0x30, onClick 0x180, onToggle 0xc00,
        // onEdit 0x6000, onDelete 0x30000. A slot the caller already filled is kept; an empty one
        // gets the lower value for unchanged or the upper one for changed.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(playlists) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onEdit) ? 16384 : 8192;
        }
        int dirtyAll = (changed & 0x30000) == 0 ? dirty | (composer.changedInstance(onDelete) ? 131072 : 65536) : dirty;
        // The mask keeps bit 0 and the unchanged bit of all six slots; 2 + 16 + 128 + 1024 + 8192
        // + 65536 = 74898, so skipping needs every parameter marked unchanged and bit 0 clear, and
        // one changed parameter forces the row to recompose.
        if ((dirtyAll & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierFactory root = ModifierFactory.INSTANCE;
            Modifier clickable = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.c(root, 1.0F),
                    false, null, onClick, 7);
            // vertical is passed twice so both vertical arguments stay equal; changing one side
            // means splitting this value.
            float vertical = 8;
            Modifier rowModifierBase = androidx.compose.foundation.layout.a_2.j(clickable, 16, vertical, 2, vertical);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            HorizontalArrangement start = Arrangements.start;
            RowPolicy rowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            Density rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierMaterializer.materialize(composer, rowModifierBase);
            NodeCompanion.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            RuntimeUtils.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = ComposeNode.setLocals;
            RuntimeUtils.set(composer, setLocals, rowLocals);
            NodeSetter setKeyHash = ComposeNode.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                KeyHashUpdater.apply(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNode.setModifier;
            RuntimeUtils.set(composer, setModifier, rowModifier);
            RowScope rowScope = RowScope.a;
            // The icon box is built from the root modifier and RoundedShapes.circle, then given a
            // background derived from the primary colour with factor 0.14.
            Modifier iconBoxClipped = withBackgroundColor(androidx.compose.foundation.layout.c_2.j(root, 38),
                    RoundedShapes.circle);
            CompositionLocal colorsLocal = LocalColors.local;
            Modifier iconBoxModifierBase = androidx.compose.foundation.a_2.a(iconBoxClipped,
                    ColorUtils.withAlpha(0.14F, ((ColorPalette) composer.consume(colorsLocal)).primary), Shapes.a);
            LayoutPolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false);
            int boxKeyHash = composer.compoundKeyHash;
            Density boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, iconBoxModifierBase);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.set(composer, setMeasurePolicy, boxPolicy);
            RuntimeUtils.set(composer, setLocals, boxLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                KeyHashUpdater.apply(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            RuntimeUtils.set(composer, setModifier, boxModifier);
            VectorIcon alarmIcon = CursorUtil.alarmIcon;
            if (alarmIcon == null) {
                // Built once and cached.
                VectorBuilder builder = new VectorBuilder("Outlined.Alarm", false);
                int defaultFillType = VectorDefaults.defaultFillType;
                SolidFill fill = new SolidFill(ColorUtils.black);
                PathBuilder path = new PathBuilder(3);
                path.moveTo(12.5F, 8.0F);
                path.lineTo(11.0F, 8.0F);
                path.verticalLineToRelative(6.0F);
                path.lineToRelative(4.75F, 2.85F);
                path.lineToRelative(0.75F, -1.23F);
                path.lineToRelative(-4.0F, -2.37F);
                path.close();
                path.moveTo(17.337F, 1.81F);
                path.lineToRelative(4.607F, 3.845F);
                path.lineToRelative(-1.28F, 1.535F);
                path.lineToRelative(-4.61F, -3.843F);
                path.close();
                path.moveTo(6.663F, 1.81F);
                path.lineToRelative(1.282F, 1.536F);
                path.lineTo(3.337F, 7.19F);
                path.lineToRelative(-1.28F, -1.536F);
                path.close();
                path.moveTo(12.0F, 4.0F);
                path.curveToRelative(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                path.reflectiveCurveToRelative(4.03F, 9.0F, 9.0F, 9.0F);
                path.reflectiveCurveToRelative(9.0F, -4.03F, 9.0F, -9.0F);
                path.reflectiveCurveToRelative(-4.03F, -9.0F, -9.0F, -9.0F);
                path.close();
                path.moveTo(12.0F, 20.0F);
                path.curveToRelative(-3.86F, 0.0F, -7.0F, -3.14F, -7.0F, -7.0F);
                path.reflectiveCurveToRelative(3.14F, -7.0F, 7.0F, -7.0F);
                path.reflectiveCurveToRelative(7.0F, 3.14F, 7.0F, 7.0F);
                path.reflectiveCurveToRelative(-3.14F, 7.0F, -7.0F, 7.0F);
                path.close();
                // The whole path is added in one call, so every subpath above shares the single
                // black fill created for it.
                VectorBuilder.addPath(builder, path.k, fill);
                alarmIcon = builder.build();
                CursorUtil.alarmIcon = alarmIcon;
            }
            // The icon tint and the box background both read primary from the same colorsLocal, so
            // the two stay matched when the palette changes.
            long tint = ((ColorPalette) composer.consume(colorsLocal)).primary;
            IconComposables.icon(alarmIcon, null, androidx.compose.foundation.layout.c_2.j(root, 19), tint, composer, 432, 0);
            // This end closes the icon box; the spacer and the text column that follow are
            // siblings inside the row.
            composer.end(true);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.n(root, 12));
            NumberRange timeRange = TimeOfDay.range;
            // rule.time is converted once to an hour and minute, which the details line formats
            // further down.
            TimeOfDay time = DurationFormatter.toTimeOfDay(rule.time);
            Modifier textColumnBase = rowScope.a(root, true);
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            Density columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, textColumnBase);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.set(composer, setMeasurePolicy, columnPolicy);
            RuntimeUtils.set(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                KeyHashUpdater.apply(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeUtils.set(composer, setModifier, columnModifier);
            // The title row wraps the name and the status label so they sit side by side and
            // centred vertically.
            RowPolicy titleRowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
            int titleRowKeyHash = composer.compoundKeyHash;
            Density titleRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleRowModifier = ModifierMaterializer.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.set(composer, setMeasurePolicy, titleRowPolicy);
            RuntimeUtils.set(composer, setLocals, titleRowLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), titleRowKeyHash)) {
                KeyHashUpdater.apply(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash);
            }
            RuntimeUtils.set(composer, setModifier, titleRowModifier);
            TextStyleHolder titleStyle = ((Typography) composer.consume(LocalTypography.local)).j;
            FontWeights titleWeight = FontWeights.EMPHASIS;
            Modifier titleModifier = rowScope.a(root, false);
            TextComposables.text(rule.name, titleModifier, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false,
                    1, 0, null, titleStyle, composer, 196608, 3072, 57308);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.n(root, 6));
            Recurrence once = Recurrence.ONCE;
            boolean enabled = rule.enabled;
            Recurrence recurrence = rule.recurrence;
            // A one-time rule that is disabled and has fired before gets a fixed muted label.
            // Every other rule, including a disabled one-time rule with lastTriggeredAt 0, shows
            // its recurrence label in the primary tone.
            if (recurrence == once && !enabled && rule.lastTriggeredAt > 0L) {
                composer.startReplaceGroup(-502121949);
                UiKit.statusLabel(CursorUtil.stringResource(2131755307, composer), LabelTone.MUTED, null, composer, 48);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-501951511);
                UiKit.statusLabel(UiKit.recurrenceLabel(recurrence, composer), LabelTone.PRIMARY, null, composer, 48);
                composer.end(false);
            }
            // This end closes the title row; the details text that follows belongs to the text
            // column.
            composer.end(true);
            composer.startReplaceGroup(1068539501);
            String emptyText = "";
            String nextSuffix;
            // The next-trigger suffix appears only for enabled rules and is computed from the
            // current wall-clock time, so it only updates when this row recomposes.
            if (enabled) {
                ThreadLocal formatters = TimeFormats.formatters;
                nextSuffix = " \u00b7 " + CursorUtil.formattedStringResource(2131755414,
                        new Object[]{TimeFormats.formatRelative(Schedules.nextTriggerAt(rule, System.currentTimeMillis()))},
                        composer);
            } else {
                nextSuffix = "";
            }
            composer.end(false);
            ThreadLocal spanFormatters = TimeFormats.formatters;
            String spanText = CursorUtil.formattedStringResource(2131755428,
                    new Object[]{TimeFormats.formatSpan(rule.spanStart(), rule.spanEnd())}, composer);
            composer.startReplaceGroup(-1377815666);
            // The target text depends on the enum ordinal: 0 gives a fixed string, 1 looks up a
            // playlist name, 2 formats the number of items, and any other ordinal throws
            // NoBranchMatchedException after closing the group it opened, keeping starts and ends
            // balanced.
            int targetOrdinal = rule.target.ordinal();
            String targetText;
            if (targetOrdinal != 0) {
                if (targetOrdinal == 1) {
                    composer.startReplaceGroup(1289643858);
                    Iterator iterator = playlists.iterator();
                    Object found;
                    long playlistId;
                    Long targetId;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        playlistId = ((PlaylistRef) found).id;
                        targetId = rule.targetId;
                    } while (targetId == null || playlistId != targetId.longValue());
                    PlaylistRef playlist = (PlaylistRef) found;
                    String playlistName;
                    if (playlist != null) {
                        playlistName = playlist.name;
                    } else {
                        playlistName = null;
                    }
                    // A missing playlist is formatted with an empty name instead of failing, so a
                    // deleted playlist still renders a details line.
                    targetText = CursorUtil.formattedStringResource(2131755408,
                            new Object[]{playlistName != null ? playlistName : emptyText}, composer);
                    composer.end(false);
                } else {
                    if (targetOrdinal != 2) {
                        composer.startReplaceGroup(1289640531);
                        composer.end(false);
                        throw new NoBranchMatchedException();
                    }
                    composer.startReplaceGroup(1289648682);
                    targetText = CursorUtil.formattedStringResource(2131755311, new Object[]{rule.items.size()}, composer);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(1289641660);
                targetText = CursorUtil.stringResource(2131755407, composer);
                composer.end(false);
            }
            composer.end(false);
            // The parts are joined with a middle dot: span, target and time, then the suffix.
            // Example: an enabled rule yields span · target · time · next trigger, while a
            // disabled rule ends after the time because nextSuffix is empty.
            String details = spanText + " \u00b7 " + targetText + " \u00b7 "
                    + UiKit.formatTime(time.hour, time.minute, composer) + nextSuffix;
            TextStyleHolder detailStyle = ((Typography) composer.consume(LocalTypography.local)).l;
            TextComposables.text(details, null, ((ColorPalette) composer.consume(LocalColors.local)).secondaryText, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, detailStyle, composer, 0, 3072, 57338);
            composer.end(true);
            // onToggle's slot at 0x400/0x800 shifted right by 6 becomes 0x10/0x20, the
            // second-argument slot of the callee, which is where onToggle is passed.
            androidx.compose.material3.a_2.a(rule.enabled, onToggle, null, null, false, null, null, composer,
                    dirtyAll >> 6 & 0x70);
            // onEdit's bits 8192/16384 shifted by 12 become 2/4, the callee's first-argument slot,
            // which is where onEdit is passed.
            ScaffoldKt.f(onEdit, null, false, null, null, TimerLambdas.editButtonContent, composer,
                    dirtyAll >> 12 & 0xe | 0x30000, 30);
            // onDelete's bits 65536/131072 shifted by 15 also land on 2/4, again in the
            // first-argument slot.
            ScaffoldKt.f(onDelete, null, false, null, null, TimerLambdas.deleteButtonContent, composer,
                    dirtyAll >> 15 & 0xe | 0x30000, 30);
            // Closes the outer row opened at the start of the body.
            composer.end(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps all six inputs and the original changed flags, so a rerun
            // sees exactly what this call saw.
            scope.block = new TimerItemRestart(rule, playlists, onClick, onToggle, onEdit, onDelete, changed);
        }
    }

    /**
     * Loads TimerViewModel, derives a list of setup actions from flags in its state, and shows
     * either an empty message or a lazy list of rules, plus an actions dialog while showActions is
     * set.
     */
    public static final void TimerRulesScreen(ValueAction onEdit, Composer composer, int changed) {
        // The null check runs before the restart group opens, so a null onEdit fails without
        // leaving a group started.
        Intrinsics.checkNotNullParameter(onEdit, "onEdit");
        composer.startRestartGroup(-1363706162);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onEdit) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = LocalOwner.current(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelFactory factory = StateCollectors.rememberViewModelOwnerScope(owner, composer);
            composer.startReplaceableGroup(1729797275);
            ViewModelExtras extras = owner instanceof j_2 ? ((j_2) owner).a() : EmptyExtras.INSTANCE;
            ViewModel viewModel = ViewModelLoader.load(TimerViewModel.class, owner, factory, extras, composer);
            composer.end(false);
            composer.end(false);
            TimerViewModel timerViewModel = (TimerViewModel) viewModel;
            // The screen state is read many times below; each read goes through this one State
            // object.
            State screenState = StateCollectors.collectAsState(timerViewModel.uiState, composer);
            composer.startReplaceGroup(1482890911);
            Object snackbarValue = composer.rememberedValue();
            StructuralEqualityPolicy empty = ComposerValues.empty;
            if (snackbarValue == empty) {
                snackbarValue = new SnackbarHostState();
                composer.updateRememberedValue(snackbarValue);
            }
            SnackbarHostState snackbarHostState = (SnackbarHostState) snackbarValue;
            composer.end(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            androidx.lifecycle.n_2 resumeEvent = androidx.lifecycle.n_2.ON_RESUME;
            composer.startReplaceGroup(1482896303);
            boolean refreshChanged = composer.changedInstance(timerViewModel);
            Object refreshValue = composer.rememberedValue();
            if (refreshChanged || refreshValue == empty) {
                refreshValue = new RefreshLambda(2, timerViewModel);
                composer.updateRememberedValue(refreshValue);
            }
            UnitAction onResume = (UnitAction) refreshValue;
            composer.end(false);
            RoomDatabaseUtils.lifecycleEventEffect(resumeEvent, null, onResume, composer, 6);
            // A new CallbackHolder is created on every pass, while rememberLauncher pairs it with
            // the remembered result lambda.
            CallbackHolder contract = new CallbackHolder(2);
            composer.startReplaceGroup(1482903919);
            boolean resultChanged = composer.changedInstance(timerViewModel);
            Object resultValue = composer.rememberedValue();
            if (resultChanged || resultValue == empty) {
                // The result lambda is rebuilt when the view model changes, so the launcher's
                // result reaches the current view model.
                resultValue = new ResultLambda(3, timerViewModel);
                composer.updateRememberedValue(resultValue);
            }
            ValueAction onResult = (ValueAction) resultValue;
            composer.end(false);
            LauncherRef launcher = Launchers.rememberLauncher(contract, onResult, composer);
            Object[] saveKeys = new Object[0];
            composer.startReplaceGroup(1482905944);
            Object initValue = composer.rememberedValue();
            if (initValue == empty) {
                initValue = new InitialValueLambda(1);
                composer.updateRememberedValue(initValue);
            }
            UnitAction initial = (UnitAction) initValue;
            composer.end(false);
            // launchPending goes through rememberSaveable with no keys, so its first value comes
            // from InitialValueLambda and it can be restored from saved state, unlike the plain
            // remembered flags of this screen.
            MutableState launchPending = (MutableState) Saveables.rememberSaveable(saveKeys, null, initial, composer, 3072, 6);
            composer.startReplaceGroup(1482907681);
            Object actionsDialogValue = composer.rememberedValue();
            if (actionsDialogValue == empty) {
                actionsDialogValue = RuntimeUtils.mutableStateOf(Boolean.FALSE, StructuralEqualityPolicy.o);
                composer.updateRememberedValue(actionsDialogValue);
            }
            MutableState showActions = (MutableState) actionsDialogValue;
            composer.end(false);
            // True when no exact-alarm check is pending and at least one rule is enabled.
            boolean requestExactAlarm;
            // Example: exact alarms not allowed, prompt not shown and rules [disabled, enabled]
            // stop the loop at the second rule, giving true; the same flags with only disabled
            // rules break out of noneEnabled and give false, as does an allowed or already
            // prompted state.
            computed: {
                noneEnabled: {
                    if (!((TimerScreenContent) screenState.getValue()).exactAlarmsAllowed
                            && !((TimerScreenContent) screenState.getValue()).exactAlarmPromptShown) {
                        List rules = ((TimerScreenContent) screenState.getValue()).rules;
                        if (rules == null || !rules.isEmpty()) {
                            Iterator iterator = rules.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break noneEnabled;
                                }
                            } while (!((TimerRule) iterator.next()).enabled);
                            requestExactAlarm = true;
                            break computed;
                        }
                    }
                }
                requestExactAlarm = false;
            }
            Boolean effectKey = requestExactAlarm;
            composer.startReplaceGroup(1482917324);
            // The three tests are combined with | instead of || so every changed() call runs on
            // each pass and records its value in the slot table.
            boolean effectChanged = composer.changed(requestExactAlarm) | composer.changedInstance(timerViewModel)
                    | composer.changedInstance(context);
            Object effectValue = composer.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new TimerScheduleEffect(requestExactAlarm, timerViewModel, context, null);
                composer.updateRememberedValue(effectValue);
            }
            SuspendAction effect = (SuspendAction) effectValue;
            composer.end(false);
            // effectKey boxes requestExactAlarm and is passed as the effect key, while the effect
            // object is rebuilt whenever that flag, the view model or the context changes.
            RuntimeUtils.launchedEffect(composer, effect, effectKey);
            // Messages from the view model are collected into the snackbar host state remembered
            // above.
            ContextLambda.collectMessages(timerViewModel.messages, snackbarHostState, composer, 48);
            composer.startReplaceGroup(1482928735);
            // Setup actions are appended in a fixed order: autostart hint, notifications, exact
            // alarms, the FeatureCheck entry, battery optimisation. Example: notifications and
            // exact alarms denied with one enabled rule yields the notification action followed by
            // the exact-alarm action.
            ActionList actions = new ActionList(10);
            composer.startReplaceGroup(1482930684);
            if (((TimerScreenContent) screenState.getValue()).autostartHintNeeded) {
                composer.startReplaceGroup(1408610590);
                boolean contextChanged = composer.changedInstance(context);
                Object openValue = composer.rememberedValue();
                if (contextChanged || openValue == empty) {
                    openValue = new OpenSettingsLambda(context, 6);
                    composer.updateRememberedValue(openValue);
                }
                UnitAction open = (UnitAction) openValue;
                composer.end(false);
                // Each SetupAction pairs two resource ids with the action to run; the open lambda
                // is rebuilt only when the context changes.
                actions.add(new SetupAction(2131755320, 2131755399, open));
            }
            composer.end(false);
            composer.startReplaceGroup(1482940077);
            // The notification action does not depend on rules, so it appears whenever
            // notifications are not allowed, even with an empty rule list.
            if (!((TimerScreenContent) screenState.getValue()).notificationsAllowed) {
                composer.startReplaceGroup(1408619425);
                boolean contextChanged = composer.changedInstance(context);
                Object openValue = composer.rememberedValue();
                if (contextChanged || openValue == empty) {
                    openValue = new OpenSettingsLambda(context, 7);
                    composer.updateRememberedValue(openValue);
                }
                UnitAction open = (UnitAction) openValue;
                composer.end(false);
                actions.add(new SetupAction(2131755332, 2131755404, open));
            }
            composer.end(false);
            composer.startReplaceGroup(1482950460);
            exactAlarmAction: {
                // Unlike requestExactAlarm this check ignores exactAlarmPromptShown, so the action
                // stays in the list after the prompt as long as exact alarms are denied and some
                // rule is enabled.
                if (!((TimerScreenContent) screenState.getValue()).exactAlarmsAllowed) {
                    List rules = ((TimerScreenContent) screenState.getValue()).rules;
                    if (rules == null || !rules.isEmpty()) {
                        Iterator iterator = rules.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break exactAlarmAction;
                            }
                        } while (!((TimerRule) iterator.next()).enabled);
                        composer.startReplaceGroup(1408630986);
                        boolean contextChanged = composer.changedInstance(context);
                        Object openValue = composer.rememberedValue();
                        if (contextChanged || openValue == empty) {
                            openValue = new OpenSettingsLambda(context, 8);
                            composer.updateRememberedValue(openValue);
                        }
                        UnitAction open = (UnitAction) openValue;
                        composer.end(false);
                        actions.add(new SetupAction(2131755317, 2131755398, open));
                    }
                }
            }
            composer.end(false);
            composer.startReplaceGroup(1482962646);
            List rules = ((TimerScreenContent) screenState.getValue()).rules;
            featureAction: {
                if (rules == null || !rules.isEmpty()) {
                    Iterator iterator = rules.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break featureAction;
                        }
                    } while (!((TimerRule) iterator.next()).enabled);
                    // FeatureCheck.isAvailable is consulted only after an enabled rule has been
                    // found.
                    if (FeatureCheck.isAvailable()) {
                        composer.startReplaceGroup(1408643296);
                        boolean contextChanged = composer.changedInstance(context);
                        Object openValue = composer.rememberedValue();
                        if (contextChanged || openValue == empty) {
                            openValue = new OpenSettingsLambda(context, 9);
                            composer.updateRememberedValue(openValue);
                        }
                        UnitAction open = (UnitAction) openValue;
                        composer.end(false);
                        actions.add(new SetupAction(2131755316, 2131755397, open));
                    }
                }
            }
            composer.end(false);
            composer.startReplaceGroup(1482976779);
            batteryAction: {
                // The battery action needs optimisation not ignored and at least one enabled rule,
                // the same rule test as the two actions above.
                if (!((TimerScreenContent) screenState.getValue()).batteryOptimizationIgnored) {
                    List batteryRules = ((TimerScreenContent) screenState.getValue()).rules;
                    if (batteryRules == null || !batteryRules.isEmpty()) {
                        Iterator iterator = batteryRules.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break batteryAction;
                            }
                        } while (!((TimerRule) iterator.next()).enabled);
                        composer.startReplaceGroup(1408657522);
                        // The battery launch lambda depends on launchPending, the launcher and the
                        // context, and is rebuilt when any of them changes.
                        boolean launchChanged = composer.changed(launchPending) | composer.changedInstance(launcher)
                                | composer.changedInstance(context);
                        Object launchValue = composer.rememberedValue();
                        if (launchChanged || launchValue == empty) {
                            launchValue = new LaunchLambda(launcher, context, launchPending, 7);
                            composer.updateRememberedValue(launchValue);
                        }
                        UnitAction launch = (UnitAction) launchValue;
                        composer.end(false);
                        actions.add(new SetupAction(2131755341, 2131755415, launch));
                    }
                }
            }
            composer.end(false);
            // The finished list goes through b_2.f, and that result is what both the header and
            // the actions dialog receive.
            ActionList builtActions = android.support.v4.media.session.b_2.f(actions);
            composer.end(false);
            ModifierFactory root = ModifierFactory.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            LayoutPolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            Density boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            NodeCompanion.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            RuntimeUtils.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = ComposeNode.setLocals;
            RuntimeUtils.set(composer, setLocals, boxLocals);
            NodeSetter setKeyHash = ComposeNode.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                KeyHashUpdater.apply(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNode.setModifier;
            RuntimeUtils.set(composer, setModifier, boxModifier);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            Density columnLocals = composer.getCurrentCompositionLocalMap();
            // Box and column both use fillMaxSize; unlike the settings screen no insets are
            // applied to this column.
            Modifier columnModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.set(composer, setMeasurePolicy, columnPolicy);
            RuntimeUtils.set(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                KeyHashUpdater.apply(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeUtils.set(composer, setModifier, columnModifier);
            // The header lambda receives onEdit, the built actions and the showActions flag.
            ContextLambda.header(CursorUtil.stringResource(2131755426, composer), null, null, null,
                    ComposableLambdas.rememberComposableLambda(-644027840,
                            new ContextRowLambda(onEdit, builtActions, showActions, 7), composer),
                    composer, 24576, 14);
            // An empty rule list shows a fixed message instead of the lazy column; each branch has
            // its own group key, so switching between them replaces the content.
            if (((TimerScreenContent) screenState.getValue()).rules.isEmpty()) {
                composer.startReplaceGroup(192804886);
                UiKit.emptyMessage(CursorUtil.stringResource(2131755402, composer), null, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(192905667);
                composer.startReplaceGroup(-409417604);
                // (dirty & 0xe) == 4 holds when onEdit was marked changed, so a new onEdit
                // rebuilds the content lambda even when the state and view model are the same.
                boolean contentChanged = composer.changed(screenState) | (dirty & 0xe) == 4
                        | composer.changedInstance(timerViewModel);
                Object contentValue = composer.rememberedValue();
                if (contentChanged || contentValue == empty) {
                    contentValue = new ListContentLambda(screenState, onEdit, timerViewModel, 3);
                    composer.updateRememberedValue(contentValue);
                }
                ValueAction content = (ValueAction) contentValue;
                composer.end(false);
                CursorUtil.lazyColumn(fillMaxSize, null, null, false, null, null, null, false, content, composer, 6, 254);
                composer.end(false);
            }
            composer.end(true);
            // As on the settings screen, the snackbar host state is passed with a bottom-center
            // modifier inside the box before the box is closed.
            ScaffoldKt.h(snackbarHostState, boxScope.a(root, Alignments.bottomCenter), null, composer, 6);
            composer.end(true);
            // The dialog gets the same builtActions the header received, so both show the list
            // built on this pass.
            if ((Boolean) showActions.getValue()) {
                composer.startReplaceGroup(1483059483);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new FlagLambda(showActions, 9);
                    composer.updateRememberedValue(dismissValue);
                }
                UnitAction onDismiss = (UnitAction) dismissValue;
                composer.end(false);
                ActionsDialog(builtActions, onDismiss, composer, 48);
            }
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps onEdit and changed, the only inputs of this screen.
            scope.block = new ScreenRestart(changed, 2, onEdit);
        }
    }

    /**
     * Accepts 2 through 36 inclusive; radix 1 or 37 throws IllegalArgumentException whose message
     * names the radix and appends NumberRange(2, 36, 1).
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException(ComposeHelpers.messageBuilder("radix ", " was not in valid range ", radix)
                    .append(new NumberRange(2, 36, 1)).toString());
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The permission is checked for this process's own pid and uid, not for a calling process.
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        int result = -1;
        // -1 is PackageManager.PERMISSION_DENIED; a denied permission returns -1 without any
        // app-op lookup.
        if (checkPermission != -1) {
            String permissionToOp = AppOpsManager.permissionToOp(permission);
            // A permission with no associated app op is decided by checkPermission alone and falls
            // through to 0.
            if (permissionToOp != null) {
                // Without a package name the first package registered for this uid is used; a uid
                // with no packages returns -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = context.getPackageName();
                int mode;
                // The uid test compares two reads of this process's uid; the package test differs
                // only when the name was taken from getPackagesForUid.
                if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                    // On API 29 and later the op is checked for the Binder calling uid first and,
                    // if that gives 0, again for this uid with the context's op package name. A
                    // missing AppOpsManager yields mode 1, which is later reported as -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        int ignoredMode = 1;
                        if (appOpsManager == null) {
                            mode = 1;
                        } else {
                            mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                        }
                        if (mode == 0) {
                            String opPackageName = AppOpsCompat.getOpPackageName(context);
                            mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName)
                                    : ignoredMode;
                        }
                    } else {
                        // Older releases use noteProxyOpNoThrow, which records the access as well
                        // as returning the mode.
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                    }
                } else {
                    // A package other than the context's own also goes through noteProxyOpNoThrow,
                    // whatever the API level.
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                }
                // Any mode other than 0, AppOpsManager.MODE_ALLOWED, maps to -2, so ignored,
                // errored and default modes are all reported as an op denial.
                if (mode != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Both this helper and clipLayer call a_2.b with the same zeros and true; they differ only in
     * passing the brush or null and in the last mask argument.
     */
    public static final Modifier withBackgroundColor(Modifier modifier, Brush brush) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, brush, true, 124927);
    }

    public static final Modifier clipLayer(Modifier modifier) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, true, 126975);
    }

    /**
     * Wraps block in a GestureBlock and returns whatever runGesture returns for the given
     * continuation.
     */
    public static final Object runSuspending(GestureScope gestureScope, SuspendAction block, ContinuationRef continuation) {
        return gestureScope.runGesture(new GestureBlock(block, null), continuation);
    }

    /**
     * Identical characters match at once, before any case folding.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        boolean equal = true;
        if (first == second) {
            return true;
        }
        // Case-sensitive comparison stops here, so 'a' and 'A' are unequal unless ignoreCase is
        // set.
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        // Uppercase forms are compared first and, if they differ, their lowercase forms as well,
        // so characters with different uppercase forms but the same lowercase form still count as
        // equal. Example: 'a' and 'A' both become 'A' and match.
        return upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)
                ? false : equal;
    }

    /**
     * On API 28 and later the platform builds the params; below that they are assembled from the
     * view's paint, text direction, break strategy and hyphenation frequency.
     */
    public static MetricsParams getTextMetricsParams(AppTextView textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return new MetricsParams(TextViewApi28.getTextMetricsParams(textView));
        }
        // The paint is copied into a new TextPaint, so the returned params do not share the view's
        // own paint object.
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields are laid out left to right regardless of the view's text direction.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            int rtlLayout = 1;
            if (sdkInt >= 28 && (textView.getInputType() & 0xf) == 3) {
                byte directionality = Character.getDirectionality(
                        TextViewApi28.getDigitStrings(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0]
                                .codePointAt(0));
                heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                // rtlLayout is 1 only when the view's layout direction is RTL (1); it is consulted
                // only for text directions the switch does not name.
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = 0;
                }
                // The cases follow the View.TEXT_DIRECTION constants: any-RTL, LTR, RTL, locale,
                // first-strong-LTR, which keeps the initial heuristic, and first-strong-RTL; every
                // other value, first-strong included, picks first-strong with the layout direction
                // as the fallback.
                switch (textView.getTextDirection()) {
                    case 2:
                        heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        heuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        heuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        heuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (rtlLayout != 0) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new MetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    // A packed pair whose halves both hold the NaN pattern counts as unspecified.
    public static final boolean isSpecified(long packed) {
        // The mask clears the sign bit of each 32-bit half, so either sign of the marker pattern
        // in either half is treated the same way.
        return (packed & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    /**
     * 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so only an explicit
     * night mode counts as dark; undefined and no-night modes give false.
     */
    public static final boolean isDarkTheme(Composer composer) {
        return (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).uiMode & 0x30) == 32;
    }

    /**
     * Exact negation of isSpecified, with the same sign-clearing mask, so every packed value is
     * one or the other.
     */
    public static final boolean isUnspecified(long packed) {
        return (packed & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    /**
     * Character.isWhitespace excludes no-break spaces such as U+00A0, while isSpaceChar includes
     * them, so combining the two accepts both kinds.
     */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * The builder is created first because it is passed to b_2.k twice along with the block; the
     * returned continuation is stored on that same builder before it is returned.
     */
    public static CoroutineBuilder createStateHolder(SuspendAction block) {
        CoroutineBuilder coroutineBuilder = new CoroutineBuilder();
        coroutineBuilder.continuation = android.support.v4.media.session.b_2.k(coroutineBuilder, coroutineBuilder, block);
        return coroutineBuilder;
    }

    /**
     * onError and onSuccess are result hooks for subclasses; nothing in this class calls either of
     * them.
     */
    public abstract void onError(Throwable error);

    public abstract void onSuccess(LoadResult loadResult);

    /**
     * Subclasses decide how a resource or a FontInfo array becomes a Typeface; createFromFileCopy
     * and selectBestMatch are available to them as helpers.
     */
    public abstract Typeface createFromResources(Context context, FontResource fontResource, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    /**
     * The base version always throws with a message naming the API 29 requirement, so it works
     * only where a subclass overrides it.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List list, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromFileCopy(Context context, Resources resources, int resId, String path, int style) {
        Typeface typeface;
        // A null temp file returns null at once, before the try, so the finally block never sees a
        // null file.
        File tempFile = UiKit.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // A failed copy returns null; the finally block still deletes the temp file.
            if (!UiKit.copyToFile(tempFile, resources, resId)) {
                return null;
            }
            // The typeface is created from the copied file, and the finally block deletes that
            // file even on success, after createFromFile has returned.
            typeface = Typeface.createFromFile(tempFile.getPath());
            return typeface;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    // Picks the font closest to the requested weight, preferring a matching italic flag.
    public FontInfo selectBestMatch(FontInfo[] fonts, int style) {
        new IntHolder(13);
        // Bit 1 of style selects bold and bit 2 italic: style 0 asks for weight 400 upright, 3 for
        // weight 700 italic.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontInfo bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            // The weight distance counts double and an italic mismatch adds 1, so italic only
            // breaks ties between fonts at the same weight distance. Example: for style 3, a 700
            // upright font scores 1 and a 600 italic font scores 200.
            int score = (Math.abs(font.weight - weight) * 2) + (font.italic == italic ? 0 : 1);
            // The strict comparison keeps the earlier font on a tie, so array order decides
            // between equal scores.
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        // An empty array leaves bestFont null, so callers receive null when no fonts are given.
        return bestFont;
    }

    public FontCompatBase(int ignored) {}
}
