/*
 * Fills a lazy column with one row per track in the current TrackListUiState. It reads the tracks
 * list once per call and builds the key and content-type providers from that same list. It then
 * hands the list, the row height, every state holder, the click callback and the list controller
 * to a TrackRowContent. lazyColumn.a receives that content wrapped in Z.b_2.
 */
package app.group;

import R.Y_2;

import app.ui.ListItemLambda;

import java.util.List;

/** group tracks list section */
public final class TrackListContent implements d4.c_2 { // LazyListScope.() -> Unit
    /**
     * Read only inside c; the tracks list it holds sets the number of rows.
     */
    public final Y_2 tracksState;
    public final float rowHeight;
    public final Y_2 selectionState;
    public final Y_2 expandedState;
    public final Y_2 dragOffset;
    public final d4.c_2 onItemClick;
    public final TrackListController listState;
    public final Y_2 dragState;
    public final Y_2 highlightState;
    public final Y_2 isDragging;
    public final Y_2 selectionMode;
    public final Y_2 animatedHeight;

    public TrackListContent(final Y_2 tracksState, final float rowHeight, final Y_2 selectionState, final Y_2 expandedState, final Y_2 dragOffset, final d4.c_2 onItemClick, final TrackListController listState, final Y_2 dragState, final Y_2 highlightState, final Y_2 isDragging, final Y_2 selectionMode, final Y_2 animatedHeight) {
        super();
        this.tracksState = tracksState;
        this.rowHeight = rowHeight;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
        this.dragOffset = dragOffset;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.dragState = dragState;
        this.highlightState = highlightState;
        this.isDragging = isDragging;
        this.selectionMode = selectionMode;
        this.animatedHeight = animatedHeight;
    }

    @Override
    public final Object c(Object p1) {
        final A.g_2 lazyColumn = (A.g_2)p1;
        e4.j_2.f(lazyColumn, "$this$LazyColumn");
        // Read once, so the size, keys, content types and row content all use the same list even
        // if tracksState changes during the call.
        final List items = ((TrackListUiState)this.tracksState.getValue()).tracks;
        final V3.b_2 key = new V3.b_2(10);
        final int size = items.size();
        final k0.o_2 itemKeys = new k0.o_2(key, 16, items);
        final ListItemLambda contentTypes = new ListItemLambda(4, items);
        final TrackListController listState = this.listState;
        final Y_2 dragState = this.dragState;
        final Y_2 highlightState = this.highlightState;
        final Y_2 selectionMode = this.selectionMode;
        final Y_2 animatedHeight = this.animatedHeight;
        final float rowHeight = this.rowHeight;
        final Y_2 selectionState = this.selectionState;
        final Y_2 expandedState = this.expandedState;
        final Y_2 dragOffset = this.dragOffset;
        final d4.c_2 onItemClick = this.onItemClick;
        final Y_2 isDragging = this.isDragging;
        // Arguments follow this class's own constructor order, except that the tracks list takes
        // the place of tracksState, so rows get the list read above rather than the state holder.
        final TrackRowContent rowContent = new TrackRowContent(items, rowHeight, selectionState, expandedState, dragOffset, onItemClick, listState, dragState, highlightState, isDragging, selectionMode, animatedHeight);
        // size comes from the same list the keys and rows were built from, so the count matches
        // what they can index.
        lazyColumn.a(size, itemKeys, contentTypes, new Z.b_2(-1091073711, rowContent, true));
        return R3.o_2.a;
    }
}
