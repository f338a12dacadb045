package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders.GoalListViewHolder;
import com.lordavel.scenarios.common.base.entity.GoalDTO;

import javax.inject.Inject;

/**
 * Fragment that shows an excerpt of a goal with a view controller for viewing / changing the data
 * of a goal.
 */
public class GoalExcerptFragment extends Fragment {
    /**
     * A reference to the image service
     */
    @Inject public ImageService imageService;

    /**
     * A reference to the goal data
     */
    private GoalDTO goal;

    /**
     * A reference to the ViewHolder that angages with the UI
     */
    private GoalListViewHolder viewHolder;

    /**
     * A reference to a  OnFragmentInteractionListener implementation
     */
    private RoutedJSFragment.OnFragmentInteractionListener mListener;

    /**
     * Standard creation method
     * @param savedInstanceState a reference to a parcelable object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected imageService is needed in setData(). Until this point it is null.
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);

    }


    /**
     * Set up referencees for the view elements
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the goal list item layout, so setData() has to hide the parts of it that an
        // excerpt does not show.
        View view = inflater.inflate(R.layout.goallist_listitem, container, false);
        viewHolder = new GoalListViewHolder();

        viewHolder.titleView = (TextView)view.findViewById(R.id.goal_title);
        viewHolder.motivationPhraseView = (TextView)view.findViewById(R.id.goal_motivation_phrase);
        viewHolder.motivationImageView = (ImageView)view.findViewById(R.id.goal_motivation_image);
        viewHolder.targetSubList = (LinearLayout)view.findViewById(R.id.targets_sub_list);
        viewHolder.taskCountView = (TextView)view.findViewById(R.id.task_counter);
        viewHolder.taskCountLblView = (TextView)view.findViewById(R.id.task_counter_lbl);

        // Fills in a goal that onAttach stored before the view existed. Without this call the
        // excerpt would stay empty.
        setData();
        return view;
    }

    /**
     * Get the OnFragmentInteractionListener implementation and retrieve the current goals data from
     * it
     * @param activity a reference to the actiuvity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement the listener. A failing cast is rethrown with
            // the activity named.
            mListener = (RoutedJSFragment.OnFragmentInteractionListener) activity;
            GoalDTO goal = mListener.getGoal();
            // onAttach runs before onCreate and onCreateView. Here viewHolder is still null, so
            // this only stores the goal.
            setGoalData(goal);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Remove the OnFragmentInteractionListener implementation reference
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fill the data into the view elements
     */
    private void setData(){
        // Both checks are needed. The goal can arrive before the view exists, and the view can
        // exist before any goal is set. Once viewHolder is non-null, onCreate has already injected
        // imageService.
        if ((goal != null) && (viewHolder != null)) {
            viewHolder.titleView.setText(goal.getTitle());
            viewHolder.motivationPhraseView.setText(goal.getMotivationPhrase());

            final Bitmap motivationImage = imageService.retrieveImage(goal.getId());
            if (motivationImage != null) {
                viewHolder.motivationImageView.setImageBitmap(motivationImage);
            } else {
                // This fallback picture is used when no image is stored for the goal's id.
                final Drawable defaultImage = ContextCompat.getDrawable(getActivity(), R.drawable.goal);
                viewHolder.motivationImageView.setImageDrawable(defaultImage);
            }

            // Clears the target rows and task counter, which the shared layout would otherwise
            // show. The excerpt displays only title, phrase and image.
            viewHolder.targetSubList.removeAllViews();
            viewHolder.targetSubList.setVisibility(View.GONE);
            viewHolder.taskCountView.setText("");
            viewHolder.taskCountView.setVisibility(View.GONE);
            viewHolder.taskCountLblView.setVisibility(View.GONE);
        }
    }

    /**
     * Set the goal data for the UI to display and fill the data into the UI.
     * @param goal a DTO description of a goal that shall be displayed in the UI
     */
    public void setGoalData(GoalDTO goal) {
        // This may be called at any time. The goal is kept and shown once the view has been
        // created.
        this.goal = goal;
        setData();
    }
}
