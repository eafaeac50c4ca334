/*
 * Supplies the rows of the customer service center list: each ServiceCenterModel becomes an
 * inflated row whose icon, badge and menu-button action are chosen by comparing the model's title
 * with strings produced by xorDecode, and the first match wins. Rows are recycled through a
 * ViewHolder kept in the view tag. Most branches start an activity directly with
 * FLAG_ACTIVITY_NEW_TASK. The last one instead forwards the model and the tapped view to the
 * listener registered with setOnItemClickListener.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TransData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.webview.ActivityFaq;
import com.mideren.zalbenix3.webview.ActivityNotiList;
import com.mideren.zalbenix3.webview.ActivityUseTerms;
import com.mideren.zalbenix3.webview.ActivityUserGuide;

import java.util.ArrayList;

/**
 * 고객서비스 센터
 * */
public class ServiceCenterAdapter extends BaseAdapter { 
	
	/**
	 * Argument handed to every xorDecode call that yields a string the row title is compared
	 * against.
	 */
	private static final String EMPTY = "";
	/**
	 * Kept by reference from the constructor and may be null, which getCount reports as zero rows.
	 */
	private ArrayList<ServiceCenterModel> models; 
	
	/**
	 * Consulted only by the last title branch's button; if it stays null, that tap does nothing.
	 */
	private OnItemClickListener	itemClickListener;
	private Activity			activity;
	
	public interface OnItemClickListener {
		public void onItemClick (ServiceCenterModel model, View v);
	}
	
	
	/** ServiceCenterAdapter 생성자
	 * 
	 * @param activity		Activity 객체
	 * @param models		ServiceCenterModel List 를 관리하는 ArrayList
	 */
	public ServiceCenterAdapter(Activity activity, ArrayList<ServiceCenterModel> models) {
		super();
		this.activity = activity;
		this.models = models;
    }

	@Override
    public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position in it.
		if(models == null) {
			return 0;
		}
        return models.size();
    }

	/**
	 * Can be set after rows are bound, because the click handler reads this field when tapped
	 * rather than when the row is built.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
	
	@Override
    public Object getItem(int arg0) {
        // Rows are not exposed through getItem or getItemId; a row's model reaches callers through
        // the click listener instead.
        return null;
    }

	@Override
    public long getItemId(int arg0) {
        return 0;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(convertView == null) {
			// Inflated only when there is no recycled row; attachToRoot is false because the list
			// view adds the row itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_row_service_center, parent, false); 
			holder = new ViewHolder();
			
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.title = (TextView)convertView.findViewById(R.id.cb_sc_menu);
			holder.badgeText = (TextView)convertView.findViewById(R.id.badgeText); 
			holder.menuButton = (ImageButton)convertView.findViewById(R.id.ibSvcCenterMenu);

			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}

		// A null model or empty title returns the row untouched, so a recycled view keeps what it
		// last displayed.
		final ServiceCenterModel model = (ServiceCenterModel) models.get(position);
		if(model == null) {
			return convertView;
		}
        
		String title = model.getCenterName();
		if(TextUtils.isEmpty(title)) {
			return convertView;
		}
		
		// The title is set before matching; if no branch matches, the icon, badge and button
		// listener keep their previous state.
		holder.title.setText(title);
		// Branches are tested top to bottom, and only the first equal string takes effect.
		if (title.equals(TransData.xorDecode(EMPTY))) {
			holder.icon.setImageResource(R.drawable.zalbenix_customer_service_center_icon_notice);//=>공지사항
			//배지 갯수 삽입
			holder.badgeText.setText(model.getBadgeCount());
			holder.badgeText.setVisibility(View.VISIBLE);
			
			// An empty badge count hides the badge, and any other value is shown as text: a count
			// of "3" makes the badge visible reading 3.
			if(model.getBadgeCount().equals("")) {
				holder.badgeText.setVisibility(View.GONE);
			} else {
				holder.badgeText.setText(model.getBadgeCount());
				holder.badgeText.setVisibility(View.VISIBLE);
			}
			holder.menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, ActivityNotiList.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(i);
				}
			});
		}
		else if (title.equals(UpdateData.xorDecode(EMPTY))) {
			holder.icon.setImageResource(R.drawable.zalbenix_customer_service_center_icon_info);//=>이용안내
			// The badge is hidden explicitly because a recycled row may come from the notice
			// branch with its badge still visible.
			holder.badgeText.setVisibility(View.GONE); // 배지 안뜨게
			holder.menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, ActivityUserGuide.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(i);
				}
			});
		}
		else if (title.equals(TransData.xorDecode(EMPTY))) {
			holder.icon.setImageResource(R.drawable.zalbenix_customer_service_center_icon_faq);//=>FAQ
			holder.badgeText.setVisibility(View.GONE); // 배지 안뜨게
			holder.menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, ActivityFaq.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(i);
				}
			});
		}
		else if (title.equals(UpdateData.xorDecode(EMPTY))) {
			holder.icon.setImageResource(R.drawable.zalbenix_customer_service_center_icon_used);//=>이용약관
			holder.badgeText.setVisibility(View.GONE); // 배지 안뜨게
			holder.menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, ActivityUseTerms.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(i);
				}
			});
		}
		else if (title.equals(TransData.xorDecode(EMPTY))) {
			holder.icon.setImageResource(R.drawable.zalbenix_customer_service_center_icon_around);//=>주변지도
			holder.badgeText.setVisibility(View.GONE); // 배지 안뜨게
			holder.menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(itemClickListener != null) {
						itemClickListener.onItemClick(model, v);
					}
				}
			});
		}
		
        return convertView;
    }

	static class ViewHolder {
        ImageView	icon;
		TextView   	title;
		TextView	badgeText; //배지숫자를 표시하는 곳
		ImageView	menuButton;
	}
}
