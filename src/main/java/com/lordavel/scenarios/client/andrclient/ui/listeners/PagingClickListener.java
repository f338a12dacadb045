/*
 * Click listener that opens a fixed activity: each click builds an explicit intent from the stored
 * activity to the stored class and starts it.
 */
package com.lordavel.scenarios.client.andrclient.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class PagingClickListener implements View.OnClickListener {
    private final Class<?> activityClass;
    private final Activity activity;

    public PagingClickListener(Activity activity, Class<?> activityClass) {
        this.activityClass = activityClass;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new intent is built on each click, so no extras carry over from one click to the next.
        Intent nextActivity = new Intent(activity, activityClass);
        activity.startActivity(nextActivity);
    }
}
