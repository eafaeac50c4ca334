/*
 * Runnable that measures the host's status view in screen coordinates, which include the window's
 * own offset, unlike getLocationInWindow. The controller's message is then placed using the
 * keyboard's row count and that vertical offset.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

public class CharPopupTask implements Runnable
{
    public final NFilterChar host;

    public CharPopupTask(NFilterChar host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        int[] anchorOffset = new int[2];
        NFilterChar.getStatusView(this.host).getLocationOnScreen(anchorOffset);
        NFilterChar.getController(this.host).showMessage(NFilterTO.decodeXor(""), NFilterChar.getKeyboard(this.host).getRowCount(), anchorOffset[1]);
    }
}
