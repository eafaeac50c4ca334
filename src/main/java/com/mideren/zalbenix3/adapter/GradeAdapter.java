/*
 * Adapter for a single-choice list built from a string array. The row at selectedIndex gets the
 * accent color and a visible check mark, and all other rows get the plain color. setSelectedIndex
 * changes the choice and redraws the list.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.CommonUtility;

public class GradeAdapter extends BaseAdapter {

	private static final String TAG = "GradeAdapter";
	
	private LayoutInflater inflater;
	private Activity activity;
	private String[] items;
	private int selectedIndex;

	/**
	 * notifyDataSetChanged makes every visible row re-check whether it is the selected one.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A recycled row reuses the holder stored in its tag, which avoids repeated findViewById
		// calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_row_text_check, parent, false);
			holder = new ViewHolder();
			holder.check = (ImageView) convertView.findViewById(R.id.ivCheck);
			holder.label = (TextView) convertView.findViewById(R.id.tvTxt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.label.setText(items[position].toString());

		// Both branches set the color and the check visibility, because a recycled row may still
		// show the previous selection. INVISIBLE keeps the check's space so labels stay aligned.
		if (selectedIndex == position) {
			holder.label.setTextColor(CommonUtility.getColorCompat(activity, R.color.sub_color));
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.label.setTextColor(CommonUtility.getColorCompat(activity, R.color.color_54616A));
			holder.check.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public GradeAdapter(Activity activity, String[] items, int selectedIndex) {
		this.activity = activity;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the label string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView check;
		TextView label;
	}
}
