/*
 * Fills one RecyclerView row that shows up to three events side by side, and routes taps on their
 * images to screens or intents. bind stores the row's event list and posts a message to the
 * holder's own Handler. That Handler's callback runs bindRows, which maps list indexes 0–2 onto
 * the three sets of views. For each slot it sets the end badge, title, point text and days-left
 * badge, and loads the slot image with Glide. bindRows also decides which images get this holder
 * as their click listener. onClick then reads the same shared events list at the tapped slot's
 * index, and either shows a toast, opens ActivityEventWebView with extras, or starts an intent
 * built from a parsed URI.
 */
package com.mideren.zalbenix3.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 이벤트 메인 로우의 3단 타입 뷰홀더 입니다.
 *
 */
public class Division3TypeHolder2 extends BaseViewHolder <RecyclerData> implements View.OnClickListener {
    
    private static final String TAG = "Division3TypeHolder2";
    
    /**타입 구분*/
    private int                     itemType;
    
    /**첫번째 행*/
    private RelativeLayout          oneDayLayout, eventEnd1Layout, oneTitleLayout;
    /**
     * Image for slot 0. bindRows loads it from getPromotionAmount rather than getPromotionDesc,
     * and onClick matches its id to choose events.get(0).
     */
    private ImageView               oneContentImage;
    /**
     * Slot 0 text views. The title and date texts are set to GONE in the constructor. bindRows
     * changes only the visibility of the enclosing title layout, and the shown code never touches
     * the date texts again.
     */
    private TextView                oneDayText,
                                    oneTitleText, onePointText, oneDateText;
    
    /**두번째 행*/
    private RelativeLayout          twoDayLayout, eventEnd2Layout, twoTitleLayout;
    /**
     * Image for slot 1, loaded from getPromotionDesc; onClick matches its id to choose
     * events.get(1).
     */
    private ImageView               twoContentImage;
    /**
     * Slot 1 text views. Their starting visibility follows the same rules as slot 0.
     */
    private TextView                twoDayText,
                                    twoTitleText, twoPointText, twoDateText;
    
    /**세번째 행*/
    private RelativeLayout          threeDayLayout, eventEnd3Layout, threeTitleLayout;
    /**
     * Image for slot 2, loaded from getPromotionDesc; onClick matches its id to choose
     * events.get(2).
     */
    private ImageView               threeContentImage;
    /**
     * Slot 2 text views. Their starting visibility follows the same rules as slot 0.
     */
    private TextView                threeDayText,
                                    threeTitleText, threePointText, threeDateText;
    
    /**더보기 버튼*/
    private ImageButton             button1, button2, button3;
    
    /**이미지 로딩 리스너*/
    private ImageLoadingListener    imageLoadingListener;
    
    /**유알엘*/
    private String                  eventUrl;
    
    /**디스플레이 모드*/
    private int                     displayMode;
    
    /**이벤트 데이터*/
    private List <EventMainPrmnInf> events;
    
    /**갱신 메세지*/
    private final int               updateMessageWhat;
    
    /**핸들러*/
    Handler                         handler;
    
    /**Activity*/
    private Activity                activity;
    
    /**
     * Instantiates a new Division 3 type holder 2.
     *
     * @param itemView the item view
     * @param activity the activity
     */
    public Division3TypeHolder2 ( View itemView, Activity activity ) {
        super( itemView );
        
        // The Handler callback rebinds only for this message code, so any other message posted to
        // the handler is ignored.
        this.updateMessageWhat = 100;
        // The listener is created per holder, so its list of already-faded URIs is not shared
        // between rows.
        this.imageLoadingListener = new ImageDisplayListener();
        this.eventUrl = "https://mobile.example" + Common.URL_PATH_PREFIX + 60010 + Common.URL_PATH_SUFFIX;
        // Starts as an empty list rather than null, so bindRows before any bind simply loops zero
        // times.
        this.events = new ArrayList <>();
        this.displayMode = 1;
        
        CLog.d( InternetChargeAcknowledgmentModel.decodeXorString( "" ) );
        
        // Kept for Glide requests, toasts, string lookups and every startActivity call in onClick.
        this.activity = activity;
        
        /**첫번째 행*/
        this.oneContentImage = (ImageView) itemView.findViewById( R.id.ivOneContent );
        this.oneDayLayout = (RelativeLayout) itemView.findViewById( R.id.rlOneDay );
        this.eventEnd1Layout = (RelativeLayout) itemView.findViewById( R.id.rlEventEnd1 );
        this.oneDayText = (TextView) itemView.findViewById( R.id.tvOneDay );
        this.oneTitleText = (TextView) itemView.findViewById( R.id.tvOneTitle );
        // Title text starts hidden; bindRows shows or hides the surrounding title layout instead.
        this.oneTitleText.setVisibility( View.GONE );
        this.onePointText = (TextView) itemView.findViewById( R.id.tvOnePoint );
        this.oneTitleLayout = (RelativeLayout) itemView.findViewById( R.id.rwdOneTitle );
        
        /**두번째 행*/
        this.twoContentImage = (ImageView) itemView.findViewById( R.id.ivTwoContent );
        this.twoDayLayout = (RelativeLayout) itemView.findViewById( R.id.rlTwoDay );
        this.eventEnd2Layout = (RelativeLayout) itemView.findViewById( R.id.rlEventEnd2 );
        this.twoDayText = (TextView) itemView.findViewById( R.id.tvTwoDay );
        this.twoTitleText = (TextView) itemView.findViewById( R.id.tvTwoTitle );
        this.twoTitleText.setVisibility( View.GONE );
        this.twoPointText = (TextView) itemView.findViewById( R.id.tvTwoPoint );
        this.twoTitleLayout = (RelativeLayout) itemView.findViewById( R.id.rwdTwoTitle );
        
        /**세번째 행*/
        this.threeContentImage = (ImageView) itemView.findViewById( R.id.ivThreeContent );
        this.threeDayLayout = (RelativeLayout) itemView.findViewById( R.id.rlThreeDay );
        this.eventEnd3Layout = (RelativeLayout) itemView.findViewById( R.id.rlEventEnd3 );
        this.threeDayText = (TextView) itemView.findViewById( R.id.tvThreeDay );
        this.threeTitleText = (TextView) itemView.findViewById( R.id.tvThreeTitle );
        this.threeTitleText.setVisibility( View.GONE );
        this.threePointText = (TextView) itemView.findViewById( R.id.tvThreePoint );
        this.threeTitleLayout = (RelativeLayout) itemView.findViewById( R.id.rwdThreeTitle );
        
        /**더보기 버튼*/
        this.button1 = (ImageButton) itemView.findViewById( R.id.ibBtn1 );
        this.button2 = (ImageButton) itemView.findViewById( R.id.ibBtn2 );
        this.button3 = (ImageButton) itemView.findViewById( R.id.ibBtn3 );
        
        // The generic findViewById infers TextView from the field type, so no cast is needed here,
        // unlike the lines above.
        this.oneDateText = itemView.findViewById( R.id.tvOneDate );
        this.oneDateText.setVisibility( View.GONE );
        this.twoDateText = itemView.findViewById( R.id.tvTwoDate );
        this.twoDateText.setVisibility( View.GONE );
        this.threeDateText = itemView.findViewById( R.id.tvThreeDate );
        this.threeDateText.setVisibility( View.GONE );
        
        /**핸들러*/
        this.handler = new Handler(
                new Handler.Callback () {
                    // The Handler is created without an explicit Looper, so it uses the Looper of
                    // the thread that constructs the holder, and bindRows runs on that thread.
                    @Override
                    public boolean handleMessage ( Message msg ) {
                        
                        // Returning false lets the Handler fall through to its own handleMessage,
                        // which does nothing for a plain Handler.
                        if ( msg.what == updateMessageWhat ) bindRows();
                        
                        return false;
                    }
                } );
    }
    
    /**
     * 데이터 바인딩 작업을 수행합니다.
     */
    private void bindRows () {
        
        // Events past the third have no slot. Their locals stay null, the first view call throws,
        // and the per-item catch skips them.
        int count = this.events.size();
        
        for ( int i = 0; i < count; i++ ) {
            
            try {
                
                EventMainPrmnInf item = this.events.get( i );
                
                // Reset for every item, so one slot's views never carry over to the next index.
                RelativeLayout eventEndLayout = null, dayLayout = null, titleLayout = null;
                TextView titleText = null, pointText = null;
                ImageButton button = null;
                ImageView contentImage = null;
                
                // Index 0, 1 and 2 map to the "one", "two" and "three" view sets; onClick relies
                // on the same index-to-image mapping.
                if ( i == 0 ) {
                    
                    eventEndLayout = this.eventEnd1Layout;
                    button = this.button1;
                    titleText = this.oneTitleText;
                    pointText = this.onePointText;
                    dayLayout = this.oneDayLayout;
                    contentImage = this.oneContentImage;
                    titleLayout = this.oneTitleLayout;
                    
                } else if ( i == 1 ) {
                    
                    eventEndLayout = this.eventEnd2Layout;
                    button = this.button2;
                    titleText = this.twoTitleText;
                    pointText = this.twoPointText;
                    dayLayout = this.twoDayLayout;
                    contentImage = this.twoContentImage;
                    titleLayout = this.twoTitleLayout;
                    
                } else if ( i == 2 ) {
                    
                    eventEndLayout = this.eventEnd3Layout;
                    button = this.button3;
                    titleText = this.threeTitleText;
                    pointText = this.threePointText;
                    dayLayout = this.threeDayLayout;
                    contentImage = this.threeContentImage;
                    titleLayout = this.threeTitleLayout;
                }
                
                /**이벤트 종료일*/
                if ( !TextUtils.isEmpty( item.getPromotionType() ) ) {
                    
                    if ( item.getPromotionType().equals( "" ) ) {
                        
                        eventEndLayout.setVisibility( View.VISIBLE );
                        button.setVisibility( View.GONE );
                        
                    } else {
                        
                        // This branch is the only place that makes a slot image clickable. The
                        // listener is set and never cleared in the shown code, so it stays
                        // attached when the holder is rebound.
                        eventEndLayout.setVisibility( View.GONE );
                        button.setVisibility( View.GONE );
                        
                        /**이미지 클릭 이벤트*/
                        contentImage.setOnClickListener( this );
                    }
                }
                
                /**이벤트명*/
                if ( !TextUtils.isEmpty( item.getPromotionCode() ) ) {
                    
                    // The promotion code fills the title, and its layout is shown only when the
                    // code is non-empty.
                    titleLayout.setVisibility( View.VISIBLE );
                    titleText.setText( item.getPromotionCode() );
                    
                } else {
                    
                    titleLayout.setVisibility( View.GONE );
                }
    
                /**포인트*/
                if ( "".equals( item.getPromotionEnd() ) ) {
        
                    pointText.setVisibility( View.GONE );
        
                } else if ( !TextUtils.isEmpty( item.getPromotionEnd() ) ) {
        
                    // A non-empty promotion end value becomes the point text. Null, empty and
                    // matching values leave the point text hidden instead.
                    pointText.setText( item.getPromotionEnd() );
        
                } else {
        
                    pointText.setVisibility( View.GONE );
        
                }
    
                /**달력*/
                if ( !TextUtils.isEmpty( item.getPromotionType() ) ) {
        
                    // Made visible first; showDaysLeft may hide it again when the remaining count
                    // falls outside 1–15.
                    dayLayout.setVisibility( View.VISIBLE );
                    showDaysLeft( item.getPromotionType(), i );
        
                } else {
        
                    dayLayout.setVisibility( View.GONE );
        
                }
    
                /**이미지*/
                String filename = item.getPromotionDesc();
    
                /**첫번째 이벤트는 메인 이미지 사용*/
                if ( i == 0 ) filename = item.getPromotionAmount();
    
                // An empty filename, or one equal to the transformed constant, skips loading and
                // leaves whatever the ImageView already shows.
                if ( !TextUtils.isEmpty( filename ) && !filename.equals( BuildConfig.xorTransform( "" ) ) ) {
        
                    String filepath = CommonConstant.IMAGE_BASE_URL + filename;
        
                    // Glide.with(activity) ties the request to the activity's lifecycle.
                    // DiskCacheStrategy.ALL caches both the source and the transformed image. The
                    // placeholder shows until the load finishes.
                    Glide.with( this.activity ).load( filepath ).apply( new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL ).placeholder( R.drawable.zalbenix_event_default_2 ) ).into( contentImage );
                }
            } catch ( Exception ignore ) {
            }
        }
    }
    
    @Override
    public void onClick ( View view ) {
        
        /**WebView*/
        Intent intent;
    
        // Each of the three branches below repeats the same decision for its own index: the end
        // check, then analytics, then one of three launch paths.
        if ( view.getId() == R.id.ivOneContent ) {
    
            /**종료된 이벤트 예외처리*/
            if ( this.events.get( 0 ).getImageUrl().equals( "" ) ) {
        
                Toast.makeText( this.activity, this.activity.getString( R.string.cb_event_end ), Toast.LENGTH_SHORT ).show();
        
            } else {
        
                // Logs an analytics event whose name is a fixed prefix followed by the event's
                // category.
                CommonFAnalytics.logEvent( this.activity, BuildConfig.xorTransform( "" ) + this.events.get( 0 ).getCategory() );
        
                if ( this.events.get( 0 ).getDetail().equals( "" ) || this.events.get( 0 ).getDetail().equals( "" ) ) {
            
                    // The web view gets EVENT_URL plus the category as its page URL, along with
                    // the title, the image URL and the category as extras.
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", "" );
                    intent.putExtra( "wvLoadUrl", CommonConstant.EVENT_URL + this.events.get( 0 ).getCategory() );
                    intent.putExtra( "", this.events.get( 0 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 0 ).getPromotionDesc() );
                    intent.putExtra( "wvType", InternetChargeAcknowledgmentModel.decodeXorString( "" ) );
                    intent.putExtra( "", this.events.get( 0 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 0 ).getNotice().equals( "" ) ) {
            
                    // Here the notice value is passed as the URL division code, and the remark
                    // string is used directly as the page to load.
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", this.events.get( 0 ).getNotice() );
                    intent.putExtra( "wvLoadUrl", this.events.get( 0 ).getRemark() );
                    intent.putExtra( "", this.events.get( 0 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 0 ).getPromotionDesc() );
                    intent.putExtra( "wvType", BuildConfig.xorTransform( "" ) );
                    intent.putExtra( "", this.events.get( 0 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 0 ).getNotice().equals( "" ) ) {
            
                    // The remark is parsed as a URI and handed to an intent whose action comes
                    // from a decoded constant, so another app may handle it.
                    Uri mUri = Uri.parse( this.events.get( 0 ).getRemark() );
                    Intent mIntent = new Intent( InternetChargeAcknowledgmentModel.decodeXorString( "" ), mUri );
                    this.activity.startActivity( mIntent );
                }
            }
    
        } else if ( view.getId() == R.id.ivTwoContent ) {
    
            // Same flow as the first image, applied to events.get(1).
            if ( this.events.get( 1 ).getImageUrl().equals( "" ) ) {
        
                Toast.makeText( this.activity, this.activity.getString( R.string.cb_event_end ), Toast.LENGTH_SHORT ).show();
        
            } else {
        
                CommonFAnalytics.logEvent( this.activity, BuildConfig.xorTransform( "" ) + this.events.get( 1 ).getCategory() );
        
                if ( this.events.get( 1 ).getDetail().equals( "" ) || this.events.get( 1 ).getDetail().equals( "" ) ) {
            
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", "" );
                    intent.putExtra( "wvLoadUrl", CommonConstant.EVENT_URL + this.events.get( 1 ).getCategory() );
                    intent.putExtra( "", this.events.get( 1 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 1 ).getPromotionDesc() );
                    intent.putExtra( "wvType", InternetChargeAcknowledgmentModel.decodeXorString( "" ) );
                    intent.putExtra( "", this.events.get( 1 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 1 ).getNotice().equals( "" ) ) {
            
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", this.events.get( 1 ).getNotice() );
                    intent.putExtra( "wvLoadUrl", this.events.get( 1 ).getRemark() );
                    intent.putExtra( "", this.events.get( 1 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 1 ).getPromotionDesc() );
                    intent.putExtra( "wvType", BuildConfig.xorTransform( "" ) );
                    intent.putExtra( "", this.events.get( 1 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 1 ).getNotice().equals( "" ) ) {
            
                    Uri mUri = Uri.parse( this.events.get( 1 ).getRemark() );
                    Intent mIntent = new Intent( InternetChargeAcknowledgmentModel.decodeXorString( "" ), mUri );
                    this.activity.startActivity( mIntent );
                }
            }
    
        } else if ( view.getId() == R.id.ivThreeContent ) {
    
            // Same flow as the first image, applied to events.get(2).
            if ( this.events.get( 2 ).getImageUrl().equals( "" ) ) {
        
                Toast.makeText( this.activity, this.activity.getString( R.string.cb_event_end ), Toast.LENGTH_SHORT ).show();
        
            } else {
        
                CommonFAnalytics.logEvent( this.activity, BuildConfig.xorTransform( "" ) + this.events.get( 2 ).getCategory() );
        
                if ( this.events.get( 2 ).getDetail().equals( "" ) || this.events.get( 2 ).getDetail().equals( "" ) ) {
            
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", "" );
                    intent.putExtra( "wvLoadUrl", CommonConstant.EVENT_URL + this.events.get( 2 ).getCategory() );
                    intent.putExtra( "", this.events.get( 2 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 2 ).getPromotionDesc() );
                    intent.putExtra( "wvType", InternetChargeAcknowledgmentModel.decodeXorString( "" ) );
                    intent.putExtra( "", this.events.get( 2 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 2 ).getNotice().equals( "" ) ) {
            
                    intent = new Intent( this.activity, ActivityEventWebView.class );
            
                    intent.putExtra( "inaotUrlDvCd", this.events.get( 2 ).getNotice() );
                    intent.putExtra( "wvLoadUrl", this.events.get( 2 ).getRemark() );
                    intent.putExtra( "", this.events.get( 2 ).getPromotionCode() );
                    intent.putExtra( "", CommonConstant.IMAGE_BASE_URL + this.events.get( 2 ).getPromotionDesc() );
                    intent.putExtra( "wvType", BuildConfig.xorTransform( "" ) );
                    intent.putExtra( "", this.events.get( 2 ).getCategory() );
            
                    this.activity.startActivity( intent );
            
                } else if ( this.events.get( 2 ).getNotice().equals( "" ) ) {
            
                    Uri mUri = Uri.parse( this.events.get( 2 ).getRemark() );
                    Intent mIntent = new Intent( InternetChargeAcknowledgmentModel.decodeXorString( "" ), mUri );
                    this.activity.startActivity( mIntent );
                }
            }
        }
    }
    
    @Override
    public void bind ( RecyclerData item, Context context, int position ) {
        
        // Keeps the list returned by item.getItems(); onClick later indexes this same list.
        this.events = item.getItems();
        this.itemType = item.getPosition();
        
        // Posting the message defers bindRows to the handler's next loop turn instead of binding
        // inside bind. If bind runs twice before then, both queued messages bind the latest list.
        Message m = new Message();
        m.what = updateMessageWhat;
        this.handler.sendMessage( m );
    }
    
    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. Passing
     * the parent still lets the layout's params come from it.
     */
    public static Division3TypeHolder2 create ( ViewGroup parent, Activity activity ) {
        
        return new Division3TypeHolder2(
                LayoutInflater.from( parent.getContext() )
                    .inflate( R.layout.event_row_division3_type2, parent, false ),
                activity );
    }
    
    /**
     * Fades in each image URI only the first time it finishes loading through this listener. Later
     * completions of the same URI are shown without animation, and load failures are ignored.
     */
    private class ImageDisplayListener extends SimpleImageLoadingListener {
        
        /**
         * Wrapped as a synchronized list, so each single contains or add call is locked on the
         * list.
         */
        List <String> loadedUris = Collections.synchronizedList( new LinkedList <>() );
        
        @Override
        public void onLoadingComplete ( String imageUri, View view, Bitmap loadedImage ) {
            
            // A null bitmap skips both the fade and the bookkeeping, so that URI can still fade in
            // on a later successful load.
            if ( loadedImage != null ) {
                
                ImageView imageView = (ImageView) view;
                boolean isDisplayedInList = loadedUris.contains( imageUri );
                
                if ( !isDisplayedInList ) {
                    
                    // Runs a 500 ms fade-in on the view, then records the URI so this listener
                    // does not fade it again.
                    FadeInBitmapDisplayer.animate( imageView, 500 );
                    loadedUris.add( imageUri );
                }
            }
        }
        
        @Override
        public void onLoadingFailed ( String imageUri, View view, FailReason failReason ) {
        }
    }
    
    /**
     * Shows a days-left badge for one slot. Both the event's date string and today's date,
     * formatted with the same pattern, are parsed as integers and then subtracted.
     */
    private void showDaysLeft ( String date, int index ) {
        
        Date currentTime = new Date();
        
        SimpleDateFormat sdf = new SimpleDateFormat( "" );
        String formattedDate = sdf.format( currentTime );
        
        // A non-numeric or out-of-range string throws NumberFormatException here, which bindRows'
        // catch absorbs for that item.
        int dateStart = Integer.parseInt( date );
        int dateEnd = Integer.parseInt( formattedDate );
        // The result is a plain integer difference. It equals a day count only where the format
        // makes consecutive days consecutive integers.
        int result = dateStart - dateEnd;
        
        // Example: a date of 110 against a today value of 100 gives 10, which is shown. A result
        // of 0, a negative one or 16 hides the badge instead.
        if ( result > 0 && result <= 15 ) {
            
            String diffDate = String.valueOf( result );
            
            if ( index == 0 ) {
                
                this.oneDayLayout.setVisibility( View.VISIBLE );
                // The badge text is a decoded prefix followed by the number, for example prefix +
                // "10".
                this.oneDayText.setText( BuildConfig.xorTransform( "" ) + diffDate );
                
            } else if ( index == 1 ) {
                
                this.twoDayLayout.setVisibility( View.VISIBLE );
                this.twoDayText.setText( InternetChargeAcknowledgmentModel.decodeXorString( "" ) + diffDate );
                
            } else if ( index == 2 ) {
                
                this.threeDayLayout.setVisibility( View.VISIBLE );
                this.threeDayText.setText( BuildConfig.xorTransform( "" ) + diffDate );
            }
            
        } else {
            
            // Outside the 1–15 range, the slot's day layout is hidden, overriding the VISIBLE that
            // bindRows set just before this call.
            if ( index == 0 ) {
                
                this.oneDayLayout.setVisibility( View.GONE );
                
            } else if ( index == 1 ) {
                
                this.twoDayLayout.setVisibility( View.GONE );
                
            } else if ( index == 2 ) {
                
                this.threeDayLayout.setVisibility( View.GONE );
            }
        }
    }
}
