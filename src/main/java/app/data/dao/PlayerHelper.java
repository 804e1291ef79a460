/*
 * Groups several unrelated helpers in one class whose six Object slots mean different things
 * depending on which constructor filled them. With the no-arg constructor the slots hold int
 * arrays of ids, which resolveColorStateList scans. With the e0_2 constructor stateDao and flagDao
 * hold an ItemList and an ItemMap, and refresh and bindItem read the position slots and rebuild
 * flagDao from them. Each method casts the slots to the type it expects, so it must only be called
 * on an instance built for that role. The static helpers manage copy/paste menu entries, match the
 * player's current position against queued ItemPositions, tint drawables and build a three-layer
 * seekbar drawable.
 */
package app.data.dao;

import host.HostView;

import common.ItemBuilder;

import collections.ItemList;
import collections.ItemListConstants;
import collections.ItemMap;
import collections.ItemMapConstants;

import K1.Y_2;
import K1.e0_2;
import K1.h0_2;
import K1.q_2;

import N1.D_2;

import support.CursorUtil;
import support.FlagDaoSource;

import playback.ItemPosition;

import codec.HostContext;

import layout.ListDao;

import colors.ColorStates;

import errors.UnhandledCaseException;

import actions.ItemAction;

import graphics.ColorMath;

import theme.ResourceDrawables;
import theme.ThemeAttrs;
import theme.TintCache;

import numbers.IntUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Menu;
import android.view.Surface;

import com.galdaro.data.db.AppDatabase_Impl;

public final class PlayerHelper {

    public final Object host;
    /**
     * The five slots below are mutable and untyped; their content is fixed by the constructor used
     * and, for flagDao, replaced by refresh.
     */
    public Object stateDao;
    public Object flagDao;
    public Object resetDao;
    public Object listDao;
    public Object clearDao;

    /**
     * Stores the six arguments unchanged, in the order given, into host and the five slots.
     */
    public PlayerHelper(HostContext host, MediaFormat mediaFormat,
            q_2 clearDaoSource, Surface surface, MediaCrypto mediaCrypto,
            FlagDaoSource playbackParamController) {
        this.host = host;
        this.stateDao = mediaFormat;
        this.flagDao = clearDaoSource;
        this.resetDao = surface;
        this.listDao = mediaCrypto;
        this.clearDao = playbackParamController;
    }

    /**
     * Only stateDao gets a value here (ListDao.EMPTY); the other four slots start null.
     */
    public PlayerHelper(HostView hostView) {
        host = hostView;
        stateDao = ListDao.EMPTY;
        flagDao = null;
        resetDao = null;
        listDao = null;
        clearDao = null;
    }

    /**
     * Every slot gets a new adapter or statement bound to the same database; each numeric argument
     * is passed through unchanged.
     */
    public PlayerHelper(AppDatabase_Impl database) {
        this.host = database;
        stateDao = new MultiEntityInsertAdapter(database, 2);
        flagDao = new MultiEntityDeleteUpdateAdapter(database, 1);
        resetDao = new MultiEntityDeleteUpdateAdapter(database, 2);
        listDao = new MultiUpdateStatement(database, 4);
        clearDao = new MultiUpdateStatement(database, 5);
    }

    /**
     * Starts with an empty queue and an empty map; the three position slots stay null, and
     * bindItem skips null positions.
     */
    public PlayerHelper(e0_2 period) {
        this.host = period;
        stateDao = ItemListConstants.EMPTY;
        flagDao = ItemMapConstants.EMPTY;
    }

    /**
     * Each array is a lookup group for resolveColorStateList, which consults only stateDao,
     * listDao and clearDao among them.
     */
    public PlayerHelper() {
        host = new int[] {
            2131230796,
            2131230794,
            2131230720
        };
        stateDao = new int[] {
            2131230744,
            2131230779,
            2131230751,
            2131230746,
            2131230747,
            2131230750,
            2131230749
        };
        flagDao = new int[] {
            2131230793,
            2131230795,
            2131230737,
            2131230789,
            2131230790,
            2131230791,
            2131230792
        };
        resetDao = new int[] {
            2131230769,
            2131230735,
            2131230768
        };
        listDao = new int[] {
            2131230787,
            2131230797
        };
        clearDao = new int[] {
            2131230723,
            2131230729,
            2131230724,
            2131230730
        };
    }

    /**
     * Only menuId values 0 to 3 are accepted; any other value throws UnhandledCaseException before
     * the menu is touched.
     */
    public static void addMenuItem(int menuItem, Menu menu) {
        int iconRes;
        switch (IntUtil.menuId(menuItem)) {
            case 0:
                iconRes = android.R.string.copy;
                break;
            case 1:
                iconRes = android.R.string.paste;
                break;
            case 2:
                iconRes = android.R.string.cut;
                break;
            case 3:
                iconRes = android.R.string.selectAll;
                break;
            default:
                throw new UnhandledCaseException();
        }

        // The same menuId serves as item id and order, so the entries sort by that value; 1 is
        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menu.add(0, IntUtil.menuId(menuItem), IntUtil.menuId(menuItem), iconRes).setShowAsAction(1);
    }

    /**
     * Keeps the menu entry present exactly when action is non-null, so repeated calls with the
     * same action neither duplicate nor fail.
     */
    public static void addOrRemoveMenuItem(Menu menu, int menuItem, ItemAction action) {
        if (action != null && menu.findItem(IntUtil.menuId(menuItem)) == null) {
            addMenuItem(menuItem, menu);
        } else if (action == null && menu.findItem(IntUtil.menuId(menuItem)) != null) {
            menu.removeItem(IntUtil.menuId(menuItem));
        }
    }

    /**
     * Linear scan returning on the first match; an empty array gives false.
     */
    public static boolean containsId(int[] ids, int targetId) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != targetId) {

            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList picks the first state set that matches, so the order of the four rows decides
     * which colour wins when several states apply; pressed and focused share one blend of the
     * theme colour and activeColor.
     */
    public static ColorStateList buildColorStateList(Context context, int activeColor) {
        int selectedColor = ThemeAttrs.resolveColorAttr(context, 2130968671);
        int primaryColor = ThemeAttrs.resolveColor(context, 2130968669);
        return new ColorStateList(
            new int[][] {
                ThemeAttrs.STATE_ENABLED,
                ThemeAttrs.STATE_PRESSED,
                ThemeAttrs.STATE_FOCUSED,
                ThemeAttrs.STATE_DISABLED
            },
            new int[] {
                primaryColor,
                ColorMath.blend(selectedColor, activeColor),
                ColorMath.blend(selectedColor, activeColor),
                activeColor
            }
        );
    }

    /**
     * Ids are tested in a fixed order and the first match decides the result; an id matching
     * nothing returns null.
     */
    public ColorStateList resolveColorStateList(Context context, int viewId) {
        if (viewId == 2131230740) {
            return ColorStates.load(context, 2131099669);
        }
        if (viewId == 2131230786) {
            return ColorStates.load(context, 2131099672);
        }
        // Builds a three-state list; when the theme gives a stateful list, its enabled and default
        // colours are reused, otherwise plain colours are resolved from the theme.
        if (viewId == 2131230785) {
            int statesCount = 3;
            int[][] states = new int[statesCount][];
            int[] colors = new int[statesCount];
            ColorStateList color = ThemeAttrs.getColorStateList(context, 2130968676);
            if (color == null || !color.isStateful()) {
                states[0] = ThemeAttrs.STATE_ENABLED;
                colors[0] = ThemeAttrs.resolveColor(context, 2130968676);
                states[1] = ThemeAttrs.STATE_CHECKED;
                colors[1] = ThemeAttrs.resolveColorAttr(context, 2130968670);
                states[2] = ThemeAttrs.STATE_DISABLED;
                colors[2] = ThemeAttrs.resolveColorAttr(context, 2130968676);
            } else {
                states[0] = ThemeAttrs.STATE_ENABLED;
                colors[0] = color.getColorForState(ThemeAttrs.STATE_ENABLED, 0);
                states[1] = ThemeAttrs.STATE_CHECKED;
                colors[1] = ThemeAttrs.resolveColorAttr(context, 2130968670);
                states[2] = ThemeAttrs.STATE_DISABLED;
                colors[2] = color.getDefaultColor();
            }

            color = new ColorStateList(states, colors);
            return color;
        }
        if (viewId == 2131230728) {
            return buildColorStateList(context, ThemeAttrs.resolveColorAttr(context, 2130968669));
        }
        if (viewId == 2131230722) {
            return buildColorStateList(context, 0);
        }
        if (viewId == 2131230727) {
            return buildColorStateList(context, ThemeAttrs.resolveColorAttr(context, 2130968667));
        }
        // The negated test sends the two excluded ids past this block to the final load; every
        // other id is looked up in the arrays, which needs the no-arg constructor so the casts to
        // int[] hold.
        if (viewId != 2131230781 && viewId != 2131230782) {
            if (containsId((int[]) stateDao, viewId)) {
                return ThemeAttrs.getColorStateList(context, 2130968672);
            }
            if (containsId((int[]) listDao, viewId)) {
                return ColorStates.load(context, 2131099668);
            }
            if (containsId((int[]) clearDao, viewId)) {
                return ColorStates.load(context, 2131099667);
            }
            if (viewId == 2131230778) {
                return ColorStates.load(context, 2131099670);
            }
            return null;
        }

        return ColorStates.load(context, 2131099671);
    }

    // Rebuilds the item-to-timeline map from the queued items and the tracked positions.
    public void refresh(h0_2 timeline) {
        // Requires an instance from the e0_2 constructor, with stateDao an ItemList and flagDao an
        // ItemMap.
        ItemBuilder builder = new ItemBuilder(4, 3);

        // With no queued items, the three tracked positions are bound instead, each skipped when
        // isSameItem reports it the same as one already bound.
        if (((ItemList) stateDao).isEmpty()) {
            bindItem(builder, (ItemPosition) listDao, timeline);
            if (!CursorUtil.isSameItem((ItemPosition) clearDao, (ItemPosition) listDao)) {
                bindItem(builder, (ItemPosition) clearDao, timeline);
            }
            if (!CursorUtil.isSameItem((ItemPosition) resetDao, (ItemPosition) listDao)
                && !CursorUtil.isSameItem((ItemPosition) resetDao, (ItemPosition) clearDao)
            ) {
                bindItem(builder, (ItemPosition) resetDao, timeline);
            }
        } else {
            // With a queue, every queued position is bound in queue order, and resetDao is added
            // only if the queue does not already hold it.
            for (int i = 0; i < ((ItemList) stateDao).size(); i++) {
                bindItem(builder, (ItemPosition) ((ItemList) stateDao).get(i), timeline);
            }

            if (!((ItemList) stateDao).contains((ItemPosition) resetDao)) {
                bindItem(builder, (ItemPosition) resetDao, timeline);
            }
        }

        // The new map replaces flagDao only after every bindItem call, because bindItem reads the
        // previous map as its fallback while the builder is being filled.
        flagDao = builder.build();
    }

    /**
     * Maps an item to the live timeline when timeline.b finds its uid, otherwise to the timeline
     * it had in the previous map; an item found in neither is left out.
     */
    public void bindItem(ItemBuilder builder, ItemPosition item, h0_2 timeline) {
        if (item == null) {
            return;
        }

        if (timeline.b(item.uid) != -1) {
            builder.put(item, timeline);
        } else {
            h0_2 cached = (h0_2) ((ItemMap) flagDao).get(item);
            if (cached != null) {
                builder.put(item, cached);
            }
        }
    }

    /**
     * Returns the first queued item that isMatchingItem accepts, falls back to legacyItem only
     * when the list is empty, and otherwise returns null.
     */
    public static ItemPosition findCurrentItem(Y_2 player, ItemList list,
            ItemPosition legacyItem, e0_2 period) {
        h0_2 timeline = player.s();
        int windowIndex = player.x();
        // When timeline.p() is true the uid is null, so no item can match.
        Object currentUid = timeline.p() ? null : timeline.l(windowIndex);
        int currentPeriodItemIndex;
        // When player.j() or timeline.p() is true the period index is set to -1; otherwise it is
        // looked up from the period at the position offset by period.e.
        if (player.j() || timeline.p()) {
            currentPeriodItemIndex = -1;
        } else {
            currentPeriodItemIndex = timeline.f(windowIndex, period, false)
                .b(D_2.D(player.A()) - period.e);
        }

        for (int i = 0; i < list.size(); i++) {
            ItemPosition item = (ItemPosition) list.get(i);
            // player.j() is passed as isPlayingAd, so the ad indices and the period index are
            // compared in the two branches below.
            if (isMatchingItem(item, currentUid, player.j(),
                player.B(), player.l(),
                currentPeriodItemIndex)) {
                return item;
            }
        }
        if (list.isEmpty() && legacyItem != null && isMatchingItem(legacyItem, currentUid,
            player.j(), player.B(),
            player.l(), currentPeriodItemIndex)) {
            return legacyItem;
        }
        return null;
    }

    /**
     * The uid must be equal first; then an ad needs matching ad group and ad index, and a non-ad
     * needs adGroupIndex -1 and the same period index.
     */
    public static boolean isMatchingItem(ItemPosition item, Object currentUid, boolean isPlayingAd,
            int currentAdGroupIndex, int currentAdIndexInAdGroup, int currentPeriodItemIndex) {
        if (!item.uid.equals(currentUid)) {
            return false;
        }
        // Example: with equal uids, group 1 and index 0 on both sides, isPlayingAd true gives
        // true, but isPlayingAd false gives false because adGroupIndex is 1, not -1.
        return (isPlayingAd
                    && item.adGroupIndex == currentAdGroupIndex
                    && item.adIndexInGroup == currentAdIndexInAdGroup)
                    || (!isPlayingAd
                            && item.adGroupIndex == -1
                            && item.periodIndex == currentPeriodItemIndex);
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first keeps the colour filter from spreading to other drawables that share this
        // one's constant state.
        drawable = drawable.mutate();
        if (mode == null) {
            mode = TintCache.DEFAULT_MODE;
        }
        PorterDuffColorFilter colorFilter;

        // The filter lookup holds the TintCache class lock, so calls to it from this method run
        // one at a time.
        synchronized (TintCache.class) {
            colorFilter = ResourceDrawables.getColorFilter(color, mode);
        }

        drawable.setColorFilter(colorFilter);
    }

    public static LayerDrawable createSeekbarDrawable(
        ResourceDrawables resourceDrawables, Context context, int seekbarSize) {
        // seekbarSize is a dimension resource; both source drawables are fitted to a square of
        // this many pixels.
        int size = context.getResources().getDimensionPixelSize(seekbarSize);
        Drawable backgroundDrawable = resourceDrawables.getDrawable(context, 2131230783);
        Drawable progressDrawable = resourceDrawables.getDrawable(context, 2131230784);

        BitmapDrawable backgroundBitmap;
        BitmapDrawable progressScrubberBitmap;
        // A background already a bitmap of exactly size by size is reused as is; anything else is
        // drawn onto a new ARGB_8888 bitmap.
        if (backgroundDrawable instanceof BitmapDrawable
                && backgroundDrawable.getIntrinsicWidth() == size
                && backgroundDrawable.getIntrinsicHeight() == size) {

            progressScrubberBitmap = (BitmapDrawable) backgroundDrawable;
            // A second BitmapDrawable over the same bitmap lets the repeat tile mode below apply
            // to one layer only.
            backgroundBitmap = new BitmapDrawable(progressScrubberBitmap.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            backgroundDrawable.setBounds(0, 0, size, size);
            backgroundDrawable.draw(canvas);
            progressScrubberBitmap = new BitmapDrawable(bitmap);
            backgroundBitmap = new BitmapDrawable(bitmap);
        }

        // Only this layer repeats horizontally; the other layers keep the default tile mode.
        backgroundBitmap.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable progressBitmap;
        if (progressDrawable instanceof BitmapDrawable
                && progressDrawable.getIntrinsicWidth() == size
                && progressDrawable.getIntrinsicHeight() == size) {

            progressBitmap = (BitmapDrawable) progressDrawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressDrawable.setBounds(0, 0, size, size);
            progressDrawable.draw(canvas);
            progressBitmap = new BitmapDrawable(bitmap);
        }
        // Layers are drawn from index 0 upward, and the ids set below let a ProgressBar locate
        // each layer by id.
        LayerDrawable seekbarDrawable =
            new LayerDrawable(new Drawable[] {progressScrubberBitmap, progressBitmap, backgroundBitmap});
        seekbarDrawable.setId(/* index= */ 0, android.R.id.background);
        seekbarDrawable.setId(/* index= */ 1, android.R.id.secondaryProgress);
        seekbarDrawable.setId(/* index= */ 2, android.R.id.progress);

        return seekbarDrawable;
    }
}
