/*
 * Handles a click by reading clipboard text, converting it to digit bytes and feeding each digit
 * into the ButtonActionHandler's key arrays as if it had been typed. For every digit it reads a
 * row and column from the session engine and builds that row's digits, with the typed digit mapped
 * through a freshly generated digit order. It stores an encrypted copy and the serialized row at
 * the current key count, then rebuilds the whole input into the config and notifies listeners.
 * Empty or null clipboard text only shows the configured error message, if there is one.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * This class reads the user's inputs, builds the protected inputs for the
 * NFilter field, and stores it.
 * 
 */
public class InputSubmitListener implements View.OnClickListener {
	public final ButtonActionHandler owner;

	@Override
	public void onClick(View v) {
		owner.onStart();
		String data = owner.getClipboardText(owner.context);
		if (data == null || data.equals("")) {
			if (owner.config.getErrorMessage() != null) {
				Toast.makeText(owner.context,
						owner.config.getErrorMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			byte[] d = owner.digitsToBytes(data);

			for (int i = 0; i < d.length; i++) {
				ButtonActionHandler.setDeleting(owner, false);
				// Stops once the key count reaches capacity, so any remaining clipboard digits are
				// dropped.
				if (ButtonActionHandler.getCapacity(owner) == ButtonActionHandler
						.getKeyCount(owner)) {
					break;
				}
				byte[] temp = owner.engine.getKeySlice(1, 0xa);
				// Masking with 0xff reads the slice bytes as unsigned values 0 to 255 for use as
				// row and column.
				int row = temp[0] & 0xff;
				int col = temp[1] & 0xff;

				int[] defaults = owner.engine.getDigits(row);
				String digit = "" + (char) d[i];
				int[] seed = owner.generateDigitOrder();
				// The typed digit is replaced by its index in the generated order, so the stored
				// row holds that index rather than the digit itself.
				defaults[col] = ButtonActionHandler.lookupIndexIn(owner,
						Integer.valueOf(Integer.parseInt(digit)), seed);

				// Joins the row values with no separator, so 4, 0, 7 becomes 407.
				String serContent = "";
				for (int j = 0; j < defaults.length; j++) {
					serContent = serContent + defaults[j] + "";
				}

				ButtonActionHandler.getEncryptedKeys(owner)[ButtonActionHandler
						.getKeyCount(owner)] = NFilterUtils.getInstance()
						.encrypt(NFilterTO.decodeXor(""),
								digit.getBytes())[0];
				ButtonActionHandler.getKeyValues(owner)[ButtonActionHandler
						.getKeyCount(owner)] = serContent;
				ButtonActionHandler.incrementKeyCount(owner);
				// The full input is rebuilt from every stored row up to the key count after each
				// digit.
				String str = "";
				for (int k = 0; k < ButtonActionHandler.getKeyCount(owner); k++) {
					if (!ButtonActionHandler.getKeyValues(owner)[k]
							.equals(null)) {

						str = str + ButtonActionHandler.getKeyValues(owner)[k];
					} else {
						NFilterLOG.i(KeyPadSession.decodeString(""),
								NFilterTO.decodeXor(""));
					}
				}
				owner.config.setInputData(str.getBytes());
				ButtonActionHandler.notifyListeners(owner, 0L);
			}
		}

	}

	public InputSubmitListener(ButtonActionHandler buttonActionHandler) {
		this.owner = buttonActionHandler;
	}

}
