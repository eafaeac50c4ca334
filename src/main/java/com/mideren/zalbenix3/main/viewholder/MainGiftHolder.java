/*
 * Holds one gift transaction row: cash or token sent, received or requested. bind colours the
 * amount by its sign, writes the formatted amount and date, and sets the type text. It builds the
 * counterpart line from a display name looked up for the tag text, or from the formatted phone
 * number when no name is found. bind also stores the year, the month and a send flag in fields.
 * The button's click handler later passes these as extras to the gift history screen, so a click
 * reflects the item bound most recently.
 */
package com.mideren.zalbenix3.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.model.TermRspModel;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.RecyclerData;

import java.text.DecimalFormat;

public class MainGiftHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {


    private Activity activity;
    private ImageView icon;
    private TextView chargeType;
    private TextView price;
    private TextView date;
    private TextView phoneNo;
    private ImageButton button;

    private TextView won;

    /**
     * Reset to true on each bind and set to false only for the token-send and token-receive
     * headers; it is sent to the history screen on click.
     */
    private boolean isSend = Boolean.TRUE;

    private final String title = "";
    private final String subtitle = "";

    /**
     * Year and month of the last bound item, parsed from its detail note. When the note is empty
     * they keep the values from the previous bind.
     */
    private int month = 0;
    private int year = 0;

    private DecimalFormat format = new DecimalFormat(BlockUnblockData.decodeString(""));

    public MainGiftHolder(View itemView, Activity activity)
    {
        super(itemView);
        this.activity = activity;

        icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        chargeType = (TextView) itemView.findViewById(R.id.tvChargeType);

        price = (TextView) itemView.findViewById(R.id.tvPrice);
        date = (TextView) itemView.findViewById(R.id.tvDate);
        phoneNo = (TextView) itemView.findViewById(R.id.tvPhoneNo);
        button = (ImageButton) itemView.findViewById(R.id.ibBtn);



        won = (TextView) itemView.findViewById(R.id.tvWon);


    }


    @Override
    public void bind(RecyclerData data, Context context, int position)
    {


        // Characters 0–3 of the note become the year and characters 4–5 the month, so a leading
        // month of 07 parses to 7. A note shorter than six characters or with non-digits there
        // throws.
        if(!TextUtils.isEmpty(data.getDetailNote()))
        {
            month = Integer.parseInt(data.getDetailNote().substring(4, 6));
            year = Integer.parseInt(data.getDetailNote().substring(0, 4));
        }

        // Amounts below zero get the red colour resource on both the price and the currency label,
        // while zero and above get the dark one. Both branches set a colour so a recycled view
        // never keeps another row's colour.
        if ( data.getAmount() < 0.0 )
        {
            price.setTextColor( CommonUtility.getColorCompat(context, R.color.color_fa6970));
            won.setTextColor( CommonUtility.getColorCompat(context, R.color.color_fa6970));

        } else {

            price.setTextColor( CommonUtility.getColorCompat(context, R.color.color_222222));
            won.setTextColor( CommonUtility.getColorCompat(context, R.color.color_222222));
        }

        price.setText(format.format(data.getAmount())); //금액

        // An empty note skips this, leaving the date the recycled view already showed. Because
        // equals is called directly, the note must be non-null here.
        if(!data.getDetailNote().equals("")) //거래일 표시
        {
            date.setText( CommonUtility.reformatDateKorean(data.getDetailNote()) );
        }

        button.setOnClickListener(this);

        isSend = Boolean.TRUE;
        // The header is compared with each timeline code's string form. A header that matches none
        // of the six leaves the type text unchanged.
        if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.CASH_SEND.toString())) //카싸보내기
        {
            chargeType.setText(data.getTitle()); //선물 타입
        }
        else if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.TOKEN_SEND.toString())) //토큰보내기
        {
            isSend = Boolean.FALSE;

            chargeType.setText(data.getTitle()); //선물 타입
        }
        else if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.CASH_RECEIVE.toString())) //카싸받기
        {
            chargeType.setText(data.getTitle()); //선물 받기 타입
        }
        else if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.TOKEN_RECEIVE.toString())) //토큰받기
        {
            isSend = Boolean.FALSE;

            chargeType.setText(data.getTitle()); //선물 받기 타입
        }
        else if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.TOKEN_REQUEST.toString())) //토큰 요청
        {
            chargeType.setText(data.getTitle()); //선물 요청 타입
        }
        else if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.CASH_REQUEST.toString())) //카싸 요청
        {
            chargeType.setText(data.getTitle()); //선물 요청 타입
        }


        // When the looked-up display name comes back empty, the tag text is shown as a formatted
        // phone number instead.
        String cardname = CommonUtility.getDisplayName(activity, data.getTagText());

        // Send headers (cash or token) use the send template, and every other header, including
        // receive and request, uses the request template; either way the name or number is the
        // format argument.
        if(data.getHeader().equals(TimeLineModel.TIMELINE_CODE.CASH_SEND.toString()) //카싸보내기
                ||  data.getHeader().equals(TimeLineModel.TIMELINE_CODE.TOKEN_SEND.toString())) //토큰보내기

            phoneNo.setText( String.format(context.getResources().getString(R.string.cb_gift_send_phone_number),  cardname.equals("") ? CommonUtility.formatPhoneNumber(data.getTagText()) : cardname));
        else
            phoneNo.setText( String.format(context.getResources().getString(R.string.cb_gift_request_phone_number),  cardname.equals("") ? CommonUtility.formatPhoneNumber(data.getTagText()) :  cardname ) );

        //아이콘 이미지 설정
        icon.setBackgroundResource(data.getRank());

        // A new listener is attached on each bind, capturing that bind's position for the toast
        // text.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, DemandListModel.unscramble("") + position, Toast.LENGTH_SHORT).show();

            }
        });

    }

    public static MainGiftHolder create(ViewGroup parent, Activity activity)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_gift, parent, false);
        return new MainGiftHolder(itemView, activity);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {

            case R.id.ibBtn://선물 이력으로 이동
            {

                // The extras carry the state from the latest bind: the send flag, the month and
                // the year.
                Intent intent = new Intent(activity, ActivityGiftHistory.class);
                intent.putExtra(TermRspModel.decodeXorString(""), isSend);
                intent.putExtra("", month);
                intent.putExtra(BlockUnblockData.decodeString(""), year);
                activity.startActivity(intent);
            }
            break;

        }

    }
}
