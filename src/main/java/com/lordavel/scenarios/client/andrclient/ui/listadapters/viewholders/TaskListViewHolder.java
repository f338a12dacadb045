/*
 * Holds the trigger text, image and title views of one task list row, with no behavior.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

public class TaskListViewHolder {
    public TextView triggerView;
    public ImageView imageView;
    public TextView titleView;
}
