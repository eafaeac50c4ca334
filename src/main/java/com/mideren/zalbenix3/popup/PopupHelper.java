/*
 * Picks popups from the shared ZalbenixApplication.popupList and opens a popup activity for one of
 * them. An entry is kept when its start date string contains the given tag, and each finder adds
 * its own link-type rule. The helper stores the chosen list and a current index in fields.
 * showPopups, showFirstPopup and the Handler all work from these two fields, and the launched
 * activity gets the whole list, the index and the emptyType flag as extras. Before each popup is
 * shown, a preference stored under the popup's code is compared with today's string, and a match
 * means the popup is skipped today.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.CommonUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupHelper {

    /**
     * Compared with the constructor tag to set emptyType, with linkType in launchDialog to pick
     * the activity class, and with stored preference values.
     */
    private static final String EMPTY = "" ;
    private static final int NEXT_MESSAGE_WHAT = 100 ;

    private PopupDialog dialog;
    private Activity activity;
    /**
     * Null when the global list is null or empty, otherwise possibly empty. It is rebuilt by each
     * show method and passed whole to the launched activity.
     */
    private List<PopupModel> popups;
    /**
     * Position in popups of the entry being offered. It is sent as an extra and reset to 0 by
     * showPopups and showFirstPopup.
     */
    private int index = 0;
    private boolean emptyType; // 빈값 타입인지 여부

    /**
     * context must be an Activity, because it is cast directly. tag is dereferenced, so it must be
     * non-null. emptyType is true only for an empty tag, and showPopup then posts no Handler
     * message when it skips an entry.
     */
    public PopupHelper(Context context, String tag) {
        activity = (Activity) context;
        popups = findPopups(tag);
        emptyType = tag.equals(EMPTY);
    }

    // 목록의 다음 팝업을 순서대로 표시
    private Handler handler = new Handler(new Handler.Callback() {
        // Does nothing and returns false when popups is null. Otherwise it shows the entry at
        // index if it is in range, then increments index after the call either way. Example: with
        // size 2 and index 2, nothing is shown and index becomes 3.
        @Override
        public boolean handleMessage(Message message) {
            if (popups == null) {
                return false;
            }
            if (index < popups.size()) {
                dismissDialog();
                showPopup(popups.get(index));
            }
            index++;
            return true;
        }
    });
 
    /**
     * Returns null when the global list is null or empty. Otherwise it returns a new list, in
     * global order, of the entries that have a non-empty start date and button label, a start date
     * containing tag, and a link type other than "".
     */
    public List<PopupModel> findPopups(String tag) {
        List<PopupModel> popups = null;

        if (ZalbenixApplication.popupList == null || ZalbenixApplication.popupList.size() < 1) {
            return null;
        }

        popups = new ArrayList<PopupModel>();

        for(int i = 0 ; i < ZalbenixApplication.popupList.size(); i++) {
            String startDate = ZalbenixApplication.popupList.get(i).getStartDate();

            if (TextUtils.isEmpty(startDate)) {
                continue;
            }

            if (TextUtils.isEmpty(ZalbenixApplication.popupList.get(i).getButtonLabel())) {
                continue;
            }
            
            // contains is a substring test, so an empty tag matches every non-empty start date.
            if (startDate.contains(tag) && !ZalbenixApplication.popupList.get(i).getLinkType().equals(""))
            {
            	  popups.add(ZalbenixApplication.popupList.get(i));
            }
        }

        return popups;
    }

    /**
     * Applies the same date and label filters as findPopups but requires an exact link type match.
     * An entry is kept only when a value is stored under its code and that value differs from
     * today's string.
     */
    public List<PopupModel> findPopupsByType(String tag, String linkType) {
        List<PopupModel> popups = null;

        if (ZalbenixApplication.popupList == null || ZalbenixApplication.popupList.size() < 1) {
            return null;
        }

        popups = new ArrayList<PopupModel>();

        for(int i = 0 ; i < ZalbenixApplication.popupList.size(); i++) {
            String startDate = ZalbenixApplication.popupList.get(i).getStartDate();

            if (TextUtils.isEmpty(startDate)) {
                continue;
            }

            if (TextUtils.isEmpty(ZalbenixApplication.popupList.get(i).getButtonLabel())) {
                continue;
            }

            if (startDate.contains(tag) && ZalbenixApplication.popupList.get(i).getLinkType().equals(linkType))
            {
                String nextDay = CommonUtility.getPrefString(activity, ZalbenixApplication.popupList.get(i).getCode());

                // Entries with nothing stored are left out here, while showPopup opens them.
                if(!nextDay.equals(EMPTY)) {
                    if (!CommonUtility.getNowString().equals(nextDay)) {
                        popups.add(ZalbenixApplication.popupList.get(i));
                    }
                }
            }
        }
        return popups;
    }

    /**
     * Rebuilds the list for tag, starts at index 0 and returns showPopup's result. It returns
     * false when nothing matched.
     */
    public boolean showPopups(String tag) {
        popups = findPopups(tag);
        index = 0;
        if (popups != null && popups.size() > 0) {
            return showPopup(popups.get(index));
        }
        return false;
    }

    /**
     * Returns launchDialog's result, which is false in every branch, so callers get false even
     * when an activity was started.
     */
    public boolean showFirstPopup(String tag, String linkType) {
        popups = findPopupsByType(tag, linkType);
        index = 0;
        if (popups != null && popups.size() > 0) {
            return launchDialog(popups.get(index), linkType);
        }
        return false;
    }

    /**
     * Picks PopupDialogNomal for an empty linkType and PopupDialogBottomArray otherwise. Both
     * receive the current list, index and emptyType.
     */
    private boolean launchDialog(PopupModel model, String linkType) {
        if(linkType.equals(EMPTY)) {
            Intent POP = new Intent(activity, PopupDialogNomal.class);
            POP.putExtra(MainTimeLineModel.xorDecode(""),(Serializable) popups);
            POP.putExtra(Sender.decodeString(""), index);
            POP.putExtra(MainTimeLineModel.xorDecode(""), emptyType);
            activity.startActivity(POP);
            // Passing 0 and 0 right after startActivity turns off the window transition animation.
            activity.overridePendingTransition(0, 0);
        }else {
            Intent POP = new Intent(activity, PopupDialogBottomArray.class);
            POP.putExtra(Sender.decodeString(""),(Serializable) popups);
            POP.putExtra(MainTimeLineModel.xorDecode(""), index);
            POP.putExtra(Sender.decodeString(""), emptyType);
            activity.startActivity(POP);
            activity.overridePendingTransition(0, 0);
        }
        return false;
    }

	/**
	 * Reads the value stored under the popup's code. With nothing stored, or with a value that
	 * differs from today's string, it opens PopupDialogBottom and returns true. It returns false
	 * when the activity is finishing or destroyed.
	 */
	private boolean showPopup(PopupModel model) {
		String today = EMPTY;
		String nextDay = CommonUtility.getPrefString(activity, model.getCode());

		if (TextUtils.isEmpty(nextDay)) {
			// The activity is checked before starting another one from it.
			if (activity.isFinishing() || CommonUtility.isActivityDestroyed(activity)) {
				return false;
			}
			Intent POP = new Intent(activity, PopupDialogBottom.class);
			POP.putExtra(MainTimeLineModel.xorDecode(""), (Serializable) popups);
			POP.putExtra(Sender.decodeString(""), index);
			POP.putExtra(MainTimeLineModel.xorDecode(""), emptyType);
			activity.startActivity(POP);
			activity.overridePendingTransition(0, 0);
			return true;
		}

        if (nextDay.equals(EMPTY))
        {
            if(!emptyType)
            {
                handler.sendEmptyMessage(100);
            }
            return false;
        }

        // A stored value equal to getNowString means the popup was dismissed for today. It is
        // skipped, and unless emptyType is set, a message is posted so the Handler tries the entry
        // at index.
        today = CommonUtility.getNowString();
        if (today.equals(nextDay))
        {
            if(!emptyType) {
                handler.sendEmptyMessage(100);
            }
            return false;
       
        }else{
        	if (activity.isFinishing() || CommonUtility.isActivityDestroyed(activity)) {
				return false;
			}
			Intent POP = new Intent(activity, PopupDialogBottom.class);
			POP.putExtra(Sender.decodeString(""), (Serializable) popups);
			POP.putExtra(MainTimeLineModel.xorDecode(""), index);
			POP.putExtra(Sender.decodeString(""), emptyType);
			activity.startActivity(POP);
			activity.overridePendingTransition(0, 0);
			return true;
        }
    }

    /**
     * Dismisses only a dialog that is showing, then drops the reference.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
