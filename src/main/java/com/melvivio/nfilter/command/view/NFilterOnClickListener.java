/*
 * Single-method interface, so any class or lambda can act as the receiver.
 */
package com.melvivio.nfilter.command.view;

// Receives what was typed on the keypad, encrypted, when a key or a focus button is pressed
public interface NFilterOnClickListener {

    void onNFilterClick(NFilterTO nFilterTO);
}
