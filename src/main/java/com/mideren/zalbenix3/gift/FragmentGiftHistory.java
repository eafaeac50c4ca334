/*
 * Shows the received-gift list and passes the user's agree or deny taps to whoever registered a
 * RequestApiCallback. The rows come from the static FragmentGiftboxHistory.giftList. showItems
 * replaces that list and rebuilds the RecentAdapter. onCreateView binds the views and then calls
 * refreshList, which rebuilds from the stored list so a recreated view shows the last data. Row
 * positions from the adapter index into the same static list, so the adapter and the list must be
 * rebuilt together. Each method catches all exceptions and drops them.
 */
package com.mideren.zalbenix3.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.RecentAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;

import java.util.ArrayList;

public class FragmentGiftHistory extends BaseFragment {

	private static final String TAG = "FragmentGiftHistory";

	private RecentAdapter adapter;

	private LinearLayout emptyLayout;
	private ListView listView;

	private RequestApiCallback callback;

	/**
	 * agree is true for an agree tap and false for a deny tap on the same row.
	 */
	public interface RequestApiCallback { void onItemSelected(GiftItem item, boolean agree); }

	/**
	 * An empty list shows the empty layout and leaves the stored list unchanged. A null list
	 * throws inside the try, and the exception is dropped with the views unchanged.
	 */
	public void showItems(ArrayList<GiftItem> items) {

		try {

			if (items.size() > 0) {

				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				FragmentGiftboxHistory.giftList = items;
				adapter = new RecentAdapter(getActivity(), FragmentGiftboxHistory.giftList, itemClickListener);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			} else {

				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onBackPressed() {

		try {

			// If the fragment is detached, getActivity returns null, and the resulting exception
			// is swallowed.
			getActivity().finish();

		} catch (Exception e) {

        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_gift_list, container, false);

		bindViews(rootView);
		// Must follow bindViews, because refreshList uses listView and emptyLayout.
		refreshList();

		return rootView;
	}

	private void bindViews(View rootView) {

		try {

			emptyLayout = rootView.findViewById(R.id.llNone);
			listView = rootView.findViewById(R.id.useAllList);

		} catch (Exception e) {

        }

	}

	public void refreshList() {

		try {

			// Rebuilds only when the stored list has items. Otherwise any earlier adapter stays in
			// place and decides the empty check below.
			if (FragmentGiftboxHistory.giftList != null && FragmentGiftboxHistory.giftList.size() > 0) {
				adapter = new RecentAdapter(getActivity(), FragmentGiftboxHistory.giftList, itemClickListener);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

			// Only switches to the empty view; it never switches back, so with items the layout's
			// default visibility applies.
			if (adapter == null || adapter.getCount() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

		} catch (Exception e) {

        }

	}

	private RecentAdapter.RecentItemClickListener itemClickListener = new RecentAdapter.RecentItemClickListener() {

		@Override
		public void onDenialClick(int position) {

			try {

				notifyCallback(FragmentGiftboxHistory.giftList.get(position), false);

			} catch (Exception e) {

            }

		}

		@Override
		public void onAgreeClick(int position) {

			try {

				notifyCallback(FragmentGiftboxHistory.giftList.get(position), true);

			} catch (Exception e) {

            }

		}

	};

	private void notifyCallback(GiftItem giftItem, boolean agree) {

		try {

			// With no callback registered, row taps are ignored.
			if (callback != null) {
				callback.onItemSelected(giftItem, agree);
			}

		} catch (Exception e) {

        }

	}

	public void setCallback(RequestApiCallback callback) {
		this.callback = callback;
	}

}
