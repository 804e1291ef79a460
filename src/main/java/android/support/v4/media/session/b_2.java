/*
 * Static helpers for a media player app, plus two abstract hooks that subclasses implement.
 * Coroutine helpers pick or wrap continuations by their context. Bit-field readers parse
 * variable-length values and skip header fields. A widget refresher renders a PlaybackState into
 * RemoteViews with PendingIntents for the playback service and main activity. Compose helpers
 * cover a remembered state holder, two container composables, semantics-node scanning and binary
 * searches over line lists. The only shared state is the static icon caches, which the getters
 * fill on first call.
 */
package android.support.v4.media.session;

import B.B_2;

import B0.f0_2;

import C0.X_2;

import H0.l;

import I0.s_2;

import K0.H_2;

import N1.D_2;

import P1.A_2;
import P1.w_2;

import R.P0_2;
import R.l0_2;
import R.m0_2;
import R.p_2;

import S3.G_2;
import S3.n_2;
import S3.o_2;

import U1.z_2;

import V3.d_2;
import V3.f_2;

import a0.g_2;
import a0.h;
import a0.i_2;
import a0.k_2;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.U_2;
import androidx.lifecycle.a0_2;

import com.galdaro.MainActivity;
import com.galdaro.playback.PlaybackService;
import com.galdaro.widget.PlayerWidgetProvider;

import e4.j_2;
import e4.x_2;

import app.library.PlayMode;
import app.library.Track;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import k3.TimeFormat;

import o4.r_2;

import q0.e_2;

import app.playback.PlaybackState;
import app.playback.SleepState;

import z0.Q_2;

public abstract class b_2 {
    /**
     * Icon caches start null; getAddIcon, getMusicNoteIcon and getQueueMusicIcon each fill one of
     * the first three on first use and return the stored instance on every later call.
     */
    public static e_2 addIconCache;
    public static e_2 musicNoteIconCache;
    public static e_2 queueMusicIconCache;
    public static e_2 secondaryIconCache;
    public static e_2 auxiliaryIconCache;

    /**
     * Non-X3.c_2 continuations come back unchanged. For an X3.c_2 the result is stored in its l_2
     * field, so only the first call looks up V3.e_2.j in the context. Later calls return the same
     * object.
     */
    public static d_2 intercepted(d_2 continuation) {
        X3.c_2 continuationImpl;
        j_2.f(continuation, "<this>");
        if (continuation instanceof X3.c_2) {
            continuationImpl = (X3.c_2) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.l_2;
            if (continuation == null) {
                f_2 interceptor = (f_2) continuationImpl.n().k(V3.e_2.j);
                d_2 result;
                // With an interceptor present the continuation is wrapped in t4.f_2 together with
                // it; otherwise the continuation itself is stored and returned.
                if (interceptor != null) {
                    r_2 dispatcher = (r_2) interceptor;
                    result = new t4.f_2(dispatcher, continuationImpl);
                } else {
                    result = continuationImpl;
                }
                continuationImpl.l_2 = result;
                continuation = result;
            }
        }
        return continuation;
    }

    /**
     * True only when D_2.a_3 equals 34, the throwable is a NoSuchMethodError and its non-null
     * message names the NotProvisionedException constructor; any other combination yields false.
     */
    public static boolean isNotProvisionedError(Throwable e) {
        if (D_2.a_3 != 34 || !(e instanceof NoSuchMethodError) || e.getMessage() == null) {
            return false;
        }
        if (!e.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(")) {
            return false;
        }
        return true;
    }

    /**
     * Same test as isNotProvisionedError, matching the ResourceBusyException constructor in the
     * message instead.
     */
    public static boolean isResourceBusyError(Throwable e) {
        if (D_2.a_3 != 34 || !(e instanceof NoSuchMethodError) || e.getMessage() == null) {
            return false;
        }
        if (!e.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(")) {
            return false;
        }
        return true;
    }

    /**
     * Each argument is stringified in place, so the caller's array is overwritten with Strings.
     * Placeholders are filled left to right. Leftover arguments are appended in brackets, and
     * leftover "%s" stay literal. Example: template "a %s b" with args [1, 2] gives "a 1 b [2]".
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object value;
            if (args[i] == null) {
                value = "null";
            } else {
                try {
                    value = args[i].toString();
                } catch (Exception e) {
                    String objectId = args[i].getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(args[i]));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectId, e);
                    value = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = value;
        }
        // Capacity is only a starting guess of the template length plus 16 characters per
        // argument; the builder grows if needed.
        StringBuilder sb = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int start = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            // Running out of "%s" ends substitution early; the remaining arguments go to the
            // bracketed tail below.
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder);
            sb.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        sb.append(template, start, template.length());
        // With template "%s" and args [x, y, z] the loop uses x, and y and z follow as " [y, z]".
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns an immutable one-element list; a null element is allowed and becomes the single
     * entry.
     */
    public static List singletonListOf(Object obj) {
        List list = Collections.singletonList(obj);
        j_2.e(list, "singletonList(...)");
        return list;
    }

    // Reads up to three fields; a field filled with ones extends the value with the next field.
    public static int readVariableLengthInt(D2.f_2 bits, int firstBits, int secondBits, int thirdBits) {
        // Widths above 31 are rejected because 1 << 32 would overflow an int mask.
        N1.b_2.c(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        int firstMax = (1 << firstBits) - 1;
        int secondMax = (1 << secondBits) - 1;
        // Fails with ArithmeticException if the largest encodable value, firstMax + secondMax +
        // 2^thirdBits, would overflow int, before anything is read.
        checkedAdd(checkedAdd(firstMax, secondMax), 1 << thirdBits);
        // -1 means the value could not be read in full; it is returned whenever bits.b() is below
        // the width about to be read.
        if (bits.b() < firstBits) {
            return -1;
        }
        int value = bits.i(firstBits);
        // Example with widths 5, 8, 16: a first field of 31 reads 8 more bits; if those hold 10
        // the result is 41, and only a second field of 255 brings in the 16-bit third field.
        if (value == firstMax) {
            if (bits.b() < secondBits) {
                return -1;
            }
            int second = bits.i(secondBits);
            value += second;
            if (second == secondMax) {
                if (bits.b() < thirdBits) {
                    return -1;
                }
                value += bits.i(thirdBits);
            }
        }
        return value;
    }

    /**
     * The returned holder's c field is reset from composer.k(k_2.a) on every call, whether or not
     * the holder itself was just created. The U call with a key and the closing p(false) must stay
     * paired.
     */
    public static final g_2 rememberPlayerState(p_2 composer) {
        composer.U(-796080049);
        g_2 stateHolder = (g_2) a.a_2.Z(new Object[0], g_2.d, h.l, composer, 3072, 4);
        stateHolder.c = (i_2) composer.k(k_2.a);
        composer.p(false);
        return stateHolder;
    }

    /**
     * Targets PlaybackService with the given action as a foreground-service start. Each widget
     * button passes its own action and request code.
     */
    public static PendingIntent buildServicePendingIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, (Class<?>) PlaybackService.class).setAction(action);
        PendingIntent foregroundService = PendingIntent.getForegroundService(context, requestCode, intent, 201326592);
        j_2.e(foregroundService, "getForegroundService(...)");
        return foregroundService;
    }

    /**
     * Both h() flags are read before either conditional skip, so the 5- and 6-wide steps always
     * come after the two flags, in that order.
     */
    public static void skipReservedFlags(D2.f_2 bits) {
        bits.u(3);
        bits.u(8);
        boolean firstFlag = bits.h();
        boolean secondFlag = bits.h();
        if (firstFlag) {
            bits.u(5);
        }
        if (secondFlag) {
            bits.u(6);
        }
    }

    /**
     * The 2-bit type selects the layout: 0 skips a fixed 6, 1 skips 7 per entry, and 2 walks
     * entries one by one. Type 3 reads only the count.
     */
    public static void skipBlockSyntax(D2.f_2 bits) {
        int type = bits.i(2);
        if (type == 0) {
            bits.u(6);
            return;
        }
        // Example: a decoded 3 gives count 4, so type 1 skips 28. A -1 from the reader gives count
        // 0, so no per-entry work follows.
        int count = readVariableLengthInt(bits, 5, 8, 16) + 1;
        if (type == 1) {
            bits.u(count * 7);
            return;
        }
        if (type == 2) {
            boolean extended = bits.h();
            for (int i = 0; i < count; i++) {
                int angle = 0;
                if (!bits.h()) {
                    int multiplier = 1;
                    if (!extended) {
                        multiplier = 5;
                    }
                    // Extended entries use 7- and 8-wide fields with multiplier 1. Otherwise the
                    // fields are 5 and 6 wide and values are scaled by 5, so a raw 36 becomes 180.
                    int firstWidth = extended ? 7 : 5;
                    int angleWidth = extended ? 8 : 6;
                    // Short-circuit evaluation means the firstWidth field is read only when the
                    // 2-bit value is 3.
                    if (bits.i(2) == 3 && bits.i(firstWidth) * multiplier != 0) {
                        bits.t();
                    }
                    angle = bits.i(angleWidth) * multiplier;
                    // An extra t() is consumed whenever the scaled angle is neither 0 nor 180.
                    if (angle != 0 && angle != 180) {
                        bits.t();
                    }
                    bits.t();
                } else {
                    bits.u(7);
                }
                if (angle != 0 && angle != 180 && bits.h()) {
                    i++;
                }
            }
        }
    }

    /**
     * Indexes at or past the end of the array are ignored, not reported.
     */
    public static void clearArrayElement(int index, Object[] array) {
        j_2.f(array, "array");
        if (index < array.length) {
            array[index] = null;
        }
    }

    /**
     * The class loader is set first so that unparcelling can resolve this app's classes. isEmpty()
     * forces the unparcel, so a BadParcelableException surfaces here instead of at a later read.
     * Null input and failed unparcelling both return null.
     */
    public static Bundle safeUnparcel(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(b_2.class.getClassLoader());
        try {
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException unused) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    public static void updatePlayerWidget(Context context, PlaybackState playbackState) {
        j_2.f(context, "context");
        Context applicationContext = context.getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
        // Missing manager or no placed widgets ends the update before any views are built.
        if (appWidgetManager == null) {
            return;
        }
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(applicationContext, (Class<?>) PlayerWidgetProvider.class));
        j_2.c(appWidgetIds);
        if (appWidgetIds.length == 0) {
            return;
        }
        j_2.c(applicationContext);
        // One RemoteViews instance is filled once and pushed to every widget id at the end.
        RemoteViews remoteViews = new RemoteViews(applicationContext.getPackageName(), 2131558468);
        Track track;
        if (playbackState != null) {
            List queue = playbackState.queue;
            j_2.f(queue, "<this>");
            int index = playbackState.index;
            // A track is chosen only when index lies inside the queue; otherwise the title falls
            // back to a string resource.
            track = (Track) (index >= 0 && index < queue.size() ? queue.get(index) : null);
        } else {
            track = null;
        }
        boolean playable = playbackState != null ? playbackState.isPlayable() : false;
        boolean playing = playbackState != null ? playbackState.playing : false;
        String title = track == null ? null : track.title;
        if (title == null) {
            title = applicationContext.getString(2131755434);
            j_2.e(title, "getString(...)");
        }
        remoteViews.setTextViewText(2131362061, title);
        String subtitle = "";
        if (track != null) {
            // The subtitle joins up to two parts with " · ": the artist when m4.f_2.V(artist) is
            // false, and a position/duration pair when durationMs is positive. With neither part
            // the subtitle stays empty.
            long durationMs = playbackState != null ? playbackState.durationMs : 0L;
            ArrayList parts = new ArrayList(2);
            String artist = track.artist;
            if (!m4.f_2.V(artist)) {
                parts.add(artist);
            }
            if (durationMs > 0) {
                parts.add(TimeFormat.format(d1.a_2.n(playbackState != null ? playbackState.positionMs : 0L, 0L, durationMs)) + " / " + TimeFormat.format(durationMs));
            }
            subtitle = n_2.g0(parts, " · ", null, null, null, 62);
        }
        // The subtitle view's visibility value depends on whether the joined subtitle is empty.
        remoteViews.setViewVisibility(2131362049, subtitle.length() == 0 ? 8 : 0);
        remoteViews.setTextViewText(2131362049, subtitle);
        remoteViews.setViewVisibility(2131362058, playable ? 0 : 8);
        long progressDurationMs = playbackState != null ? playbackState.durationMs : 0L;
        // Progress is drawn only when playable and durationMs > 0, which also keeps the division
        // below from dividing by zero.
        if (playable && progressDurationMs > 0) {
            remoteViews.setViewVisibility(2131362057, 0);
            // Progress is scaled to a 0–1000 bar: a position of 30000 ms in a 120000 ms track
            // gives 30000 * 1000 / 120000 = 250.
            remoteViews.setProgressBar(2131362057, 1000, (int) ((d1.a_2.n(playbackState != null ? playbackState.positionMs : 0L, 0L, progressDurationMs) * 1000) / progressDurationMs), false);
        } else {
            remoteViews.setViewVisibility(2131362057, 8);
        }
        SleepState sleepState = playbackState != null ? playbackState.sleep : null;
        // The sleep row requires an active timer with a positive duration. Fading shows one string
        // with only the remaining time, in one text color. Otherwise the string gets remaining and
        // total, in another color.
        boolean showSleep = sleepState != null && sleepState.active && sleepState.durationMs > 0;
        remoteViews.setViewVisibility(2131362060, showSleep ? 0 : 8);
        if (showSleep) {
            ThreadLocal formatter = TimeFormat.formatter;
            String remaining = TimeFormat.format(sleepState != null ? sleepState.remainingMs : 0L);
            if (sleepState != null && sleepState.fading) {
                remoteViews.setTextViewText(2131362060, applicationContext.getString(2131755291, remaining));
                remoteViews.setTextColor(2131362060, 16758896);
            } else {
                remoteViews.setTextViewText(2131362060, applicationContext.getString(2131755436, remaining, TimeFormat.format(sleepState != null ? sleepState.durationMs : 0L)));
                remoteViews.setTextColor(2131362060, -1275068417);
            }
        }
        PlayMode playMode = playbackState != null ? playbackState.mode : null;
        if (playMode == null) {
            // A missing state or mode is drawn as SEQUENCE.
            playMode = PlayMode.SEQUENCE;
        }
        remoteViews.setViewVisibility(2131362063, playable ? 0 : 8);
        remoteViews.setViewVisibility(2131362052, playable ? 0 : 8);
        remoteViews.setViewVisibility(2131362054, playable ? 8 : 0);
        remoteViews.setImageViewResource(2131362062, playing ? 2131230995 : 2131230996);
        remoteViews.setContentDescription(2131362062, applicationContext.getString(playing ? 2131755042 : 2131755043));
        // Mode ordinals 0, 1 and 2 pick the icon and, below, the content description; any other
        // ordinal throws C1.e_2.
        int ordinal = playMode.ordinal();
        int modeIcon = 2131230991;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new C1.e_2();
                }
                modeIcon = 2131230992;
            } else {
                modeIcon = 2131230990;
            }
        }
        remoteViews.setImageViewResource(2131362052, modeIcon);
        int modeOrdinal = playMode.ordinal();
        int modeDescription;
        if (modeOrdinal != 0) {
            if (modeOrdinal != 1) {
                if (modeOrdinal != 2) {
                    throw new C1.e_2();
                }
                modeDescription = 2131755279;
            } else {
                modeDescription = 2131755277;
            }
        } else {
            modeDescription = 2131755278;
        }
        remoteViews.setContentDescription(2131362052, applicationContext.getString(modeDescription));
        // The four service actions use request codes 1 to 4.
        remoteViews.setOnClickPendingIntent(2131362062, buildServicePendingIntent(applicationContext, "com.galdaro.action.WIDGET_TOGGLE", 1));
        remoteViews.setOnClickPendingIntent(2131362055, buildServicePendingIntent(applicationContext, "com.galdaro.action.WIDGET_PREV", 2));
        remoteViews.setOnClickPendingIntent(2131362053, buildServicePendingIntent(applicationContext, "com.galdaro.action.WIDGET_NEXT", 3));
        remoteViews.setOnClickPendingIntent(2131362052, buildServicePendingIntent(applicationContext, "com.galdaro.action.WIDGET_CYCLE_MODE", 4));
        // Two views open MainActivity through identical intents and the same request code 9.
        Intent intent = new Intent(applicationContext, (Class<?>) MainActivity.class);
        intent.setFlags(603979776);
        PendingIntent activity = PendingIntent.getActivity(applicationContext, 9, intent, 201326592);
        j_2.e(activity, "getActivity(...)");
        remoteViews.setOnClickPendingIntent(2131362054, activity);
        Intent intent2 = new Intent(applicationContext, (Class<?>) MainActivity.class);
        intent2.setFlags(603979776);
        PendingIntent activity2 = PendingIntent.getActivity(applicationContext, 9, intent2, 201326592);
        j_2.e(activity2, "getActivity(...)");
        remoteViews.setOnClickPendingIntent(2131362059, activity2);
        // All placed widgets receive the same views, so every instance shows identical state.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Takes the rectangle from Q_2.e, maps its top-left and bottom-right corners separately
     * through coordinates.d, and rebuilds a rectangle from the two mapped points, unpacked with
     * j0.c_2.d and j0.c_2.e.
     */
    public static final j0.d_2 getBoundsInRoot(z0.n_2 coordinates) {
        j0.d_2 bounds = Q_2.e(coordinates);
        long topLeft = coordinates.d(d1.b_2.d(bounds.a, bounds.b));
        long bottomRight = coordinates.d(d1.b_2.d(bounds.c, bounds.d));
        return new j0.d_2(j0.c_2.d(topLeft), j0.c_2.e(topLeft), j0.c_2.d(bottomRight), j0.c_2.e(bottomRight));
    }

    /**
     * Depth-first scan with an explicit stack seeded with node's children; popping the last entry
     * gives depth-first order. Nodes failing X_2.w or carrying the s_2.i key are dropped with
     * their subtrees. Scrollable nodes with a positive range become candidates at depth + 1, and
     * their subtrees are scanned by recursion at that depth. Any other non-empty node has its
     * children pushed, so the search continues at the current depth.
     */
    public static final void collectSemanticsNodes(I0.p_2 node, int depth, H0.j_2 candidates) {
        T.d_2 stack = new T.d_2(new I0.p_2[16]);
        stack.d(stack.l, node.g(false, false, false));
        while (stack.m()) {
            I0.p_2 child = (I0.p_2) stack.o(stack.l - 1);
            if (X_2.w(child) && !child.d.j.containsKey(s_2.i)) {
                f0_2 coordinator = child.c();
                if (coordinator == null) {
                    // A qualifying node without a coordinator is treated as a broken tree and ends
                    // the scan with an exception.
                    d1.a_2.C("Expected semantics node to have a coordinator.");
                    throw null;
                }
                j0.d_2 bounds = Q_2.e(coordinator);
                int left = Math.round(bounds.a);
                int top = Math.round(bounds.b);
                int right = Math.round(bounds.c);
                int bottom = Math.round(bounds.d);
                W0.i_2 intBounds = new W0.i_2(left, top, right, bottom);
                // Nodes with empty bounds are skipped together with their children.
                if (left < right && top < bottom) {
                    I0.j_2 config = child.d;
                    Object scrollAction = config.j.get(I0.i_2.e);
                    if (scrollAction == null) {
                        scrollAction = null;
                    }
                    d4.e_2 scrollBy = (d4.e_2) scrollAction;
                    Object range = config.j.get(s_2.p);
                    if (range == null) {
                        range = null;
                    }
                    I0.h scrollRange = (I0.h) range;
                    // Only nodes holding both the I0.i_2.e action and the s_2.p range can become
                    // candidates.
                    if (scrollBy == null || scrollRange == null) {
                        stack.d(stack.l, child.g(false, false, false));
                    } else {
                        // A range value of zero or below counts as not scrollable, so the children
                        // are searched instead.
                        if (((Number) ((d4.a_2) scrollRange.b).b()).floatValue() <= 0.0f) {
                            stack.d(stack.l, child.g(false, false, false));
                        } else {
                            candidates.c(new l(child, depth + 1, intBounds, coordinator));
                            collectSemanticsNodes(child, depth + 1, candidates);
                        }
                    }
                }
            }
        }
    }

    /**
     * The completion is wrapped in W3.d_2 when its context is V3.j_2.j and in W3.e_2 otherwise.
     * The block then runs once with receiver and that wrapper, and its return value is passed
     * straight back.
     */
    public static Object collectWithContext(d4.e_2 block, Object receiver, d_2 completion) {
        j_2.f(block, "<this>");
        V3.i_2 context = completion.n();
        X3.a_2 continuation = context == V3.j_2.j ? new W3.d_2(completion) : new W3.e_2(completion, context);
        x_2.d(2, block);
        return block.k(receiver, continuation);
    }

    public static W0.c_2 unitScale() {
        return new W0.c_2(1.0f, 1.0f);
    }

    /**
     * Change bits are built per parameter: if the caller's slot is unset, composer.h decides
     * between 4/2, 32/16 or 256/128. Masking with 147 and comparing to 146 tests that all three
     * slots hold the second value and bit 1 is clear. Only then, and if composer.B() agrees, is
     * the body skipped through P().
     */
    public static final void PlayerContainer(R2.k_2 entry, g_2 stateHolder, Z.b_2 content, p_2 composer, int changed) {
        int dirty;
        composer.W(-1579360880);
        if ((changed & 6) == 0) {
            if (composer.h(entry)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(stateHolder) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        if ((dirty & 147) == 146 && composer.B()) {
            composer.P();
        } else {
            // entry is provided to three composition locals before content runs inside the B.y_2
            // lambda.
            R.d_2.b(new l0_2[]{H1.b_2.a.a(entry), F1.g_2.a.a(entry), AndroidCompositionLocals_androidKt.e.a(entry)}, Z.g_2.b(-52928304, new B.y_2(stateHolder, 11, content), composer), composer, 56);
        }
        // When composer.t() returns a scope, its d field gets a B.X_2 with the same arguments so
        // the scope can call this function again.
        m0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new B.X_2(entry, stateHolder, content, changed, 8);
        }
    }

    /**
     * x's raw bits fill the upper 32 bits and y's the lower 32. The mask stops a negative y's sign
     * extension from overwriting x. Example: (1f, 0f) packs to 0x3F80000000000000.
     */
    public static final long packFloats(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (4294967295L & Float.floatToRawIntBits(y));
    }

    /**
     * Same change-bit scheme as PlayerContainer with two parameters: mask 19 compared with 18
     * skips only when both composer.h calls returned false and bit 1 is clear.
     */
    public static final void ViewModelHost(g_2 stateHolder, Z.b_2 content, p_2 composer, int changed) {
        int dirty;
        composer.W(1211832233);
        if ((changed & 6) == 0) {
            if (composer.h(stateHolder)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composer.B()) {
            composer.P();
        } else {
            composer.V(1729797275);
            a0_2 owner = H1.b_2.a(composer);
            if (owner == null) {
                // Without a view-model owner in scope the composable cannot continue and throws.
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Extras come from the owner when it is an androidx.lifecycle.j_2; otherwise G1.a_2.b
            // is used.
            G1.b_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).a() : G1.a_2.b;
            e4.d_2 modelClass = e4.v_2.a(S2.a_2.class);
            composer.V(1673618944);
            U_2 model = g3.a_2.E(owner, modelClass, null, null, extras);
            composer.p(false);
            composer.p(false);
            S2.a_2 viewModel = (S2.a_2) model;
            // The holder is kept through a WeakReference, so the view model does not keep it
            // reachable by itself.
            viewModel.c = new WeakReference<>(stateHolder);
            // The shift moves stateHolder's bits into the third parameter slot while content's
            // bits stay in place. Example: dirty 36 becomes (2304 & 896) | 32 = 288.
            stateHolder.e(viewModel.b, content, composer, ((dirty << 6) & 896) | (dirty & 112));
        }
        m0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new B_2(stateHolder, content, changed, 7);
        }
    }

    /**
     * Emits count question marks separated by commas, such as "?,?,?" for 3. Zero or a negative
     * count appends nothing.
     */
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        for (int i = 0; i < count; i++) {
            sb.append("?");
            if (i < count - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Calls l() and sets the l flag before testing k. When k is not positive the shared T3.b_2.m
     * is returned instead of the argument.
     */
    public static T3.b_2 finalizeOrEmpty(T3.b_2 list) {
        list.l();
        list.l = true;
        return list.k > 0 ? list : T3.b_2.m;
    }

    public static void requireNonNullProvides(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * The sum is computed in long and compared after narrowing. Example: Integer.MAX_VALUE + 1 is
     * 2147483648 in long but -2147483648 as int, so it throws.
     */
    public static int checkedAdd(int a, int b) {
        long sum = (long) a + b;
        int result = (int) sum;
        if (result == sum) {
            return result;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
    }

    /**
     * Edges are inclusive: x is compared to a and c, y to b and d, and a point on any edge counts
     * as inside.
     */
    public static final boolean rectContains(j0.d_2 rect, float x, float y) {
        return x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y;
    }

    /**
     * Blocks that are X3.a_2 build their own continuation through m. Otherwise W3.b_2 is chosen
     * when the context is V3.j_2.j, and W3.c_2 carrying the context is chosen in all other cases.
     */
    public static d_2 createContinuation(d_2 receiver, d_2 completion, d4.e_2 block) {
        d_2 result;
        j_2.f(block, "<this>");
        if (block instanceof X3.a_2) {
            result = ((X3.a_2) block).m(completion, receiver);
        } else {
            V3.i_2 context = completion.n();
            if (context == V3.j_2.j) {
                result = new W3.b_2(completion, receiver, block);
            } else {
                result = new W3.c_2(completion, context, block, receiver);
            }
        }
        return result;
    }

    public static final boolean isSameIndex(int first, int second) {
        return first == second;
    }

    public static final boolean isSameCount(int first, int second) {
        return first == second;
    }

    /**
     * Each attempt opens a fresh stream over the current spec. Up to five 307/308 responses with a
     * Location header are followed before the error is rethrown. Every stream is closed on every
     * path, and any failure is rethrown wrapped in z_2.
     */
    public static byte[] downloadWithRedirects(P1.h dataSource, String url, byte[] body, Map headers) throws z_2 {
        A_2 downloader = new A_2(dataSource);
        Collections.emptyMap();
        Uri uri = Uri.parse(url);
        N1.b_2.k(uri, "The uri must be set.");
        P1.m_2 dataSpec = new P1.m_2(uri, 2, body, headers, 0L, -1L, null, 1);
        int redirectCount = 0;
        try {
            while (true) {
                P1.l inputStream = new P1.l(downloader, dataSpec);
                redirect:
                {
                    byte[] response;
                    try {
                        try {
                            response = F3.b_2.b(inputStream);
                        } catch (w_2 e) {
                            int responseCode = e.m;
                            String location = null;
                            // Only 307 and 308 are followed, and only while fewer than five
                            // redirects have been taken; the next one is rethrown.
                            if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                                Map responseHeaders = e.n;
                                if (responseHeaders != null) {
                                    List list = (List) responseHeaders.get("Location");
                                    if (list != null && !list.isEmpty()) {
                                        // Only the first Location value is used; a missing or
                                        // empty header makes the error propagate.
                                        location = (String) list.get(0);
                                    }
                                }
                            }
                            if (location == null) {
                                throw e;
                            }
                            redirectCount++;
                            // The new spec copies every field from the builder, with only the uri
                            // replaced by the redirect target.
                            M2.c_2 builder = dataSpec.a();
                            N1.b_2.k(builder.e = Uri.parse(location), "The uri must be set.");
                            dataSpec = new P1.m_2((Uri) builder.e, builder.a, (byte[]) builder.f, (Map) builder.g, builder.b, builder.c, (String) builder.h, builder.d);
                            // Leaving the labeled block skips the return, so the stream is closed
                            // below and the loop retries with the new spec.
                            break redirect;
                        }
                    } catch (Throwable th) {
                        int sdkInt = D_2.a_3;
                        try {
                            // A failure while closing is ignored so that the original throwable is
                            // the one rethrown.
                            inputStream.close();
                        } catch (IOException unused) {
                        }
                        throw th;
                    }
                    int sdkInt = D_2.a_3;
                    try {
                        inputStream.close();
                    } catch (IOException unused) {
                    }
                    return response;
                }
                int sdkInt = D_2.a_3;
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        } catch (Exception e) {
            // Every failure, including a redirect chain that ran out, reaches this handler; j.l()
            // runs before the cause is wrapped.
            downloader.l.getClass();
            downloader.j.l();
            throw new z_2(e);
        }
    }

    /**
     * Returns index when key is null, keys is empty, or index already holds key. Otherwise
     * keys.d.b looks key up, and index is the fallback when that returns -1.
     */
    public static final int findIndexOrDefault(int index, A.j_2 keys, Object key) {
        if (key == null || keys.c() == 0) {
            return index;
        }
        if (index < keys.c() && key.equals(keys.d(index))) {
            return index;
        }
        int found = keys.d.b(key);
        return found != -1 ? found : index;
    }

    /**
     * Each line covers the half-open range [b, c). The result is the line holding offset, or
     * -(insertion point + 1). Example: lines [0,5) and [5,9) with offset 5 give -1 at mid 0, so
     * low becomes 1. Mid 1 then matches and returns 1.
     */
    public static final int binarySearchByTextRange(int offset, List list) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            K0.p_2 line = (K0.p_2) list.get(mid);
            int comparison = line.b > offset ? 1 : line.c <= offset ? -1 : 0;
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Same search as binarySearchByTextRange, over the half-open range [d, e) of each line.
     */
    public static final int binarySearchByBoundsRange(int offset, ArrayList arrayList) {
        int high = arrayList.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            K0.p_2 line = (K0.p_2) arrayList.get(mid);
            int comparison = line.d > offset ? 1 : line.e <= offset ? -1 : 0;
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Y at or above 0 and below the last line's g is searched over [f, g). Smaller y clamps to the
     * first line and larger y to the last, so only a y falling between lines gives a negative
     * result.
     */
    public static final int findLineForY(ArrayList arrayList, float y) {
        if (y <= 0.0f) {
            return 0;
        }
        if (y >= ((K0.p_2) n_2.h0(arrayList)).g) {
            return o_2.R(arrayList);
        }
        int high = arrayList.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            K0.p_2 line = (K0.p_2) arrayList.get(mid);
            int comparison = line.f > y ? 1 : line.g <= y ? -1 : 0;
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Starts at the line holding H_2.e(range) and stops at the first line whose b reaches
     * H_2.d(range). Lines with b equal to c are passed over without calling action.
     */
    public static final void forEachLineInRange(ArrayList arrayList, long range, d4.c_2 action) {
        int index = binarySearchByTextRange(H_2.e(range), arrayList);
        int size = arrayList.size();
        for (; index < size; index++) {
            K0.p_2 line = (K0.p_2) arrayList.get(index);
            if (line.b >= H_2.d(range)) {
                break;
            }
            if (line.b != line.c) {
                action.c(line);
            }
        }
    }

    public static Object getEntryPoint(Context context) {
        // The application must be a P3.b_2, otherwise IllegalArgumentException names the class
        // found; its d() result is returned.
        Application application = G_2.t(context.getApplicationContext());
        boolean isComponentManager = application instanceof P3.b_2;
        Class applicationClass = application.getClass();
        if (!isComponentManager) {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + applicationClass);
        }
        return ((P3.b_2) application).d();
    }

    public static final e_2 getAddIcon() {
        e_2 icon = addIconCache;
        if (icon != null) {
            return icon;
        }
        // The path commands run in order and f() closes the outline. The finished list k is then
        // added with a solid fill, and the built icon is cached.
        q0.d_2 builder = new q0.d_2("Filled.Add", false);
        int fillType = q0.y_2.a;
        k0.Q_2 fill = new k0.Q_2(k0.v_2.b);
        P0_2 pathBuilder = new P0_2(3);
        pathBuilder.n(19.0f, 13.0f);
        pathBuilder.k(-6.0f);
        pathBuilder.r(6.0f);
        pathBuilder.k(-2.0f);
        pathBuilder.r(-6.0f);
        pathBuilder.j(5.0f);
        pathBuilder.r(-2.0f);
        pathBuilder.k(6.0f);
        pathBuilder.q(5.0f);
        pathBuilder.k(2.0f);
        pathBuilder.r(6.0f);
        pathBuilder.k(6.0f);
        pathBuilder.r(2.0f);
        pathBuilder.f();
        q0.d_2.a(builder, pathBuilder.k, fill);
        e_2 built = builder.b();
        addIconCache = built;
        return built;
    }

    /**
     * Requires a completed future and throws IllegalStateException otherwise, so get() cannot
     * block for long. An interrupt during get is remembered and retried, then restored on the
     * thread before returning or rethrowing.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(lenientFormat("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * The only instance members; each subclass supplies both for an A0.i_2 item.
     */
    public abstract boolean shouldHandle(A0.i_2 item);

    public abstract Object produceResult(A0.i_2 item);

    public static final e_2 getMusicNoteIcon() {
        e_2 icon = musicNoteIconCache;
        if (icon != null) {
            return icon;
        }
        // Built once like getAddIcon and cached in musicNoteIconCache.
        q0.d_2 builder = new q0.d_2("Filled.MusicNote", false);
        int fillType = q0.y_2.a;
        k0.Q_2 fill = new k0.Q_2(k0.v_2.b);
        P0_2 pathBuilder = new P0_2(3);
        pathBuilder.n(12.0f, 3.0f);
        pathBuilder.r(10.55f);
        pathBuilder.h(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f);
        pathBuilder.h(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
        pathBuilder.p(1.79f, 4.0f, 4.0f, 4.0f);
        pathBuilder.p(4.0f, -1.79f, 4.0f, -4.0f);
        pathBuilder.q(7.0f);
        pathBuilder.k(4.0f);
        pathBuilder.q(3.0f);
        pathBuilder.k(-6.0f);
        pathBuilder.f();
        q0.d_2.a(builder, pathBuilder.k, fill);
        e_2 built = builder.b();
        musicNoteIconCache = built;
        return built;
    }

    public static final e_2 getQueueMusicIcon() {
        e_2 icon = queueMusicIconCache;
        if (icon != null) {
            return icon;
        }
        // Four closed subpaths are added as one filled path; built once and cached in
        // queueMusicIconCache.
        q0.d_2 builder = new q0.d_2("Outlined.QueueMusic", false);
        int fillType = q0.y_2.a;
        k0.Q_2 fill = new k0.Q_2(k0.v_2.b);
        P0_2 pathBuilder = new P0_2(3);
        pathBuilder.n(22.0f, 6.0f);
        pathBuilder.k(-5.0f);
        pathBuilder.r(8.18f);
        pathBuilder.g(16.69f, 14.07f, 16.35f, 14.0f, 16.0f, 14.0f);
        pathBuilder.h(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
        pathBuilder.p(1.34f, 3.0f, 3.0f, 3.0f);
        pathBuilder.p(3.0f, -1.34f, 3.0f, -3.0f);
        pathBuilder.q(8.0f);
        pathBuilder.k(3.0f);
        pathBuilder.q(6.0f);
        pathBuilder.f();
        pathBuilder.n(15.0f, 6.0f);
        pathBuilder.j(3.0f);
        pathBuilder.r(2.0f);
        pathBuilder.k(12.0f);
        pathBuilder.q(6.0f);
        pathBuilder.f();
        pathBuilder.n(15.0f, 10.0f);
        pathBuilder.j(3.0f);
        pathBuilder.r(2.0f);
        pathBuilder.k(12.0f);
        pathBuilder.q(10.0f);
        pathBuilder.f();
        pathBuilder.n(11.0f, 14.0f);
        pathBuilder.j(3.0f);
        pathBuilder.r(2.0f);
        pathBuilder.k(8.0f);
        pathBuilder.q(14.0f);
        pathBuilder.f();
        q0.d_2.a(builder, pathBuilder.k, fill);
        e_2 built = builder.b();
        queueMusicIconCache = built;
        return built;
    }

    /**
     * Null maps to the shared I3.v_2.k instance; any other value gets a new wrapper.
     */
    public static I3.v_2 wrapNullable(Object obj) {
        if (obj == null) {
            return I3.v_2.k;
        }
        return new I3.v_2(obj);
    }
}
