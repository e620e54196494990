/*
 * Looks up each view of the click screen by id once, in the constructor, and keeps it in a final
 * field for ClickActivity to use.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_click.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityClickBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClickHere;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llReward;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTaskComleted;
    @NonNull
    public final TextView tvTitle;

    protected ActivityClickBinding(@NonNull View root) {
        // Each id must exist in the layout with a matching view type; findViewById gives null for
        // an id it can't find, despite the NonNull marks.
        super(root);
        this.btnClickHere = root.findViewById(R.id.btnClickHere);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.llReward = root.findViewById(R.id.llReward);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvTaskComleted = root.findViewById(R.id.tvTaskComleted);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    @NonNull
    public static ActivityClickBinding bind(@NonNull View view) {
        return new ActivityClickBinding(view);
    }
}
