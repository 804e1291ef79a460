/*
 * Implements a three-argument callback whose work is picked by the constructor's kind and applied
 * to the one target it stores. Kind 0 is the one SectionsNavHost creates for its screen body. It
 * hands the target controller, a cached NavGraphContent and a modifier built from the incoming
 * padding to t0.c_2.f. Kind 1 clamps a thumb height and offsets it from ScrollMetrics, kind 2
 * renders five InfoRow rows for a Track, and any other kind passes two cached
 * GroupTracksActionLambda objects to m0_2.f.
 */
package app.sections;

import O.B_2;
import O.D_2;
import O.m0_2;

import R.S_2;

import R2.C_2;

import java.text.SimpleDateFormat;
import java.util.Date;

import k0.K;

import app.ui.sections.InfoRow;
import app.ui.sections.ScrollMetrics;

import app.library.Track;

import z.N_2;
import z.t_2;

import app.groups.ComposableSingletons$GroupTracksScreenKt;
import app.groups.GroupTracksActionLambda;
import app.group.GroupTracksViewModel;

import app.format.FormatUtils;

/**
 * Target is cast to the type the chosen branch expects (C_2, ScrollMetrics, Track or
 * GroupTracksViewModel), so a mismatched pair fails with ClassCastException only once j runs.
 */
public final class ScreenContentLambda implements d4.f_2 {
    public final int kind;
    public final Object target;

    public ScreenContentLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object j(Object receiver, Object composerObject, Object changedObject) {
        String dateText;
        S_2 empty = R.l.a;
        R3.o_2 unit = R3.o_2.a;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                N_2 paddingValues = (N_2) receiver;
                R.p_2 composer = (R.p_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                // When the bits with values 2 and 4 are both clear, one of them is filled in from
                // composer.f(paddingValues): 4 for true, 2 for false. Example: changed 0 with f
                // true becomes 4.
                if ((changed & 6) == 0) {
                    changed |= composer.f(paddingValues) ? 4 : 2;
                }
                // The work branch is skipped only when changed masked with 19 equals 18 (bits 16
                // and 2 set, bit 1 clear) and composer.B() returns true. Example: 18 can reach
                // composer.P(), while 4 or 20 never do.
                if ((changed & 19) == 18 && composer.B()) {
                    composer.P();
                } else {
                    d0.q_2 modifier = androidx.compose.foundation.layout.a_2.f(d0.n_2.a, paddingValues);
                    composer.U(500415464);
                    final C_2 navController = (C_2) target;
                    boolean controllerChanged = composer.h(navController);
                    Object graphContent = composer.K();
                    // A new NavGraphContent is built only when composer.h reports true for the
                    // controller or the slot from composer.K holds the sentinel R.l.a; otherwise
                    // the stored one is reused.
                    if (controllerChanged || graphContent == empty) {
                        graphContent = new NavGraphContent(navController, 1);
                        composer.e0(graphContent);
                    }
                    d4.c_2 graphBuilder = (d4.c_2) graphContent;
                    composer.p(false);
                    t0.c_2.f((C_2) target, modifier, null, null, null, null, null, null, null, graphBuilder, composer, 48, 0);
                }
                return unit;
            case 1:
                t_2 boxWithConstraintsScope = (t_2) receiver;
                R.p_2 composer2 = (R.p_2) composerObject;
                int changed2 = ((Number) changedObject).intValue();
                if ((changed2 & 6) == 0) {
                    changed2 |= composer2.f(boxWithConstraintsScope) ? 4 : 2;
                }
                if ((changed2 & 19) == 18 && composer2.B()) {
                    composer2.P();
                } else {
                    long constraints = boxWithConstraintsScope.b;
                    float maxHeight = W0.a_2.c(constraints) ? boxWithConstraintsScope.a.h0(W0.a_2.g(constraints)) : Float.POSITIVE_INFINITY;
                    ScrollMetrics scrollMetrics = (ScrollMetrics) target;
                    float desiredHeight = maxHeight * scrollMetrics.fraction;
                    W0.e_2 thumbHeight = new W0.e_2(desiredHeight);
                    W0.e_2 minThumbHeight = new W0.e_2(24);
                    final W0.e_2 maxThumbHeight = new W0.e_2(maxHeight);
                    // The clamp range is 24 to maxHeight; a maxHeight below 24, such as 20, throws
                    // here.
                    if (minThumbHeight.compareTo(maxThumbHeight) > 0) {
                        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxThumbHeight + " is less than minimum " + minThumbHeight + '.');
                    }
                    // Example: maxHeight 400 and fraction 0.25 give 100, kept as is; fraction 0.01
                    // gives 4, raised to 24; fraction 1.5 gives 600, cut to 400.
                    if (thumbHeight.compareTo(minThumbHeight) < 0) {
                        thumbHeight = minThumbHeight;
                    } else if (thumbHeight.compareTo(maxThumbHeight) > 0) {
                        thumbHeight = maxThumbHeight;
                    }
                    final float thumbHeightValue = thumbHeight.j;
                    // The thumb moves over the height left free by its own size.
                    float thumbOffset = (maxHeight - thumbHeightValue) * scrollMetrics.progress;
                    // Example for the offset: maxHeight 400, thumb 100 and progress 0.5 give 150;
                    // progress 1 gives 300, so the thumb's lower edge sits at 400.
                    d0.q_2 thumbModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.a_2.e(thumbOffset), 0.0f, 0.0f, 2, 0.0f, 11), 4), thumbHeightValue);
                    E.d_2 defaultShape = E.e_2.a;
                    E.c_2 cornerSize = new E.c_2(50);
                    z.p_2.a(androidx.compose.foundation.a_2.a(d1.b_2.l(thumbModifier, new E.d_2(cornerSize, cornerSize, cornerSize, cornerSize)), ((B_2) composer2.k(D_2.a)).s, K.a), composer2, 0);
                }
                return unit;
            case 2:
                R.p_2 composer3 = (R.p_2) composerObject;
                int changed3 = ((Number) changedObject).intValue();
                if ((changed3 & 17) == 16 && composer3.B()) {
                    composer3.P();
                } else {
                    final String durationLabel = P2.f_2.B(2131755090, composer3);
                    ThreadLocal threadLocal = FormatUtils.dateFormat;
                    Track track = (Track) target;
                    InfoRow.render(durationLabel, FormatUtils.formatDuration(track.duration), false, composer3, 0, 4);
                    // Bit depth and bitrate show a dash when zero or negative; for example
                    // bitDepth 24 gives "24 bit" and bitrate 0 gives "—".
                    InfoRow.render(P2.f_2.B(2131755075, composer3), track.bitDepth > 0 ? track.bitDepth + " bit" : "—", false, composer3, 0, 4);
                    InfoRow.render(P2.f_2.B(2131755076, composer3), track.bitrate > 0 ? track.bitrate + " kbps" : "—", false, composer3, 0, 4);
                    String dateLabel = P2.f_2.B(2131755072, composer3);
                    long date = track.date;
                    // A date of zero or less falls back to fallbackDate, and a dash appears only
                    // when that is not positive either; for example date 0 with fallbackDate 1000
                    // formats 1000.
                    if (date <= 0) {
                        date = track.fallbackDate;
                    }
                    if (date > 0) {
                        // SimpleDateFormat is not thread-safe, so the instance comes from the
                        // FormatUtils.dateFormat ThreadLocal, which keeps one per thread.
                        dateText = ((SimpleDateFormat) FormatUtils.dateFormat.get()).format(new Date(date));
                    } else {
                        dateText = "—";
                    }
                    InfoRow.render(dateLabel, dateText, false, composer3, 0, 4);
                    InfoRow.render(P2.f_2.B(2131755087, composer3), track.path, true, composer3, 384, 0);
                }
                return unit;
            default:
                R.p_2 composer4 = (R.p_2) composerObject;
                int changed4 = ((Number) changedObject).intValue();
                if ((changed4 & 17) == 16 && composer4.B()) {
                    composer4.P();
                } else {
                    // Both click objects are cached like the graph builder in kind 0, each between
                    // its own composer.U call and composer.p(false), and rebuilt when composer.h
                    // reports the view model as changed.
                    composer4.U(-146272527);
                    final GroupTracksViewModel groupTracksViewModel = (GroupTracksViewModel) target;
                    boolean modelChanged = composer4.h(groupTracksViewModel);
                    Object firstAction = composer4.K();
                    if (modelChanged || firstAction == empty) {
                        // The two objects differ only in the index given with the view model, 0
                        // here and 1 below, and go with firstActionIcon and secondActionIcon.
                        firstAction = new GroupTracksActionLambda(groupTracksViewModel, 0);
                        composer4.e0(firstAction);
                    }
                    d4.a_2 firstOnClick = (d4.a_2) firstAction;
                    composer4.p(false);
                    m0_2.f(firstOnClick, null, false, null, null, ComposableSingletons$GroupTracksScreenKt.firstActionIcon, composer4, 196608, 30);
                    composer4.U(-146262351);
                    boolean modelChanged2 = composer4.h(groupTracksViewModel);
                    Object secondAction = composer4.K();
                    if (modelChanged2 || secondAction == empty) {
                        secondAction = new GroupTracksActionLambda(groupTracksViewModel, 1);
                        composer4.e0(secondAction);
                    }
                    d4.a_2 secondOnClick = (d4.a_2) secondAction;
                    composer4.p(false);
                    m0_2.f(secondOnClick, null, false, null, null, ComposableSingletons$GroupTracksScreenKt.secondActionIcon, composer4, 196608, 30);
                }
                return unit;
        }
    }
}
