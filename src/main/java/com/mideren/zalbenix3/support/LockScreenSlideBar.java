/*
 * A slide-to-unlock bar built on a SeekBar with range 0 to 1000 that rests at 500, with a label at
 * each end. A touch records where it went down, and the first user-driven change decides whether
 * the drag began on the centre thumb. On release below 300 or above 700 after a centre grab, the
 * registered listener's left or right unlock fires. Any other release animates the bar back to 500
 * through self-reposting runnables. While it moves, the bar fades toward each end and drops its
 * thumb past 200 or 800.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class LockScreenSlideBar extends LinearLayout {
	
	private final int maxProgress = 1000;			//최대값 
	private final int centerProgress = 500;			//센터값
	/**
	 * Shared by setFromLeftToCenter, setFromRightToCenter and both runnables; each animation step
	 * is taken from this value, not read back from the bar.
	 */
	private int currentProgress;					//슬라이드 되거나 터치된 현재값 
	private int touchDownProgress;					//TouchDown된 Progress 
	/**
	 * Set only on the first user-driven progress change after a touch starts, and read on release
	 * to allow an unlock.
	 */
	private boolean touchInCenter = false;			//Center 버튼이 터치되면 'true'로 변경
	
	/**
	 * True from onStartTrackingTouch until the next user-driven progress change, so only that
	 * first change decides touchInCenter.
	 */
	private boolean tracking = false; 
	private View contentView;	
	private SeekBar slideSeekBar;	
	private TextView leftTextView;
	private TextView leftBottomTextView;
	private TextView rightTextView;		
	private TextView rightButtonTextView;	
	private LockScreenListener lockScreenListener;
	
	//슬라이드락 이벤트 처리 인터페이스
	public interface LockScreenListener {
		public void onRightUnlock();
		public void onLeftUnlock();
	}
	
	public LockScreenSlideBar(Context context) {
		super(context);
		inflateLayout();
	}
	
	public LockScreenSlideBar(Context context, AttributeSet attrs) {
	    this(context, attrs,0);
	}
	
	public LockScreenSlideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}
	
	/**
	 * Layout 붙여주는 부분 + Component 초기화
	 */
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(RecycleUtils.decode(""));
		// Inflated without attaching and then added by hand, so contentView holds the inflated
		// root itself.
		contentView = inflater.inflate(R.layout.lockscreen_seekbar, this, false);
		addView(contentView);
		
		// bindViews must run first, because setupSeekBar uses slideSeekBar.
		bindViews();			//바인딩
		setupSeekBar();			//SeekBar 초기화
	}
	
	private void bindViews() {
		slideSeekBar = (SeekBar) contentView.findViewById(R.id.lockscreen_seekbar);
		slideSeekBar.setThumb(getResources().getDrawable(R.drawable.lock_icon_center));
		
		leftTextView = (TextView) contentView.findViewById(R.id.lockscreen_left_tv);
		leftBottomTextView = (TextView) contentView.findViewById(R.id.lockscreen_left_bottom_tv);
		
		rightTextView = (TextView) contentView.findViewById(R.id.lockscreen_right_tv);
		rightButtonTextView = (TextView) contentView.findViewById(R.id.lockscreen_right_bottom_tv);		
	}
	
	/**
	 * 슬라이드 락 이벤트 처리할 Listener 등록하는 메소드
	 * @param listener
	 */
	public void setOnLockScreenListener (LockScreenListener listener) {
		this.lockScreenListener = listener;
	}
	
	public void setLeftButtonText (String str) {
		leftBottomTextView.setText(str);
	}
	
	/**
	 * Sets the background of the left label, while setLeftButtonText sets the text of the label
	 * below it.
	 */
	public void setLeftButtonDrawable (int resId) {
		leftTextView.setBackgroundResource(resId);
	}
	
	public void setRightButtonText (String str) {
		rightButtonTextView.setText(str);
	}

	/**
	 * SeekBar 변화시 이벤트 처리하는 부분
	 */
	private void setupSeekBar() {		
		slideSeekBar.setOnSeekBarChangeListener(seekBarListener);
		// The max is set before the progress so that 500 is not clamped to the default range.
		slideSeekBar.setMax(maxProgress);
		slideSeekBar.setProgress(centerProgress);
	}
	
	//SeekBarChangeListener
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Below 300, a centre grab with a listener set unlocks left; otherwise the bar springs
			// back. A release exactly at 500 starts no animation.
			if (seekBar.getProgress() < 300) {
				if (lockScreenListener != null && touchInCenter) {
					lockScreenListener.onLeftUnlock();
				}
				else if (seekBar.getProgress() < centerProgress){
					setFromLeftToCenter(seekBar.getProgress());
				} 
				else if (seekBar.getProgress() > centerProgress) {
					setFromRightToCenter(seekBar.getProgress());
				}
			} else if (seekBar.getProgress() > 700) {
				if (lockScreenListener != null && touchInCenter) {
					lockScreenListener.onRightUnlock();
				}
				else if (seekBar.getProgress() < centerProgress){
					setFromLeftToCenter(seekBar.getProgress());
				} 
				else if (seekBar.getProgress() > centerProgress) {
					setFromRightToCenter(seekBar.getProgress());
				}
			} else {
				if (seekBar.getProgress() < centerProgress){
					setFromLeftToCenter(seekBar.getProgress());
				} 
				else if (seekBar.getProgress() > centerProgress) {
					setFromRightToCenter(seekBar.getProgress());
				}
			}
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			try {
				int imageWidth = seekBar.getThumb().getBounds().width();
				if (fromUser && tracking) {
					tracking = false;
					// The thumb's width is used as a tolerance in progress units. With touch-down
					// at 500 and a thumb 60 wide, the drag counts as centred when this change
					// lands strictly between 470 and 530.
					if (touchDownProgress - imageWidth/2 < progress && touchDownProgress + imageWidth/2 > progress) {
						touchInCenter = true;
					}
					else {
						touchInCenter = false;
					}
				}				
			} 
			catch (NullPointerException e) {}
			
			// In the end zones the thumb is removed and the nearer label turns white.
			if (progress < 200) {
				slideSeekBar.setThumb(null);
				leftTextView.setTextColor(getResources().getColor(R.color.white));			
			}
			else if (progress > 800) {
				slideSeekBar.setThumb(null);
				rightTextView.setTextColor(getResources().getColor(R.color.white));
			}
			else {
				double alpha;
				if (progress < centerProgress) {
					// Opacity rises from 0 at 200. For example, 300 gives 0.5; the mirror formula
					// below gives 0.5 at 700.
					alpha = (double) ((progress-200)*0.005f); 
					slideSeekBar.setAlpha((float)alpha);			
				} else if (progress > centerProgress){
					alpha = (double) ((800-progress)*0.005f);
					slideSeekBar.setAlpha((float)alpha);
				} else {
					slideSeekBar.setAlpha(1f);
				}
				
				// The thumb is restored on every change in the middle band, because the end zones
				// null it.
				slideSeekBar.setThumb(getResources().getDrawable(R.drawable.lock_thumb_selector));				
				leftTextView.setTextColor(getResources().getColor(R.color.black));
				rightTextView.setTextColor(getResources().getColor(R.color.black));
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {			
			tracking = true;
			touchDownProgress = seekBar.getProgress();
		}
	};
	
	private Runnable leftToCenterRunnable = new Runnable() {
		@Override
		public void run() {
			// Each run moves toward 500 in steps that shrink as it nears the centre, then reposts
			// itself until the bar reads 500. From 150 the steps go 210, 260, 310, 350, 390, 430,
			// 460, 480, 485, 490, then +1 up to 500. setProgress here also runs onProgressChanged
			// with fromUser false, which updates the fade.
			if (slideSeekBar.getProgress() < 500) {
				if (currentProgress < 200) {
					currentProgress += 60;
				} else if (currentProgress < 300) {
					currentProgress += 50;
				} else if (currentProgress < 400) {
					currentProgress += 40;
				} else if (currentProgress < 450) {
					currentProgress += 30;
				} else if (currentProgress < 470) {
					currentProgress += 20;
				} else if (currentProgress < 480) {
					currentProgress += 10;
				} else if (currentProgress < 490) {
					currentProgress += 5;
				} else {
					currentProgress += 1;
				}				
				
				slideSeekBar.setProgress(currentProgress);
				setFromLeftToCenter(slideSeekBar.getProgress());
			}
		}
	};
	
	private Runnable rightToCenterRunnable = new Runnable() {
		@Override
		public void run() {
			// Mirror of the left runnable. From 850 the steps go 790, 740, 690, 650, 610, 570,
			// 540, 520, 515, 510, then -1 down to 500.
			if (slideSeekBar.getProgress() > 500) {
				if (currentProgress > 800) {
					currentProgress -= 60;
				} else if (currentProgress > 700) {
					currentProgress -= 50;
				} else if (currentProgress > 600) {
					currentProgress -= 40;
				} else if (currentProgress > 550) {
					currentProgress -= 30;
				} else if (currentProgress > 530) {
					currentProgress -= 20;
				} else if (currentProgress > 520) {
					currentProgress -= 10;
				} else if (currentProgress > 510) {
					currentProgress -= 5;
				} else {
					currentProgress -= 1;
				}									
				
				slideSeekBar.setProgress(currentProgress);
				setFromRightToCenter(slideSeekBar.getProgress());
			}
		}
	};
	
	
	private void setFromRightToCenter(int progress) {
		currentProgress = progress;
		// A new Handler binds to the calling thread's Looper; the right side reposts every 10 ms
		// and the left side every 20 ms.
		new Handler().postDelayed(rightToCenterRunnable, 10);
	}

	private void setFromLeftToCenter(int progress) {
		currentProgress = progress;
		new Handler().postDelayed(leftToCenterRunnable, 20);
	}
	
}
