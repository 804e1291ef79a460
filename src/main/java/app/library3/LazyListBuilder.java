/*
 * Fills a LazyColumn with one item per track of the current LibraryUiState. It reads the track
 * list once, then hands the list scope its size, a key lambda built on TrackField 15, an item
 * lambda, and a Z.b_2 wrapping TrackListItemContent, which draws each row by index.
 */
package app.library3;

import R.Y_2;

import java.util.List;

import lists.ListLambda;

import track.TrackField;

import ui.ListItemLambda;

public final class LazyListBuilder implements d4.c_2 {
    public final Y_2 uiState;
    public final d4.c_2 itemContent;
    public final d4.c_2 headerContent;
    public final boolean showHeader;
    public final LibraryViewModel viewModel;
    public final Y_2 selectedIds;

    public LazyListBuilder(Y_2 uiState, d4.c_2 itemContent, d4.c_2 headerContent, boolean showHeader,
                           LibraryViewModel viewModel, Y_2 selectedIds) {
        this.uiState = uiState;
        this.itemContent = itemContent;
        this.headerContent = headerContent;
        this.showHeader = showHeader;
        this.viewModel = viewModel;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object c(Object lazyScope) {
        A.g_2 lazyListScope = (A.g_2) lazyScope;
        e4.j_2.f(lazyListScope, "$this$LazyColumn");
        // The same list instance a goes to the key lambda, the item lambda and
        // TrackListItemContent, so every index the scope passes refers to this one snapshot, even
        // if uiState changes afterwards.
        List a = ((LibraryUiState) uiState.getValue()).tracks;
        TrackField keyField = new TrackField(15);
        int size = a.size();
        ListLambda keyLambda = new ListLambda(keyField, 17, a);
        ListItemLambda itemLambda = new ListItemLambda(5, a);
        lazyListScope.a(size, keyLambda, itemLambda, new Z.b_2(-632812321,
                new TrackListItemContent(a, itemContent, headerContent, showHeader, viewModel, uiState, selectedIds),
                true));
        return R3.o_2.a;
    }
}
