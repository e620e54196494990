/*
 * Binds puzzle cells from a shared list of ColorPuzzleModel and judges taps against a threshold.
 * Each bind paints a cell red if it is enabled and gray if not. A tap on a clickable cell whose
 * number is below the threshold turns it red, marks it enabled in the model and reports it as a
 * click. Any other tap on a clickable cell shows ivItem and reports it to WrongListner. Because
 * the models are changed in place, the caller sees each cell's new state through its own list.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.interfaces.WrongListner;
import com.pribebex.chick.models.ColorPuzzleModel;

import java.util.ArrayList;

public class ColorPuzzleAdapter extends RecyclerView.Adapter<ColorPuzzleAdapter.Holder> {

    private Context context;
    private ArrayList<ColorPuzzleModel> arrayList;
    private LayoutInflater layoutInflater;
    private ItemClickListner itemClickListner;
    private WrongListner wrongListner;
    /**
     * Fixed threshold for a correct tap, compared with a strict less-than; with number 5, a cell
     * numbered 4 is correct and a cell numbered 5 is wrong.
     */
    private int number;

    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        ImageView ivItem;

        public Holder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.ivItem);
            llItem = itemView.findViewById(R.id.llItem);
        }
    }

    public ColorPuzzleAdapter(Context context, ArrayList<ColorPuzzleModel> arrayList, ItemClickListner itemClickListner, WrongListner wrongListner, int number) {
        this.context = context;
        this.arrayList = arrayList;
        this.number = number;
        this.itemClickListner = itemClickListner;
        this.wrongListner = wrongListner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_color_puzzle, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // The background is set again on every bind, so a recycled view shows its new cell's state
        // and not the old one.
        if (arrayList.get(position).isEnable) {
            holder.llItem.setBackgroundResource(R.drawable.red_rectangle);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.gray_rectangle);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on cells that are not clickable are ignored, with neither listener called.
                if (arrayList.get(position).isClickable) {
                    if (arrayList.get(position).number < number) {
                        holder.ivItem.setVisibility(View.GONE);
                        holder.llItem.setBackgroundResource(R.drawable.red_rectangle);
                        // Writing isEnable into the model keeps the cell red when it is bound
                        // again later.
                        arrayList.get(position).isEnable = true;
                        itemClickListner.click(position);
                    } else {
                        holder.ivItem.setVisibility(View.VISIBLE);
                        wrongListner.wrongClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
