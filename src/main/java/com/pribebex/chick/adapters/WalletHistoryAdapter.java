/*
 * Renders redemption history rows showing recipient details, points spent, reward amount with
 * currency, status, an optional reason and a gift card logo loaded through ImageUtils. Rows are
 * display only, with no click listener. The constructor caches a LayoutInflater for
 * onCreateViewHolder. onBindViewHolder derives colours, visibility and currency labels from the
 * item's string fields, so status and giftCardType must be non-null.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.models.RedeemHistoryModel;
import com.pribebex.chick.utils.ImageUtils;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.Holder> {
    private Context context;
    private ArrayList<RedeemHistoryModel.DataItem> arrayList;
    private LayoutInflater layoutInflater;

    public WalletHistoryAdapter(Context context, ArrayList<RedeemHistoryModel.DataItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_wallet_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.tvDetails.setText("Number : " + arrayList.get(position).userDetail);
        holder.tvPoint.setText("Points : " + arrayList.get(position).giftCardPoints);
        holder.tvStatus.setText(arrayList.get(position).status);
        // Status colour is matched ignoring case: "Reject" gives red, "Success" gives green, and
        // any other value gives purple. Every branch sets a colour, so a recycled holder never
        // keeps an old one.
        if (arrayList.get(position).status.equalsIgnoreCase("Reject")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if (arrayList.get(position).status.equalsIgnoreCase("Success")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorPurple));
        }

        // TextUtils.isEmpty treats both null and "" as no reason, and hides the line with GONE so
        // it takes no space.
        if (!TextUtils.isEmpty(arrayList.get(position).reason)) {
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText("Reason : " + arrayList.get(position).reason);
        } else {
            holder.tvReason.setVisibility(View.GONE);
        }

        // Only giftCardType "paypal" (any case) is labelled USD, and every other type is labelled
        // INR. For example, amount 10 with type "PayPal" shows "Reward : 10 USD".
        if (arrayList.get(position).giftCardType.equalsIgnoreCase("paypal")) {
            holder.tvReward.setText("Reward : " + arrayList.get(position).giftCardAmount + " USD");
        } else {
            holder.tvReward.setText("Reward : " + arrayList.get(position).giftCardAmount + " INR");
        }
        ImageUtils.loadImage(context, holder.ivLogo, arrayList.get(position).giftCardLogo);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDetails, tvPoint, tvReward, tvStatus, tvReason;
        ImageView ivLogo;

        public Holder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvDetails = itemView.findViewById(R.id.tvDetails);
            tvPoint = itemView.findViewById(R.id.tvPoint);
            tvReward = itemView.findViewById(R.id.tvReward);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvReason = itemView.findViewById(R.id.tvReason);
        }
    }
}
