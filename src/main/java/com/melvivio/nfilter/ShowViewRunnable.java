/*
 * Places the owner's header layout so that its bottom edge sits at a given screen y coordinate,
 * then shows the header and the owner's icon view. The header and root layouts are invalidated
 * first.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class ShowViewRunnable implements Runnable {

    public final InputLayoutController layoutOwner;
    public final int yPosition;

    public ShowViewRunnable(InputLayoutController owner, int y) {
        this.layoutOwner = owner;
        this.yPosition = y;
    }

    @Override
    public void run() {
        InputLayoutController.getHeaderLayout(layoutOwner).postInvalidate();
        InputLayoutController.getRootLayout(layoutOwner).postInvalidate();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Converts screen y into a margin inside the content area. For example, y 900, a status
        // bar of 60 and a header of 120 give topMargin 720. A header not yet laid out has height
        // 0, which puts its top at y instead.
        lp.topMargin = yPosition - NFilterUtils.getStatusBarHeight(
                InputLayoutController.getActivity(layoutOwner))
                - InputLayoutController.getHeaderLayout(layoutOwner).getHeight();
        InputLayoutController.getHeaderLayout(layoutOwner).setLayoutParams(lp);
        InputLayoutController.getHeaderLayout(layoutOwner).setVisibility(View.VISIBLE);
        Activity activity = InputLayoutController.getActivity(layoutOwner);
        View icon = activity.findViewById(layoutOwner.iconResId);
        icon.setVisibility(View.VISIBLE);
    }
}
