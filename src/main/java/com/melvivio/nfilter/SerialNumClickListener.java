/*
 * On each click, builds a new string map holding the key index, the key count and three fixed
 * entries, and passes it to a fresh DialogHolder made for the stored NFilterSerialNum and its app
 * package.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * SerialNumClickListener 클래스는 클릭 시 파라미터 맵을 구성하여 전달한다.
 * 
 */
public class SerialNumClickListener implements View.OnClickListener {
	public final NFilterSerialNum serialNum;
	public final int keyIndex, keyCount;
	
	public SerialNumClickListener(NFilterSerialNum serialNum, int keyIndex, int keyCount) {
		this.serialNum = serialNum;
		this.keyIndex = keyIndex;
		this.keyCount = keyCount;
	}
	
	@Override
	public void onClick(View view) {
		NFilterSerialNum num = serialNum;
		DialogHolder holder = new DialogHolder(num, NFilterSerialNum.getAppPackage(num));
		Map<String, String> map = new HashMap<>();
		// Both ints are stored as decimal text; for example, keyIndex 3 becomes "3".
		map.put(ParamStrings.decode(""), "" + keyIndex);
		map.put(KeyPadSession.decodeString(""), "" + keyCount);
		map.put(ParamStrings.decode(""), KeyPadSession.decodeString(""));
		map.put(ParamStrings.decode(""), KeyPadSession.decodeString(""));
		map.put(ParamStrings.decode(""), KeyPadSession.decodeString(""));
		holder.show(map);
	}
}
