/*
 * Displays notifications as rows of a title and a link text, styling each row and enabling its tap
 * according to notificationType. Only items whose type equals "L", ignoring case, are treated as
 * links: they show in cyan on one line and forward taps to the ItemClickListner as the row
 * position. All other types show in black with no line limit and ignore taps.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    private Context context;
    private ArrayList<NotificationModel.DataItem> arrayList;
    private ItemClickListner itemClickListner;
    private LayoutInflater layoutInflater;

    public NotificationAdapter(Context context, ArrayList<NotificationModel.DataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Both branches set max lines and colour because holders are recycled; setting them only
        // for links would leave a reused row with a previous link's cyan single-line style.
        if (arrayList.get(position).notificationType.equalsIgnoreCase("L")) {
            holder.tvLink.setMaxLines(1);
            holder.tvLink.setTextColor(ContextCompat.getColor(context, R.color.colorCyan));
        } else {
            // Integer.MAX_VALUE removes the line cap so a long non-link text wraps fully.
            holder.tvLink.setMaxLines(Integer.MAX_VALUE);
            holder.tvLink.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }

        holder.tvContent.setText(arrayList.get(position).notificationTitle);
        holder.tvLink.setText(arrayList.get(position).notificationLink);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is checked again at tap time, so a non-link row swallows the click
                // instead of reporting it.
                if (arrayList.get(position).notificationType.equalsIgnoreCase("L")) {
                    itemClickListner.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvLink, tvContent;
        View view;

        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvText);
            tvLink = itemView.findViewById(R.id.tvLink);
            view = itemView.findViewById(R.id.view);
        }
    }
}
