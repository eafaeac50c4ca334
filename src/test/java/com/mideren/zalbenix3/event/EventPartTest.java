package com.mideren.zalbenix3.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.vo.RecyclerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event list's rows as ActivityEvent shows them: a RecyclerView with its RecyclerAdapter, one row of the
 * promotions the event list answers with (the screen itself stops at its request here, so a plain activity hosts it).
 */
@RunWith(RobolectricTestRunner.class)
public class EventPartTest {

    private static EventMainPrmnInf event(String title, String point) {
        EventMainPrmnInf event = new EventMainPrmnInf();
        event.setPromotionCode(title);
        event.setPromotionEnd(point);
        return event;
    }

    /** Shows one row of the given type in the list and returns the row's view once its holder has bound it. */
    private static View showRow(int viewType, EventMainPrmnInf... events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RecyclerAdapter adapter = new RecyclerAdapter(activity);
        List<MultiItemAdapter.Row<?>> rows = new ArrayList<>();
        List<EventMainPrmnInf> items = new ArrayList<>();
        Collections.addAll(items, events);
        rows.add(MultiItemAdapter.Row.of(new RecyclerData("", items, 0), viewType));
        adapter.setRows(rows);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    /** A two-event row whose events have titles shows each title bar with its point text. */
    @Test
    public void twoEventRowShowsEachEventsTitleBar() {
        View row = showRow(RecyclerAdapter.DIVISION2_TYPE1, event("Spring ride", "500P"), event("Night bus", "100P"));

        assertEquals(View.VISIBLE, row.findViewById(R.id.rwdTitleOne).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rwdTitleTwo).getVisibility());
        assertEquals("500P", ((TextView) row.findViewById(R.id.tvOnePoint)).getText().toString());
    }
}
