/*
 * Holds a time-line title, a date and a list of TimeLineModel entries, plus a static xorDecode
 * helper that reverses a two-key character XOR.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

//메인 화면 타임 라인 모델
public class MainTimeLineModel {

	private String timeLineTitle;
	private String timeLineDate;
	private List<TimeLineModel> timeLines;

	public String getTimeLineTitle()
	{
		return timeLineTitle;
	}

	public List<TimeLineModel> getTimeLines()
	{
		// The list is created on first access, so this getter never returns null and entries added
		// to it stay in this object; after setTimeLines(null) the next call creates a new empty
		// list.
		if(timeLines == null){
			timeLines = new ArrayList<TimeLineModel>();
		}
		return timeLines;
	}

	public void setTimeLines(List<TimeLineModel> timeLines) {
		this.timeLines = timeLines;
	}

	public String getTimeLineDate() {
		return timeLineDate;
	}

	public void setTimeLineTitle(String timeLineTitle) {
		this.timeLineTitle = timeLineTitle;
	}

	public void setTimeLineDate(String timeLineDate) {
		this.timeLineDate = timeLineDate;
	}

	// 뒤에서부터 두 글자씩 서로 다른 키로 XOR 하여 디코드
	public static String xorDecode(String input){
		char[] chars = new char[input.length()];
		for(int i = input.length()-1; i>=0; i-=2){
			// The last character and every second one before it use 0x76; the others use 0x70.
			chars[i] = (char)(input.charAt(i) ^ 0x76);
			if(i-1<0)break;
			chars[i-1] = (char)(input.charAt(i-1) ^ 0x70);
		}
		return new String(chars);
	}
}
