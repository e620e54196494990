/*
 * Holds the redeem-reward screen's views: the back icon, two linear layouts, two relative-layout
 * containers, the gift-voucher list and the total-points text. bind wraps an inflated root, and
 * the constructor looks up each view by id once, so the screen's code works on these seven fields
 * rather than on the tree.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.chick.R;

/**
 * Binding for activity_redeem_reward.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityRedeemRewardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llContain;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContainer2;
    @NonNull
    public final RecyclerView rvGiftVoucher;
    @NonNull
    public final TextView tvTotalPoints;

    protected ActivityRedeemRewardBinding(@NonNull View root) {
        // super(root) must come first in Java; only then are the fields filled, each from a single
        // search of root's subtree that is never repeated.
        super(root);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.llContain = root.findViewById(R.id.llContain);
        this.llMain = root.findViewById(R.id.llMain);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rlContainer2 = root.findViewById(R.id.rlContainer2);
        this.rvGiftVoucher = root.findViewById(R.id.rvGiftVoucher);
        this.tvTotalPoints = root.findViewById(R.id.tvTotalPoints);
    }

    @NonNull
    public static ActivityRedeemRewardBinding bind(@NonNull View view) {
        return new ActivityRedeemRewardBinding(view);
    }
}
