/*
 * Draws its text itself instead of using the normal TextView layout. layoutText wraps the text
 * into the lines list whenever the size, the text or the measure changes, and onDraw paints those
 * lines one line height apart, starting below the top padding. Paragraph breaks are stored as
 * empty strings in lines, and onDraw turns runs of them into vertical gaps. The paint and lines
 * are shared between the two steps, so drawing reflects the last layout.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.model.StampPuzzleModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomTextView extends TextView {
	private Paint paint;

	private int contentHeight;
	private int lineWidth = 0;

	private List<String> lines = new ArrayList<String>();

	float baselineY;

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		if (width != oldWidth) {
			layoutText(this.getText().toString(), width, height);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		layoutText(text.toString(), getWidth(), getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		layoutText(getText().toString(), width, height);
		// Keeps the height the superclass measured; the height computed by layoutText is not
		// applied here.
		setMeasuredDimension(width, getMeasuredHeight());
	}

	/**
	 * Rebuilds lines only when width is positive; with a zero width the previous lines stay as
	 * they were. Returns the padding plus either the given height or, when height is 0, one line
	 * height per wrapped line and per paragraph break.
	 */
	private int layoutText(String charSequence, int width, int height) {
		String string = charSequence;
		paint = getPaint();
		paint.setColor(getTextColors().getDefaultColor());
		paint.setTextSize(getTextSize());

		contentHeight = height;

		if (width > 0) {
			lineWidth = width - getPaddingLeft() - getPaddingRight();

			lines.clear();

			String splitter = StampPuzzleModel.decodeXorString("");
			String[] paragraphs = string.split(splitter);

			for (int i = 0; i < paragraphs.length; i++) {
				string = paragraphs[i];

				int len;
				do {
					// breakText returns how many leading characters fit in lineWidth; the loop
					// ends once it returns 0, which happens when the paragraph is used up.
					len = paint.breakText(string, true, lineWidth, null);
					if (len > 0) {
						lines.add(string.substring(0, len));
						string = string.substring(len);

						// height is only accumulated when no height was given
						if (height == 0) {
							contentHeight += getLineHeight();
						}
					}
				} while (len > 0);

				// Paragraphs A, empty and B give the lines A, "", "", B: an empty paragraph adds
				// no text line but still adds its own separator.
				if (i < paragraphs.length - 1) {
					if (height == 0) {
						contentHeight += getLineHeight();
					}
					lines.add("");
				}
			}
		}

		contentHeight += getPaddingTop() + getPaddingBottom();

		return contentHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first baseline sits one line height below the top padding.
		baselineY = getPaddingTop() + getLineHeight();

		int empty_count = 0;

		Iterator<String> iterator = lines.iterator();
		while (iterator.hasNext()) {
			String line = iterator.next();

			// With lines A, "", "", B, the first empty line does not move the baseline and the
			// second does, so a single break between two paragraphs adds no gap and an empty
			// paragraph adds one blank line.
			if (!line.equals("")) {
				canvas.drawText(line, getPaddingLeft(), baselineY, paint);
				baselineY += getLineHeight();
				empty_count = 0;
			} else if (++empty_count > 1) {
				// every second consecutive empty line advances the baseline
				baselineY = baselineY + getLineHeight();
				empty_count = 0;
			}
		}
	}
}
