package com.melvivio.nfilter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.security.SecureRandom;
import java.util.List;
import java.util.Vector;

/**
 * NFilterController 클래스는 키패드록 기동하기 위해 기본 내부 값을 설정하며에러코드를 관리한다.
 * 
 */
public class NFilterController implements MessageHandler3 {
	
	/**
	 * 키패드 입력mode 설정
	 */
	public final int mode = 0;
	public Context context = null;
	public Activity activity = null;
	
	public ImageButton[] buttons = null;
	
	public String packageName = null;
	public Resources resources = null;
	
	public NFilterConfig config = null;

	public boolean showValue = false;
	public boolean heightEnabled = true;
	public boolean secure = true;
	
	public boolean flagE = true;
	public boolean flagM = true;
	public int keySpace = 0;
	public int margin = 0;
	public boolean flagJ = false;

	public AlertDialog dialog = null;
	
	public HashMap<Integer, String> resultCodes = null;
	
	public String keyName = null;
	public String[] keyValues = new String[2];
	public String[] altKeyValues = new String[2];
	public KeyPadSession engine = null;
	public WeakHandler updateHandler = null;
	public NFilterOnClickListener clickListener;
	public Vector<NFilterOnClickListener> listeners;

	
	/**
	 * @param context 어플리케이션 Activity Context
	 * @param config 키패드 구성 파라미터
	 */
	public NFilterController(Context context, NFilterConfig config) {	
		this.init(context, "", config);
	}
	
	/**
	 * @param context 어플리케이션 Activity Context
	 * @param packageName 특정 application에서 호출할 경우 해당 패키지명 입력
	 * @param config 키패드 구성 파라미터
	 */
	public NFilterController(Context context, String packageName, NFilterConfig config) {	
		this.init(context, packageName, config);
	}
	
	public void init(Context context, String packageName, NFilterConfig config) {
		this.context = context;
		this.activity = (Activity) context;
		
		if (packageName.equals("")) {
			this.packageName = context.getPackageName();
		}
		else {
			this.packageName = packageName;
		}
	
		this.resources = context.getResources();
		this.config = config;
		this.listeners = new Vector<NFilterOnClickListener>();
		
		this.showValue = config.isShowValue();
		this.heightEnabled = config.isHeightEnabled();
		this.secure = config.isSecure();
		
		this.flagE = config.isFlagE();
		this.flagM = config.isFlagM();
		this.keySpace = config.getKeySpace();
		this.margin = config.getMargin();
		this.flagJ = config.isFlagJ();
		
		this.resultCodes = config.getResultCodes();
		
		this.keyName = config.getKeyName();
		this.keyValues = config.getKeyValues();
		this.altKeyValues = config.getAltKeyValues();
		
		this.updateHandler = new WeakHandler(this);
		
		if(NFilterLOG.debug) {
			try {
				NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + new String(config.getIp()));
			}
			catch(Exception ex) {
			}
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getPort());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getKeyIndex());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getHashKey());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getInitVector());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getIniIndex());
			
			try {
				// 키 값 자체는 로그에 남기지 않고 길이만 기록한다.
				NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getPublicKey().length);
			}
			catch (Exception e) {
			}
			
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getErrorCodeKinds());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + heightEnabled);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + showValue);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + secure);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + keySpace);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + margin);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + flagJ);
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getTimeout());
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + config.getReturnMsgFlag());	
		}
	}
	
	/**
	 * 매개변수에 해당하는 이름에 대한 id 값을 반환한다.
	 * 
	 * @param name 식별자 이름
	 * @param type 식별자 타입(android.R.xxx에 해당하는 값을 입력)
	 * @return 식별자 id(int 값)
	 */
	public int getResourceId(String name, NFilterResources type) {
		if ((name == null) || name.equals("")) return 0;
		else return this.resources.getIdentifier(name, type.name().toLowerCase(), this.packageName);
	}
	
	/**
	 * 특정 id에 대한 view 값을 반환한다.
	 * 
	 * @param id 대상 view의 id 값
	 * @return view
	 */
	public View findView(int id) {
		return this.activity.findViewById(id);
	}
	
	/**
	 *  매개변수에 해당하는 이름을 가진 view를 찾아 반환한다.
	 * 
	 * @param viewName 대상 view의 이름
	 * @return view
	 */
	public View findViewByName(String viewName) {
		return this.activity.findViewById(getResourceId(viewName, NFilterResources.ID));
	}
	
	/**
	 * 매개변수에 해당하는 이름을 가진 view의 height 값을 반환한다.
	 * 
	 * @param viewName 대상 view의 이름
	 * @return 대상 view의 height 값
	 */
	public int getViewHeight(String viewName) {
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((RelativeLayout) this.activity.findViewById(
				this.resources.getIdentifier(viewName, ActionStrings.decode(""), this.packageName))).getLayoutParams();
		return this.heightEnabled ? param.height : 0;
	}
	
	/**
	 * 매개변수에 해당하는 이름을 가진 view의 bottom/top margin의 합을 반환한다.
	 * 
	 * @param viewName 대상 view의 이름
	 * @return 대상 view의 bottom/top margin의 합 
	 */
	public int getMarginSum(String viewName) {
		viewName = ActionStrings.decode("") + viewName;
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((LinearLayout) this.activity.findViewById(
				this.resources.getIdentifier(viewName, ActionStrings.decode(""), this.packageName))).getLayoutParams();
		
		return param.bottomMargin + param.topMargin;
	}
	
	/**
	 * 리스너에 대한 사항을 등록한다.
	 */
	public void registerListener() {
		try {
			if(null == this.config.getClickListener()) {
				this.clickListener = (NFilterOnClickListener) context;
			}
			else {
				this.clickListener = this.config.getClickListener();
			}
			this.listeners.addElement(this.clickListener);
		}
		catch (ClassCastException e) {
			NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
		}	
	}
	
	/**
	 * NFilterController 객체 자원을 해제한다.
	 */
	public void release() {
		context = null;
		resources = null;
		activity = null;
		
		config.release();
		config = null;
		
		engine.wipe();
		engine = null;
		
		updateHandler.detach();
		updateHandler = null;
		
		listeners.removeAllElements();
		listeners = null;
		
		dialog = null;
	}
	
	/**
	 * 에러코드에 대한 메시지를 반환한다.
	 * 
	 * @param errorCode 에러코드
	 */
	public void notifyResult(int errorCode) {
		String returnType = config.getReturnType();
		
		if (returnType.equals(ActionStrings.decode(""))) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra(ActionStrings.decode(""), errorCode);
			this.activity.setResult(Activity.RESULT_CANCELED, returnIntent);
			this.activity.finish();
			this.activity = null;
		} else if (config.getReturnType().equals(ActionStrings.decode(""))) {
			int sizeOfList = listeners.size();
			for (int i = 0; i < sizeOfList; i++) {
				NFilterTO nFilterTO = new NFilterTO();
				nFilterTO.setErrorCode(errorCode);
				listeners.elementAt(i).onNFilterClick(nFilterTO);
			}
			config.getHandler().post(new ReturnRunnable(this));
		}
	}
	
	/**
	 * 하위 클래스에서 재정의한다. 메시지 0 을 받았을 때 처리할 내용을 넣는다.
	 */
	public void finishThread() {
	}

	private AlertDialog createDialog(String title, String message) {
		return new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(ActionStrings.decode(""), new DialogDismissListener(this))
		.create();
	}
	
	/**
	 * 하위 클래스에서 재정의한다. 기본 처리할 내용을 넣는다.
	 */
	public void onStart(){
		
	}
	
	/**
	 * 하위 클래스에서 재정의한다. Layout 정보를 이용하여 처리할 내용을 넣는다.
	 */
	public void onLayout(DisplayLayoutHelper lu){
		
	}
	
	/**
	 * 하위 클래스에서 재정의한다.
	 */
	public boolean isReady(DisplayLayoutHelper layout) {
		return false;
	}
	
	/**
	 * 하위 클래스에서 재정의한다. 컨트롤 하는 부모 클래스가 hide 되었을때 처리할 내용을 넣는다.
	 */
	public void onHide() {
	}

	/**
	 * 자원을 해제한다.
	 */
	public void destroy() {
		release();
	}
	
	/**
	 * 클립보드 데이터를 반환한다.
	 * 
	 * @param context 어플리케이션 Activity Context
	 */
	public String getClipboardText(Context context) {
	    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(ActionStrings.decode(""));
	    context.getContentResolver();
	    ClipData clip = clipboard.getPrimaryClip();
	    if (clip != null) {
	        ClipData.Item item = clip.getItemAt(0);
	        item.getUri();
	        return readClipItem(context, item).toString();
	    }
	    return "";
	}
	
	/**
	 * 클립보드 데이터를 읽어 반환한다.
	 * 
	 * @param context 어플리케이션 Activity Context
	 * @param item 클립보드 항목
	 * @return 클립보드 데이터 아이템(텍스트/URI/Intent)
	 */
	public CharSequence readClipItem(Context context, ClipData.Item item) {
	    CharSequence text = item.getText();
	    if (text != null) {
			return text;
	    }

	    Uri uri = item.getUri();
	    if (uri != null) {
			FileInputStream stream = null;
			try {
			    stream = context.getContentResolver().openTypedAssetFileDescriptor(uri, ActionStrings.decode(""), null)
			    		.createInputStream();
			    InputStreamReader reader = new InputStreamReader(stream, ActionStrings.decode(""));
			    StringBuilder builder = new StringBuilder(128);
			    char[] buffer = new char[8192];
			    int len;
			    while ((len=reader.read(buffer)) > 0) {
			        builder.append(buffer, 0, len);
			    }
			    return builder.toString();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			    Log.w(ActionStrings.decode(""), ActionStrings.decode(""), e);
			    return e.toString();
			}
			finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}
			return uri.toString();
	    }

	    Intent intent = item.getIntent();
	    if (intent != null) {
			return intent.toUri(Intent.URI_INTENT_SCHEME);
    	}
	    return "";
	}
	
	/**
	 * view 에 연결된 리스너와 이미지 자원을 해제하고 부모 view 에서 제거한다.
	 * 
	 * @param view 해제할 view (ImageButton)
	 */
	public void releaseView(View view) throws Exception {
		view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setOnLongClickListener(null);
		view.setAnimation(null);
		if (view.getDrawingCache() != null) {
			view.destroyDrawingCache();
			view.getDrawingCache().recycle();
		}
		ImageButton button = (ImageButton) view;
		if (button.getDrawable() != null) {
			button.getDrawable().setCallback(null);
		}
		if (button.getBackground() != null) {
			button.getBackground().setCallback(null);
			Drawable background = view.getBackground();
			if (background instanceof BitmapDrawable) {
				BitmapDrawable drawable = (BitmapDrawable) background;
				if (drawable.getBitmap() != null) {
					drawable.getBitmap().recycle();
				}
			}
			button.setBackgroundResource(0);
			button.setBackground(null);
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
	}
	
	/**
	 * 주어진 값을 이용해 생성한 키판 크기를 반환한다.
	 * 
	 * @param layout 
	 * @param col 
	 * @param height
	 * @return 생성한 키판 크기
	 */
	public int calculateKeySize(DisplayLayoutHelper layout, int col, int height) {
		int keySpace = this.keySpace;
		
		NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + keySpace);
		
		if (keySpace >= layout.getHeight()) {
			keySpace = layout.getHeight() - height - this.margin;
		}
		
		if (this.heightEnabled && !config.getReturnType().equals(ActionStrings.decode(""))) {
			col += 1;
		}
		
		int keyHeight = (keySpace != 0 && layout.currentOrientation == 1) ? keySpace / col
			: layout.getRowCount() - config.getKeyOffset();
		
		NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + height);
		NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + col);
		NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode("") + keyHeight);
		
		return keyHeight;
	}
	
	/**
	 * 방향 구분 없이 주어진 값을 이용해 키판 크기를 반환한다.
	 */
	public int calculateSize(DisplayLayoutHelper layout, int col, int height) {
		int keySpace = this.keySpace;

		if (keySpace >= layout.getHeight()) {
			keySpace = layout.getHeight() - height - this.margin;
		}

		int keyHeight = keySpace != 0 ? keySpace / col
			: layout.getRowCount() - config.getKeyOffset();

		return keyHeight;
	}
	
	/**
	 * 인자로 주어진 데이터를 바이트 배열로 인코딩한다. 
	 * 
	 * @param src 인코딩 할 데이터
	 * @return 바이트 배열로 인코딩 처리한 데이터
	 */
	public byte[] encodeKey(String src) {
		return CipherHolder.getInstance().encode(ActionStrings.decode(""), src).getBytes();
	}

	/**
	 * 랜덤 인덱스 중 exceptIndex를 제외하고 반환한다.
	 * 
	 * @param size 인덱스 생성 길이
	 * @param exceptIndex 제외할 인덱스
	 * @return 생성된 랜덤 인덱스
	 */
	public int randomIndexExcluding(int size, int exceptIndex) {
	    SecureRandom rd = new SecureRandom();
	    int idx = 0;
	    while ((idx = rd.nextInt(size)) == exceptIndex);

	    return idx;
	}
	
	/**
	 * 문자열 중 숫자 문자만 골라 바이트로 변환하여 반환한다.
	 * 
	 * @param src 문자열 값
	 * @return 바이트 배열 값
	 */
	public byte[] digitsToBytes(String src) {
		try {
			byte[] bytes = "".getBytes(ActionStrings.decode(""));
			if ((null != src) && (src.length() != 0)) {
				char[] charAry = src.toCharArray();
				List<Byte> byteList = new ArrayList<Byte>();
				for (char c : charAry) {
					if (Character.isDigit(c)) {
						byteList.add(Byte.valueOf((byte)c));
					}
				}
				Byte[] byteAry = new Byte[byteList.size()];
				byteAry = byteList.toArray(byteAry);
				bytes = toPrimitiveBytes(byteAry);
			}
			return bytes; 
		}
		catch(Exception e) {
			return "".getBytes();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			finishThread();
			this.updateHandler.sendEmptyMessage(0);
		}
	}
	
	private byte[] toPrimitiveBytes(Byte[] byteAry) {
		byte[] bytes = new byte[byteAry.length];
		for (int i = 0; i < byteAry.length; i++) {
			bytes[i] = byteAry[i];
		}
		return bytes;
	}

	/**
	 * 필요한 권한을 확인하고, 없으면 985 에러를 전달한다.
	 */
	public boolean hasPermission() {		
		if(PackageManager.PERMISSION_GRANTED == this.context.checkCallingOrSelfPermission(ActionStrings.decode("")) || PackageManager.PERMISSION_DENIED != this.context.checkCallingOrSelfPermission(ActionStrings.decode(""))){
			return true;
		}
		notifyResult(985);
		return false;
	}

	/**
	 * 권한 확인 후 키 세션을 준비한다. 실패하면 대화상자를 띄우거나 990 에러를 전달한다.
	 */
	public boolean prepare() {
		
		if(!hasPermission()) {
			return false;
		}
		
		engine = new KeyPadSession(activity);
		String iniIndex = config.getIniIndex();
		boolean showErrorDialog = config.isShowErrorDialog();
		try {
			if (!iniIndex.equals("")) {
				if (engine.fetchKey(iniIndex)) {
					engine.initKeys();
				} else {					
					if (showErrorDialog) {
						dialog = createDialog(ActionStrings.decode(""), ActionStrings.decode(""));
						dialog.show();						
					}
					else {						
						notifyResult(990);
					}
					return false;
				}
			} else {
				if (this.config.getPublicKey().length > 0) {
					engine.setKey(new String(this.config.getPublicKey()));
					engine.initKeys();
				} else {
					engine.restoreKey();
					engine.initKeys();
					
					Log.e(ActionStrings.decode(""), ActionStrings.decode(""));
					if (showErrorDialog) {						
						dialog = createDialog(ActionStrings.decode(""), ActionStrings.decode(""));
						dialog.show();
					} else {						
						notifyResult(990);
					}
					return false;
				}
			}
		} catch (NullPointerException e) {
			Log.e(ActionStrings.decode(""), ActionStrings.decode(""));
			
			if (showErrorDialog) { 
				dialog = createDialog(ActionStrings.decode(""), ActionStrings.decode(""));
				dialog.show();
			} else {
				notifyResult(990);
			}
			return false;
		}
		
		return true;
	}
}
