package com.mideren.zalbenix3.main.viewholder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix3.webview.ActivityNotiList;

public class MainNoticeHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private Activity activity;

    private ImageView icon;
    private TextView content;

    private RelativeLayout button;

    private RelativeLayout defaultLayout;
    private RelativeLayout imageLayout;
    private ImageView noticeImage;


    private TimeLineModel timeLine;

    private static final String linkTypeApp = "";
    private static final String linkTypeWeb = "";
    private static final String linkTypeNotice = "";
    private static final String linkTypeDefault = "";


    public MainNoticeHolder(final View itemView, Activity activity)
    {
        super(itemView);
        this.activity = activity;

        icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        content = (TextView) itemView.findViewById(R.id.tvContent);

        button = (RelativeLayout) itemView.findViewById(R.id.rlBtn);

        defaultLayout = (RelativeLayout) itemView.findViewById(R.id.default_layout);
        imageLayout = (RelativeLayout) itemView.findViewById(R.id.image_layout);
        noticeImage = (ImageView) itemView.findViewById(R.id.row_notice_image_view);
    }


    @Override
    public void bind(RecyclerData data, final Context context, int position)
    {
        timeLine = data.timeLine;
        icon.setBackgroundResource(data.getIconResId());


        button.setClickable(true);
        button.setOnClickListener(this);

        if(timeLine == null)
        {
            content.setText( data.getTitle() );
            defaultLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
        else
        {
            defaultLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            timeLine.getCode();
            String type = timeLine.getDisplayType();

            if(TextUtils.isEmpty(type))//텍스트 처리
            {
                content.setText(data.getTitle());//내용
            }
            else if(type.equals(linkTypeDefault))
            {
                content.setText(timeLine.getTitle());//내용
                imageLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }
            else if(type.equals(linkTypeNotice)) //이미지 표시
            {
                defaultLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder(CommonConstant.IMAGE_BASE_URL);
                sb.append(timeLine.getImage());
                String url = sb.toString();

                Glide.with(activity)
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(noticeImage);

            }

        }

    }


    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {


            case R.id.rlBtn:
            {
                TimeLineModel.TIMELINE_CODE code;


                if (timeLine == null)
                    return;


                code = timeLine.getCode();

                // 공지, 이벤트 제외하고는 모두 openLink 뜨도록
                if (code == TimeLineModel.TIMELINE_CODE.NOTICE) {

                    if (timeLine.getLinkDivCode().equals(linkTypeDefault)) {

                        TextUtils.isEmpty(timeLine.getTargetId());

                    } else if (timeLine.getLinkDivCode().equals(linkTypeNotice)) {

                        if (CommonUtility.getPrefString(activity, "").equals("")) {

                            //비로그인 공지사항
                            ZalbenixApplication.noticeMode = CommonConstant.NOTICE_MODE_GUEST;

                        } else {

                            //일반 로그인 공지사항
                            ZalbenixApplication.noticeMode = CommonConstant.NOTICE_MODE_MEMBER;
                        }

                        Intent intent = new Intent(activity, ActivityNotiList.class);
                        intent.putExtra("", timeLine.getLinkInfo());
                        activity.startActivity(intent);

                    } else if (timeLine.getLinkDivCode().equals(linkTypeApp)) {

                        return;

                    } else if (timeLine.getLinkDivCode().equals(linkTypeWeb)) {

                        Intent intent = new Intent(LPointRegRspModel.decodeXorString(""),
                                Uri.parse(timeLine.getLinkInfo()));
                        activity.startActivity(intent);


                    } else if (timeLine.getLinkDivCode().equals(linkTypeApp)) {

                        Intent intent2 = new Intent();
                        if (CommonUtility.isPackageInstalled(activity, timeLine.getLinkInfo())) {
                            intent2 = activity.getPackageManager().getLaunchIntentForPackage(timeLine.getLinkInfo());
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            final String appPackageName = timeLine.getLinkInfo();

                            StringBuilder sb = new StringBuilder(GiftItem.decodeString(""));
                            sb.append(appPackageName);
                            String url = sb.toString();

                            // 설치되어 있지 않으면 링크로 이동
                            intent2 = new Intent(LPointRegRspModel.decodeXorString(""),
                                    Uri.parse(url));
                        }

                        activity.startActivity(intent2);

                    } else if (timeLine.getLinkDivCode().equals(linkTypeDefault) && !timeLine.getLinkInfo().equals("")) {
                        openLink(timeLine);
                    }

                    // 이벤트
                } else if (code == TimeLineModel.TIMELINE_CODE.EVENT) {

                    if (CommonUtility.getPrefString(activity, "").equals("")) {

                        //비로그인 이벤트
                        ZalbenixApplication.noticeMode = CommonConstant.NOTICE_MODE_GUEST;

                    } else {

                        //일반 로그인 이벤트
                        ZalbenixApplication.noticeMode = CommonConstant.NOTICE_MODE_MEMBER;
                    }


                    Intent intent = new Intent(activity, ActivityNotiList.class);
                    intent.putExtra("", timeLine.getTargetId());

                    activity.startActivity(intent);

                } else {

                    openLink(timeLine);
                }
            }
            break;
        }
    }

    private void openLink(TimeLineModel timeLine){

        String timeType = timeLine.getOpenType();
        String timeText = timeLine.getLinkInfo();


        if(!TextUtils.isEmpty(timeType) && !TextUtils.isEmpty(timeText)){

            if( timeType.equals(linkTypeApp) && timeText.startsWith(GiftItem.decodeString("")))
            {
                Intent intent = new Intent(LPointRegRspModel.decodeXorString(""),
                        Uri.parse(timeText));
                try {
                    activity.startActivity(intent);
                }catch (ActivityNotFoundException e){

                }
            }
            else if( timeType.equals(linkTypeWeb))
            {
                Linker linker = new Linker();
                linker.openLink(activity, timeText);
            }
        }
    }

    public static MainNoticeHolder create(ViewGroup parent, Activity activity)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_notice, parent, false);
        return new MainNoticeHolder(itemView, activity);
    }


}
