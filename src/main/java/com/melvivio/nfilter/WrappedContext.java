/*
 * Wraps a Context so that every system service it returns passes through
 * SecurityHelper.getWrappedSystemService together with the secure flag. When applyToAppContext is
 * true, getApplicationContext returns a new wrapper on each call. That wrapper is built through
 * the two-argument constructor, so its secure flag is false. Both flags default to false.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.ContextWrapper;

import com.melvivio.nfilter.util.SecurityHelper;

public class WrappedContext
	extends ContextWrapper
{
	private final boolean applyToAppContext;
	private final boolean secure;
	
	public WrappedContext(Context context)
	{
		this(context, false);
	}
	
	public WrappedContext(Context context, boolean applyToAppContext)
	{
		this(context, applyToAppContext, false);
	}
	
	public WrappedContext(Context context, boolean applyToAppContext, boolean secure)
	{
		super(context);
		this.applyToAppContext = applyToAppContext;
		this.secure = secure;
	}
	
	@Override
	public Context getApplicationContext()
	{
		Context context = super.getApplicationContext();
		if (applyToAppContext)
		{
			context = new WrappedContext(context, true);
		}
		
		return context;
	}
	
	@Override
	public Object getSystemService(String service)
	{
		Object systemService = super.getSystemService(service);
		return SecurityHelper.getWrappedSystemService(systemService, service, secure);
	}
}
