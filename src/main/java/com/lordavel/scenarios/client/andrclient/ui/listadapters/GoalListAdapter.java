/*
 * Binds each GoalViewModel to a list row that shows its title, a quoted motivation phrase, an
 * image, one line per target and a done/total task counter. getView reuses a recycled row when one
 * is passed in. Otherwise createNewRowView inflates a row and stores a GoalListViewHolder in its
 * tag, so later binds skip findViewById. The application component fills imageService inside the
 * constructor, before the list can ask for any view. The private helpers build the target line
 * views and the counter text that getView puts into the holder.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders.GoalListViewHolder;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.GoalViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TargetViewModel;

import java.util.List;

import javax.inject.Inject;

public class GoalListAdapter extends ArrayAdapter<GoalViewModel> {

    /**
     * Public so the component's inject call can assign it; getView looks up each goal's image
     * through it.
     */
    @Inject
    public ImageService imageService;

    private final LayoutInflater inflater;

    public GoalListAdapter(Activity context, List<GoalViewModel> goals) {
        // The -1 layout resource is not used by the shown code, because getView is overridden and
        // inflates rows itself.
        super(context, -1, goals);
        ScenariosApplication app = (ScenariosApplication)(context.getApplication());
        // Injection has to happen here, before any getView call, since getView dereferences
        // imageService.
        app.getComponent().inject(this);
        // The inflater is fetched once per adapter and reused for every new row.
        this.inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoalViewModel goal = getItem(position);

        View rowView = convertView;
        if (rowView == null) {
            rowView = createNewRowView(parent);
        }

        // The cast holds because every row this adapter hands out comes from createNewRowView,
        // which sets a GoalListViewHolder as the tag.
        GoalListViewHolder viewHolder = (GoalListViewHolder) rowView.getTag();

        viewHolder.titleView.setText(goal.getTitle());

        String motivationPhrase = goal.getMotivationPhrase();
        // A phrase such as Keep going is shown as "Keep going". A null phrase clears the text, so
        // a recycled row does not keep the previous goal's phrase.
        if(motivationPhrase != null) {
            viewHolder.motivationPhraseView.setText("\"" + motivationPhrase + "\"");
        } else {
            viewHolder.motivationPhraseView.setText("");
        }

        // The image is keyed by goal id. On null the bundled goal drawable is set, so a recycled
        // row never keeps another goal's picture.
        Bitmap motivationImage = imageService.retrieveImage(goal.getId());
        if (motivationImage != null) {
            viewHolder.motivationImageView.setImageBitmap(motivationImage);
        } else {
            Drawable defaultImage = ContextCompat.getDrawable(getContext(), R.drawable.goal);
            viewHolder.motivationImageView.setImageDrawable(defaultImage);
        }

        // Removes the target views left from the row's previous goal before adding one TextView
        // per target. Without this, targets would pile up each time the row is reused.
        viewHolder.targetSubList.removeAllViews();

        for (TargetViewModel target : goal.getTargetData()) {
            TextView targetView = createTargetTextView(target);

            viewHolder.targetSubList.addView(targetView);
        }

        // For 2 done tasks out of 5 the counter reads "2 (total 5)".
        String taskCount = buildTaskCounterText(goal);
        viewHolder.taskCountView.setText(taskCount);
        return rowView;
    }

    private View createNewRowView(ViewGroup parent){
        View rowView;
        // attachToRoot is false: parent only supplies layout params, and the ListView adds the row
        // itself.
        rowView = inflater.inflate(R.layout.goallist_listitem, parent, false);
        GoalListViewHolder viewHolder = new GoalListViewHolder();
        viewHolder.titleView = (TextView) rowView.findViewById(R.id.goal_title);
        viewHolder.motivationPhraseView = (TextView) rowView.findViewById(R.id.goal_motivation_phrase);
        viewHolder.motivationImageView = (ImageView) rowView.findViewById(R.id.goal_motivation_image);

        viewHolder.targetSubList = (LinearLayout) rowView.findViewById(R.id.targets_sub_list);
        viewHolder.taskCountView = (TextView) rowView.findViewById(R.id.task_counter);

        // The holder travels with the row through recycling; getView reads it back from the tag.
        rowView.setTag(viewHolder);
        return rowView;
    }

    /**
     * Each target gets its own bold 12sp single-line TextView with marquee truncation, so long
     * target text stays on one line.
     */
    private TextView createTargetTextView(TargetViewModel target){
        TextView targetView = new TextView(getContext());
        targetView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        targetView.setSingleLine(true);
        targetView.setTypeface(null, Typeface.BOLD);
        targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        String targetText = buildTargetText(target);
        targetView.setText(targetText);
        return targetView;
    }

    /**
     * A target labelled Distance with value 3, target value 10 and units km reads "Distance: 3 of
     * 10 km".
     */
    private String buildTargetText(TargetViewModel target){
        return target.getLabel() + ": " + target.getValue() + " of " + target.getTargetValue() + " " + target.getUnits();
    }

    private String buildTaskCounterText(GoalViewModel goal) {
        // The done count comes first, and the total follows in parentheses.
        return goal.getDoneTaskCount() + " (total " + goal.getTaskCount() + ")";
    }
}
