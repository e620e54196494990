/*
 * Looks up the ten views of the color puzzle screen by id, once, in the constructor, and holds
 * them in final fields. Callers then use the fields without searching the view tree again.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_color_puzzle.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityColorPuzzleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final LinearLayout llReward;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContainer2;
    @NonNull
    public final RecyclerView rvImage;
    /**
     * Typed ProgressBar, so the view with id rvTask in the layout must be a ProgressBar, or the
     * assignment in the constructor fails with a ClassCastException.
     */
    @NonNull
    public final ProgressBar rvTask;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTaskComleted;
    @NonNull
    public final TextView tvTitle;

    protected ActivityColorPuzzleBinding(@NonNull View root) {
        // Each id must exist in the layout; findViewById gives null for an id it can't find,
        // despite the NonNull marks.
        super(root);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.llMain = root.findViewById(R.id.llMain);
        this.llReward = root.findViewById(R.id.llReward);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rlContainer2 = root.findViewById(R.id.rlContainer2);
        this.rvImage = root.findViewById(R.id.rvImage);
        this.rvTask = root.findViewById(R.id.rvTask);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvTaskComleted = root.findViewById(R.id.tvTaskComleted);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    @NonNull
    public static ActivityColorPuzzleBinding bind(@NonNull View view) {
        return new ActivityColorPuzzleBinding(view);
    }
}
