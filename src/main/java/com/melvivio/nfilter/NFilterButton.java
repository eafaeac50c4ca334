/*
 * An ImageButton with two switches. Marking a key as a serial blank changes its accessibility
 * importance at once. Talkback via speaker only changes what performClick does: the description is
 * announced before the normal click listeners run.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * A key of the pads. A blank key of the serial-number pad stays out of TalkBack; with talkback via speaker
 * the key reads its description aloud when pressed.
 */
public class NFilterButton extends ImageButton {
    /**
     * Also checked in performClick, so a blank key is never announced even when speaker talkback
     * is on.
     */
    private boolean serialBlankButton = false;
    private boolean useTalkbackViaSpeaker = false;

    public NFilterButton(Context context) {
        super(context);
    }

    public NFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSerialBlankButton(boolean serialBlankButton) {
        this.serialBlankButton = serialBlankButton;
        // Takes effect immediately; turning the flag off restores AUTO rather than any earlier
        // importance setting.
        setImportantForAccessibility(serialBlankButton ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public void setUseTalkbackViaSpeaker(boolean useTalkbackViaSpeaker) {
        this.useTalkbackViaSpeaker = useTalkbackViaSpeaker;
    }

    @Override
    public boolean performClick() {
        // For example, a non-blank key with description "3" and speaker talkback on announces "3".
        // A key without a description announces nothing.
        if (useTalkbackViaSpeaker && !serialBlankButton && getContentDescription() != null) {
            announceForAccessibility(getContentDescription());
        }
        // The announcement happens before super.performClick, so it starts before the click
        // listeners run.
        return super.performClick();
    }
}
