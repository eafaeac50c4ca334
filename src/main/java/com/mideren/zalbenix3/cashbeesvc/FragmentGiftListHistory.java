/*
 * Shows a list of GiftItem entries and reports taps on them to the host through
 * RequestApiCallback. onCreateView inflates the layout, binds the views and footer in initViews,
 * then calls updateList(null) to draw the list the constructor supplied. A short tap passes the
 * item with false and a long tap with true. updateList can later swap in a new list.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.annotation.SuppressLint;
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

/**
 * 카드 목록
 */
@SuppressLint("ValidFragment")
public class FragmentGiftListHistory extends BaseFragment {
	private static final String TAG = FragmentGiftListHistory.class.getSimpleName();
	private FragmentGiftboxPager pager;
	private ArrayList<GiftItem> gifts;
	
	private LinearLayout emptyView;
	private ListView listView;
	private RecentAdapter adapter;
	
	private View footerView;
    public interface RequestApiCallback{
    	public void onGiftAction(GiftItem item, boolean receive);
    }
	private RequestApiCallback callback;
    private void notifyCallback(GiftItem item, boolean receive){
    	callback.onGiftAction(item, receive);
    }
    
	public FragmentGiftListHistory(){}
	/**
	 * Android recreates fragments through the no-argument constructor, so after a recreation
	 * pager, callback and gifts are null; notifyCallback needs the callback passed here.
	 */
	public FragmentGiftListHistory(FragmentGiftboxPager pager, RequestApiCallback callback, ArrayList<GiftItem> gifts){
		this.pager = pager;
		this.callback = callback;
		this.gifts = gifts;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gift_list, container, false);
        initViews(rootView);
        updateList(null);
        return rootView;
	}
	
	@SuppressLint("InflateParams")
	private void initViews(View parent) { 
		footerView = (View)getActivity().getLayoutInflater().inflate(R.layout.layout_gift_footer, null, false);
		emptyView = (LinearLayout)parent.findViewById(R.id.llNone);
		listView = (ListView)parent.findViewById(R.id.useAllList);
		// The footer is attached before any adapter is set, which older ListView versions require,
		// so initViews has to run before updateList.
		listView.addFooterView(footerView);
	}
	
	private RecentAdapter.RecentItemClickListener itemClickListener = new RecentAdapter.RecentItemClickListener() {
		@Override
		public void onItemClick(int position) {
			notifyCallback(gifts.get(position), false);
		}

		@Override
		public void onItemLongClick(int position) {
			notifyCallback(gifts.get(position), true);
		}
	};
	
	/**
	 * Null keeps the current list, so updateList(null) just redraws it. It must be called after
	 * onCreateView because it touches listView and emptyView. Each non-empty call builds a fresh
	 * RecentAdapter, while a null or empty list hides the list and shows the placeholder.
	 */
	public void updateList(ArrayList<GiftItem> gifts) {
		if (gifts != null) {
			this.gifts = gifts;
		}

		if (this.gifts != null && this.gifts.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter = new RecentAdapter(getActivity(), this.gifts, itemClickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		if(getActivity() != null && !getActivity().isFinishing()){
			getActivity().finish();
		}
	}
}
