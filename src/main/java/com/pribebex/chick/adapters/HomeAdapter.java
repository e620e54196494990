/*
 * Shows task items in a RecyclerView, each row with the task's name and an image, and reports taps
 * on the image to the supplied ItemClickListner as the item's position. The constructor keeps the
 * list by reference and caches a LayoutInflater that onCreateViewHolder reuses for every row.
 * Changes to the list therefore need an adapter notify call before they appear.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.GetPointsModel;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder> {
    private Context context;
    private ArrayList<GetPointsModel.TasksItem> arrayList;
    private ItemClickListner itemClickListner;
    private LayoutInflater layoutInflater;

    public HomeAdapter(Context context, ArrayList<GetPointsModel.TasksItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_home, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.tvItem.setText(arrayList.get(position).taskName);
        // taskImage is passed as a drawable resource id, so it must name a resource packaged in
        // this app rather than a remote image.
        holder.ivItem.setImageResource(arrayList.get(position).taskImage);
        holder.ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the image view is clickable, and the index sent is the position captured
                // when the row was bound, not re-read at tap time.
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivItem;
        TextView tvItem;

        public Holder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.ivItem);
            tvItem = itemView.findViewById(R.id.tvItem);
        }
    }
}
