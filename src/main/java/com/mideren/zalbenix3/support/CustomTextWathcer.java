/*
 * Reformats an EditText's content while it is typed: each change strips a decoded substring,
 * formats the rest with CommonUtility.formatAmountPlain, writes it back with the cursor at the
 * end, and calls the listener when the result is not empty.
 */
package com.mideren.zalbenix3.support;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mideren.zalbenix30.ZalbenixManager;

public class CustomTextWathcer implements TextWatcher {

	public interface backKeyListener {
		void onBackKey();
	}

	private EditText editText;
	private String lastText = "";
	private backKeyListener listener;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Writing the formatted text back fires this method again; the text then equals lastText,
		// so that second call returns without reformatting.
		if (!s.toString().equals(lastText)) {
			String newValue = s.toString().replace(ZalbenixManager.decodeString(""), "");
			lastText = CommonUtility.formatAmountPlain(newValue);

			editText.setText(lastText);
			Selection.setSelection(editText.getText(), lastText.length());

			if (lastText.length() > 0) {
				listener.onBackKey();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

	public CustomTextWathcer(EditText editText, backKeyListener listener) {
		this.editText = editText;
		this.listener = listener;
	}
}
