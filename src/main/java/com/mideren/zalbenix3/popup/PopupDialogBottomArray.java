/*
 * Shows a bottom-sheet popup over a dimmed backdrop. It holds a ViewPager that pages endlessly
 * through the PopupModel list passed in the launching Intent. onCreate reads the extras,
 * setupViews inflates the layout and schedules the slide-in and fade, and setupViewPager attaches
 * RollPagerAdapter shortly afterwards. With more than one item, a java.util.Timer advances the
 * pager every four seconds on the UI thread; the shared isUserTouching flag and
 * cancelTimer/startAutoScroll pause it while a finger is down. Tapping a banner hands its link
 * fields to Linker, and the close texts, back key and empty area all leave through
 * dismissWithAnimation.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.push.test.Message;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.viewpager.CbViewPager;
import com.mideren.zalbenix30.ZalbenixManager;
import com.mideren.zalbenix30.entity.ChipData;
import com.mideren.zalbenix30.support.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PopupDialogBottomArray extends Activity implements OnClickListener {

    private View backView = null;
    private View emptyView = null;
    private RelativeLayout simpleView = null;
    private LinearLayout mainView = null;
    private List<PopupModel> popupList;
    private RollPagerAdapter adapter;
    private CbViewPager viewPager;
    /**
     * Index into popupList used by the popup_image branch of onClick; it comes from an Intent
     * extra and defaults to 0.
     */
    private int currentIndex = 0;
    private boolean shouldAutoDismiss;
    /**
     * Non-null only while auto-scroll is scheduled. cancelTimer sets it back to null so
     * startAutoScroll builds a new Timer, because a cancelled java.util.Timer accepts no further
     * tasks.
     */
    private Timer timer;
    private static final String EMPTY = "";

    /**
     * Filled in by the delayed runnable in setupViews, so both stay 0 for roughly the first 100 ms
     * after setup.
     */
    int emptyViewHeight = 0;
    int mainViewHeight = 0;
    /**
     * Starting backdrop alpha, so the dim layer is invisible until the runnable in setupViews
     * fades it toward targetAlpha.
     */
    private float alphaLevel = 0;
    public float startOffset = -1;
    private TextView topLeftView;
    private TextView topRightView;

    private Animation slideInAnimation = null;
    float targetAlpha = 0;

    private boolean scrollEnabled = true;
    /**
     * Replaced by a fresh Linker on each popup_image click in onClick.
     */
    Linker linker = new Linker();
    // To setUp the views layout
    private void setupViews() {

        // requestWindowFeature has to come before setContentView; Android throws an
        // AndroidRuntimeException if it is requested after content is added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.dialog_popup_bottom_array );

        backView = findViewById( R.id.backView );
        backView.setAlpha( alphaLevel );

        emptyView = findViewById( R.id.emptyView );
        viewPagerContainer = (RelativeLayout) findViewById( R.id.rl_viewpager );
        simpleView = (RelativeLayout) findViewById( R.id.simpleView );
        mainView = (LinearLayout) findViewById( R.id.mainView );

        slideInAnimation = AnimationUtils.loadAnimation( this, R.anim.translate_nfc );
        // simpleView turns visible when the slide-in begins and becomes clickable only after it
        // has finished.
        slideInAnimation.setAnimationListener( new AnimationListener() {
            @Override
            public void onAnimationStart( Animation animation ) {
                simpleView.setVisibility( View.VISIBLE );
            }

            @Override
            public void onAnimationRepeat( Animation animation ) {
            }

            @Override
            public void onAnimationEnd( Animation animation ) {
                simpleView.setClickable( true );
            }
        } );

        topLeftView = (TextView) findViewById( R.id.topLeftString );
        topLeftView.setOnClickListener( this );
        topRightView = (TextView) findViewById( R.id.top_right );
        topRightView.setOnClickListener( this );

        // Deferred 100 ms so a layout pass has measured emptyView and mainView; getMeasuredHeight
        // read straight after setContentView would return 0.
        emptyView.postDelayed( new Runnable() {
            @Override
            public void run() {
                emptyViewHeight = emptyView.getMeasuredHeight();
                mainViewHeight = mainView.getMeasuredHeight();

                // fade 투명도를 최종 거양해준 후에 애니메이션 시작한다.
                targetAlpha = 0.5f;

                simpleView.startAnimation( slideInAnimation );
                backView.animate().alpha( targetAlpha ).setDuration( 200 );
                backView.setAlpha( targetAlpha );
            }
        }, 100 );
    }

    /**
     * Handles the two top text views registered in setupViews and the popup_image id. The image
     * branch reads every link field from the item at currentIndex and acts only when its link
     * status equals EMPTY.
     */
    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.popup_image:
                if ( popupList.get( currentIndex ).getLinkStatus().equals( EMPTY ) ) {
                    String linkUrl = popupList.get( currentIndex ).getLinkUrl();
                    LinkType linkType = LinkType.fromCode( popupList.get( currentIndex ).getLinkType() );
                    RewardType rewardType = RewardType.fromCode( popupList.get( currentIndex ).getRewardType() );
                    String ruleKey = popupList.get( currentIndex ).getRuleKey();
                    boolean displayable = popupList.get( currentIndex ).isDisplayable();
                    String code = popupList.get( currentIndex ).getCode();
                    linker = new Linker( new Linker.OnActionFinishListener() {
                        @Override
                        public void onActionFinish( boolean isFinish, boolean clearTop ) {
                            // DONOTHING
                        }
                    } );
                    linker.setLinkParam( popupList.get( currentIndex ).getLinkParam() );
                    linker.link( this, linkType, linkUrl, rewardType, ruleKey, displayable, code,
                            Linker.LinkerType.POPUP,
                            popupList.get( currentIndex ).getTitle(),
                            popupList.get( currentIndex ).getLinkUrl(), MainTimeLineModel.xorDecode( EMPTY ) );
                }

                break;
            case R.id.topLeftString:
                // Stores the current time, formatted through SimpleDateFormat, as a preference
                // string before the popup closes.
                Date currentTime = new Date();
                String date_text = new SimpleDateFormat( EMPTY ).format( currentTime );

                CommonUtility.savePrefString( this, EMPTY, date_text );
                dismissWithAnimation();
                break;

            case R.id.top_right:
                dismissWithAnimation();
                break;
        }
    }

    /**
     * 타이머 제거
     */
    private void cancelTimer() {
        // Does nothing when no timer is running, and swallows any exception from cancel.
        try {
            if ( timer != null ) {
                timer.cancel();
                timer = null;
            }
        } catch ( Exception e ) {
            // no-op
        }
    }

    /**
     * 자동롤링 타이머 시작
     */
    private void startAutoScroll() {
        // Only a list of more than one item gets a timer, because rolling a single page would show
        // the same banner again.
        try {
            if ( popupList.size() > 1 ) {
                // TimerTask runs on the Timer's own thread, so the page change is posted through
                // runOnUiThread. Each tick moves one page forward unless a touch is in progress;
                // for example, item 5 becomes 6, which the adapter shows as 6 % realCount.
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

                // The null check keeps a repeated call from stacking a second Timer. A restart
                // therefore needs cancelTimer first, which the touch listener's DOWN/MOVE branch
                // does before UP calls here. The first tick comes after 4000 ms, then one every
                // 4000 ms.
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

    // To dismiss with animation
    private void dismissWithAnimation() {
        // finish is called from onAnimationEnd, so the activity stays until the slide-out
        // completes. overridePendingTransition(0, 0) then suppresses the default exit transition.
        // If loading or starting the animation throws, the exception is swallowed and finish is
        // never reached.
        try {
            Animation slideOutAnimation = AnimationUtils.loadAnimation( this, R.anim.translate_nfc_close );
            slideOutAnimation.setAnimationListener( new AnimationListener() {
                @Override
                public void onAnimationStart( Animation animation ) {
                }

                @Override
                public void onAnimationRepeat( Animation animation ) {
                }

                @Override
                public void onAnimationEnd( Animation animation ) {
                    finish();
                    overridePendingTransition( 0, 0 );
                }
            } );

            simpleView.startAnimation( slideOutAnimation );

            backView.animate().alpha( 0f ).setDuration( 200 );
            backView.setAlpha( 0f );
        } catch ( Exception e ) {
            // no-op
        }

    }

    /**
     * Reads the popup list, the starting index and the auto-dismiss flag from extras whose keys
     * come from the decode helpers. The list extra is required, since popupList is dereferenced
     * without a null check. setupViews must run first because the pager lives in the layout it
     * sets.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        Intent intent = getIntent();
        popupList = (List<PopupModel>) getIntent().getSerializableExtra( LimitDataModel.decodeXorString(
                EMPTY ) );
        currentIndex = intent.getIntExtra( MainTimeLineModel.xorDecode( EMPTY ), 0 );
        shouldAutoDismiss = intent.getBooleanExtra( LimitDataModel.decodeXorString( EMPTY ), false );
        setupViews();
        setupViewPager();
    }

    /**
     * Routes the back key through the slide-out instead of the default immediate finish.
     */
    @Override
    public void onBackPressed() {
        dismissWithAnimation();
    }

    /**
     * Written by the touch listener and read by the runnable posted from the timer task; both run
     * on the main thread.
     */
    private boolean isUserTouching = false;
    private RelativeLayout viewPagerContainer = null;

    private void setupViewPager() {
        // The no-argument Handler uses the calling thread's looper, so this runnable runs on the
        // main thread 10 ms after onCreate.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                viewPager = (CbViewPager) findViewById( R.id.viewPager1 );
                adapter = new RollPagerAdapter( PopupDialogBottomArray.this, popupList );
                viewPager.setAdapter( adapter );
                viewPager.setOnTouchListener( new View.OnTouchListener() {

                    @Override
                    public boolean onTouch( View v, MotionEvent event ) {

                        // DOWN or MOVE stops rolling and UP restarts it. Returning false leaves
                        // the event to the ViewPager, so swiping still works.
                        if ( event.getAction() == MotionEvent.ACTION_DOWN ||
                                event.getAction() == MotionEvent.ACTION_MOVE ) {
                            isUserTouching = true;

                            // 롤링 중지
                            cancelTimer();

                        } else if ( event.getAction() == MotionEvent.ACTION_UP ) {
                            isUserTouching = false;

                            // 롤링 시작
                            startAutoScroll();
                        }

                        // 본래의 버튼 동작을 위해 false 반환
                        return false;
                    }
                } );

                // Cancelling first guarantees the timer == null guard in startAutoScroll passes.
                if ( popupList.size() > 1 ) {
                    cancelTimer();
                    startAutoScroll();

                }
            }
        }, 10 );
    }

    /**
     * Shows popupList as an effectively endless sequence. getCount reports Integer.MAX_VALUE, and
     * instantiateItem folds each position back onto the list with modulo realCount.
     */
    private class RollPagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        private List<PopupModel> items;
        private int realCount = 0;
        private String baseUrl = new StringBuilder().insert( 0, "" ).append( Common.PORT_PREFIX )
                .append( "60010" ).append( Common.PATH_SUFFIX ).toString();

        private Activity activity = null;
        private Context context;

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            return view == object;
        }

        /**
         * The context is cast to Activity, so it must be one. realCount is captured once, so later
         * size changes to the list are not reflected.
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

            // Maps a pager position onto a list index; for example, position 7 with realCount 3
            // gives newPos 1, the second item. realCount must be non-zero because it is the
            // divisor.
            int newPos = position % realCount;

            // inflate
            View view = inflater.inflate( R.layout.event_layout_bottom_array, null );

            final PopupModel popup = items.get( newPos );

            // A null entry returns the bare inflated view without adding it to the container.
            if ( popup == null ) {
                return view;
            }

            TextView tvEventCount = (TextView) view.findViewById( R.id.tv_event_count );
            // newPos + 1 is evaluated as int addition before the string concatenation with
            // realCount begins, so the text starts with the 1-based position.
            String eventSize = newPos + 1 + "" + realCount;
            tvEventCount.setText( eventSize );

            ImageView iv = (ImageView) view.findViewById( R.id.ivBanner );
            String url = popup.getImageUrl();
            // The image URL is prefixed with IMAGE_BASE_URL only when it is non-empty and differs
            // from the decoded sentinel; otherwise the ImageView keeps its layout default.
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            if ( !TextUtils.isEmpty( url ) && !url.equals( ZalbenixManager.decodeString( EMPTY ) ) ) {
                url = new StringBuilder().insert( 0, CommonConstant.IMAGE_BASE_URL ).append( url ).toString();

                Glide.with( PopupDialogBottomArray.this )
                        .load( url )
                        .apply( new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL ) )
                        .into( iv );

            }

            // fAnalytics 팝업 노출추적
            CommonFAnalytics.logEvent( PopupDialogBottomArray.this, new StringBuilder().insert( 0,
                    Message
                        .decodeText( EMPTY ) ).append( popup.getCode() ).toString() );

            // To dismiss by empty click
            View emptyView = view.findViewById( R.id.v_empty );

            // Tapping the empty area of a page closes the whole popup.
            emptyView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {
                    dismissWithAnimation();
                }
            } );

            // Same link flow as the popup_image branch of onClick, but it uses the captured popup
            // instead of currentIndex and logs a click event first.
            iv.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {

                    if ( popup.getLinkStatus().equals( EMPTY ) ) {
                        CommonFAnalytics.logEvent( PopupDialogBottomArray.this, new StringBuilder().insert( 0,
                                ChipData
                                    .decodeString( EMPTY ) )
                                .append( popup.getCode() ).toString() );
                        String linkUrl = popup.getLinkUrl();
                        LinkType linkType = LinkType.fromCode( popup.getLinkType() );
                        RewardType rewardType = RewardType.fromCode( popup.getRewardType() );
                        String ruleKey = popup.getRuleKey();
                        boolean displayable = popup.isDisplayable();
                        String code = popup.getCode();
                        Linker linker = new Linker( new Linker.OnActionFinishListener() {
                            @Override
                            public void onActionFinish( boolean isFinish, boolean clearTop ) {
                                // DONOTHING
                            }
                        } );
                        linker.setLinkParam( popup.getLinkParam() );
                        linker.link( PopupDialogBottomArray.this, linkType, linkUrl, rewardType, ruleKey,
                                displayable, code, Linker.LinkerType.POPUP,
                                popup.getTitle(), popup.getLinkUrl(), DialogDismisser.xorString( EMPTY ) );
                    }
                }
            } );

            container.addView( view );
            return view;
        }

        /**
         * Pairs with the addView in instantiateItem.
         */
        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( (View) object );
        }

        @Override
        public int getCount() {
            // The huge count lets the timer's setCurrentItem(current + 1) keep advancing without
            // reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public void restoreState( Parcelable state, ClassLoader loader ) {
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it receives.
         */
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
