/*
 * Packs many unrelated adapter roles into one class: each constructor sets a kind tag and a
 * wrapped delegate, and most instance methods cast wrapped to the single type they need, so
 * calling one on a holder with another delegate throws ClassCastException. Constructors build
 * ViewModel providers (kind 5), ContentInfo builders (18) and wrappers (19), view holders (20, 21)
 * and plain containers. The methods serve drawing transforms, menu and popup callbacks, surface
 * frame events, focus, keyboard and content data. Two static helpers create and verify one SQLite
 * schema and must describe the same tables.
 */
package app.layout;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import accessibility.NodeInfoWrapper;
import accessibility.NodeProviderWrapper;
import activity.compat.PlayerDialogs;
import app.insets.ContentBuilder;
import app.insets.ContentData;
import app.insets.ContentWrapper;
import app.insets.GuardSettings;
import base.BaseHolder;
import base.EmptyHolder;
import compat.ContentInfoApi;
import core.DelayedTask;
import core.ModelProvider;
import db.ValidationResult;
import dispatch.RendererEvents;
import draw.DrawingState;
import geometry.PackedOffset;
import geometry.PackedSize;
import graphics.DrawCanvas;
import listeners.StateListener;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PopupEntry;
import menu.PresenterCallback;
import menu.SubMenuModel;
import runtime.Checks;
import runtime.KClassRef;
import schema.Column;
import schema.Index;
import schema.TableInfo;
import sqlite.SqlDatabase;
import support.StateHolder;
import tasks.ViewTask;
import video.FirstFrameTask;
import video.FrameListener;
import video.SurfaceRenderer;
import widget.ChangeListener;
import widget.HoverListener;
import widget.ItemClickListener;
import widget.OverflowPresenter;
import widget.ToolbarCallbacks;

public class DelegatingHolder implements StateListener, FrameListener, ContentBuilder, ContentData, HoverListener, PresenterCallback, MenuCallback, ChangeListener {
    /**
     * Only toString reads this field; every other method relies on the runtime type of wrapped
     * instead.
     */
    public int kind;
    /**
     * The delegate; it is public and mutable, so reassigning it changes which methods work.
     */
    public Object wrapped;

    public DelegatingHolder(int kind, Object wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    /**
     * Sets only the tag; wrapped stays null, so requestViewFocus and hideKeyboard return early
     * while methods that dereference it throw.
     */
    public DelegatingHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Chains through the flags constructor to the creation-extras one, so store has already been
     * checked once before the check below.
     */
    public DelegatingHolder(Z_2 store, W_2 factory) {
        this(store, factory, 0);
        this.kind = 5;
        Checks.checkParameter(store, "store");
    }

    /**
     * From API 30 the delegate is a GuardSettings built with 20 and the view, with its view field
     * also set; below that it is a nested kind-20 holder around the same view.
     */
    public DelegatingHolder(View view) {
        this.kind = 21;
        if (Build.VERSION.SDK_INT >= 30) {
            GuardSettings guard = new GuardSettings(20, view);
            guard.view = view;
            wrapped = guard;
        } else {
            wrapped = new DelegatingHolder(20, view);
        }
    }

    /**
     * Gives the same result as passing EmptyHolder.INSTANCE as creation extras, whatever flags
     * holds.
     */
    public DelegatingHolder(Z_2 store, W_2 factory, int flags) {
        this(store, factory, EmptyHolder.INSTANCE);
        this.kind = 5;
    }

    /**
     * All three arguments are checked before the ModelProvider is built; createViewModel casts
     * wrapped back to it.
     */
    public DelegatingHolder(Z_2 store, W_2 factory, BaseHolder creationExtras) {
        this.kind = 5;
        Checks.checkParameter(store, "store");
        Checks.checkParameter(factory, "factory");
        Checks.checkParameter(creationExtras, "defaultCreationExtras");
        ModelProvider layout = new ModelProvider(store, factory, creationExtras);
        wrapped = layout;
    }

    /**
     * The store comes from owner.g(), and the extras come from owner.a() only when owner is a j_2,
     * else EmptyHolder.INSTANCE. Owner is dereferenced in that chained call, before its own check
     * runs.
     */
    public DelegatingHolder(a0_2 owner, W_2 factory) {
        this(owner.g(), factory, owner instanceof j_2 ? ((j_2) owner).a() : EmptyHolder.INSTANCE);
        this.kind = 5;
        Checks.checkParameter(owner, "owner");
    }

    /**
     * getClass() makes a null info fail here with NullPointerException instead of in a later
     * getter.
     */
    public DelegatingHolder(ContentInfo info) {
        this.kind = 19;
        info.getClass();
        wrapped = (ContentInfo) info;
    }

    /**
     * Holds the builder from ContentInfoApi that setFlags, setExtras, setLinkUri and
     * buildContentInfo cast to ContentInfo.Builder.
     */
    public DelegatingHolder(ClipData data, int index) {
        this.kind = 18;
        wrapped = ContentInfoApi.newBuilder(data, index);
    }

    /**
     * Kind picks the container: 3 gives a StateHolder, 6 a CopyOnWriteArrayList, 25 a
     * NodeProviderWrapper given this holder, and any other value a SparseIntArray.
     */
    public DelegatingHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                wrapped = new StateHolder(4, false);
                return;
            case 6:
                wrapped = new CopyOnWriteArrayList<>();
                return;
            case 25:
                wrapped = new NodeProviderWrapper(this);
                return;
            default:
                wrapped = new SparseIntArray();
                new SparseIntArray();
                return;
        }
    }

    /**
     * Checks the live tables tracks, groups, group_tracks and timers, in that order, against the
     * expected layout. It returns a failed result at the first mismatch, carrying both the
     * expected and found TableInfo text; success, with a null message, needs all four to match.
     * Each expected definition must agree with createTables.
     */
    public static ValidationResult validateTrackSchema(SqlDatabase db) {
        // Capacity equals the 21 columns. In each Column the first number is the column's place in
        // the primary key (1 for id, else 0), the string is the SQL default, and the last flag
        // marks NOT NULL, so the nullable encodingName has false.
        HashMap tracksColumns = new HashMap<>(21);
        tracksColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
        tracksColumns.put("uri", new Column(0, 1, "uri", "TEXT", null, true));
        tracksColumns.put("path", new Column(0, 1, "path", "TEXT", null, true));
        tracksColumns.put("title", new Column(0, 1, "title", "TEXT", null, true));
        tracksColumns.put("artist", new Column(0, 1, "artist", "TEXT", null, true));
        tracksColumns.put("album", new Column(0, 1, "album", "TEXT", null, true));
        tracksColumns.put("durationMs", new Column(0, 1, "durationMs", "INTEGER", null, true));
        tracksColumns.put("format", new Column(0, 1, "format", "TEXT", null, true));
        tracksColumns.put("sampleRate", new Column(0, 1, "sampleRate", "INTEGER", null, true));
        tracksColumns.put("bitDepth", new Column(0, 1, "bitDepth", "INTEGER", null, true));
        tracksColumns.put("bitrateKbps", new Column(0, 1, "bitrateKbps", "INTEGER", null, true));
        tracksColumns.put("sizeBytes", new Column(0, 1, "sizeBytes", "INTEGER", null, true));
        tracksColumns.put("modifiedAt", new Column(0, 1, "modifiedAt", "INTEGER", null, true));
        // The default is the text "0", mirroring DEFAULT 0 in createTables.
        tracksColumns.put("addedAt", new Column(0, 1, "addedAt", "INTEGER", "0", true));
        tracksColumns.put("encodingName", new Column(0, 1, "encodingName", "TEXT", null, false));
        tracksColumns.put("encodingConfidence", new Column(0, 1, "encodingConfidence", "INTEGER", null, true));
        tracksColumns.put("rawTitle", new Column(0, 1, "rawTitle", "TEXT", null, false));
        tracksColumns.put("rawArtist", new Column(0, 1, "rawArtist", "TEXT", null, false));
        tracksColumns.put("rawAlbum", new Column(0, 1, "rawAlbum", "TEXT", null, false));
        tracksColumns.put("manualEncoding", new Column(0, 1, "manualEncoding", "TEXT", null, false));
        tracksColumns.put("tagsEdited", new Column(0, 1, "tagsEdited", "INTEGER", "0", true));
        HashSet tracksForeignKeys = new HashSet<>(0);
        HashSet tracksIndices = new HashSet<>(1);
        // Unique and ascending on path, as CREATE UNIQUE INDEX declares it.
        tracksIndices.add(new Index("index_tracks_path", true, Arrays.asList(new String[]{"path"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo expectedTracks = new TableInfo("tracks", tracksColumns, tracksForeignKeys, tracksIndices);
        TableInfo foundTracks = TableInfo.read(db, "tracks");
        if (!expectedTracks.equals(foundTracks)) {
            return new ValidationResult("tracks(com.galdaro.data.db.TrackEntity).\n Expected:\n" + expectedTracks + "\n Found:\n" + foundTracks, false);
        }
        HashMap groupsColumns = new HashMap<>(4);
        groupsColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
        groupsColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
        groupsColumns.put("createdAt", new Column(0, 1, "createdAt", "INTEGER", null, true));
        groupsColumns.put("position", new Column(0, 1, "position", "INTEGER", "0", true));
        HashSet groupsForeignKeys = new HashSet<>(0);
        HashSet groupsIndices = new HashSet<>(0);
        TableInfo expectedGroups = new TableInfo("groups", groupsColumns, groupsForeignKeys, groupsIndices);
        TableInfo foundGroups = TableInfo.read(db, "groups");
        if (!expectedGroups.equals(foundGroups)) {
            return new ValidationResult("groups(com.galdaro.data.db.GroupEntity).\n Expected:\n" + expectedGroups + "\n Found:\n" + foundGroups, false);
        }
        HashMap groupTracksColumns = new HashMap<>(3);
        // Places 1 and 2 mirror PRIMARY KEY(groupId, trackId).
        groupTracksColumns.put("groupId", new Column(1, 1, "groupId", "INTEGER", null, true));
        groupTracksColumns.put("trackId", new Column(2, 1, "trackId", "INTEGER", null, true));
        groupTracksColumns.put("addedAt", new Column(0, 1, "addedAt", "INTEGER", null, true));
        HashSet groupTracksForeignKeys = new HashSet<>(0);
        HashSet groupTracksIndices = new HashSet<>(2);
        groupTracksIndices.add(new Index("index_group_tracks_trackId", false, Arrays.asList(new String[]{"trackId"}), Arrays.asList(new String[]{"ASC"})));
        groupTracksIndices.add(new Index("index_group_tracks_groupId", false, Arrays.asList(new String[]{"groupId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo expectedGroupTracks = new TableInfo("group_tracks", groupTracksColumns, groupTracksForeignKeys, groupTracksIndices);
        TableInfo foundGroupTracks = TableInfo.read(db, "group_tracks");
        if (!expectedGroupTracks.equals(foundGroupTracks)) {
            return new ValidationResult("group_tracks(com.galdaro.data.db.GroupTrackEntity).\n Expected:\n" + expectedGroupTracks + "\n Found:\n" + foundGroupTracks, false);
        }
        HashMap timersColumns = new HashMap<>(11);
        timersColumns.put("id", new Column(1, 1, "id", "INTEGER", null, true));
        timersColumns.put("name", new Column(0, 1, "name", "TEXT", null, true));
        timersColumns.put("enabled", new Column(0, 1, "enabled", "INTEGER", null, true));
        timersColumns.put("startMinutesOfDay", new Column(0, 1, "startMinutesOfDay", "INTEGER", null, true));
        timersColumns.put("repeatKind", new Column(0, 1, "repeatKind", "TEXT", null, true));
        timersColumns.put("durationMs", new Column(0, 1, "durationMs", "INTEGER", null, true));
        timersColumns.put("source", new Column(0, 1, "source", "TEXT", null, true));
        // The only nullable timers column, since createTables omits NOT NULL for it.
        timersColumns.put("groupId", new Column(0, 1, "groupId", "INTEGER", null, false));
        timersColumns.put("trackIdsCsv", new Column(0, 1, "trackIdsCsv", "TEXT", null, true));
        timersColumns.put("playMode", new Column(0, 1, "playMode", "TEXT", null, true));
        timersColumns.put("lastTriggeredAt", new Column(0, 1, "lastTriggeredAt", "INTEGER", null, true));
        HashSet timersForeignKeys = new HashSet<>(0);
        HashSet timersIndices = new HashSet<>(0);
        TableInfo expectedTimers = new TableInfo("timers", timersColumns, timersForeignKeys, timersIndices);
        TableInfo foundTimers = TableInfo.read(db, "timers");
        if (!expectedTimers.equals(foundTimers)) {
            return new ValidationResult("timers(com.galdaro.data.db.TimerEntity).\n Expected:\n" + expectedTimers + "\n Found:\n" + foundTimers, false);
        }
        return new ValidationResult(null, true);
    }

    /**
     * Creates the four tables and three indexes that validateTrackSchema expects, plus the
     * identity table. IF NOT EXISTS lets a rerun pass without error but leaves an existing table
     * with a different layout as it is.
     */
    public static void createTables(SqlDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `path` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `format` TEXT NOT NULL, `sampleRate` INTEGER NOT NULL, `bitDepth` INTEGER NOT NULL, `bitrateKbps` INTEGER NOT NULL, `sizeBytes` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL DEFAULT 0, `encodingName` TEXT, `encodingConfidence` INTEGER NOT NULL, `rawTitle` TEXT, `rawArtist` TEXT, `rawAlbum` TEXT, `manualEncoding` TEXT, `tagsEdited` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracks_path` ON `tracks` (`path`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_tracks` (`groupId` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `trackId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_tracks_trackId` ON `group_tracks` (`trackId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_tracks_groupId` ON `group_tracks` (`groupId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `startMinutesOfDay` INTEGER NOT NULL, `repeatKind` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `source` TEXT NOT NULL, `groupId` INTEGER, `trackIdsCsv` TEXT NOT NULL, `playMode` TEXT NOT NULL, `lastTriggeredAt` INTEGER NOT NULL)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, overwritten on every
        // run.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0e5452b1c5fb2b87221b5fe4095b005')");
    }

    /**
     * Counts how many times a running column reaches span over count items. For positive span this
     * is count / span rounded down: count 5 with span 2 wraps after items 2 and 4 and returns 2.
     * For span zero or negative, every item takes the else-if branch and the final test adds one,
     * so count 3 with span 0 returns 4.
     */
    public static int countWraps(int count, int span) {
        int column = 0;
        int wraps = 0;
        for (int index = 0; index < count; index++) {
            if (++column == span) {
                wraps++;
                column = 0;
            } else if (column > span) {
                wraps++;
                column = 1;
            }
        }
        return column + 1 > span ? wraps + 1 : wraps;
    }

    /**
     * Shrinks the drawing by x + dx across and y + dy down, then moves the canvas origin by (x,
     * y). For example, size 100×80 with x 10, y 5, dx 20 and dy 15 becomes 70×60, drawn from (10,
     * 5).
     */
    public void resizeCanvas(float x, float y, float dx, float dy) {
        DrawingState target = (DrawingState) wrapped;
        DrawCanvas canvas = target.getCanvas();
        long size = PlayerDialogs.packFloatPair(PackedSize.getWidth(target.getSize()) - (dx + x), PackedSize.getHeight(target.getSize()) - (dy + y));
        // The negated >= form also rejects NaN; on failure neither the size nor the canvas
        // changes.
        if (!(PackedSize.getWidth(size) >= 0.0f) || !(PackedSize.getHeight(size) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        target.setSize(size);
        canvas.translate(x, y);
    }

    public boolean performPrivateCommand(int action, int index, Bundle bundle) {
        return false;
    }

    /**
     * Scales about the pivot: translating there, scaling and translating back keeps the pivot
     * fixed. With pivot (50, 50) and factor 2, the point (60, 50) lands on (70, 50).
     */
    public void rotateAroundPoint(float x, float y, long pivot) {
        DrawCanvas canvas = ((DrawingState) wrapped).getCanvas();
        canvas.translate(PackedOffset.getX(pivot), PackedOffset.getY(pivot));
        canvas.scale(x, y);
        canvas.translate(-PackedOffset.getX(pivot), -PackedOffset.getY(pivot));
    }

    /**
     * Finds a view to hand to a posted ViewTask, returning at once when no view is held.
     */
    public void requestViewFocus() {
        View view = (View) wrapped;
        if (view == null) {
            return;
        }
        View focusView;
        // Views in edit mode or acting as text editors take focus themselves; others reuse the
        // root's current focus, then fall back to android.R.id.content.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focusView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focusView = view;
        }
        if (focusView == null) {
            focusView = view.getRootView().findViewById(android.R.id.content);
        }
        // Only a view whose window has focus gets the task, which runs later on its message queue.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post(new ViewTask(20, focusView));
        }
    }

    public void translateBy(float dx, float dy) {
        ((DrawingState) wrapped).getCanvas().translate(dx, dy);
    }

    /**
     * Needs a ContentInfo delegate, as in kind 19; getClip2 and getSource2 share this rule.
     */
    @Override // ContentData
    public int getFlags2() {
        return ((ContentInfo) this.wrapped).getFlags();
    }

    /**
     * A submenu first closes its whole root menu, then the event goes to the OverflowPresenter's
     * callback if one is set.
     */
    @Override // PresenterCallback
    public void onMenuModeChanged(MenuModel menu, boolean allMenusClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRoot().close(false);
        }
        PresenterCallback callback = ((OverflowPresenter) wrapped).callback;
        if (callback != null) {
            callback.onMenuModeChanged(menu, allMenusClosing);
        }
    }

    @Override // ContentData
    public ClipData getClip2() {
        return ((ContentInfo) this.wrapped).getClip();
    }

    @Override // ContentBuilder
    public ContentWrapper buildContentInfo() {
        return new ContentWrapper(new DelegatingHolder(((ContentInfo.Builder) this.wrapped).build()));
    }

    @Override // MenuCallback
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ItemClickListener presenter = ((ActionMenuView) wrapped).I;
        if (presenter != null) {
            ((ToolbarCallbacks) presenter).owner.menuHost.notifyItemSelected();
        }
        return false;
    }

    @Override // MenuCallback
    public void onMenuOpened(MenuModel menu) {
        ToolbarCallbacks menuPresenter = ((ActionMenuView) wrapped).D;
        if (menuPresenter != null) {
            menuPresenter.onMenuOpened(menu);
        }
    }

    /**
     * Returns the delegate itself, or null for a holder built without one.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.wrapped;
    }

    public void onAuxEvent(int event, NodeInfoWrapper session, String tag, Bundle bundle) {
    }

    /**
     * Schedules the popup entry that follows item for a delayed show, replacing any pending one.
     */
    @Override
    public void showItemDelayed(MenuModel item, MenuItemModel listener) {
        CascadingPopup menu = (CascadingPopup) wrapped;
        Handler handler = menu.handler;
        PopupEntry fallback = null;
        // A null token clears every pending callback on this handler, even when item is not found
        // below.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = menu.entries;
        int size = entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (item == ((PopupEntry) entries.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        i++;
        // With entries A, B, C and item equal to B's menu, nextItem is C; for C's menu it is null.
        PopupEntry nextItem = i < entries.size() ? (PopupEntry) entries.get(i) : fallback;
        DelayedTask task = new DelayedTask(this, nextItem, listener, item, 2);
        // Posted 200 ms ahead on the uptime clock that postAtTime uses, with item as the token so
        // removeDelayedItem(item) can cancel it.
        long showAt = SystemClock.uptimeMillis() + 200L;
        menu.handler.postAtTime(task, item, showAt);
    }

    /**
     * Needs a ContentInfo.Builder delegate, as in kind 18; setExtras and setLinkUri share this
     * rule.
     */
    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) wrapped, flags);
    }

    @Override // ContentData
    public int getSource2() {
        return ((ContentInfo) this.wrapped).getSource();
    }

    /**
     * Only kind 19 prints the wrapped ContentInfo as ContentInfoCompat{...}; other kinds use
     * Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 19:
                return "ContentInfoCompat{" + ((ContentInfo) this.wrapped) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Acts only while a display surface is set: it posts a FirstFrameTask when the dispatcher has
     * a handler, and marks the first frame rendered either way.
     */
    @Override // FrameListener
    public void renderSurfaceFrame() {
        SurfaceRenderer view = (SurfaceRenderer) this.wrapped;
        Surface surface = view.displaySurface;
        if (surface != null) {
            RendererEvents sink = view.eventDispatcher;
            Handler handler = sink.handler;
            if (handler != null) {
                // The timestamp is taken before posting, so it records this call, not when the
                // task runs.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new FirstFrameTask(sink, surface, elapsedRealtime));
            }
            view.renderedFirstFrame = true;
        }
    }

    public NodeInfoWrapper getSession() {
        return null;
    }

    public NodeInfoWrapper getSessionAt(int index) {
        return null;
    }

    /**
     * Resolves a key from the class's qualified name and asks the ModelProvider delegate for the
     * model under it; classes with the same resolved name share a key.
     */
    public U_2 createViewModel(KClassRef modelClass) {
        Class jClass = modelClass.jClass;
        Checks.checkParameter(jClass, "jClass");
        boolean anonymousClass = jClass.isAnonymousClass();
        String qualifiedName = null;
        // Local and anonymous classes leave the name null, so the check below throws.
        if (!anonymousClass && !jClass.isLocalClass()) {
            boolean array = jClass.isArray();
            HashMap kotlinNames = KClassRef.kotlinNames;
            // A primitive component listed in kotlinNames gives its mapped name plus Array; other
            // arrays, including unlisted primitives, all become kotlin.Array.
            if (array) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = (String) kotlinNames.get(componentType.getName());
                    if (primitiveName != null) {
                        qualifiedName = primitiveName.concat("Array");
                    }
                }
                if (qualifiedName == null) {
                    qualifiedName = "kotlin.Array";
                }
            } else {
                // Mapped names take precedence; any other class uses its canonical Java name.
                String directName = (String) kotlinNames.get(jClass.getName());
                qualifiedName = directName != null ? directName : jClass.getCanonicalName();
            }
        }
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
        return ((ModelProvider) wrapped).getModel(modelClass, key);
    }

    /**
     * Calls updateDroppedFrames only while a display surface is set.
     */
    @Override // FrameListener
    public void onSurfaceDestroyed() {
        SurfaceRenderer view = (SurfaceRenderer) this.wrapped;
        if (view.displaySurface != null) {
            view.updateDroppedFrames(0, 1);
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    /**
     * Cancels only what was posted with item as the token, which is the token showItemDelayed
     * uses.
     */
    @Override
    public void removeDelayedItem(MenuModel item, MenuItemModel menuItem) {
        ((CascadingPopup) this.wrapped).handler.removeCallbacksAndMessages(item);
    }

    @Override
    public void onScaleChanged(int position, float scale) {
    }

    @Override // PresenterCallback
    public boolean isItemSelectable(MenuModel item) {
        OverflowPresenter host = (OverflowPresenter) this.wrapped;
        MenuModel selected = host.menu;
        boolean fallback = false;
        if (item == selected) {
            return false;
        }
        ((SubMenuModel) item).item.getClass();
        host.getClass();
        PresenterCallback callback = host.callback;
        return callback != null ? callback.isItemSelectable(item) : fallback;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.wrapped, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.wrapped, uri);
    }

    /**
     * Hides the soft keyboard for the held view's window with flags 0, and does nothing when no
     * view is held.
     */
    public void hideKeyboard() {
        View view = (View) this.wrapped;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
