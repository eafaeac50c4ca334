/*
 * Switches the keypad between states when its key is pressed. Open popups are always dismissed
 * first. In one layout mode the key cycles through state constants and swaps the pressed
 * ImageButton's drawable to match. In any other layout mode it only forces the keypad into one
 * fixed state. All state is read and written through static helpers on NFilterKeypadView2.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageButton;

/**
 * 키를 눌렀을때 키 이미지와 키패드 상태를 전환하는 callback입니다.
 * @see NFilterKeypadView2
 *
 */
public class BackspaceToggleClickListener implements View.OnClickListener{
    public final NFilterKeypadView2 host;

    public BackspaceToggleClickListener(NFilterKeypadView2 host) {
        this.host = host;
    }

     /**
     * 화면에 보이는 키를 눌렀을때의 이벤트를 처리합니다.
     * @param v 눌려진 키패드의 정보를 담은 View 입니다.
     */
    @Override
    public void onClick(View v) {
        NFilterKeypadView2.dismissPopupsOf(host);
        // Only in this layout mode is the image swapped, and the cast of v to ImageButton expects
        // this listener to be attached to an image button there.
        if (NFilterKeypadView2.getLayoutMode(host) == 4634733121445232331L) {
            // From this state the keypad moves to a third state. From either of the two states
            // below it returns to this one. Any other state leaves both keypad and image
            // unchanged.
            if (NFilterKeypadView2.getCurrentState(host) == -7938207085153043026L) {
                ((ImageButton) v).setImageResource(host.getResourceId(FlagStorage.unscramble(""), NFilterResources.DRAWABLE));
                NFilterKeypadView2.updateStateSimpleOf(host, -8357371130264045198L);
                return;
            } else if (NFilterKeypadView2.getCurrentState(host) == -4249568308525616876L
                    || NFilterKeypadView2.getCurrentState(host) == -6247240307665525874L) {
                ((ImageButton) v).setImageResource(host.getResourceId(NFilterConfig.decode(""),
                        NFilterResources.DRAWABLE));
                NFilterKeypadView2.updateStateSimpleOf(host, -7938207085153043026L);
                return;
            }
        } else {
            // Outside that layout mode the click only sets that state, and does nothing if the
            // keypad is already in it.
            if (NFilterKeypadView2.getCurrentState(host) != -7938207085153043026L) {
                NFilterKeypadView2.updateStateSimpleOf(host, -7938207085153043026L);
                return;
            }
        }
    }
}
