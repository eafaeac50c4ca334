/*
 * Runnable that reads the anchor view's position in its window and has the host's widgets lay out
 * text using the keyboard layout's row count and that vertical offset.
 */
package com.melvivio.nfilter;

public class SerialNumPositionTask implements Runnable
{
    public final NFilterSerialNum host;

    public SerialNumPositionTask(NFilterSerialNum host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        int[] anchorOffset = new int[2];
        NFilterSerialNum.getAnchorView(this.host).getLocationInWindow(anchorOffset);
        NFilterSerialNum.getWidgets(this.host).layoutWithText(ExtraKeys.decode(""), NFilterSerialNum.getKeyboardLayout(this.host).getRowCount(), anchorOffset[1]);
    }
}
