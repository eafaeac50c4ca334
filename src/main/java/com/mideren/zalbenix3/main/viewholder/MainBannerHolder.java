/*
 * Holds one banner row in a RecyclerView list. The static create method inflates the banner
 * layout. The constructor looks up the image, the point and title text views and the button once,
 * so each later bind can reuse them for whatever item the adapter recycles into this holder. bind
 * stores the item's timeline model, shows the group header as the point amount and the title, and
 * sets this holder as the button's click listener.
 */
package com.mideren.zalbenix3.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.vo.RecyclerData;

public class MainBannerHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener
{

    private Activity activity;

    //-- View

    private ImageView image;
    private TextView point;
    private TextView title;
    private ImageButton button;

    //--- Model
    private TimeLineModel timeLine;



    public MainBannerHolder(View itemView, Activity activity)
    {
        super(itemView);
        this.activity = activity;


        image = (ImageView) itemView.findViewById(R.id.ivOneContent);
        point = (TextView) itemView.findViewById(R.id.tvOnePoint);
        title = (TextView) itemView.findViewById(R.id.tvOneTitle);
        button = (ImageButton) itemView.findViewById(R.id.ibBtn);
    }


    @Override
    public void bind(RecyclerData data, Context context, int position)
    {
        timeLine = data.timeline;
        button.setOnClickListener(this);

        point.setText(data.getGroupHeader());  //포인트 적립 금액 표시
        title.setText(data.getTitle()); //제목


    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row itself. The parent is
     * still passed so the layout params in the row XML are resolved against it.
     */
    public static MainBannerHolder create(ViewGroup parent, Activity activity)
    {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_event_banner, parent, false);
        return new MainBannerHolder(itemView, activity);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
        }

    }
}
