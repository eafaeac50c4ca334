/*
 * Click handler that cycles the keypad's mode and, for one keypad kind, also swaps the clicked
 * button's image to match the new mode.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageButton;

public class FourthButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad keypad;

    public FourthButtonClickListener(NFilterKeypad nFilterKeypad) {
        this.keypad = nFilterKeypad;
    }

    @Override
    public void onClick(View view) {
        // Only this keypad kind changes the image: the first mode moves to a second mode, and
        // either of two other modes returns to the first. Any other kind simply forces the first
        // mode unless it is already set. The cast assumes the clicked view is an ImageButton.
        if (NFilterKeypad.getKeypadMode(this.keypad) == 4634733121445232331L) {
            if (NFilterKeypad.getCurrentMode(this.keypad) == -7938207085153043026L) {
                ((ImageButton) view).setImageResource(this.keypad.resources.getIdentifier(NameDecoder.decode(""),
                        TypeDecoder.decode(""), this.keypad.packageName));
                NFilterKeypad.setMode(this.keypad, -8357371130264045198L);
            } else if (NFilterKeypad.getCurrentMode(this.keypad) == -4249568308525616876L || NFilterKeypad.getCurrentMode(this.keypad) == -6247240307665525874L) {
                ((ImageButton) view).setImageResource(this.keypad.resources.getIdentifier(NameDecoder.decode(""),
                        TypeDecoder.decode(""), this.keypad.packageName));
                NFilterKeypad.setMode(this.keypad, -7938207085153043026L);
            }
        } else if (NFilterKeypad.getCurrentMode(this.keypad) != -7938207085153043026L) {
            NFilterKeypad.setMode(this.keypad, -7938207085153043026L);
        }
    }
}
