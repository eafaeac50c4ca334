/*
 * Row view holder for event area 1 that keeps all of Division1TypeHolder1's behaviour and only
 * inflates its own row layout; create inflates that layout from the parent's context without
 * attaching it.
 */
package com.mideren.zalbenix3.event.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mideren.zalbenix3.R;

/**
 * 이벤트 1구역의 두 번째 형태: 1형태와 같은 내용을 자기 줄 레이아웃으로 보여준다.
 */
public class Division1TypeHolder2 extends Division1TypeHolder1 {

	public Division1TypeHolder2(View row, Activity activity) {
		super(row, activity);
	}

	public static Division1TypeHolder2 create(ViewGroup parent, Activity activity) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division1_type2, parent, false);
		return new Division1TypeHolder2(view, activity);
	}
}
