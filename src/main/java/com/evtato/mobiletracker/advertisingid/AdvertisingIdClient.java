/*
 * Binds to the identifier service and waits on the calling thread up to ten seconds for its
 * binder. It then makes two raw binder calls, one for the id and one for the limit-ad-tracking
 * flag, and unbinds. Parcels are written by hand with the service's interface token, so the
 * transaction codes and the argument layout must match that interface exactly.
 */
package com.evtato.mobiletracker.advertisingid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from the Play services identifier service over its binder, without the Play services
 * library. Must not be called on the main thread.
 */
public class AdvertisingIdClient {

	private static final String SERVICES_PACKAGE = "com.google.android.gms";
	private static final String IDENTIFIER_SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
	private static final String IDENTIFIER_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

	public static final class AdInfo {
		private final String advertisingId;
		private final boolean limitAdTrackingEnabled;

		AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
			this.advertisingId = advertisingId;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() {
			return advertisingId;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}

	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		// Blocking here on the main thread could not work: onServiceConnected is delivered on the
		// main thread, so the poll below would never receive the binder.
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new IllegalStateException("Cannot be called from the main thread");
		// Throws NameNotFoundException when Play services is not installed, before any bind is
		// tried.
		context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);

		// Capacity one: only the first binder is kept, and later offers fail without blocking.
		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// offer never blocks, so the main-thread callback cannot stall on a full queue.
				if (service != null)
					binders.offer(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent(IDENTIFIER_SERVICE_ACTION).setPackage(SERVICES_PACKAGE);
		// bindService returns false when nothing matches the intent; nothing is then bound, so
		// throwing before the try also skips unbindService.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
			throw new IOException("Google Play connection failed");
		try {
			// The wait is bounded at ten seconds; null means the service never connected in time.
			IBinder binder = binders.poll(10, TimeUnit.SECONDS);
			if (binder == null)
				throw new IOException("Google Play connection timed out");
			// Both calls use the still-bound binder; a RemoteException from either propagates
			// after the finally block has unbound.
			return new AdInfo(readId(binder), readLimitAdTracking(binder));
		} finally {
			// Runs on success, timeout and failure alike, so the connection never outlives this
			// call.
			context.unbindService(connection);
		}
	}

	private static String readId(IBinder binder) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IDENTIFIER_INTERFACE);
			// Code 1 with flags 0 is a synchronous call; the reply holds an exception header, then
			// the id string.
			binder.transact(1, data, reply, 0);
			// Rethrows an exception the service wrote into the reply, so a failed remote call is
			// not read as an id.
			reply.readException();
			return reply.readString();
		} finally {
			// Pooled parcels go back in finally whether or not transact succeeded.
			reply.recycle();
			data.recycle();
		}
	}

	private static boolean readLimitAdTracking(IBinder binder) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IDENTIFIER_INTERFACE);
			// The extra int follows the token; the reply's int is read as a boolean, nonzero
			// meaning true.
			data.writeInt(1);
			binder.transact(2, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
