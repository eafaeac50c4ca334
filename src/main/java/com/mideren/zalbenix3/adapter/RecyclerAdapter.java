/*
 * Creates row holders for a RecyclerView that mixes many row kinds, such as event divisions,
 * charge options, card grids, main screen tiles, usage history and a lock detail row. Each public
 * constant is a view type id that list items report, and onCreateViewHolder switches on that id to
 * call the matching holder's static factory with the parent and the stored Activity. Five
 * factories also receive the compact flag given at construction. Ids with no case, such as
 * DEFAULT_TYPE and ZALBENIX_CARD_SIMPLE_CARD_ADD_TYPE, fall through to DefaultTypeHolder. The
 * class overrides only holder creation.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.cashbeenfc.viewholder.ZalbenixCardGridHolder;
import com.mideren.zalbenix3.cashbeenfc.viewholder.ZalbenixCardGridHolder2;
import com.mideren.zalbenix3.cashbeenfc.viewholder.ZalbenixCardGridPostHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeBankHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeBannerHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeCardBannerHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeCardHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeDefaultHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeGridCardHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeGridCardHolder2;
import com.mideren.zalbenix3.charge.viewholder.ChargePhoneHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargePointHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargePostCardHolder;
import com.mideren.zalbenix3.charge.viewholder.ChargeSimpleHolder;
import com.mideren.zalbenix3.event.viewholder.Division1TypeHolder1;
import com.mideren.zalbenix3.event.viewholder.Division1TypeHolder1Error;
import com.mideren.zalbenix3.event.viewholder.Division1TypeHolder2;
import com.mideren.zalbenix3.event.viewholder.Division2TypeHolder1;
import com.mideren.zalbenix3.event.viewholder.Division2TypeHolder2;
import com.mideren.zalbenix3.event.viewholder.Division3TypeHolder1;
import com.mideren.zalbenix3.event.viewholder.Division3TypeHolder2;
import com.mideren.zalbenix3.event.viewholder.Division3TypeHolder3;
import com.mideren.zalbenix3.event.viewholder.Division3TypeHolder4;
import com.mideren.zalbenix3.event.viewholder.Division4TypeHolder;
import com.mideren.zalbenix3.event.viewholder.ViewPageTypeHolder;
import com.mideren.zalbenix3.history.viewholder.ViewHolderUseMonth;
import com.mideren.zalbenix3.history.viewholder.ViewHolderUseRecent;
import com.mideren.zalbenix3.history.viewholder.ViewHolderUseTransport;
import com.mideren.zalbenix3.main.viewholder.MainBannerHolder;
import com.mideren.zalbenix3.main.viewholder.MainChargeHolder;
import com.mideren.zalbenix3.main.viewholder.MainEventHolder;
import com.mideren.zalbenix3.main.viewholder.MainGiftHolder;
import com.mideren.zalbenix3.main.viewholder.MainNoticeHolder;
import com.mideren.zalbenix3.main.viewholder.MainPointHolder;
import com.mideren.zalbenix3.main.viewholder.MainSettingHolder;
import com.mideren.zalbenix3.setting.cashbeelock.ViewHolderZalbenixLockDetail;

public class RecyclerAdapter extends MultiItemAdapter {
    /**
     * Set only in the constructors and passed only to the ChargeDefault, ChargeCard, ChargePhone,
     * ZalbenixCardGrid and ZalbenixCardGrid2 holders.
     */
    private boolean compact;
    /**
     * Kept here so every holder factory below can receive the Activity.
     */
    private Activity activity2;
    private static final String TAG = "RecyclerAdapter";

    /**
     * These ids must stay distinct, because Java rejects two case labels with the same constant
     * value; the numbering skips 27, 29 and 30.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int DIVISION1_TYPE1 = 1;
    public static final int DIVISION1_TYPE2 = 2;
    public static final int DIVISION2_TYPE1 = 3;
    public static final int DIVISION2_TYPE2 = 4;
    public static final int DIVISION3_TYPE1 = 5;
    public static final int DIVISION3_TYPE2 = 6;
    public static final int DIVISION3_TYPE3 = 7;
    public static final int DIVISION3_TYPE4 = 8;
    public static final int DIVISION4_TYPE = 9;
    public static final int VIEW_PAGE_TYPE = 10;
    public static final int CHARGE_DEFAULT_TYPE = 11;
    public static final int CHARGE_CARD_TYPE = 12;
    public static final int CHARGE_PHONE_TYPE = 13;
    public static final int CHARGE_POINT_TYPE = 14;
    public static final int CHARGE_BANNER_TYPE = 15;
    public static final int CHARGE_CARD_GRID_TYPE = 16;
    public static final int CHARGE_CARD_BANNER_TYPE = 17;
    public static final int ZALBENIX_CARD_GRID_TYPE = 18;
    /**
     * No case handles this id, so rows reporting it get a DefaultTypeHolder.
     */
    public static final int ZALBENIX_CARD_SIMPLE_CARD_ADD_TYPE = 19;
    public static final int ZALBENIX_CARD_GRID_POST_TYPE = 20;
    
    public static final int MAIN_GIFT_TYPE = 21;
    public static final int MAIN_CHARGE_TYPE = 22;
    public static final int MAIN_NOTICE_TYPE = 23;
    public static final int MAIN_POINT_TYPE = 24;
    public static final int MAIN_EVENT_TYPE = 25;
    public static final int MAIN_BANNER_TYPE = 26;
    public static final int MAIN_SETTING_TYPE = 28;
    
    public static final int USE_LIST_RECENT_TYPE = 31;
    public static final int USE_LIST_TRANSPORT_TYPE = 32;
    public static final int USE_LIST_MONTH_TYPE = 33;
    /**
     * Despite the USE_LIST prefix, this id creates a ChargePostCardHolder.
     */
    public static final int USE_LIST_CARD_POST_TYPE = 34;
    /**
     * Added after the other division ids, so its value does not sit next to DIVISION1_TYPE1 even
     * though the two are handled side by side.
     */
    public static final int DIVISION1_TYPE1_ERROR = 35;
    
    public static final int ZALBENIX_LOCK_DETAIL = 36;
    public static final int CHARGE_BANK_TYPE = 37;  
    public static final int CHARGE_SIMPLE_TYPE = 38;
    public static final int CHARGE_CARD_GRID_TYPE2 = 39;
    public static final int ZALBENIX_CARD_GRID_TYPE2 = 40;

    /**
     * Same as the two-argument constructor with compact set to false.
     */
    public RecyclerAdapter(Activity activity) {
        super(activity);
        this.activity2 = activity;
        this.compact = false;

    }
    
    /**
     * The compact value is fixed for the adapter's lifetime, because no setter changes it.
     */
    public RecyclerAdapter(Activity activity, boolean compact) {
        super(activity);
        this.activity2 = activity;
        this.compact = compact;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        switch (viewType) {
            case DIVISION1_TYPE1:
                // Division1TypeHolder1 is paired with an error variant at id 35, handled in the
                // next case.
                return Division1TypeHolder1.create(parent, activity2);

            case DIVISION1_TYPE1_ERROR:
                return Division1TypeHolder1Error.create(parent, activity2);

            case DIVISION1_TYPE2:
                return Division1TypeHolder2.create(parent, activity2);

            case DIVISION2_TYPE1:
                return Division2TypeHolder1.create(parent, activity2);

            case DIVISION2_TYPE2:
                // Unlike its neighbours, this holder exposes createHolder and not create.
                return Division2TypeHolder2.createHolder(parent, activity2);

            case DIVISION3_TYPE1:
                return Division3TypeHolder1.create(parent, activity2);

            case DIVISION3_TYPE2:
                return Division3TypeHolder2.create(parent, activity2);

            case DIVISION3_TYPE3:
                return Division3TypeHolder3.create(parent, activity2);

            case DIVISION3_TYPE4:
                return Division3TypeHolder4.create(parent, activity2);

            case DIVISION4_TYPE:
                return Division4TypeHolder.create(parent, activity2);

            case VIEW_PAGE_TYPE:
                return ViewPageTypeHolder.create(parent, activity2);

            case CHARGE_DEFAULT_TYPE:
                // The first of the compact-aware charge holders; CHARGE_CARD_TYPE and
                // CHARGE_PHONE_TYPE below also receive the flag.
                return ChargeDefaultHolder.create(parent, activity2, compact);
                
            case CHARGE_CARD_TYPE:
                return ChargeCardHolder.createHolder(parent, activity2, compact);
                
            case CHARGE_PHONE_TYPE:
                return ChargePhoneHolder.create(parent, activity2, compact);

            case CHARGE_POINT_TYPE:
                return ChargePointHolder.create(parent, activity2);

            case CHARGE_BANNER_TYPE:
                return ChargeBannerHolder.createHolder(parent, activity2);

            // The grid card holder and its second variant are chosen by separate ids, 16 and 39,
            // and neither receives the compact flag.
            case CHARGE_CARD_GRID_TYPE:  
                return ChargeGridCardHolder.create(parent, activity2);

            case CHARGE_CARD_GRID_TYPE2:  
                return ChargeGridCardHolder2.create(parent, activity2);

            case CHARGE_CARD_BANNER_TYPE:
                return ChargeCardBannerHolder.createHolder(parent, activity2);

            case ZALBENIX_CARD_GRID_TYPE:
                // Both card grid holders, ids 18 and 40, receive the compact flag, while the post
                // grid holder at id 20 does not.
                return ZalbenixCardGridHolder.create(parent, activity2, compact);
                
            case ZALBENIX_CARD_GRID_TYPE2:
                return ZalbenixCardGridHolder2.create(parent, activity2, compact);

            case ZALBENIX_CARD_GRID_POST_TYPE:   
                return ZalbenixCardGridPostHolder.create(parent, activity2);
                
            // The MAIN_ ids from 21 to 28 each map to one main screen tile holder.
            case MAIN_GIFT_TYPE:
                return MainGiftHolder.create(parent, activity2);
                
            case MAIN_CHARGE_TYPE:
                return MainChargeHolder.create(parent, activity2);

            case MAIN_NOTICE_TYPE:
                return MainNoticeHolder.create(parent, activity2);
                
            case MAIN_POINT_TYPE:  
                return MainPointHolder.create(parent, activity2);
                
            case MAIN_EVENT_TYPE:
                return MainEventHolder.create(parent, activity2);

            case MAIN_BANNER_TYPE:
                return MainBannerHolder.create(parent, activity2);

            // The bank and simple charge ids, 37 and 38, were numbered after the history ids but
            // create charge holders.
            case CHARGE_BANK_TYPE:
                return ChargeBankHolder.createHolder(parent, activity2);
                
            case CHARGE_SIMPLE_TYPE:           
                return ChargeSimpleHolder.create(parent, activity2);
                
            case MAIN_SETTING_TYPE:
                return MainSettingHolder.create(parent, activity2);

            // The three usage history ids, 31 to 33, each get their own history holder.
            case USE_LIST_RECENT_TYPE:
                return ViewHolderUseRecent.create(parent, activity2);
                
            case USE_LIST_TRANSPORT_TYPE:
                return ViewHolderUseTransport.create(parent, activity2);
                
            case USE_LIST_MONTH_TYPE:
                return ViewHolderUseMonth.create(parent, activity2);
                
            case USE_LIST_CARD_POST_TYPE:
                return ChargePostCardHolder.create(parent, activity2);
                
            case ZALBENIX_LOCK_DETAIL:
                // The lock detail holder exposes createViewHolder.
                return ViewHolderZalbenixLockDetail.createViewHolder(parent, activity2);
                
            // Any id without a case ends here, including DEFAULT_TYPE (0) and 19, so an unknown
            // type still yields a holder instead of failing.
            default: return DefaultTypeHolder.create(parent, activity2);

        }
    }
    
}
