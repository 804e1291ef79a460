package com.galdaro.widget;

import widget.WidgetEntryPoint;

import util.CursorUtil;

import result.ResultFailure;

import collections.CoroutineHelper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.support.v4.media.session.b_2;

import app.di.AppComponent;

import inject.DbUtil;

import app.playback.PlaybackState;
import app.playback.PlayerController;

import runtime.Intrinsics;

/**
 * Renders widgets from the current playback state of the player controller.
 */
public final class PlayerWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Object resultOrFailure;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Any failure reaching the controller or reading its state falls back to a null state, so
        // the update still runs.
        try {
            Context applicationContext2 = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
            resultOrFailure = (PlaybackState) ((PlayerController) ((AppComponent) (WidgetEntryPoint) DbUtil.fromEntryPoint(
                    CoroutineHelper.findEntryPoint(applicationContext2.getApplicationContext()), WidgetEntryPoint.class))
                    .playerControllerProvider.get()).stateFlow.getValue();
        } catch (Throwable th) {
            resultOrFailure = CursorUtil.createFailure(th);
        }
        if (resultOrFailure instanceof ResultFailure) {
            resultOrFailure = null;
        }
        b_2.M(applicationContext, (PlaybackState) resultOrFailure);
    }
}
