package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Handles a key press on the secure keypad by recording one position and then re-sending the whole
 * input.
 */
public class KeypadClickListener2
	implements View.OnClickListener
{
	public final SecureKeypadView owner;
	public final int[] tagValues;
	
	public KeypadClickListener2(SecureKeypadView owner, int[] tagValues)
	{
		this.owner = owner;
		this.tagValues = tagValues;
	}
	
	@Override
	public void onClick(View v)
	{
		SecureKeypadView.setDeleting(this.owner, false);

		// Ignores presses once the stored length equals the maximum, so the arrays below are never
		// written past that index.
		if (SecureKeypadView.getMaxLength(this.owner) == SecureKeypadView.getLength(this.owner)) return;

		// The two bytes of the key slice choose a digit row and a position within it; & 0xFF reads
		// them as 0 to 255 instead of negative values.
		byte[] session = this.owner.engine.getKeySlice(0x01, 0x0a);
		int sessionIndex = session[0] & 0xFF;
		int randomizationIndex = session[1] & 0xFF;

		int[] origin = this.owner.engine.getDigits(sessionIndex);

		// The key's tag must be an Integer; it replaces one digit in the row and later indexes
		// tagValues.
		origin[randomizationIndex] = (Integer) v.getTag();

		String tempResult = "";
		String resultPad = "";
		for (int i : origin)
		{
			resultPad += i + "";
		}

		// The encrypted entry and the plain row are both stored at the current length before
		// incrementLength, so index n holds the n-th press.
		SecureKeypadView.getEncrypted(this.owner)[SecureKeypadView.getLength(this.owner)] = NFilterUtils
				.getInstance()
				.encrypt(KeyPadSession.decodeString(""),
					(this.tagValues[((Integer) v.getTag())] + "").getBytes())[0];

		SecureKeypadView.getValues(this.owner)[SecureKeypadView.getLength(this.owner)] = resultPad;

		SecureKeypadView.incrementLength(this.owner);

		// Rebuilds the full plain input from every stored row, so config always receives the whole
		// sequence rather than just the latest key.
		for (int i = 0; i < SecureKeypadView.getLength(this.owner); i++)
		{
			if (!SecureKeypadView.getValues(this.owner)[i]
					.equals(null)) tempResult += SecureKeypadView.getValues(this.owner)[i];
			else NFilterLOG.i(ExtraKeys.decode(""),
					KeyPadSession.decodeString(""));
		}

		byte[] plain = tempResult.getBytes();
		this.owner.config.setInputData(plain);

		SecureKeypadView.dispatchClickOf(this.owner, 0L);
	}
}
