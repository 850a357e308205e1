package com.google.android.gms.internal.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {

    private final IBinder a_4;
    private final String b_3;

    protected a(IBinder iBinder, String descriptor) {
        a_4 = iBinder;
        b_3 = descriptor;
    }

    /**
     * Returns the reply parcel on success; the caller then owns it and must recycle it. The
     * request parcel is always recycled here.
     */
    protected Parcel a(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            a_4.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return a_4;
    }

    /**
     * Two-way call whose reply is only checked for an exception, so both parcels are recycled in
     * every case.
     */
    protected void b(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            a_4.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Flag 1 makes the call one-way: no reply parcel, and remote exceptions are not reported back.
     */
    protected void c(int code, Parcel parcel) throws RemoteException {
        try {
            a_4.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Every request must start with the interface token so the remote side can verify the
     * descriptor.
     */
    protected Parcel s() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(b_3);
        return obtain;
    }
}
