/*
 * Lists promoted apps with their name, logo and install points, and reports a tap anywhere on a
 * row to the ItemClickListner as that row's position. onCreateViewHolder inflates rows using the
 * stored Context, and onBindViewHolder fills them from the MoreDataItem at the position. Logos are
 * loaded through ImageUtils from each item's logo value.
 */
package com.pribebex.chick.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.MoreAppsModel;
import com.pribebex.chick.utils.ImageUtils;

import java.util.ArrayList;

public class MoreAppsAdapters extends RecyclerView.Adapter<MoreAppsAdapters.Holder> {
    private Context context;
    private ArrayList<MoreAppsModel.MoreDataItem> arrayList;
    private ItemClickListner itemClickListner;

    public MoreAppsAdapters(Context context, ArrayList<MoreAppsModel.MoreDataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.tvName.setText(arrayList.get(position).appName);
        holder.tvPoint.setText("Install Points : " + arrayList.get(position).points);

        // The points label is visible only while appInstallCount parses to zero or less and the
        // item is not marked installed. For example, count "0" with isInstalled false shows it,
        // while count "3" or isInstalled true hides it. INVISIBLE keeps the label's layout space.
        // A count that is not an integer string makes parseInt throw NumberFormatException during
        // binding.
        if (Integer.parseInt(arrayList.get(position).appInstallCount) <= 0 && !arrayList.get(position).isInstalled) {
            holder.tvPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvPoint.setVisibility(View.INVISIBLE);
        }

        ImageUtils.loadImage(context, holder.ivApp, arrayList.get(position).logo);
        // The listener is set on the whole item view, unlike HomeAdapter, which listens on the
        // image only.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout llCard;
        TextView tvName, tvDesc, tvPoint;
        ImageView ivApp;
        Button btnInstall;

        public Holder(View itemView) {
            super(itemView);
            llCard = itemView.findViewById(R.id.llCard);
            tvName = itemView.findViewById(R.id.tvAppName);
            tvPoint = itemView.findViewById(R.id.tvPoint);
            ivApp = itemView.findViewById(R.id.ivApp);
        }
    }
}
