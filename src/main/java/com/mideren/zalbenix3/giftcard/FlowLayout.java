/*
 * Lays children out left to right and wraps to a new row when the next child would overflow the
 * width. onMeasure measures each visible child with the width as its limit, works out the row
 * height and the total height, and stores lineHeight. onLayout then replays the same walk using
 * that stored value. Each child's gaps come from FlowLayout.LayoutParams, and children given other
 * params fall back to 1 px gaps.
 */
package com.mideren.zalbenix3.giftcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup
{
    /**
     * These params carry per-child gaps. Their width and height are fixed at 0, and neither
     * measure nor layout here reads them.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        public final int   horizontalSpacing;
        public final int   verticalSpacing;

        /**
         * @param horizontalSpacing Pixels between items, horizontally
         * @param verticalSpacing Pixels between items, vertically
         */
        public LayoutParams( int horizontalSpacing, int verticalSpacing )
        {
            super( 0, 0 );
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }

    /**
     * onMeasure sets this value and onLayout reads it to advance rows, so layout depends on the
     * latest measure pass.
     */
    private int   lineHeight;

    public FlowLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public FlowLayout( Context context )
    {
        super( context );
    }

    @Override
    protected boolean checkLayoutParams( ViewGroup.LayoutParams p )
    {
        // Rejecting foreign params makes ViewGroup call generateLayoutParams, which discards them
        // in favour of 1 px gaps.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams( 1, 1 ); // default of 1px spacing
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams( ViewGroup.LayoutParams p )
    {
        return new LayoutParams( 1, 1 ); // default of 1px spacing
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b )
    {
        final int count = getChildCount();
        final int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for ( int i = 0; i < count; i++ )
        {
            final View child = getChildAt( i );
            if ( child.getVisibility() != GONE )
            {
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Rows advance by lineHeight, the tallest child-plus-gap seen while measuring, so
                // every row is equally tall.
                if ( xpos + childw > width )
                {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                child.layout( xpos, ypos, xpos + childw, ypos + childh );
                xpos += childw + lp.horizontalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // The width spec must carry a real size, because it bounds both each child and the wrap
        // test.
        assert MeasureSpec.getMode( widthMeasureSpec ) != MeasureSpec.UNSPECIFIED;

        final int width = MeasureSpec.getSize( widthMeasureSpec ) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize( heightMeasureSpec ) - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int childHeightMeasureSpec;
        // With AT_MOST, children may be as tall as the remaining height. With EXACTLY or
        // UNSPECIFIED, they are measured with no height limit.
        if ( MeasureSpec.getMode( heightMeasureSpec ) == MeasureSpec.AT_MOST )
        {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec( height, MeasureSpec.AT_MOST );
        }
        else
        {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
        }

        int maxHeight = 0;

        for ( int i = 0; i < count; i++ )
        {
            final View child = getChildAt( i );
            if ( child.getVisibility() != GONE )
            {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.measure( MeasureSpec.makeMeasureSpec( width, MeasureSpec.AT_MOST ), childHeightMeasureSpec );
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                // maxHeight is a running maximum over all children so far, and it is updated
                // before the wrap check, so a new row's offset already includes the child that
                // starts it.
                maxHeight = Math.max( maxHeight, childh + lp.verticalSpacing );

                // Example: with width 300, paddingLeft 0, 120 px children and horizontalSpacing
                // 10, child 1 sits at x 0 and xpos becomes 130. Child 2 fits, since 250 ≤ 300, and
                // xpos becomes 260. Child 3 gives 380 > 300, so it wraps.
                if ( xpos + childw > width )
                {
                    xpos = getPaddingLeft();
                    ypos += maxHeight;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }

        lineHeight = maxHeight;

        // UNSPECIFIED grows the height to fit every row. AT_MOST shrinks to the rows but never
        // exceeds the offered size minus vertical padding. EXACTLY keeps that offered size minus
        // padding.
        if ( MeasureSpec.getMode( heightMeasureSpec ) == MeasureSpec.UNSPECIFIED )
        {
            height = ypos + lineHeight;

        }
        else if ( MeasureSpec.getMode( heightMeasureSpec ) == MeasureSpec.AT_MOST )
        {
            if ( ypos + lineHeight < height )
            {
                height = ypos + lineHeight;
            }
        }

        setMeasuredDimension( width, height );
    }
}
