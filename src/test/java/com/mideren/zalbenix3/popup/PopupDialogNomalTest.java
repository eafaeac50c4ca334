/*
 * Builds the normal notice pop-up from a one-item list of PopupModel and checks that the item's
 * content lands in popup_text.
 */
package com.mideren.zalbenix3.popup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogNomalTest {

    @Test
    public void showsTheNoticeItIsOpenedWith() {
        PopupModel notice = new PopupModel();
        notice.setPopupId("N1");
        notice.setContent("Service check tonight");
        notice.setImageUrl("");
        ArrayList<PopupModel> list = new ArrayList<>();
        list.add(notice);
        // The list goes under an empty extra key. The cast to Serializable makes putExtra store
        // the whole list as one serializable value.
        Intent intent = new Intent().putExtra("", (Serializable) list);
        PopupDialogNomal popup = Robolectric.buildActivity(PopupDialogNomal.class, intent).setup().get();
        assertEquals("Service check tonight", ((TextView) popup.findViewById(R.id.popup_text)).getText().toString());
    }
}
