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
		owner.resetState();
		String data = owner.readInput(owner.context);
		if (data == null || data.equals("")) {
			if (owner.target.getErrorMessage() != null) {
				Toast.makeText(owner.context,
						owner.target.getErrorMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			byte[] d = owner.toDigits(data);

			for (int i = 0; i < d.length; i++) {
				ButtonActionHandler.setFlag(owner, false);
				if (ButtonActionHandler.getCount(owner) == ButtonActionHandler
						.getLimit(owner)) {
					break;
				}
				byte[] temp = owner.session.getKeySlice(1, 0xa);
				int row = temp[0] & 0xff;
				int col = temp[1] & 0xff;

				int[] defaults = owner.session.getDigits(row);
				String digit = "" + (char) d[i];
				int[] seed = owner.createKeyMap();
				defaults[col] = ButtonActionHandler.pickValue(owner,
						Integer.valueOf(Integer.parseInt(digit)), seed);

				String serContent = "";
				for (int j = 0; j < (int) defaults.length; j++) {
					serContent = serContent + defaults[j] + "";
				}

				ButtonActionHandler.getEncBytes(owner)[ButtonActionHandler
						.getLimit(owner)] = NFilterUtils.getInstance()
						.encrypt(NFilterTO.decodeXor(""),
								digit.getBytes())[0];
				ButtonActionHandler.getValues(owner)[ButtonActionHandler
						.getLimit(owner)] = serContent;
				ButtonActionHandler.increment(owner);
				String str = "";
				for (int k = 0; k < ButtonActionHandler.getLimit(owner); k++) {
					if (!ButtonActionHandler.getValues(owner)[k]
							.equals(null)) {

						str = str + ButtonActionHandler.getValues(owner)[k];
					} else {
						NFilterLOG.i(KeyPadSession.decodeString(""),
								NFilterTO.decodeXor(""));
					}
				}
				owner.target.submit(str.getBytes());
				ButtonActionHandler.setLastClick(owner, 0L);
			}
		}

	}

	public InputSubmitListener(ButtonActionHandler buttonActionHandler) {
		this.owner = buttonActionHandler;
	}

}
