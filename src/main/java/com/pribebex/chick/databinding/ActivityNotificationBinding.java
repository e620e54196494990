/*
 * Gives the notification screen typed access to its back icon, two relative-layout containers, the
 * notification list and the empty-state text. bind takes an inflated root and the constructor
 * resolves each view once by id, so the fields stay tied to that root for as long as the binding
 * lives.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_notification.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityNotificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContainer2;
    @NonNull
    public final RecyclerView rvNotification;
    @NonNull
    public final TextView tvNoData;

    protected ActivityNotificationBinding(@NonNull View root) {
        // The lookups run after super(root) and search only root's subtree; a view added later
        // under the same id is not seen through these final fields.
        super(root);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rlContainer2 = root.findViewById(R.id.rlContainer2);
        this.rvNotification = root.findViewById(R.id.rvNotification);
        this.tvNoData = root.findViewById(R.id.tvNoData);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return new ActivityNotificationBinding(view);
    }
}
