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
import com.pribebex.chick.models.ColorModel;

import java.util.ArrayList;

/**
 * Shows ColorModel items as images and forwards taps by position. Each item's colorCode is used as
 * a drawable resource id, and the selected item gets a black border. The adapter never changes
 * isSelected itself, so the caller must update the models and notify the adapter to move the
 * border.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {

    private Context context;
    private ArrayList<ColorModel> arrayList;
    private ItemClickListner itemClickListner;

    public class Holder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout llBorder;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivEmoji);
            llBorder = itemView.findViewById(R.id.llEmoji);
        }
    }

    public EmojiAdapter(Context context, ArrayList<ColorModel> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The border is drawn as the ImageView's own background, and every bind resets it so
        // recycled rows lose a stale border.
        if (arrayList.get(position).isSelected) {
            holder.imageView.setBackgroundResource(R.drawable.black_border);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.transparent);
        }
        holder.imageView.setImageResource(arrayList.get(position).colorCode);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on; the listener decides which item
                // becomes selected.
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
