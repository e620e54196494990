package com.pribebex.chick.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.R;
import com.pribebex.chick.models.GiftCardModel;
import com.pribebex.chick.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Feeds a Spinner from its own list of gift cards and ignores ArrayAdapter's string storage,
 * reporting the count itself. The closed view and the drop-down rows come from one builder, which
 * inflates a new row on every call instead of reusing convertView. Each row shows the card's
 * points, its whole-number amount with a currency symbol, and a logo loaded by ImageUtils.
 */
public class GiftCardSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<GiftCardModel.MoreDataItem> arrayList;

    public GiftCardSpinnerAdapter(Context context, ArrayList<GiftCardModel.MoreDataItem> arrayList) {
        // No items go to the superclass; getCount supplies the size from arrayList.
        super(context, R.layout.item_spinner);
        this.context = context;
        this.arrayList = arrayList;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        TextView tvPoints = view.findViewById(R.id.tvPoints);
        TextView tvRupees = view.findViewById(R.id.tvRupee);
        ImageView ivCard = view.findViewById(R.id.ivCard);
        tvPoints.setText(arrayList.get(position).giftCardPoints);
        // Keeps only the part of the amount before the first '.', so "500.00" with symbol "Rs"
        // shows as "500 Rs". An amount without a '.' makes indexOf return -1, and substring then
        // throws StringIndexOutOfBoundsException.
        tvRupees.setText(arrayList.get(position).giftCardAmount.substring(0,arrayList.get(position).giftCardAmount.indexOf("."))+" "+arrayList.get(position).currencySymbol);
        ImageUtils.loadImage(context, ivCard, arrayList.get(position).giftCardLogo);
        return view;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
