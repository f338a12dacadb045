/*
 * Holds references to the views of one goal list row: the title, the task count and its label, the
 * motivation image and phrase, and a container for target rows.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoalListViewHolder {
    public TextView titleView;
    public TextView taskCountView;
    public TextView taskCountLblView;
    public ImageView motivationImageView;
    public TextView motivationPhraseView;
    public LinearLayout targetSubList;
}
