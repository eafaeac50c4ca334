/*
 * Shows a list of GiftItem entries with a footer, and falls back to a placeholder view when there
 * is nothing to draw. The constructor supplies the list, which refreshList draws when the view is
 * created; setGifts later replaces it and rebuilds the adapter. The constructor also stores the
 * pager and two host callbacks, RequestApiCallback and GiftSendCallback.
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
public class FragmentGiftReqListHistory extends BaseFragment implements View.OnClickListener {
	private static final String TAG = FragmentGiftReqListHistory.class.getSimpleName();
	private FragmentGiftboxPager pager;
	private ArrayList<GiftItem> gifts;
	
	private GiftSendCallback sendCallback;
	private RequestApiCallback callback;
	
	private LinearLayout emptyView;
	private ListView listView;
	private RecentAdapter adapter;
	
	private View footerView;
    public interface RequestApiCallback{
    	public void onRequest(String groupid, String senderid, String gifttype, String giftcardno);
    }
	
    public interface GiftSendCallback{
    	public void onGiftSent(String message);
    }

	public FragmentGiftReqListHistory(){}
	/**
	 * Fragments restored by Android go through the no-argument constructor instead, which leaves
	 * pager, both callbacks and gifts null.
	 */
	@SuppressLint("ValidFragment")
	public FragmentGiftReqListHistory(FragmentGiftboxPager pager, GiftSendCallback sendCallback, RequestApiCallback callback, ArrayList<GiftItem> gifts){
		this.pager = pager;
		this.sendCallback = sendCallback;
		this.callback = callback;
		this.gifts = gifts;
	}
	
	private void notifyRequest(String groupid, String senderid, String gifttype, String giftcardno){
		callback.onRequest(groupid, senderid, gifttype, giftcardno);
	}
	
	
	/**
	 * This needs listView, so it is only valid after onCreateView. It always sets a new adapter
	 * and leaves both views' visibility as it is, so an empty list here does not bring the
	 * placeholder back.
	 */
	public void setGifts(ArrayList<GiftItem> gifts){
		this.gifts = gifts;
		adapter = new RecentAdapter(getActivity(), this.gifts, itemClickListener);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gift_list, container, false);
        initViews(rootView);
        refreshList();
        return rootView;
	}
	
	@SuppressLint("InflateParams")
	private void initViews(View parent) { 
		footerView = (View)getActivity().getLayoutInflater().inflate(R.layout.layout_gift_footer, null, false);
		emptyView = (LinearLayout)parent.findViewById(R.id.llNone);
		listView = (ListView)parent.findViewById(R.id.useAllList);
		// The footer is attached before refreshList sets an adapter, the order older ListView
		// versions require.
		listView.addFooterView(footerView);
	}
	
	private RecentAdapter.RecentItemClickListener itemClickListener = new RecentAdapter.RecentItemClickListener() {
		@Override
		public void onItemClick(int position) {}

		@Override
		public void onItemLongClick(int position) {
			gifts.get(position).getGroupId().equals("");
		}
	};

	/**
	 * An adapter is built only for a non-empty list; with a null or empty list, any earlier
	 * adapter stays. The placeholder is shown when there is no adapter or it reports zero rows,
	 * but listView's own visibility is not changed here.
	 */
	public void refreshList(){
		if(gifts != null && gifts.size() > 0){
			adapter = new RecentAdapter(getActivity(), gifts, itemClickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		if(adapter == null || adapter.getCount() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
	}
	
	
	@Override
	public void onBackPressed() {
		if(getActivity() != null && !getActivity().isFinishing()){
			getActivity().finish();
		}
	}
}
