/*
 * Gives the more-apps screen typed access to its back icon, its app list and its empty-state text,
 * so callers reach them without repeated lookups. bind is the only way to build one and wraps a
 * root view that is already inflated.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_more_apps.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityMoreAppsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvMoreApps;
    @NonNull
    public final TextView tvNoData;

    protected ActivityMoreAppsBinding(@NonNull View root) {
        // Each view is found once here, by id within root's subtree; later changes to the
        // hierarchy do not update these final fields.
        super(root);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.rvMoreApps = root.findViewById(R.id.rvMoreApps);
        this.tvNoData = root.findViewById(R.id.tvNoData);
    }

    @NonNull
    public static ActivityMoreAppsBinding bind(@NonNull View view) {
        return new ActivityMoreAppsBinding(view);
    }
}
