package de.valnenix.opensearch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Searchwidget extends AppWidgetProvider {

    /**
     * This helper only applies the layout. It attaches no click action, unlike onUpdate.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        CharSequence widgetText = context.getString(R.string.appwidget_text);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.searchwidget);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            final Intent myIntent1 = new Intent(context, Searchwidgetopen.class);
            // Every widget gets a PendingIntent with request code 0 and an identical intent. A tap
            // on any widget opens Searchwidgetopen.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0,
                    new Intent[]{myIntent1}, 0);
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.searchwidget);
            views.setOnClickPendingIntent(R.id.textView30, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
