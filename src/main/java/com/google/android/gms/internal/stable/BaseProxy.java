package com.google.android.gms.internal.stable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. Every transact helper takes ownership of the request parcel and
 * recycles it.
 */
public class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Returns the reply parcel on success; the caller then owns it and must recycle it. The
     * request parcel is always recycled here.
     */
    protected Parcel transactAndReadException(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes a synchronous two-way call, so the thread blocks until the remote side
            // replies.
            remote.transact(code, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            // Runs after the return value is taken, so the caller gets the reply and never the
            // request.
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Two-way call whose reply is only checked for an exception, so both parcels are recycled in
     * every case.
     */
    protected void transactAndReadExceptionReturnVoid(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * FLAG_ONEWAY makes the call one-way: no reply parcel, and remote exceptions are not reported
     * back.
     */
    protected void transactOneway(int code, Parcel parcel) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Every request must start with the interface token so the remote side can verify the
     * descriptor.
     */
    protected Parcel obtainAndWriteInterfaceToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }
}
