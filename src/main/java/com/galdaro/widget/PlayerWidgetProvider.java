/*
 * Home-screen widget provider that, on each update, reads the current playback state from the
 * player controller exposed by a Hilt entry point and passes it to MediaUtils.updatePlayerWidget.
 */
package com.galdaro.widget;

import widget.WidgetEntryPoint;

import kotlin.ResultKt;

import kotlin.Result.Failure;

import dagger.hilt.android.EntryPointAccessors;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import app.playback.MediaUtils;



import app.playback.PlaybackState;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Object resultOrFailure;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Any Throwable from the entry-point lookup or the state read is caught and becomes a null
        // state instead of failing the broadcast.
        try {
            resultOrFailure = EntryPointAccessors.fromApplication(
                    applicationContext, WidgetEntryPoint.class)
                    .playerController().getStateFlow().getValue();
        } catch (Throwable th) {
            resultOrFailure = ResultKt.createFailure(th);
        }
        if (resultOrFailure instanceof Failure) {
            resultOrFailure = null;
        }
        // The state passed is null whenever the lookup or the read failed.
        MediaUtils.updatePlayerWidget(applicationContext, (PlaybackState) resultOrFailure);
    }
}
