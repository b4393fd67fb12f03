/*
 * Binder interface for passing an int result code and an optional Bundle across processes under
 * the descriptor android.support.v4.os.IResultReceiver. Proxy writes the descriptor, the code, a
 * 1/0 presence flag and the bundle into a parcel, then sends transaction 1. Stub.onTransact reads
 * them back in that same order and hands them to deliverResult. Code 1598968902 is answered by
 * writing the descriptor, and other codes fall through to Binder.
 */
package os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    public void deliverResult(int resultCode, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int NO_CODE = 0;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand back this stub when caller
            // and stub share a process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, parcel, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            int readInt = parcel.readInt();
            // The presence flag written by Proxy decides whether a Bundle follows; 0 yields null.
            Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
            ((ResultReceiver.MyResultReceiver) this).deliverResult(readInt, bundle);
            return true;
        }

        public static final class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void deliverResult(int resultCode, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    obtain.writeInt(resultCode);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and no reply
                    // parcel is passed.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        int noCode = Stub.NO_CODE;
                    }
                } finally {
                    // The pooled parcel is recycled even if transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
