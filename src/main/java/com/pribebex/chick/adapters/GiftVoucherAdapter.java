/*
 * Lists gift vouchers as rows that show points, price and a logo loaded by ImageUtils. A tap on a
 * row sends its adapter position to the ItemClickListner. The list is held by reference, so
 * changes the caller makes appear after a notify call.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.GiftCardModel;
import com.pribebex.chick.utils.ImageUtils;

import java.util.ArrayList;

public class GiftVoucherAdapter extends RecyclerView.Adapter<GiftVoucherAdapter.Holder>{

    private Context context;
    private ArrayList<GiftCardModel.MoreDataItem> arrayList;
    private ItemClickListner itemClickListner;

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvPrice, tvCredit;
        ImageView ivType;

        public Holder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCredit = itemView.findViewById(R.id.tvPoints);
            ivType = itemView.findViewById(R.id.ivType);
        }
    }

    public GiftVoucherAdapter(Context context, ArrayList<GiftCardModel.MoreDataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_voucher, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The points text is built by string concatenation with a " Points" suffix.
        holder.tvCredit.setText(arrayList.get(position).giftCardPoints+" Points");
        // The amount is shown exactly as stored after "Rs. ", with no rounding or cutting of the
        // decimals.
        holder.tvPrice.setText("Rs. "+arrayList.get(position).giftCardAmount);
        ImageUtils.loadImage(context, holder.ivType, arrayList.get(position).giftCardLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads the position when the tap happens, so it stays correct
                // after items move. It can return RecyclerView.NO_POSITION (-1) while a removal is
                // still pending layout.
                itemClickListner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
