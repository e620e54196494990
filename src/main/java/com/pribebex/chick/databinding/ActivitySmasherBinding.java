/*
 * Binds the smasher game screen's fifteen views: the next button, the back and emoji images, two
 * linear layouts including the reward panel, two relative-layout containers, the question list, a
 * progress bar and six text views for the answer, limit, question, start progress, task-completed
 * notice and title. bind wraps an inflated root, and the constructor resolves every view once by
 * id, so the game's code works on these final fields.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_smasher.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivitySmasherBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final LinearLayout llContain;
    @NonNull
    public final LinearLayout llReward;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContainer2;
    @NonNull
    public final RecyclerView rvQuestion;
    /**
     * rvTask is typed as a ProgressBar, and the constructor assigns whatever view carries
     * R.id.rvTask.
     */
    @NonNull
    public final ProgressBar rvTask;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvStartProgress;
    @NonNull
    public final TextView tvTaskComleted;
    @NonNull
    public final TextView tvTitle;

    protected ActivitySmasherBinding(@NonNull View root) {
        // Fifteen independent lookups, each searching only root's subtree once; the fields are
        // final, so they keep the views found at this moment even if the hierarchy changes later.
        super(root);
        this.btnNext = root.findViewById(R.id.btnNext);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.ivEmoji = root.findViewById(R.id.ivEmoji);
        this.llContain = root.findViewById(R.id.llContain);
        this.llReward = root.findViewById(R.id.llReward);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rlContainer2 = root.findViewById(R.id.rlContainer2);
        this.rvQuestion = root.findViewById(R.id.rvQuestion);
        this.rvTask = root.findViewById(R.id.rvTask);
        this.tvAnswer = root.findViewById(R.id.tvAnswer);
        this.tvLimit = root.findViewById(R.id.tvLimit);
        this.tvQuestion = root.findViewById(R.id.tvQuestion);
        this.tvStartProgress = root.findViewById(R.id.tvStartProgress);
        this.tvTaskComleted = root.findViewById(R.id.tvTaskComleted);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    @NonNull
    public static ActivitySmasherBinding bind(@NonNull View view) {
        return new ActivitySmasherBinding(view);
    }
}
