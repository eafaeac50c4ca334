/*
 * A single shared broadcast receiver that keeps a connected flag, updated from an integer extra on
 * one matching action. getInstance keeps the context from its first call and ignores later ones.
 * register must be called before updates arrive, and unregister drops the shared instance so the
 * next getInstance builds a fresh one.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melvivio.nfilter.ActionStrings;
import com.melvivio.nfilter.FlagStorage;

public class HeadSetIntentReceiver extends BroadcastReceiver {
	private Context context;
	private boolean headsetConnected = false;
	private static HeadSetIntentReceiver headset = null;
	/**
	 * register and unregister never change this flag, so callers keep it in step through
	 * setRegistered.
	 */
	private boolean registered = false;
	
	private HeadSetIntentReceiver(){
	}
	
	private HeadSetIntentReceiver(Context context){
		this.context = context;
	}

    public void register(){
    	IntentFilter localIntentFilter = new IntentFilter(FlagStorage.unscramble(""));
    	context.registerReceiver(this, localIntentFilter);
    }
    
	public static synchronized HeadSetIntentReceiver getInstance(Context context){
		if (headset == null){
			headset = new HeadSetIntentReceiver(context);
		}
		return headset;
	}
    
	public boolean isRegistered(){
		return registered;
	}
	
	public void setRegistered(boolean registered){
		this.registered = registered;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
      if (! intent.getAction().equals(ActionStrings.decode(""))) return;
      // A state of 0 clears the flag and 1 sets it. A missing extra reads as -1 and, like any
      // other value, leaves the flag unchanged.
      switch (intent.getIntExtra(FlagStorage.unscramble(""), -1)){
    	  case 0:   headsetConnected = false; break;
    	  case 1:		 headsetConnected = true;  break;
      }
    }
    
    public boolean isHeadsetConnected(){
    	return headsetConnected;
    }
    
    public void unregister(){
    	// An exception from unregistering is swallowed so that the reset below always runs.
    	try {
    		if (context != null)
    			context.unregisterReceiver(this);
    	} catch (Exception ignored) {
    	}
    	this.headsetConnected = false;
    	HeadSetIntentReceiver.headset = null;
    	this.context = null;
    }
}
