/*
 * Shows a list of NumerModel values as text cells and reports a tap on any cell to the
 * ItemClickListner as its position. Each item's isVisible flag decides whether its number is
 * shown. The value is converted with String.valueOf before display. The constructor caches a
 * LayoutInflater that onCreateViewHolder reuses for every cell.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.NumerModel;

import java.util.ArrayList;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.Holder> {
    private Context context;
    private ArrayList<NumerModel> arrayList;
    private LayoutInflater layoutInflater;
    private ItemClickListner onItemClickListner;

    public NumberAdapter(Context context, ArrayList<NumerModel> arrayList, ItemClickListner onItemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.onItemClickListner = onItemClickListner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_number, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // GONE rather than INVISIBLE removes the text view from layout. The item view itself stays
        // bound and clickable, so a cell whose number is hidden still reports taps.
        if (arrayList.get(position).isVisible) {
            holder.tvNumber.setVisibility(View.VISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.GONE);
        }

        holder.tvNumber.setText(String.valueOf(arrayList.get(position).value));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is the position captured at bind time, not re-read when the tap
                // happens.
                onItemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvNumber;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
        }
    }
}
