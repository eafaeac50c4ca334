/*
 * Shows a dialog-style activity with a message, two buttons and an auto-rolling banner pager built
 * from the PopupModel list in the launching Intent. setupViews inflates the layout and, after a 10
 * ms post, sizes the pager to the measured image container and attaches RollPagerAdapter. That
 * adapter repeats the list endlessly by taking the position modulo the list size. startAutoScroll
 * and stopAutoScroll share the timer field and the isUserTouching flag with the pager's touch
 * listener, so rolling pauses while touched and resumes on release. The participation button ends
 * the whole process, while the cancel button only finishes this activity.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.InfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.ChargIncompleteModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.viewpager.CbViewPager2;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.support.Common;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PopupDialogFinish extends Activity implements OnClickListener {

    private static final String TAG = "PopupDialogFinish";

    private TextView messageView;
    private TextView participationButton;
    private TextView cancelButton;
    private RollPagerAdapter adapter;
    private CbViewPager2 viewPager;
    private List<PopupModel> popupList;
    private LinearLayout imageContainer;
    /**
     * Non-null only while auto-scroll is scheduled; stopAutoScroll nulls it so startAutoScroll can
     * build a new Timer, because a cancelled one accepts no tasks.
     */
    private Timer timer;
    private boolean isUserTouching = false;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The list extra is required; popupList is later dereferenced without a null check.
        popupList = (List<PopupModel>) getIntent().getSerializableExtra( InfoData.decodeString(
                "" ) );

        setupViews();

    }

    /**
     *
     * To setUp the views
     */
    private void setupViews() {
        // Must precede setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.dialog_popup_finish );

        messageView = (TextView) findViewById( R.id.tv_text );
        participationButton = (TextView) findViewById( R.id.participationbutton );
        participationButton.setOnClickListener( this );

        cancelButton = (TextView) findViewById( R.id.cancelbutton );
        cancelButton.setOnClickListener( this );

        imageContainer = (LinearLayout) findViewById( R.id.ll_image );

        // Posted 10 ms later so imageContainer has a measured height to pass to setHeight.
        // viewPager is assigned before setAdapter because instantiateItem reads
        // viewPager.overflowing.
        imageContainer.postDelayed( new Runnable() {
            @Override
            public void run() {
                viewPager = (CbViewPager2) findViewById( R.id.viewPager1 );
                viewPager.setHeight( imageContainer.getMeasuredHeight() );
                adapter = new RollPagerAdapter( PopupDialogFinish.this, popupList );
                viewPager.setAdapter( adapter );
                viewPager.setOnTouchListener( new View.OnTouchListener() {

                    @Override
                    public boolean onTouch( View v, MotionEvent event ) {
                        // DOWN or MOVE pauses rolling and UP resumes it. Returning false leaves
                        // the event to the pager, so manual swiping still works.
                        if ( event.getAction() == MotionEvent.ACTION_DOWN ||
                                event.getAction() == MotionEvent.ACTION_MOVE ) {
                            isUserTouching = true;
                            // 롤링 중지
                            stopAutoScroll();
                        } else if ( event.getAction() == MotionEvent.ACTION_UP ) {
                            isUserTouching = false;
                            // 롤링 시작
                            startAutoScroll();
                        }
                        // 본래의 버튼 동작을 위해 false 반환
                        return false;
                    }
                } );

                // Stopping first clears the timer so the null guard in startAutoScroll lets a new
                // one start.
                if ( popupList.size() > 1 ) {
                    stopAutoScroll();
                    startAutoScroll();
                }
            }
        }, 10 );

    }

    /**
     * 자동 롤링 시작
     */
    private void startAutoScroll() {
        try {
            if ( popupList.size() > 1 ) {
                // The task runs on the Timer thread and posts the page change to the UI thread.
                // The first tick comes after 4000 ms, then one every 4000 ms, each moving one page
                // forward unless a touch is in progress.
                TimerTask mTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if ( !isUserTouching ) {
                                        viewPager.setCurrentItem( viewPager.getCurrentItem() + 1 );
                                    }
                                } catch ( Exception e ) {
                                    // no-op
                                }
                            }
                        } );
                    }
                };

                // The null check keeps repeated calls from stacking timers.
                if ( timer == null && mTask.scheduledExecutionTime() == 0 ) {
                    // 타이머 생성
                    timer = new Timer();

                    // 타이머 구동
                    timer.schedule( mTask, 4000, 4000 );
                }
            }
        } catch ( Exception e ) {
            // no-op
        }
    }

    /**
     * 자동롤링 타이머 제거
     */
    private void stopAutoScroll() {
        try {
            if ( timer != null ) {
                timer.cancel();
                timer = null;
            }
        } catch ( Exception e ) {
            // no-op
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.participationbutton:
                // Stops the application's service, hides the task, finishes this activity and then
                // kills the app's own process, so nothing after killProcess is expected to run.
                ZalbenixApplication.instance.stopService();
                moveTaskToBack( true );
                finish();
                android.os.Process.killProcess( android.os.Process.myPid() );
                break;

            case R.id.cancelbutton:
                finish();
                break;
        }
    }

    /**
     * Presents popupList as an effectively endless sequence: getCount returns Integer.MAX_VALUE,
     * and each position is folded back with modulo realCount.
     */
    private class RollPagerAdapter extends PagerAdapter {
        private List<PopupModel> items;
        private int realCount = 0;
        private Activity activity = null;
        public LayoutInflater inflater;
        private Context context;
        private String baseUrl = new StringBuilder().insert( 0, "https://app.example" ).append( Common.PORT_PREFIX )
                .append( "60010" )
                .append( Common.PATH_SUFFIX ).toString();

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            return view == object;
        }

        /**
         * The context is cast to Activity, so it must be one; realCount is fixed at construction.
         */
        public RollPagerAdapter( Context context, List<PopupModel> data ) {
            this.context = context;
            activity = (Activity) this.context;

            inflater = LayoutInflater.from( context );
            realCount = data.size();
            items = data;
        }

        public int getRealCount() {
            return realCount;
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position ) {
            // For example, position 5 with realCount 2 gives newPos 1, the second item. realCount
            // must be non-zero because it is the divisor.
            int newPos = position % realCount;
            // inflate
            View view = inflater.inflate( R.layout.event_layout_banner_finish, null );
            final PopupModel popup = items.get( newPos );

            // A null entry returns the bare view without adding it to the container.
            if ( popup == null ) {
                return view;
            }

            RelativeLayout rlBtn = (RelativeLayout) view.findViewById( R.id.rlBtn );
            // Tapping the button area passes the item's link fields to a Linker with an empty
            // finish listener, but only when its link status equals the empty string.
            rlBtn.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( popup.getLinkStatus().equals( "" ) ) {
                        String linkUrl = popup.getLinkUrl();
                        LinkType linkType = LinkType.fromCode( popup.getLinkType() );
                        RewardType rewardType = RewardType.fromCode( popup.getRewardType() );
                        String ruleKey = popup.getRuleKey();
                        boolean displayable = popup.isDisplayable();
                        String code = popup.getCode();
                        Linker linker = new Linker( new Linker.OnActionFinishListener() {
                            @Override
                            public void onActionFinish( boolean isFinish, boolean clearTop ) {
                            }
                        } );
                        linker.setLinkParam( popup.getLinkParam() );
                        linker.link( PopupDialogFinish.this, linkType, linkUrl, rewardType, ruleKey,
                                displayable, code, Linker.LinkerType.POPUP,
                                popup.getTitle(), popup.getLinkUrl(), ChargIncompleteModel.decodeString( "" ) );
                    }
                }
            } );

            TextView tvEventCount = (TextView) view.findViewById( R.id.tv_event_count );
            // newPos + 1 is evaluated as int addition before the concatenation, so the text starts
            // with the 1-based position.
            String eventSize = newPos + 1 + "" + realCount;
            tvEventCount.setText( eventSize );

            ImageView iv = (ImageView) view.findViewById( R.id.ivBanner );
            String url = popup.getImageUrl();
            // The URL is prefixed with IMAGE_BASE_URL only when it is non-empty and differs from
            // the decoded sentinel; DiskCacheStrategy.ALL caches both the source and the
            // transformed image.
            if ( !TextUtils.isEmpty( url ) && !url.equals( UserInfoData.decodeXorString( "" ) ) ) {
                url = new StringBuilder().insert( 0, CommonConstant.IMAGE_BASE_URL ).append( url ).toString();
                Glide.with( PopupDialogFinish.this )
                        .load( url )
                        .apply( new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL ) )
                        .into( iv );
            }
            // The scale type follows the pager's overflowing flag: FIT_XY when it is set, CENTER
            // otherwise.
            if ( viewPager.overflowing ) {
                iv.setScaleType( ImageView.ScaleType.FIT_XY );
            } else {
                iv.setScaleType( ImageView.ScaleType.CENTER );
            }
            container.addView( view );
            return view;
        }

        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( (View) object );
        }

        @Override
        public int getCount() {
            // The huge count lets the timer keep calling setCurrentItem(current + 1) without
            // reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public void restoreState( Parcelable state, ClassLoader loader ) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate( ViewGroup container ) {
        }

        @Override
        public void finishUpdate( ViewGroup container ) {
        }

    }
}
