/*
 * Builds the body of three screens, chosen by the constructor that sets mode: mode 1 fills a
 * library header with group, section and menu buttons plus a menu, mode 2 fills a settings card
 * with status and expandable rows, and mode 0 fills a new-playlist bottom sheet with a header,
 * search field and selectable song list. The five fields are shared slots whose meaning depends on
 * mode, so each read in j() casts to the type the matching constructor stored. Click handlers are
 * stored in the composer slots and reused across passes.
 */
package app.ui.sections;

import O.G2_2;
import O.L2_2;
import O.M2_2;
import O.m0_2;

import R.R0_2;

import java.util.List;
import java.util.Set;

import library.GroupTracksAction;
import library.HeaderMenuContent;
import library.LibraryIcons;
import library.LibraryViewModel;
import screens.SectionAction;
import settings.SettingsViewModel;
import app.status.StatusActionFn;
import settings.StatusUiState;
import settings.ToggleAction;
import songs.SongListItems;

public final class ScreenContent implements d4.f_2 {
    public final int mode;
    /**
     * Per mode: the LibraryViewModel (1), the SettingsViewModel (2) or the song list (0).
     */
    public final Object content;
    /**
     * Per mode: the show-album state (1), the state toggled by the extra row (2), or the create
     * callback (0).
     */
    public final Object selection;
    /**
     * Per mode: the show-artist state (1), the user name shown in the extra row (2), or the sheet
     * title text (0).
     */
    public final Object expanded;
    /**
     * Per mode: the show-section state (1), the StatusUiState holder (2), or the set of selected
     * songs (0).
     */
    public final R.Y_2 callback;
    /**
     * Per mode: the menu open flag (1), the expand flag of the second row (2), or the search query
     * (0).
     */
    public final R.Y_2 title;

    // Screen header actions
    public ScreenContent(LibraryViewModel viewModel, R.Y_2 showSection, R.Y_2 showPlaylist,
                              R.Y_2 showAlbum, R.Y_2 showArtist) {
        mode = 1;
        content = viewModel;
        callback = showSection;
        title = showPlaylist;
        selection = showAlbum;
        expanded = showArtist;
    }

    // Section card rows
    public ScreenContent(SettingsViewModel viewModel, String userName,
                              R.Y_2 status, R.Y_2 diagnostics,
                              R.Y_2 onRefresh) {
        mode = 2;
        content = viewModel;
        expanded = userName;
        callback = status;
        title = diagnostics;
        selection = onRefresh;
    }

    // New playlist bottom sheet
    public ScreenContent(List allSongs, d4.c_2 onCreate,
                         String subtitle, R.Y_2 expanded, R.Y_2 artistSheetEntry) {
        mode = 0;
        content = allSongs;
        selection = onCreate;
        this.expanded = subtitle;
        callback = expanded;
        this.title = artistSheetEntry;
    }

    @Override
    public final Object j(Object receiver, Object arg1, Object arg2) {
        switch (mode) {
            case 1: {
                z.V_2 header = (z.V_2) receiver;
                R.p_2 $composer = (R.p_2) arg1;
                int $changed = ((Number) arg2).intValue();
                e4.j_2.f(header, "$this$ScreenHeader");
                // The body returns early after P() only when the 0x11 bits of $changed equal 0x10
                // and B() is true; e.g. 0x10 can skip, while 0x11 or 0x00 always composes.
                if (($changed & 0x11) == 0x10 && $composer.B()) {
                    $composer.P();
                    return R3.o_2.a;
                }
                $composer.U(-146232150);
                LibraryViewModel activeViewModel = (LibraryViewModel)content;
                // The group action depends on the view model, so besides the first pass it is
                // rebuilt whenever h reports a change.
                boolean changed = $composer.h(activeViewModel);
                Object value = $composer.K();
                R.S_2 empty = R.l.a;
                if (changed || value == empty) {
                    value = new GroupTracksAction(activeViewModel, 2);
                    $composer.e0(value);
                }
                d4.a_2 action = (d4.a_2)value;
                $composer.p(false);
                m0_2.f(action, null, false, null, null, LibraryIcons.groupButtonIcon, $composer, 196608, 30);

                $composer.U(-146222101);
                Object value2 = $composer.K();
                // This handler wraps only the callback holder, so it is built once, while the slot
                // is empty, and then reused; mode 11 is passed to SectionAction.
                if (value2 == empty) {
                    value2 = new SectionAction(callback, 11);
                    $composer.e0(value2);
                }
                d4.a_2 action2 = (d4.a_2)value2;
                $composer.p(false);
                m0_2.f(action2, null, false, null, null, LibraryIcons.sectionButtonIcon, $composer, 196614, 30);

                // Box holding the menu button and its menu
                d0.n_2 modifier = d0.n_2.a;
                z0.D_2 boxPolicy = z.p_2.e(d0.b_2.j, false);
                int compositeHash = $composer.P;
                R.i0_2 localMap = $composer.m();
                d0.q_2 materialized = d0.a_2.d($composer, modifier);
                B0.j_2.a.getClass();
                B0.n_2 nodeConstructor = B0.i_2.b;
                $composer.Y();
                // When O is true the box node is created with l(nodeConstructor), otherwise h0()
                // is called; the S calls that follow set boxPolicy, localMap and the materialized
                // modifier in that order.
                if ($composer.O) {
                    $composer.l(nodeConstructor);
                } else {
                    $composer.h0();
                }
                R.d_2.S($composer, B0.i_2.e, boxPolicy);
                R.d_2.S($composer, B0.i_2.d, localMap);
                B0.h setCompositeHash = B0.i_2.f;
                // The hash is written through t.c_2.e only when O is true or the value from K()
                // differs from compositeHash, so an unchanged hash is not written again.
                if ($composer.O || !e4.j_2.a($composer.K(), compositeHash)) {
                    t.c_2.e(compositeHash, $composer, compositeHash, setCompositeHash);
                }
                R.d_2.S($composer, B0.i_2.c, materialized);

                $composer.U(1358191244);
                Object value3 = $composer.K();
                if (value3 == empty) {
                    value3 = new SectionAction(title, 12);
                    $composer.e0(value3);
                }
                d4.a_2 action3 = (d4.a_2)value3;
                $composer.p(false);
                m0_2.f(action3, null, false, null, null, LibraryIcons.menuButtonIcon, $composer, 196614, 30);

                // The open flag is read from title on each pass; the menu button (mode 12) and
                // action4 (mode 13) both act on that same holder.
                boolean expanded = (Boolean)title.getValue();
                $composer.U(1358203053);
                Object value4 = $composer.K();
                if (value4 == empty) {
                    value4 = new SectionAction(title, 13);
                    $composer.e0(value4);
                }
                d4.a_2 action4 = (d4.a_2)value4;
                $composer.p(false);

                // The menu content gets title plus the selection and this.expanded holders; the
                // local expanded and content shadow the fields of the same name, hence the
                // explicit this.
                Z.b_2 content = Z.g_2.b(-1795165545, new HeaderMenuContent(title, (R.Y_2)selection, (R.Y_2)this.expanded), $composer);
                O.o_2.a(expanded, action4, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null, content, $composer, 48, 48);

                $composer.p(true);
                return R3.o_2.a;
            }
            case 2: {
                z.x_2 column = (z.x_2) receiver;
                R.p_2 $composer = (R.p_2) arg1;
                int $changed = ((Number) arg2).intValue();
                e4.j_2.f(column, "$this$SectionCard");
                if (($changed & 0x11) == 0x10 && $composer.B()) {
                    $composer.P();
                    return R3.o_2.a;
                }
                String heading = P2.f_2.B(2131755327, $composer);
                R0_2 typography = M2_2.a;
                K0.I_2 headingStyle = ((L2_2)$composer.k(typography)).l;
                R0_2 colorScheme = O.D_2.a;
                long headingColor = ((O.B_2)$composer.k(colorScheme)).s;
                d0.n_2 modifier = d0.n_2.a;
                float horizontalPadding = 16;
                G2_2.b(heading, androidx.compose.foundation.layout.a_2.h(modifier, horizontalPadding, 4), headingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, $composer, 48, 0, 65528);

                String subtitle = P2.f_2.B(2131755330, $composer);
                $composer.U(1271864836);
                String response = null;
                // response stays null unless the status holder's scanning flag is set, in which
                // case a resource string is passed as ActionRow's second argument.
                if (((StatusUiState)callback.getValue()).scanning) {
                    response = P2.f_2.B(2131755354, $composer);
                }
                $composer.p(false);

                $composer.U(1271868111);
                SettingsViewModel mainViewModel = (SettingsViewModel)content;
                boolean changed = $composer.h(mainViewModel);
                Object value = $composer.K();
                R.S_2 empty = R.l.a;
                // The status action wraps the view model and is rebuilt whenever h reports a
                // change to it.
                if (changed || value == empty) {
                    value = new StatusActionFn(mainViewModel, 1);
                    $composer.e0(value);
                }
                d4.a_2 action = (d4.a_2)value;
                $composer.p(false);
                SectionWidgets.ActionRow(subtitle, response, action, null, $composer, 0, 8);

                String subtitle2 = P2.f_2.B(2131755331, $composer);
                K0.I_2 textStyle = ((L2_2)$composer.k(typography)).l;
                long color = ((O.B_2)$composer.k(colorScheme)).s;
                G2_2.b(subtitle2, androidx.compose.foundation.layout.a_2.h(modifier, horizontalPadding, 2), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 65528);

                String subtitle3 = P2.f_2.B(2131755325, $composer);
                String response2 = "\u25b8";
                if ((Boolean)title.getValue()) {
                    response2 = "\u25be";
                }
                $composer.U(1271886612);
                Object value2 = $composer.K();
                if (value2 == empty) {
                    value2 = new ToggleAction(title, 0);
                    $composer.e0(value2);
                }
                d4.a_2 action2 = (d4.a_2)value2;
                $composer.p(false);

                SectionWidgets.ActionRow(subtitle3, response2, action2, null, $composer, 384, 8);

                // Extra row shown only while expanded
                if ((Boolean)title.getValue()) {
                    String diagText = P2.f_2.B(2131755328, $composer);
                    $composer.U(1271895445);
                    Object value3 = $composer.K();
                    if (value3 == empty) {
                        value3 = new ToggleAction((R.Y_2)selection, 1);
                        $composer.e0(value3);
                    }
                    d4.a_2 action3 = (d4.a_2)value3;
                    $composer.p(false);

                    // The extra row shows the user name string stored in expanded, and its handler
                    // flips the selection holder through ToggleAction mode 1.
                    String extra = (String)expanded;
                    SectionWidgets.ActionRow(diagText, extra, action3, null, $composer, 384, 8);
                }
                return R3.o_2.a;
            }
            default: {
                z.x_2 $this$ModalBottomSheet = (z.x_2) receiver;
                R.p_2 composer = (R.p_2) arg1;
                int $changed = ((Number) arg2).intValue();
                e4.j_2.f($this$ModalBottomSheet, "$this$ModalBottomSheet");
                if (($changed & 0x11) == 0x10 && composer.B()) {
                    composer.P();
                    return R3.o_2.a;
                }
                // Outer column
                d0.n_2 modifier = d0.n_2.a;
                // The sheet nests three layouts: this outer column, the header row, and a text
                // column inside the row; the p(true) calls after the count text, after the create
                // button and before return close them in reverse order.
                d0.q_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
                z.f_2 verticalArrangement = z.l.c;
                d0.g_2 horizontalAlignment = d0.b_2.v;
                z.w_2 columnPolicy = z.u_2.a(verticalArrangement, horizontalAlignment, composer, 0);
                int compositeHash = composer.P;
                R.i0_2 localMap = composer.m();
                d0.q_2 materialized = d0.a_2.d(composer, fillWidth);
                B0.j_2.a.getClass();
                B0.n_2 nodeConstructor = B0.i_2.b;
                composer.Y();
                if (composer.O) {
                    composer.l(nodeConstructor);
                } else {
                    composer.h0();
                }
                B0.h setMeasurePolicy = B0.i_2.e;
                R.d_2.S(composer, setMeasurePolicy, columnPolicy);
                B0.h setLocalMap = B0.i_2.d;
                R.d_2.S(composer, setLocalMap, localMap);
                B0.h setCompositeHash = B0.i_2.f;
                if (composer.O || !e4.j_2.a(composer.K(), compositeHash)) {
                    t.c_2.e(compositeHash, composer, compositeHash, setCompositeHash);
                }
                B0.h setModifier = B0.i_2.c;
                R.d_2.S(composer, setModifier, materialized);

                // Header row: title and selection count, then the create button
                d0.q_2 rowWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
                float horizontalPadding = 20;
                d0.q_2 rowModifier = androidx.compose.foundation.layout.a_2.k(rowWidth, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10);
                d0.h verticalAlignment = d0.b_2.t;
                z.U_2 rowPolicy = z.T_2.a(z.l.a, verticalAlignment, composer, 48);
                int rowHash = composer.P;
                R.i0_2 rowLocalMap = composer.m();
                d0.q_2 rowMaterialized = d0.a_2.d(composer, rowModifier);
                composer.Y();
                if (composer.O) {
                    composer.l(nodeConstructor);
                } else {
                    composer.h0();
                }
                R.d_2.S(composer, setMeasurePolicy, rowPolicy);
                R.d_2.S(composer, setLocalMap, rowLocalMap);
                // The row and the text column reuse the outer column's node constructor and setter
                // keys; only their policy, local map, hash and modifier differ.
                if (composer.O || !e4.j_2.a(composer.K(), rowHash)) {
                    t.c_2.e(rowHash, composer, rowHash, setCompositeHash);
                }
                R.d_2.S(composer, setModifier, rowMaterialized);

                // Text column filling the rest of the row
                d0.q_2 weighted = z.V_2.a.a(modifier, true);
                z.w_2 textColumnPolicy = z.u_2.a(verticalArrangement, horizontalAlignment, composer, 0);
                int textColumnHash = composer.P;
                R.i0_2 textColumnLocalMap = composer.m();
                d0.q_2 textColumnMaterialized = d0.a_2.d(composer, weighted);
                composer.Y();
                if (composer.O) {
                    composer.l(nodeConstructor);
                } else {
                    composer.h0();
                }
                R.d_2.S(composer, setMeasurePolicy, textColumnPolicy);
                R.d_2.S(composer, setLocalMap, textColumnLocalMap);
                if (composer.O || !e4.j_2.a(composer.K(), textColumnHash)) {
                    t.c_2.e(textColumnHash, composer, textColumnHash, setCompositeHash);
                }
                R.d_2.S(composer, setModifier, textColumnMaterialized);
                R0_2 typography = M2_2.a;
                K0.I_2 titleStyle = ((L2_2)composer.k(typography)).g;
                P0.k_2 fontWeight = P0.k_2.o;
                // The sheet title is the subtitle string stored in expanded, drawn with titleStyle
                // and weight P0.k_2.o.
                G2_2.b((String)expanded, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65502);
                Object[] formatArgs = new Object[1];
                R.Y_2 selected = callback;
                // The single format argument is the size of the selected set, e.g. three chosen
                // songs pass 3 to P2.f_2.C.
                formatArgs[0] = ((Set)selected.getValue()).size();
                String countText = P2.f_2.C(2131755311, formatArgs, composer);
                K0.I_2 countStyle = ((L2_2)composer.k(typography)).l;
                G2_2.b(countText, null, ((O.B_2)composer.k(O.D_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65530);
                composer.p(true);

                composer.U(1293472376);
                d4.c_2 onCreate = (d4.c_2)selection;
                boolean createChanged = composer.f(onCreate);
                Object createAction = composer.K();
                R.S_2 empty = R.l.a;
                // The create handler combines onCreate with the selected holder and is rebuilt
                // whenever f reports onCreate changed.
                if (createChanged || createAction == empty) {
                    createAction = new SubmitSelection(onCreate, selected, 2);
                    composer.e0(createAction);
                }
                d4.a_2 onCreateClick = (d4.a_2)createAction;
                composer.p(false);
                // Enabled only when something is selected
                m0_2.i(onCreateClick, null, !((Set)selected.getValue()).isEmpty(), null, null, null, null, null, null, SectionComposables.confirmButtonContent, composer, 805306368, 506);
                composer.p(true);

                // Search field
                R.Y_2 query = title;
                String queryText = (String)query.getValue();
                composer.U(1080066471);
                Object queryAction = composer.K();
                // The query setter wraps only the title holder, so it is created once, while the
                // slot is empty.
                if (queryAction == empty) {
                    queryAction = new StateSetter(query, 5);
                    composer.e0(queryAction);
                }
                d4.c_2 onQueryChange = (d4.c_2)queryAction;
                composer.p(false);
                SectionWidgets.SearchField(queryText, onQueryChange, P2.f_2.B(2131755211, composer), null, composer, 48);

                // Song list
                d0.q_2 listModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 380, 1);
                composer.U(1080072362);
                List allSongs = (List)content;
                boolean songsChanged = composer.h(allSongs);
                Object listAction = composer.K();
                if (songsChanged || listAction == empty) {
                    listAction = new SongListItems(allSongs, 2, selected);
                    composer.e0(listAction);
                }
                d4.c_2 listContent = (d4.c_2)listAction;
                composer.p(false);
                P2.f_2.c(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254);
                // This last p(true) closes the outer column opened at the start of this case.
                composer.p(true);
                return R3.o_2.a;
            }
        }
    }
}
