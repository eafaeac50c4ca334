/*
 * Lists received requests as GiftItem rows and forwards taps to the host through
 * RequestApiCallback: a short tap passes false for cancel and a long tap passes true. onCreateView
 * binds the list and placeholder, then refreshList draws the constructor's list. setGifts replaces
 * the list later and switches between the list and the placeholder. No footer is added here.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.RecentAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.model.RefundableAmountModel;

import java.util.ArrayList;

/**
 * 받은 요청
 */
@SuppressLint("ValidFragment")
public class FragmentRequestHistory extends BaseFragment implements View.OnClickListener {
	private static final String TAG = FragmentRequestHistory.class.getSimpleName();
	private FragmentGiftboxHistory pager;
	private ArrayList<GiftItem> gifts;
	
	private LinearLayout emptyView;
	private ListView listView;
	private RecentAdapter adapter;
	
	private View footerView;
    public interface RequestApiCallback{
    	public void onGiftAction(GiftItem item, boolean cancel);
    }
	private RequestApiCallback callback;
    private void notifyCallback(GiftItem item, boolean cancel){
    	callback.onGiftAction(item, cancel);
    }
    
	public FragmentRequestHistory(){}
	
	/**
	 * notifyCallback relies on the callback passed here; the no-argument constructor, which
	 * Android uses on recreation, leaves it null.
	 */
	public FragmentRequestHistory(FragmentGiftboxHistory pager, RequestApiCallback callback, ArrayList<GiftItem> gifts){
		this.pager = pager;
		this.callback = callback;
		this.gifts = gifts;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gift_list, container, false);
        initViews(rootView);
        refreshList();
        return rootView;
	}
	
	private void initViews(View parent) { 
		emptyView = (LinearLayout)parent.findViewById(R.id.llNone);
		listView = (ListView)parent.findViewById(R.id.useAllList);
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
	 * An adapter is built whenever gifts is non-null, even for an empty list. The list is then
	 * hidden and the placeholder shown if there is no adapter or it reports zero rows. A non-empty
	 * result leaves both views at their layout visibility.
	 */
	public void refreshList(){
		if(gifts != null){
			adapter = new RecentAdapter(getActivity(), gifts, itemClickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		if(adapter == null || adapter.getCount() == 0){
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Null or empty input only switches to the placeholder and keeps the previous list and
	 * adapter, while a non-empty list shows the list view and gets a fresh adapter. Call this
	 * after onCreateView, since both views are touched.
	 */
	public void setGifts(ArrayList<GiftItem> gifts){
		if(gifts != null && gifts.size() > 0){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			
			this.gifts = gifts;
			adapter = new RecentAdapter(getActivity(), this.gifts, itemClickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only tvListView is handled, with a long toast; any other id does nothing.
		switch (v.getId()){
			case R.id.tvListView:
				Toast.makeText(getActivity(), RefundableAmountModel.decodeXorString(""), Toast.LENGTH_LONG).show();
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		getActivity().finish();
	}
}
