/*
 * Handles touch on one keypad key, identified by its index, and drives the extra pressed button,
 * the key tooltip and key entry of an NFilterKeypadView2. On press it may light up a second,
 * randomly chosen button, and it shows or moves the tooltip. On release it clears that button,
 * removes the tooltip or popups, and passes the key to the keypad when there is room. Tooltips are
 * handled only outside landscape, when the config enables them and the mapped release version is
 * not 3.
 */
package com.melvivio.nfilter;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterUtils;

/**
 * 화면에 보여지는 키패드 대한 터치 handler입니다.
 *
 */
public class KeypadFocusTouchListener implements View.OnTouchListener {
    public final NFilterKeypadView2 keypad;
    /**
     * Position of this key in keypad.buttons; it is also passed as the index to exclude when a
     * random button is picked.
     */
    public final int index;

    public KeypadFocusTouchListener(NFilterKeypadView2 keypad, int index){
        this.keypad = keypad;
        this.index = index;
    }

    /**
     * 터치 이벤트 발생시 처리를 결정하는 메소드입니다.
     * @param v 이벤트가 발생한 뷰
     * @param event 이벤트 종류
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int orientation = keypad.context.getResources()
                .getConfiguration().orientation;
        // A mapped result of 3 switches off all tooltip handling below, on both press and release.
        int api = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(keypad.config != null  && keypad.config.isFakeButtonPress()){
                // A stored index of -1 is treated as no button held. Otherwise the previous random
                // button is released first, so no earlier one stays lit.
                if(NFilterKeypadView2.getPressedIndex(keypad) !=-1){
                    keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)].setPressed(false);
                }
                // A new index is drawn with bound 36, excluding this key's index, then stored, and
                // that button is shown pressed.
                NFilterKeypadView2.setPressedIndex(keypad, keypad.randomIndexExcluding(36, index));
                keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)].setPressed(true);
            }
            if(api != 3
                    && orientation != Configuration.ORIENTATION_LANDSCAPE
                    && keypad.config != null && keypad.config.isEnabled()){
                // On the first press the tooltip is created for this key, passing false. When fake
                // press is on, a second tooltip is created for the random button, passing true.
                if(NFilterKeypadView2.isTooltipShown(keypad) == false) {
                    if (keypad.config.isFakeButtonPress()) {
                        NFilterKeypadView2.showTooltipOf(keypad, v, index, false);
                        NFilterKeypadView2.showTooltipOf(keypad, keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)], NFilterKeypadView2.getPressedIndex(keypad), true);
                    } else
                        NFilterKeypadView2.showTooltipOf(keypad, v, index, false);
                } else {
                    // With a tooltip already shown, it is redrawn and repositioned rather than
                    // created again.
                    NFilterKeypadView2.getTooltipView(keypad).invalidate();
                    BitmapFactory.Options ops = new BitmapFactory.Options();
                    ops.inSampleSize = 2;
                    ops.inPurgeable = true;
                    ops.inDither = true;
                    if (keypad.config.isFakeButtonPress()) {
                        // In fake-press mode the new placement uses positions and key resources
                        // from both the touched key and the random button.
                        int[] prev_ref = NFilterKeypadView2.computeTooltipPositionOf(keypad, v, keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)]);
                        int[] ref = NFilterKeypadView2.resolveKeyResourceOf(keypad, v, index);
                        int[] prev_tooltip_ref = NFilterKeypadView2.resolveKeyResourceOf(keypad, keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)], NFilterKeypadView2.getPressedIndex(keypad));
                        NFilterKeypadView2.positionTooltipOf(keypad, ref, prev_tooltip_ref, prev_ref);
                    } else {
                        int[] prev_ref = NFilterKeypadView2.getTooltipPositionOf(keypad, v);
                        int[] ref = NFilterKeypadView2.resolveKeyResourceOf(keypad, v, index);
                        NFilterKeypadView2.placeTooltipAtOf(keypad, ref, prev_ref);
                    }
                }
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            // Releases the random button chosen on ACTION_DOWN. This expects the stored index to
            // have been set there, which happens on each press while the same flag is on.
            if(keypad.config != null && keypad.config.isFakeButtonPress())
                keypad.buttons[NFilterKeypadView2.getPressedIndex(keypad)].setPressed(false);
            if(api != 3
                    && orientation != Configuration.ORIENTATION_LANDSCAPE
                    && keypad.config != null && keypad.config.isEnabled()){
                // The tooltip is removed if one is shown; otherwise open popups are dismissed.
                if(NFilterKeypadView2.isTooltipShown(keypad)){
                    NFilterKeypadView2.removeTooltipOf(keypad);
                } else
                    NFilterKeypadView2.dismissPopupsOf(keypad);
            }
            // The key is handed on only while hasRoomOf reports room. In both branches, if the
            // keypad is in that state, isPasswordDirty is false and isShiftDoubleTap is on, the
            // state is changed after release, so the change happens even when the key is not
            // accepted.
            if(NFilterKeypadView2.hasRoomOf(keypad)){
                NFilterKeypadView2.onKeyPressedOf(keypad, v);
                if(NFilterKeypadView2.getCurrentState(keypad) == -6247240307665525874L
                        && !NFilterKeypadView2.isPasswordDirty(keypad) &&
                         keypad.config != null && keypad.config.isShiftDoubleTap()
                ){
                    NFilterKeypadView2.updateStateSimpleOf(keypad, 854218771530054135L);
                }
            }
            else if(NFilterKeypadView2.getCurrentState(keypad) == -6247240307665525874L
                    && !NFilterKeypadView2.isPasswordDirty(keypad) &&
                    keypad.config != null && keypad.config.isShiftDoubleTap()) {
                NFilterKeypadView2.updateStateSimpleOf(keypad, 854218771530054135L);
            }
        }
        // Always false, so the touch is not consumed and the view still gets its own press and
        // click handling.
        return false;
    }
}
