/*
 * Gives the wallet-history layout typed access to its back icon, a linear layout, two
 * relative-layout containers, the history list and the empty-state text. bind wraps an inflated
 * root, and the constructor resolves each view once by id, so the code that fills the list or
 * shows the empty text uses these six final fields.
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
 * Binding for fragment_wallet_history.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class FragmentWalletHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llContain;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContainer2;
    @NonNull
    public final RecyclerView rvWallatHistory;
    @NonNull
    public final TextView tvNoData;

    protected FragmentWalletHistoryBinding(@NonNull View root) {
        // Each field is set once from root's subtree after super(root) and is never looked up
        // again.
        super(root);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.llContain = root.findViewById(R.id.llContain);
        this.rlContainer = root.findViewById(R.id.rlContainer);
        this.rlContainer2 = root.findViewById(R.id.rlContainer2);
        this.rvWallatHistory = root.findViewById(R.id.rvWallatHistory);
        this.tvNoData = root.findViewById(R.id.tvNoData);
    }

    @NonNull
    public static FragmentWalletHistoryBinding bind(@NonNull View view) {
        return new FragmentWalletHistoryBinding(view);
    }
}
