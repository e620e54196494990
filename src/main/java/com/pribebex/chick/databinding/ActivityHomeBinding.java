/*
 * Looks up the four views of the home screen by id once, in the constructor, and keeps them in
 * final fields.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pribebex.chick.R;

/**
 * Binding for activity_home.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llHome;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RecyclerView rvHome;
    @NonNull
    public final Toolbar toolbar;

    protected ActivityHomeBinding(@NonNull View root) {
        // The toolbar must be the support Toolbar, and every id must exist in the layout, or the
        // lookup gives null or a failed cast.
        super(root);
        this.llHome = root.findViewById(R.id.llHome);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rvHome = root.findViewById(R.id.rvHome);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return new ActivityHomeBinding(view);
    }
}
