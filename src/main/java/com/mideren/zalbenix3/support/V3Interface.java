/*
 * Process-wide wrapper around the imported V3MobilePlusCtl that also receives its result
 * callbacks. getInstance() creates the single object on first call using that call's context.
 * start() stores a target, registers this listener, requests a patch-version check and issues
 * control command 1; release() issues command 2 for the same stored target and unregisters.
 * OnPatchState() records the reported state for getPatchState().
 */
package com.mideren.zalbenix3.support;

import android.content.Context;

import com.ahnlab.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.ahnlab.v3mobileplus.interfaces.V3MobilePlusResultListener;

public class V3Interface implements V3MobilePlusResultListener {
	
	/**
	 * Static and set only by the first getInstance() call; contexts passed on later calls are
	 * ignored.
	 */
	private static Context context;
	
	public V3MobilePlusCtl ctl = null;
	private static V3Interface instance;
	private String target = null;
	private boolean patchState = false;
	
	private V3Interface(Context context) {
		V3Interface.context = context;
		ctl = V3MobilePlusCtl.getInstance(V3Interface.context);
	}
	
	/**
	 * The null test is repeated inside the lock so two threads arriving together cannot both
	 * construct an instance.
	 */
	public static V3Interface getInstance(Context context) {
		if(instance == null) {
			synchronized (V3Interface.class) {
				if(instance == null){
					instance = new V3Interface(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns -1 with no side effects when ctl is null, otherwise the result of the control call.
	 */
	public int start(String target) {
		int ret = -1;
		if(ctl == null) return ret;
        this.target = target;
		ctl.registerResultListener(instance);
        ctl.checkV3MPatchVersion();
		ret = ctl.RmCtlV3MobilePlus(1, target); 
	    
		return ret;
	}
	
	/**
	 * Uses the target saved by start(), which is still null if start() never ran.
	 */
	public int release() {
		int ret = -1;
		if(ctl != null) {
			ret = ctl.RmCtlV3MobilePlus(2, target);
			ctl.unRegisterResultListener(this);
		}
		return ret;
	}

	public boolean isRunning() {
		if(ctl == null) return false;
		return ctl.isV3MobileRunning(target);
	}
	
	/**
	 * Stays false until the library has called OnPatchState().
	 */
	public boolean getPatchState() {
		return patchState;
	}
	
	@Override
	public void OnInstallCompleted()
	{
	}
	
	@Override
	public void OnPatchState(boolean data)
	{
		patchState = data;
	}
	
	@Override
	public void OnV3MobilePlusStarted()
	{
	}
}
