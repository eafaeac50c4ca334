/*
 * Shows a list of GiftItem rows, each drawn from the gift_row_recent layout, and reuses inflated
 * rows through a ViewHolder kept in the view's tag. getView works out two flags for each row:
 * whether a receiver name is present, and whether the title matches a fixed literal. From these it
 * chooses the type label, icon and label colour, formats the price, and decides which accept and
 * decline areas to show. Taps on the accept area and the decline button go to the
 * RecentItemClickListener with the row position. Callers read the public items list directly,
 * because getItem returns null and getItemId returns 0 for every row.
 */
package com.mideren.zalbenix3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.model.MonthUseHistoryModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;
import com.mideren.zalbenix30.support.CLog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecentAdapter extends BaseAdapter {
    
    private static final String TAG = "";
    private final LayoutInflater inflater;
    private Context context = null;
    /**
     * Built once for each adapter from the pattern that MonthUseHistoryModel.unmaskString returns,
     * and shared by every row to format the parsed price.
     */
    private DecimalFormat format = new DecimalFormat(MonthUseHistoryModel.unmaskString(""));
    /**
     * Holds the caller's list reference, not a copy made here, so edits the caller makes show up
     * once the list is redrawn.
     */
    public ArrayList<GiftItem> items = null;
    /**
     * Not null-checked anywhere, so a null listener throws NullPointerException on the first
     * accept or decline tap.
     */
    private RecentItemClickListener listener;
    
    /**
     * Each callback gets the position that getView captured when it bound that row.
     */
    public interface RecentItemClickListener {
        void onAgreeClick(int position);
        void onDenialClick(int position);
    }

    /**
     * Keeps the results of findViewById so a recycled row skips the lookups; a new instance is
     * made only when a row is inflated.
     */
    static class ViewHolder {
        TextView typeState = null;
        TextView giftState = null;
        TextView time = null;
        TextView currentMoney = null;
        TextView name = null;
        TextView content = null;
        TextView phone = null;
        TextView agree = null;
        TextView denial = null;
        ImageButton agreeButton = null;
        ImageButton denialButton = null;
        LinearLayout agreeBody = null;
        ImageView icon = null;

        RelativeLayout agreeLayout = null;
        RelativeLayout denialLayout = null;
    }

    /**
     * The inflater is taken from the given context once, and the same context is used later for
     * strings, colours and CommonUtility calls.
     */
    public RecentAdapter(Context context, ArrayList<GiftItem> items, RecentItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never calls getView and never reaches items.get
        // while items is null.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Returns null for every position, so anything that asks the adapter for an item gets null
        // and has to index items itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Logs the position behind a prefix that UsimCheckTransactor.decrypt returns.
        CLog.d(UsimCheckTransactor.decrypt("") + position);
        GiftItem item = items.get(position);
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the list's layout params without
            // adding the view to it; the list adds it itself.
            convertView = inflater.inflate(R.layout.gift_row_recent, parent, false);
            viewHolder = new ViewHolder();
            
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.ivIcon);
            viewHolder.typeState = (TextView) convertView.findViewById(R.id.tvTypeState);
            viewHolder.giftState = (TextView) convertView.findViewById(R.id.tvGiftState);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.currentMoney = (TextView) convertView.findViewById(R.id.tvCurrentMoney);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.tvPhone);
            viewHolder.agree = (TextView) convertView.findViewById(R.id.tvAgree);
            viewHolder.denial = (TextView) convertView.findViewById(R.id.tvDenial);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tvContent);

            viewHolder.denialButton = (ImageButton) convertView.findViewById(R.id.ibDenial);
            viewHolder.agreeButton = (ImageButton) convertView.findViewById(R.id.ibAgree);
            viewHolder.agreeLayout = (RelativeLayout) convertView.findViewById(R.id.rlAgree);
            viewHolder.denialLayout = (RelativeLayout) convertView.findViewById(R.id.rlDenial);
            viewHolder.agreeBody = (LinearLayout) convertView.findViewById(R.id.llAgreeBody);

            // Storing the holder here lets the else branch below reuse it without new lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For a null item nothing below runs, so a recycled row keeps its earlier text, visibility
        // and click listeners.
        if (item != null) {
          // The status text comes from CommonUtility and depends on both the image URL and the
          // title of the item.
          viewHolder.giftState.setText(CommonUtility.getGiftStatusText(context, item.getImageUrl(), item.getTitle()));
        
          try {
             // A price string such as "1500" parses to 1500.0 and is shown using the shared
             // pattern. A null price or one that is not a number throws inside parseDouble, and
             // the catch shows "0" instead.
             viewHolder.currentMoney.setText(format.format(Double.parseDouble(item.getPrice())));
          } catch(Exception e) {
              viewHolder.currentMoney.setText("0");
          }

         // The phone field shows a display name that CommonUtility derives from getValidUntil, not
         // the receiver's phone.
         viewHolder.phone.setText(CommonUtility.getDisplayName(context, item.getValidUntil()));
         viewHolder.content.setText(item.getSenderName());
         // The time field is cleared when the description is null or empty, so a recycled row
         // never shows the previous row's description.
         if(!TextUtils.isEmpty(item.getDescription())) {
           viewHolder.time.setText(item.getDescription());
         } else {
           viewHolder.time.setText("");
         }

         String phoneStr = item.getReceiverName();
         if(TextUtils.isEmpty(phoneStr)) {
         }
         //받는 사람 이름이 있으면 선물, 없으면 선물 요청으로 표시
         boolean isSend = false;
         // The receiver name must be non-null, non-empty and different from the literal that
         // unmaskString returns for isSend to become true; the null check runs first, so the
         // equals calls never see null.
         if(phoneStr != null && !phoneStr.equals("") && !phoneStr.equals(MonthUseHistoryModel.unmaskString(""))) {
              isSend = true;
         }
         
         // Compares the title with a literal; a null title throws NullPointerException here.
         boolean isSenderName = item.getTitle().equals("");
         // The two flags pick one of four looks. For example, isSend true with a matching title
         // gives cb_gift_send, the gift_send icon and color_FF7B7C, while isSend true without a
         // match gives cb_gift_take with the accept icon and color_9EADFF.
         if (isSend) {
           if(isSenderName) {
               //선물하기
               viewHolder.typeState.setText(context.getResources().getString(R.string.cb_gift_send));
               viewHolder.icon.setBackgroundResource(R.drawable.zalbenix_gift_box_icon_gift_send);
               int color = CommonUtility.getColorCompat(context, R.color.color_FF7B7C);
               viewHolder.typeState.setTextColor(color);
           } else {
               //선물받기
               viewHolder.typeState.setText(context.getResources().getString(R.string.cb_gift_take));
               viewHolder.icon.setBackgroundResource(R.drawable.zalbenix_gift_box_icon_gift_accept);
               int color = CommonUtility.getColorCompat(context, R.color.color_9EADFF);
               viewHolder.typeState.setTextColor(color);
           }
           // From here the image URL value decides whether agreeBody, the container for the accept
           // and decline areas, is hidden or shown.
           if(item.getImageUrl().equals("")) {
             viewHolder.agreeBody.setVisibility(View.GONE);
           } else if(item.getImageUrl().equals("")) {
               viewHolder.agreeBody.setVisibility(View.VISIBLE);
               if(isSenderName) {
                 viewHolder.agreeLayout.setVisibility(View.GONE);
                 // When the row is shown, the decline area is hidden only if validUntil equals the
                 // literal that decrypt returns.
                 if (item.getValidUntil().equals(UsimCheckTransactor.decrypt(""))) {
                      viewHolder.denialLayout.setVisibility(View.GONE);
                 } else {
                      viewHolder.denialLayout.setVisibility(View.VISIBLE);
                 }
                 viewHolder.denial.setText(MonthUseHistoryModel.unmaskString(""));
               } else {
                 // Without a title match, the accept area is shown and given its label before the
                 // decline area is decided.
                 viewHolder.agreeLayout.setVisibility(View.VISIBLE);
                 viewHolder.agree.setText(UsimCheckTransactor.decrypt(""));
                 if (item.getValidUntil().equals(MonthUseHistoryModel.unmaskString(""))) {
                      viewHolder.denialLayout.setVisibility(View.GONE);
                 } else {
                      viewHolder.denialLayout.setVisibility(View.VISIBLE);
                 }
                 viewHolder.denial.setText(UsimCheckTransactor.decrypt(""));
               }
           } else if(!item.getImageUrl().equals("") && !item.getImageUrl().equals("")){
               if(!item.getImageUrl().equals("") && !item.getImageUrl().equals("")) {
                   if(item.getImageUrl().equals("")) {
                     viewHolder.agreeBody.setVisibility(View.GONE);
                   } else if(item.getImageUrl().equals("")) {
                     viewHolder.agreeBody.setVisibility(View.GONE);
                   } else if(item.getImageUrl().equals("")) {
                     viewHolder.agreeBody.setVisibility(View.GONE);
                   } else if(item.getImageUrl().equals("")) {
                     viewHolder.agreeBody.setVisibility(View.GONE);
                   } else if(item.getImageUrl().equals("")) {
                     viewHolder.agreeBody.setVisibility(View.GONE);
                   }
               } else if(isSenderName) {
                   viewHolder.agreeBody.setVisibility(View.VISIBLE);
                   viewHolder.agreeLayout.setVisibility(View.VISIBLE);
                   viewHolder.agree.setText(MonthUseHistoryModel.unmaskString(""));
                   viewHolder.denialLayout.setVisibility(View.GONE);
               } else {
                   viewHolder.agreeBody.setVisibility(View.GONE);
               }
           } else {
               viewHolder.agreeBody.setVisibility(View.GONE);
           }
         } else {
           // Without a receiver name the row is a request, shown as cb_gift_send_req or
           // cb_gift_take_req with matching icons and colours.
           if(isSenderName) {
             viewHolder.typeState.setText(context.getResources().getString(R.string.cb_gift_send_req));
             viewHolder.icon.setBackgroundResource(R.drawable.zalbenix_gift_box_icon_request_send);
             int color = CommonUtility.getColorCompat(context, R.color.color_6FE2FF);
             viewHolder.typeState.setTextColor(color);
           } else {
             viewHolder.typeState.setText(context.getResources().getString(R.string.cb_gift_take_req));
             viewHolder.icon.setBackgroundResource(R.drawable.zalbenix_gift_box_icon_request_accept);
             int color = CommonUtility.getColorCompat(context, R.color.color_FEB363);
             viewHolder.typeState.setTextColor(color);
         } 
           
         // The request branch applies the same image URL checks to agreeBody as the send branch,
         // but on a title match it tests validUntil against the decrypt literal instead of the
         // unmaskString one.
         if(item.getImageUrl().equals("")) {
           viewHolder.agreeBody.setVisibility(View.GONE);           
         } else if(item.getImageUrl().equals("")) {
          viewHolder.agreeBody.setVisibility(View.VISIBLE);          
           if(isSenderName) {
             viewHolder.agreeLayout.setVisibility(View.GONE);
             if (item.getValidUntil().equals(UsimCheckTransactor.decrypt(""))) {
                  viewHolder.denialLayout.setVisibility(View.GONE);
             } else {
                  viewHolder.denialLayout.setVisibility(View.VISIBLE);
             }
             viewHolder.denial.setText(MonthUseHistoryModel.unmaskString(""));
           } else {
             viewHolder.agreeLayout.setVisibility(View.VISIBLE);
             if (item.getValidUntil().equals(UsimCheckTransactor.decrypt(""))) {
                  viewHolder.denialLayout.setVisibility(View.GONE);
             } else {
                  viewHolder.denialLayout.setVisibility(View.VISIBLE);
             }
             viewHolder.agree.setText(MonthUseHistoryModel.unmaskString(""));
             viewHolder.denial.setText(UsimCheckTransactor.decrypt(""));
           }            
         } else if(!item.getImageUrl().equals("") && !item.getImageUrl().equals("")){
          if(!item.getImageUrl().equals("") && !item.getImageUrl().equals("")) {
           if(item.getImageUrl().equals("")) {
            viewHolder.agreeBody.setVisibility(View.GONE);
           } else if(item.getImageUrl().equals("")) {
            viewHolder.agreeBody.setVisibility(View.GONE);
           } else if(item.getImageUrl().equals("")) {
            viewHolder.agreeBody.setVisibility(View.GONE);
           } else if(item.getImageUrl().equals("")) {
            viewHolder.agreeBody.setVisibility(View.GONE);
           } else if(item.getImageUrl().equals("")) {
            viewHolder.agreeBody.setVisibility(View.GONE);
           }
          } else {
           viewHolder.agreeBody.setVisibility(View.GONE);
          }
         } else {
          viewHolder.agreeBody.setVisibility(View.GONE);
         } 
        }

        // A new listener is set on every bind, replacing the old one, so a recycled row reports
        // its current position and not the one it was first made for.
        viewHolder.agreeLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                CLog.d(PurseData.xorDecode(""));
                listener.onAgreeClick(position);
            }
        });

        // Decline taps are taken from the ImageButton itself, while accept taps come from the
        // whole accept RelativeLayout.
        viewHolder.denialButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                CLog.d(SEUtil.xorTransform(""));
                listener.onDenialClick(position);
            }
        });
    }
       // The same view object comes back whether it was newly inflated or recycled.
       return convertView;
    }

}
