/*
 * Binds a list of ClickModel items to item_click rows. Each row is a single image whose drawable
 * and visibility come from its model, and a tap on it sends the row's position to the
 * ItemClickListner. The list is kept by reference, so the caller can change the models and call
 * notify methods to redraw the rows.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.ClickModel;

import java.util.ArrayList;

public class ClickAdapters extends RecyclerView.Adapter<ClickAdapters.Holder> {

    private ArrayList<ClickModel> arrayList;
    private LayoutInflater layoutInflater;
    private ItemClickListner itemClickListner;

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivDiamond;

        public Holder(View itemView) {
            super(itemView);
            ivDiamond = itemView.findViewById(R.id.ivDiamond);
        }
    }

    public ClickAdapters(Context context, ArrayList<ClickModel> arrayList, ItemClickListner itemClickListner) {
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
        // The inflater is fetched once from the context's system service and reused for every row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_click, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.ivDiamond.setImageResource(arrayList.get(position).image);
        // GONE takes the image out of the layout entirely, so a hidden item leaves no tappable
        // area.
        if (arrayList.get(position).isVisible) {
            holder.ivDiamond.setVisibility(View.VISIBLE);
        } else {
            holder.ivDiamond.setVisibility(View.GONE);
        }
        holder.ivDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound, not a position read
                // at the moment of the tap.
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
