/*
 * Supplies the rows of an Android spinner from a list of ItemSpinner values, and inflates the same
 * layout for both the closed view and the dropdown rows. getView shows the item's value in a fixed
 * 15dp size and dark colour. getDropDownView also sets a check icon on the row whose index matches
 * the shared ItemPosition. The list and ItemPosition references come in through the constructor
 * and are read on each call, so changes to them show when the spinner redraws.
 */
package com.mideren.zalbenix3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.api.UserInfoData;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    private static final String EMPTY_TEXT = "";

    private Context context;

    private ArrayList<ItemSpinner> items;
    private ItemPosition position;

    private TextView amountView;
    private LayoutInflater inflater;
    private ImageView checkImageView;

    @Override
    public int getCount() {
        // A null list reports zero rows, so the spinner draws nothing instead of failing in
        // size().
        if(items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index itself is the id, so ids follow row order rather than item identity.
        return position;
    }

    // Spinner List View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when no recycled view is passed lets the spinner reuse rows.
        if (convertView == null){
            inflater = (LayoutInflater) context.getSystemService(UserInfoData.decodeXorString(""));
            convertView = inflater.inflate(R.layout.fragment_use_month_menu, parent, false);
        }

        ItemSpinner item = items.get(position);

        TextView amountView = (TextView)convertView.findViewById(R.id.tvUseAmt);
        // Size and colour are set on every call, so a recycled view always ends up with the same
        // look whatever it showed before.
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        amountView.setTextColor(Color.rgb(27, 36, 45));
        amountView.setText(item.getValue());

        return convertView;
    }

    // Dropdown List view
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemSpinner item = items.get(position);
        if (convertView == null){
            inflater = (LayoutInflater) context.getSystemService(LimitDataModel.decodeXorString(""));
            convertView = inflater.inflate(R.layout.fragment_use_month_menu, parent, false);
        }

        // The selected index is compared with this row. For example, with ItemPosition at 2, only
        // row 2 gets the check icon, and the other rows only have their text updated.
        if(this.position.getPosition() == position) {
            TextView amountView = (TextView)convertView.findViewById(R.id.tvUseAmt);
            amountView.setText(item.getValue());
            checkImageView = (ImageView)convertView.findViewById(R.id.checkImageView);
            checkImageView.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.common_check_on_icon));
        } else {
            TextView amountView = (TextView)convertView.findViewById(R.id.tvUseAmt);
            amountView.setText(item.getValue());
        }

        return convertView;
    }

    /**
     * Keeps references to the caller's list and position object rather than copies, which is why
     * later changes to them are seen.
     */
    public SpinnerAdapter(Context context, ArrayList<ItemSpinner> items, ItemPosition position) {
        this.context = context;
        this.items = items;
        this.position = position;
    }
}
