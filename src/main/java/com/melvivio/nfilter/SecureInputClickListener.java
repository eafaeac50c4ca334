/*
 * Pastes clipboard text into the keypad one byte at a time. For each byte it stores an encrypted
 * copy and, while the input is incomplete, a padded plain row. It then re-sends the combined plain
 * input and notifies listeners. An empty clipboard only shows the configured error toast, if there
 * is one.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class SecureInputClickListener
	implements View.OnClickListener
{
	public final NFilterKeypadView2 owner;
	
	public SecureInputClickListener(NFilterKeypadView2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.onStart();
		final String inputText = owner.getClipboardText(owner.context);
		
		if (inputText == null || inputText.equals(""))
		{
			if (owner.config.getErrorMessage() != null)
			{
				Toast.makeText(owner.context, owner.config.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
			
			return;
		}

		byte[] data = owner.digitsToBytes(inputText);
		
		// Stops early when the owner has no room left, so a long paste is cut at the limit without
		// an error.
		for (int i = 0; i < data.length; ++i)
		{
			if (!NFilterKeypadView2.hasRoomOf(owner))
			{
				return;
			}
			// The counter advances before storage, so the buffers are written at the new count and
			// the rebuild loop below runs up to count + 1.
			NFilterKeypadView2.incrementInputCount(owner);
			
			if (!owner.config.isComplete())
			{
				// The slice bytes pick a key row and a slot within it, in the same way as
				// KeypadClickListener2 does for typed digits.
				byte[] session = owner.engine.getKeySlice(0x01, 0x0a);
				
				int sessionIndex = session[0] & 0xFF;
				int randomizationIndex = session[1] & 0xFF;
				
				byte[] origin = owner.engine.getKeyRow(sessionIndex);
				
				origin[randomizationIndex] = data[i];
				StringBuffer buffer = new StringBuffer();
				
				for (int k = 0; k < origin.length; k++)
				{
					if (k == randomizationIndex)
					{
						buffer.append((char)(origin[k] & 0xFF));
					}
					else
					{
						// Example: a byte of 0xC8 (200) becomes 200 % 94 = 12, then 12 + 33 = 45,
						// which is '-'.
						int origVal = ((int) origin[k] & 0xFF);
						
						// keep the filler characters in the printable range 0x21-0x7E
						origVal = origVal % 0x5e + 0x21;
						
						buffer.append((char)origVal);
					}
				}
				
				NFilterKeypadView2.getPlainBuffer(owner)[NFilterKeypadView2.getInputCount(owner)] = buffer.toString();
			}
			
			String arg = "" + (char) data[i];
			// Only the first byte of the encrypted result is kept for each character.
			NFilterKeypadView2.getEncryptedBuffer(owner)[NFilterKeypadView2.getInputCount(owner)] = NFilterUtils.getInstance().encrypt(
				SecurityHelper.decodeXor(""), arg.getBytes())[0];
			
			if (NFilterKeypadView2.getTooltipView(owner) != null && NFilterKeypadView2.isTooltipShown(owner))
			{
				NFilterKeypadView2.getTooltipView(owner).invalidate();
			}

			if (!owner.config.isComplete())
			{
				String tempResult = "";
				
				for (int j = 0; j < NFilterKeypadView2.getInputCount(owner) + 1; j++)
				{
					if (NFilterKeypadView2.getPlainBuffer(owner)[j] != null)
					{
						tempResult = tempResult + NFilterKeypadView2.getPlainBuffer(owner)[j];
					}
					else
					{
						NFilterLOG.i(NFilterTO.decodeXor(""),
							SecurityHelper.decodeXor(""));
					}
				}

				byte[] plain = tempResult.getBytes();
				owner.config.setInputData(plain);
			}
			
			NFilterKeypadView2.notifyListenersOf(owner, 0L);
		}
	}
}
