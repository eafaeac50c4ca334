/*
 * Lists unfinished transactions from its own InCompleteItem list. The list passed to the
 * ArrayAdapter superclass stays empty, which is why getCount is overridden. Each row shows the
 * item's amount text, reformatted date, summary, an icon chosen by description and a status label
 * chosen by name. Tapping a row opens ActivityDetailIncomplete with the item's fields as extras.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.main.ActivityDetailIncomplete;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.model.GsPointModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonUtility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InCompleteAdapter extends ArrayAdapter<String> {

	private static final String TAG = "InCompleteAdapter";
	/**
	 * Shared by all rows, and each getView call overwrites it.
	 */
	private String statusText;
	
    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList<InCompleteItem> items=null;
  
    
    public InCompleteAdapter(Activity activity, int textViewResourceId, ArrayList<InCompleteItem> items) {
        super(activity, textViewResourceId);
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
   	 // A null item list gives zero rows instead of throwing.
   	 return items==null?0:items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
   	 
   	    // The item is fetched before the view is inflated or reused, so a position outside the
   	    // list throws here.
   	    final InCompleteItem item = items.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.incomplete_row, parent, false);
            holder = new ViewHolder();
            holder.moneyText = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			holder.chargeTypeText = (TextView) convertView.findViewById(R.id.tvChargeType);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.body = (RelativeLayout) convertView.findViewById(R.id.rlBody);
			holder.nameText =  (TextView) convertView.findViewById(R.id.incompleteNm);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
   	 
	     //상태별 아이콘 표시 백그라운드
		if(item.getDescription().equals("")){
			holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_card);
			}else if(item.getDescription().equals("")){
				holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_charge);
		}else if(item.getDescription().equals("")){
					holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_free);
		}else if(item.getDescription().equals("")){
					holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_gift_send);
		}else if(item.getDescription().equals("")){
					holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_gift_get);
		}else if(!item.getDescription().equals("")){
					holder.icon.setBackgroundResource(R.drawable.zalbenix_main_cardview_icon_phone);
		}
             	
     	if(item.getDescription().equals("")){
     		statusText = "";
     	}else if(item.getDescription().equals("")){
     		statusText = "온라인 결재 미완료";
     	}else if(item.getDescription().equals("")){
     		statusText = "선물하기/받기 미완료";
     	}else if(item.getDescription().equals("")){
     		statusText = "";
     	}
   	 
   	  //금액
   	  DecimalFormat decFormat = new DecimalFormat(InvalidRequestException.decodeString(""));
   	  // Amount text is shown as stored in getDetail, without formatting.
   	  holder.moneyText.setText( item.getDetail() );
   	   
   	  //날짜
   	  holder.dateText.setText( CommonUtility.reformatDateUs(item.getValue()) );
   	   
   	  //세부설명
   	  holder.chargeTypeText.setText( item.getSummary() );	
   	  
   	  // Declared final so the click listener below can capture it.
   	  final String statusLabel = toStatusLabel(item.getName());
   	  
   	  holder.nameText.setText(statusLabel);

   	  // A new listener is set on every bind, so a recycled row opens the item at its current
   	  // position.
   	  holder.body.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, ActivityDetailIncomplete.class);
            intent.putExtra("", statusLabel);
            intent.putExtra("", item.getDescription());
            intent.putExtra("", item.getDescription2());
            intent.putExtra("uncfTrOcDtti", CommonUtility.reformatDateUs(item.getValue()));
            intent.putExtra("", item.getUnit());
            intent.putExtra("", item.getSummary());
            intent.putExtra("", item.getDetail());
            // The item's count value is passed as the transaction sequence.
            intent.putExtra("trSeq", item.getCount());
            // Adds FLAG_ACTIVITY_NEW_TASK to the launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
		}
	});
        return convertView;
    }
   	  
    static class ViewHolder {
    	TextView moneyText;
    	TextView dateText;
    	TextView chargeTypeText;
    	ImageView icon;
    	RelativeLayout body;
		TextView nameText;
    }
     
    /**
     * Maps the codes B, C, D and E to labels, with C's label built by
     * GsPointModel.decodeXorString. Any other code gets the fallback, and a null status throws
     * NullPointerException because a String switch dereferences it.
     */
    private String toStatusLabel(String status){
    	switch (status){
    		case "B" :
    			return "";
    		case "C" :
    			return GsPointModel.decodeXorString("");
    		case "D" :
    			return "선물하기/받기 미완료";
    		case "E" :
    			return "";
    	}
		return "";
    }
    
}
