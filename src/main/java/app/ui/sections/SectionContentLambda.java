/*
 * Supplies the bodies of several composable content blocks through one three-argument function and
 * picks the block by variant. Variant 0 emits a row of scroll-to-top and scroll-to-bottom buttons,
 * and variant 1 emits two dropdown menu items for a group. Variant 2 emits one setting row, and
 * any other variant emits the filter section with its mode choices and mode-specific details. The
 * four generic fields carry each block's captured inputs. Each block caches its click actions in
 * the composer and rebuilds them only when a compared input changes or the slot still holds the
 * empty marker.
 */
package app.ui.sections;

import O.G2_2;
import O.L2_2;
import O.M2_2;
import O.m2;

import R.P0_2;
import R.Q0_2;

import android.content.Context;

import app.model.FilterMode;
import app.model.Group;
import app.library.Track;
import app.ui.common.StateAction;
import app.ui.components.ChoiceRows;
import app.ui.controls.ScrollControls;
import app.ui.filter.FilterAllAction;
import app.ui.filter.FilterModeAction;
import app.ui.filter.FilterUiState;
import app.ui.filter.FilterViewModel;
import app.ui.groups.GroupContentLambda;
import app.ui.groups.GroupMenuAction;
import app.ui.groups.GroupMenuTexts;
import app.ui.tracks.TrackRows;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * What holder, owner, firstExtra and secondExtra hold depends on variant. For 0 they are the list
 * state, the scope and two hide flags. For 1 they are the menu state, the group and two extra
 * states. For 2 they are the context, the scope, a string and the snackbar state. Otherwise they
 * are the filter UI state, the view model, and the group and track dialog states.
 */
public final class SectionContentLambda implements d4.f_2 {
    public final int variant;
    public final Object holder;
    public final Object owner;
    public final Object firstExtra;
    public final Object secondExtra;

    /**
     * Fixes variant to 2; the four arguments become the compared inputs and captured values of the
     * setting row's click action.
     */
    public SectionContentLambda(Context context, t4.c_2 scope, String str, m2 snackbarHostState) {
        variant = 2;
        this.holder = context;
        this.owner = scope;
        this.firstExtra = str;
        secondExtra = snackbarHostState;
    }

    /**
     * The variant is taken as given, and any value other than 0, 1 or 2 selects the filter
     * section. fragment goes to owner and item to holder. Case 0 reads the two extras as Q0_2,
     * while case 1 and the default case cast them to R.Y_2, so the objects passed must also have
     * those types.
     */
    public SectionContentLambda(Object fragment, Object item, Q0_2 onMoveUp, Q0_2 onMoveDown, int variant) {
        this.variant = variant;
        owner = fragment;
        holder = item;
        firstExtra = onMoveUp;
        secondExtra = onMoveDown;
    }

    /**
     * Returns the shared unit value from every path that does not throw. p1 is the receiver scope
     * and p2 the composer. p3 is a flags number that only variant 1, variant 2 and the default
     * case inspect.
     */
    @Override
    public final Object j(Object p1, Object p2, Object p3) {
        d0.n_2 modifierCompanion = d0.n_2.a;
        R3.o_2 unit = R3.o_2.a;
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        // empty is the marker compared with composer.K() results to tell a slot with no cached
        // value yet from one already filled.
        R.S_2 empty = R.l.a;
        Object owner = this.owner;
        Object holder = this.holder;
        switch (variant) {
            case 0: {
                t.r_2 visibilityScope = (t.r_2) p1;
                R.p_2 composer = (R.p_2) p2;
                ((Number) p3).intValue();
                e4.j_2.f(visibilityScope, "$this$AnimatedVisibility");
                d0.g_2 verticalAlignment = d0.b_2.x;
                z.d_2 arrangement = z.l.a;
                z.w_2 rowPolicy = z.u_2.a(new z.i_2(8), verticalAlignment, composer, 54);
                int compositeKey = composer.P;
                R.i0_2 localMap = composer.m();
                d0.q_2 modifier = d0.a_2.d(composer, modifierCompanion);
                B0.j_2.a.getClass();
                B0.n_2 factory = B0.i_2.b;
                // Opens the row node, calling composer.l with factory when composer.O is true and
                // composer.h0 otherwise; the composer.p(true) at the end of this case closes it.
                composer.Y();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.h0();
                }
                R.d_2.S(composer, B0.i_2.e, rowPolicy);
                R.d_2.S(composer, B0.i_2.d, localMap);
                B0.h setCompositeKey = B0.i_2.f;
                // The composite key is written again only while composer.O is true or when the
                // value read from the slot differs from compositeKey.
                if (composer.O || !e4.j_2.a(composer.K(), compositeKey)) {
                    t.c_2.e(compositeKey, composer, compositeKey, setCompositeKey);
                }
                R.d_2.S(composer, B0.i_2.c, modifier);
                composer.U(-962824534);
                // When this flag is true the top button is left out; the flag in secondExtra
                // controls the bottom button the same way.
                boolean hideTopButton = (Boolean) ((Q0_2) firstExtra).getValue();
                t4.c_2 scope = (t4.c_2) owner;
                A.C_2 listState = (A.C_2) holder;
                if (!hideTopButton) {
                    // Build the icon once and cache it
                    q0.e_2 icon = P2.f_2.e;
                    // The icon vector is built only while the static field is still null and is
                    // then stored there, so later compositions and other instances reuse the same
                    // object.
                    if (icon == null) {
                        q0.d_2 builder = new q0.d_2("Filled.VerticalAlignTop", false);
                        int fillType = q0.y_2.a;
                        k0.Q_2 brush = new k0.Q_2(k0.v_2.b);
                        P0_2 path = new P0_2(3);
                        path.n(8.0F, 11.0F);
                        path.k(3.0F);
                        path.r(10.0F);
                        path.k(2.0F);
                        path.q(11.0F);
                        path.k(3.0F);
                        path.m(-4.0F, -4.0F);
                        path.m(-4.0F, 4.0F);
                        path.f();
                        path.n(4.0F, 3.0F);
                        path.r(2.0F);
                        path.k(16.0F);
                        path.q(3.0F);
                        path.j(4.0F);
                        path.f();
                        q0.d_2.a(builder, path.k, brush);
                        icon = builder.b();
                        P2.f_2.e = icon;
                    }
                    String description = P2.f_2.B(2131755061, composer);
                    composer.U(-962818002);
                    // The single | operator runs both checks every time and rebuilds the action
                    // when either scope or listState changed. Passing scope first selects
                    // ToggleAlignAction's variant 0, the scroll-to-top task.
                    boolean changed = composer.h(scope) | composer.f(listState);
                    Object cached = composer.K();
                    if (changed || cached == empty) {
                        cached = new ToggleAlignAction(scope, listState);
                        composer.e0(cached);
                    }
                    d4.a_2 onClick = (d4.a_2) cached;
                    composer.p(false);
                    ScrollControls.ScrollButton(icon, description, onClick, composer, 0);
                }
                // Closes the group opened by U(-962824534) whether or not the top button was
                // emitted, so both outcomes leave the same group nesting.
                composer.p(false);
                composer.U(-962814203);
                if (!(Boolean) ((Q0_2) secondExtra).getValue()) {
                    // Build the icon once and cache it
                    q0.e_2 icon = t0.c_2.e;
                    // Same one-time caching as the top icon, using its own static field t0.c_2.e.
                    if (icon == null) {
                        q0.d_2 builder = new q0.d_2("Filled.VerticalAlignBottom", false);
                        int fillType = q0.y_2.a;
                        k0.Q_2 brush = new k0.Q_2(k0.v_2.b);
                        P0_2 path = new P0_2(3);
                        path.n(16.0F, 13.0F);
                        path.k(-3.0F);
                        path.q(3.0F);
                        path.k(-2.0F);
                        path.r(10.0F);
                        path.j(8.0F);
                        path.m(4.0F, 4.0F);
                        path.m(4.0F, -4.0F);
                        path.f();
                        path.n(4.0F, 19.0F);
                        path.r(2.0F);
                        path.k(16.0F);
                        path.r(-2.0F);
                        path.j(4.0F);
                        path.f();
                        q0.d_2.a(builder, path.k, brush);
                        icon = builder.b();
                        t0.c_2.e = icon;
                    }
                    String description = P2.f_2.B(2131755060, composer);
                    composer.U(-962807392);
                    // Passing listState first selects ToggleAlignAction's variant 1, which targets
                    // the last item; as above, a change in either input rebuilds the action.
                    boolean changed = composer.f(listState) | composer.h(scope);
                    Object cached = composer.K();
                    if (changed || cached == empty) {
                        cached = new ToggleAlignAction(listState, scope);
                        composer.e0(cached);
                    }
                    d4.a_2 onClick = (d4.a_2) cached;
                    composer.p(false);
                    ScrollControls.ScrollButton(icon, description, onClick, composer, 0);
                }
                composer.p(false);
                composer.p(true);
                return unit;
            }
            case 1: {
                z.x_2 columnScope = (z.x_2) p1;
                R.p_2 composer = (R.p_2) p2;
                int changedFlags = ((Number) p3).intValue();
                e4.j_2.f(columnScope, "$this$DropdownMenu");
                // Skip check: when (changedFlags & 0x11) equals 16 and composer.B() is true, the
                // body is skipped through composer.P(). For example, flags 0x12 give 0x10 and may
                // skip, while 0x11 gives 17 and always renders.
                if ((changedFlags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    Z.b_2 firstText = GroupMenuTexts.firstItemText;
                    composer.U(1208325189);
                    Group group = (Group) owner;
                    boolean groupChanged = composer.f(group);
                    Object cached = composer.K();
                    R.Y_2 menuState = (R.Y_2) holder;
                    // Both menu actions share menuState and are rebuilt only when group changes.
                    // The trailing 0 and 1 tell the two actions apart, and each action captures
                    // its own extra state, firstExtra or secondExtra.
                    if (groupChanged || cached == empty) {
                        cached = new GroupMenuAction(group, menuState, (R.Y_2) firstExtra, 0);
                        composer.e0(cached);
                    }
                    d4.a_2 onFirstClick = (d4.a_2) cached;
                    composer.p(false);
                    O.o_2.b(firstText, onFirstClick, null, null, null, false, null, null, null, composer, 6, 508);
                    Z.b_2 secondText = GroupMenuTexts.secondItemText;
                    composer.U(1208338885);
                    boolean groupChangedAgain = composer.f(group);
                    Object cachedSecond = composer.K();
                    if (groupChangedAgain || cachedSecond == empty) {
                        cachedSecond = new GroupMenuAction(group, menuState, (R.Y_2) secondExtra, 1);
                        composer.e0(cachedSecond);
                    }
                    d4.a_2 onSecondClick = (d4.a_2) cachedSecond;
                    composer.p(false);
                    O.o_2.b(secondText, onSecondClick, null, null, null, false, null, null, null, composer, 6, 508);
                }
                return unit;
            }
            case 2: {
                z.x_2 columnScope = (z.x_2) p1;
                R.p_2 composer = (R.p_2) p2;
                int changedFlags = ((Number) p3).intValue();
                e4.j_2.f(columnScope, "$this$SectionCard");
                // Same skip check as in case 1.
                if ((changedFlags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    String title = P2.f_2.B(2131755366, composer);
                    String subtitle = P2.f_2.B(2131755433, composer);
                    composer.U(1272059615);
                    Context context = (Context) holder;
                    // The | operators run all three checks on every pass, so the action is rebuilt
                    // when context, scope or str changes.
                    boolean contextChanged = composer.h(context);
                    t4.c_2 scope = (t4.c_2) owner;
                    boolean scopeChanged = contextChanged | composer.h(scope);
                    String str = (String) firstExtra;
                    boolean anyChanged = scopeChanged | composer.f(str);
                    Object cached = composer.K();
                    if (anyChanged || cached == empty) {
                        cached = new ContextAction(context, scope, (m2) secondExtra, str, 2);
                        composer.e0(cached);
                    }
                    d4.a_2 onClick = (d4.a_2) cached;
                    composer.p(false);
                    SettingRows.SettingRow(title, subtitle, onClick, null, composer, 0, 8);
                }
                return unit;
            }
            default: {
                z.x_2 columnScope = (z.x_2) p1;
                R.p_2 composer = (R.p_2) p2;
                int changedFlags = ((Number) p3).intValue();
                e4.j_2.f(columnScope, "$this$SectionCard");
                // Same skip check as in case 1.
                if ((changedFlags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    d0.q_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
                    float horizontalPadding = 16;
                    d0.q_2 padded = androidx.compose.foundation.layout.a_2.h(fillWidth, horizontalPadding, 4);
                    z.d_2 arrangement = z.l.a;
                    z.U_2 columnPolicy = z.T_2.a(new z.i_2(8), d0.b_2.s, composer, 6);
                    int compositeKey = composer.P;
                    R.i0_2 localMap = composer.m();
                    d0.q_2 modifier = d0.a_2.d(composer, padded);
                    B0.j_2.a.getClass();
                    B0.n_2 factory = B0.i_2.b;
                    composer.Y();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.h0();
                    }
                    R.d_2.S(composer, B0.i_2.e, columnPolicy);
                    R.d_2.S(composer, B0.i_2.d, localMap);
                    B0.h setCompositeKey = B0.i_2.f;
                    if (composer.O || !e4.j_2.a(composer.K(), compositeKey)) {
                        t.c_2.e(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    R.d_2.S(composer, B0.i_2.c, modifier);
                    String allLabel = P2.f_2.B(2131755407, composer);
                    R.Y_2 uiState = (R.Y_2) holder;
                    // Each choice row compares the current mode with its own constant, and uiState
                    // is read again for every row.
                    boolean allSelected = ((FilterUiState) uiState.getValue()).mode == FilterMode.ALL;
                    composer.U(1758503987);
                    FilterViewModel viewModel = (FilterViewModel) owner;
                    boolean viewModelChanged = composer.h(viewModel);
                    Object cachedAll = composer.K();
                    if (viewModelChanged || cachedAll == empty) {
                        cachedAll = new FilterAllAction(viewModel, 0);
                        composer.e0(cachedAll);
                    }
                    d4.a_2 onAllClick = (d4.a_2) cachedAll;
                    composer.p(false);
                    ChoiceRows.ChoiceRow(allLabel, allSelected, onAllClick, composer, 0);
                    String groupLabel = P2.f_2.B(2131755392, composer);
                    boolean groupSelected = ((FilterUiState) uiState.getValue()).mode == FilterMode.GROUP;
                    composer.U(1758511180);
                    boolean viewModelChangedForGroup = composer.h(viewModel);
                    Object cachedGroup = composer.K();
                    R.Y_2 groupDialogState = (R.Y_2) firstExtra;
                    // Only viewModel is compared here, so the action keeps the groupDialogState it
                    // captured when it was built; the tracks action below behaves the same with
                    // tracksDialogState.
                    if (viewModelChangedForGroup || cachedGroup == empty) {
                        cachedGroup = new FilterModeAction(viewModel, groupDialogState, 0);
                        composer.e0(cachedGroup);
                    }
                    d4.a_2 onGroupClick = (d4.a_2) cachedGroup;
                    composer.p(false);
                    ChoiceRows.ChoiceRow(groupLabel, groupSelected, onGroupClick, composer, 0);
                    String tracksLabel = P2.f_2.B(2131755409, composer);
                    boolean tracksSelected = ((FilterUiState) uiState.getValue()).mode == FilterMode.TRACKS;
                    composer.U(1758521356);
                    boolean viewModelChangedForTracks = composer.h(viewModel);
                    Object cachedTracks = composer.K();
                    R.Y_2 tracksDialogState = (R.Y_2) secondExtra;
                    if (viewModelChangedForTracks || cachedTracks == empty) {
                        cachedTracks = new FilterModeAction(viewModel, tracksDialogState, 1);
                        composer.e0(cachedTracks);
                    }
                    d4.a_2 onTracksClick = (d4.a_2) cachedTracks;
                    composer.p(false);
                    ChoiceRows.ChoiceRow(tracksLabel, tracksSelected, onTracksClick, composer, 0);
                    // Closes the column node, so the mode-specific content below is emitted after
                    // the column rather than inside it.
                    composer.p(true);
                    // Dispatches on the mode's ordinal, so the branch taken follows FilterMode's
                    // declaration order. Ordinal 0 shows a text line, 1 the selected group row and
                    // 2 the selected tracks. Any other ordinal closes its group and throws C1.e_2.
                    int ordinal = ((FilterUiState) uiState.getValue()).mode.ordinal();
                    if (ordinal != 0) {
                        String groupName = null;
                        if (ordinal == 1) {
                            composer.U(-1313377695);
                            // Find the currently selected group
                            Iterator iterator = ((FilterUiState) uiState.getValue()).groups.iterator();
                            Object found;
                            long groupId;
                            Long selectedGroupId;
                            // Linear search that re-reads selectedGroupId on each step; a null
                            // selection or no match ends with found null. For example, with group
                            // ids 3 and 7 and a selection of 7, the second group is found and its
                            // name fills the title.
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                                groupId = ((Group) found).id;
                                selectedGroupId = ((FilterUiState) uiState.getValue()).selectedGroupId;
                            } while (selectedGroupId == null || groupId != selectedGroupId.longValue());
                            Group selectedGroup = (Group) found;
                            if (selectedGroup != null) {
                                groupName = selectedGroup.name;
                            }
                            // A missing group passes an empty string as the format argument
                            // instead of null.
                            String groupTitle = P2.f_2.C(2131755408, new Object[]{groupName == null ? "" : groupName}, composer);
                            composer.U(-596548215);
                            Object cachedOpen = composer.K();
                            // Built once with no compared inputs, so the action keeps the first
                            // groupDialogState seen in this slot.
                            if (cachedOpen == empty) {
                                cachedOpen = new StateAction(groupDialogState, 6);
                                composer.e0(cachedOpen);
                            }
                            d4.a_2 onOpenGroups = (d4.a_2) cachedOpen;
                            composer.p(false);
                            SettingRows.SettingRow(groupTitle, null, onOpenGroups, null, composer, 384, 10);
                            composer.p(false);
                            return unit;
                        }
                        if (ordinal != 2) {
                            composer.U(-596567941);
                            composer.p(false);
                            throw new C1.e_2();
                        }
                        composer.U(-1312954328);
                        String tracksTitle = P2.f_2.B(2131755409, composer);
                        // The count is the size of selectedTrackIds, which includes ids not found
                        // among tracks. For example, with ids 5 and 9 and only track 5 known, the
                        // summary receives 2 while one row is shown.
                        String tracksSummary = P2.f_2.C(2131755311, new Object[]{((FilterUiState) uiState.getValue()).selectedTrackIds.size()}, composer);
                        composer.U(-596536632);
                        Object cachedOpen = composer.K();
                        // Cached like the group action above: built once, keeping the first
                        // tracksDialogState.
                        if (cachedOpen == empty) {
                            cachedOpen = new StateAction(tracksDialogState, 7);
                            composer.e0(cachedOpen);
                        }
                        d4.a_2 onOpenTracks = (d4.a_2) cachedOpen;
                        composer.p(false);
                        SettingRows.SettingRow(tracksTitle, tracksSummary, onOpenTracks, null, composer, 384, 8);
                        // Resolve the selected ids to tracks, skipping unknown ids
                        Iterable trackIds = ((FilterUiState) uiState.getValue()).selectedTrackIds;
                        ArrayList<Track> selectedTracks = new ArrayList<>();
                        // For each selected id the tracks list is scanned from the start, so the
                        // work grows with the number of ids times the number of tracks. Rows
                        // follow the order of selectedTrackIds, and ids with no matching track add
                        // nothing.
                        for (Number number : (Iterable<Number>) trackIds) {
                            long trackId = number.longValue();
                            Iterator iterator = ((FilterUiState) uiState.getValue()).tracks.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (((Track) found).id != trackId);
                            Track track = (Track) found;
                            if (track != null) {
                                selectedTracks.add(track);
                            }
                        }
                        // With no resolved tracks, an empty label replaces the list. Otherwise a
                        // divider comes before the first row and after every row.
                        if (selectedTracks.isEmpty()) {
                            composer.U(-1312504735);
                            TrackRows.EmptyLabel(P2.f_2.B(2131755427, composer), null, composer, 0);
                            composer.p(false);
                        } else {
                            composer.U(-1312354385);
                            TrackRows.ItemDivider(0, composer);
                            for (Track track : selectedTracks) {
                                // This group is opened once per track, so each row gets its own
                                // cached click action, although all of them capture the same
                                // tracksDialogState.
                                composer.U(1758581639);
                                Object cachedTrackClick = composer.K();
                                if (cachedTrackClick == empty) {
                                    cachedTrackClick = new StateAction(tracksDialogState, 8);
                                    composer.e0(cachedTrackClick);
                                }
                                d4.a_2 onTrackClick = (d4.a_2) cachedTrackClick;
                                composer.p(false);
                                // Each row's extra content is a GroupContentLambda that captures
                                // viewModel, uiState and the current track, with argument 6.
                                TrackRows.TrackRow(track, false, null, false, false, onTrackClick, null, null,
                                        Z.g_2.b(-1238785218, new GroupContentLambda(viewModel, uiState, track, 6), composer), composer, 100859952, 220);
                                TrackRows.ItemDivider(0, composer);
                            }
                            composer.p(false);
                        }
                        composer.p(false);
                    } else {
                        composer.U(-1313750718);
                        // In ordinal 0 the extra content is one text that reuses the All choice's
                        // string, with a style and color read through composer.k.
                        String allDescription = P2.f_2.B(2131755407, composer);
                        K0.I_2 textStyle = ((L2_2) composer.k(M2_2.a)).l;
                        long textColor = ((O.B_2) composer.k(O.D_2.a)).s;
                        G2_2.b(allDescription, androidx.compose.foundation.layout.a_2.h(modifierCompanion, horizontalPadding, 6), textColor, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                        composer.p(false);
                    }
                }
                return unit;
            }
        }
    }
}
