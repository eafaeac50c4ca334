/*
 * Runnable that measures where the host's status view sits inside its window, then has the host's
 * controller show a message placed using the keyboard's row count and that vertical offset.
 */
package com.melvivio.nfilter;

public class CharLocationTask implements Runnable
{
    public final NFilterChar host;

    public CharLocationTask(NFilterChar host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        int[] anchorOffset = new int[2];
        NFilterChar.getStatusView(this.host).getLocationInWindow(anchorOffset);
        NFilterChar.getController(this.host).showMessage(AppRestarter.decodeString(""), NFilterChar.getKeyboard(this.host).getRowCount(), anchorOffset[1]);
    }
}
