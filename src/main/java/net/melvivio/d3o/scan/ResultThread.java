/*
 * Calls BEngineHelper.getServerVersion on its input path in its own thread and stores the returned
 * string. It then passes itself to the listener, which can read the value through getResult.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class ResultThread extends Thread
{
    public ResultThread(String path,
                        ThreadCompleteListener<ResultThread> listener)
    {
        this.input = path;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        result = BEngineHelper.getServerVersion(input);
        listener.notifyOfThreadComplete(this);
    }

    public String getResult()
    {
        return result;
    }

    public String input;
    public ThreadCompleteListener<ResultThread> listener;
    private String result = null;
}
