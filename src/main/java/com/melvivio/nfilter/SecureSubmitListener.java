/*
 * Click handler that feeds clipboard text into the secure input one character at a time. For each
 * character, it picks a row and a column from the engine and writes the resolved key index into
 * that row's digit array. It then records the encrypted character and the joined row, and rebuilds
 * the config's input data from every stored row. Missing or empty clipboard text shows the
 * configured error message instead.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.Toast;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class SecureSubmitListener implements View.OnClickListener
{
    public final ActionHandler controller;

    public SecureSubmitListener(ActionHandler handler)
    {
        this.controller = handler;
    }

    @Override
    public void onClick(View view)
    {
        this.controller.onStart();
        String clipboardText = this.controller.getClipboardText(this.controller.context);
        if (clipboardText != null && !clipboardText.equals(""))
        {
            byte[] digits = this.controller.digitsToBytes(clipboardText);

            // The update clause dispatches a click after each completed character, and i is
            // advanced inside the body; the early return below skips the dispatch.
            for(int i = 0; i < digits.length; ActionHandler.dispatchClickOf(this.controller, 0L))
            {
                ActionHandler.setDeleting(this.controller, false);
                // Stops as soon as the index equals the stored count, leaving any remaining
                // clipboard characters unprocessed.
                if(ActionHandler.getIndex(this.controller)==ActionHandler.getCount(this.controller))
                {
                    return;
                }

                byte[] randomIndex = this.controller.engine.getKeySlice(1, 10);
                // Masking with 255 turns the signed byte into a value from 0 to 255; for example,
                // a byte of -3 becomes 253.
                int row = randomIndex[0] & 255;
                int column = randomIndex[1] & 255;
                int[] keyValues = this.controller.engine.getDigits(row);
                String digit = "" + (char)digits[i];
                // parseInt throws NumberFormatException for a character that is not a decimal
                // digit, which ends the whole handler.
                keyValues[column] = ActionHandler.resolveIndex(this.controller, Integer.valueOf(Integer.parseInt(digit)), this.controller.nextKey());
                String joined = "";

                for(int k = 0; k < keyValues.length; ++k)
                {
                    joined = joined + keyValues[k] + "";
                }

                // Both arrays are written at the current count before incrementLength advances it,
                // so each character fills the next free slot.
                ActionHandler.getEncrypted(this.controller)[ActionHandler.getCount(this.controller)] = NFilterUtils.getInstance().encrypt(SecureViewController.decode(""), digit.getBytes())[0];
                ActionHandler.getValues(this.controller)[ActionHandler.getCount(this.controller)] = joined;
                ActionHandler.incrementLength(this.controller);
                String input = "";

                // The input is rebuilt from slots 0 to count - 1 after every character, so the
                // config holds all rows stored so far.
                for(int k = 0; k < ActionHandler.getCount(this.controller); ++k)
                {
                    if (!ActionHandler.getValues(this.controller)[k].equals((String)null))
                    {
                        input = input + ActionHandler.getValues(this.controller)[k];
                    }
                    else
                    {
                        NFilterLOG.i(SecurityHelper.decodeXor(""), SecureViewController.decode(""));
                    }
                }
                this.controller.config.setInputData(input.getBytes());
                ++i;
            }

        }
        else
        {
            // If no error message is configured, empty clipboard text gives no feedback.
            if (this.controller.config.getErrorMessage() != null)
            {
                Toast.makeText(this.controller.context, this.controller.config.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
