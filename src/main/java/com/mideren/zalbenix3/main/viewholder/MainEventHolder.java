/*
 * Holds one event row that shows either a line of text or a remote image. bind picks the layout
 * from the item. With no timeline model it shows the RecyclerData title in the text layout. With a
 * timeline model it starts from the text layout and switches to the image layout, loaded through
 * Glide, only when the display type equals the image code. The bound timeline is kept in a field
 * so the row button's click handler can check it before acting.
 */
package com.mideren.zalbenix3.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.vo.RecyclerData;

public class MainEventHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener
{
    private static final String TAG = "MainEventHolder";

    private Activity activity;

    private ImageView icon;
    private TextView event;

    private RelativeLayout button;

    private RelativeLayout defaultLayout;
    private RelativeLayout imageLayout;
    private ImageView noticeImage;


    private TimeLineModel timeLine;

    /**
     * This display-type value selects the image layout in bind. Any other non-empty type keeps the
     * text layout and leaves the event text as the recycled view last had it.
     */
    private static final String imageCode = "02";

    public MainEventHolder(View itemView, Activity activity)
    {
        super(itemView);
        this.activity = activity;

        icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        event = (TextView) itemView.findViewById(R.id.tvEvent);

        button = (RelativeLayout) itemView.findViewById(R.id.rlBtn);

        defaultLayout = (RelativeLayout) itemView.findViewById(R.id.rlDefault);
        imageLayout = (RelativeLayout) itemView.findViewById(R.id.rlImage);
        noticeImage = (ImageView) itemView.findViewById(R.id.row_notice_image_view);
    }


    @Override
    public void bind(RecyclerData data, Context context, int position)
    {
        timeLine = data.timeline;


        // Without a timeline model only the RecyclerData title is used. isEmpty is called on it
        // directly, so the title must be non-null.
        if(timeLine == null)
        {

            if(!data.getTitle().isEmpty())//텍스트 처리
            {
                event.setText(data.getTitle());//내용
            }
            else //텍스트 처리
            {
                event.setText("");//내용
            }

            defaultLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
        else
        {

            // Both layouts are reset first because the holder may be recycled from an image row.
            // Only the image branch below flips them.
            defaultLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            String type = timeLine.getDisplayType();

            if(TextUtils.isEmpty(type))//텍스트 처리
            {
                event.setText(timeLine.getTitle());//내용
            }
            else if(type.equals(imageCode)) //이미지 표시
            {
                defaultLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);

                // The image URL is the base URL constant with the timeline's image path appended
                // directly. For example, a path of a/b.png is joined to the base with no separator
                // added.
                StringBuilder sb = new StringBuilder(CommonConstant.IMAGE_BASE_URL);
                sb.append(timeLine.getImage());
                String url = sb.toString();

                // Glide ties the request to the activity's lifecycle. DiskCacheStrategy.ALL keeps
                // both the source and the transformed image on disk, so rebinding the same URL can
                // be served from cache.
                Glide.with(activity)
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(noticeImage);

            }
        }



        icon.setBackgroundResource(data.getRank());
        button.setOnClickListener(this);
    }

    public static MainEventHolder create(ViewGroup parent, Activity activity)
    {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_event, parent, false);
        return new MainEventHolder(itemView, activity);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.rlBtn:
            {

                // The click does nothing unless both an activity and a bound timeline are present.
                if(activity == null) return;
                if(timeLine == null) return;

                if(TextUtils.isEmpty(timeLine.getLinkInfo()))
                {
                    TextUtils.isEmpty(timeLine.getTargetId());
                }

            }
            break;
        }

    }
}
