/*
 * Parcelable wrapper around a result callback. When written to a parcel, it creates a local
 * MyResultReceiver stub if it has none and writes the stub's binder. When read back, it holds
 * either that stub (same process) or a Proxy to it. send then delivers code and bundle through
 * that receiver, ending in onReceiveResult on the instance that was first written, which
 * subclasses override.
 */
package os.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public IResultReceiver receiver;

    public final class MyResultReceiver extends IResultReceiver.Stub {
        @Override
        public final void deliverResult(int resultCode, Bundle bundle) {
            ResultReceiver.this.getClass();
            ResultReceiver.this.onReceiveResult(resultCode, bundle);
        }
    }

    public void onReceiveResult(int resultCode, Bundle bundle) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public ResultReceiver(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        int noCode = IResultReceiver.Stub.NO_CODE;
        IResultReceiver iResultReceiver;
        if (binder == null) {
            iResultReceiver = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // In the stub's own process, queryLocalInterface returns the stub, so calls skip
            // parceling; otherwise a Proxy sends transaction 1.
            iResultReceiver = queryLocalInterface != null && queryLocalInterface instanceof IResultReceiver ? (IResultReceiver) queryLocalInterface : new IResultReceiver.Stub.Proxy(binder);
        }
        this.receiver = iResultReceiver;
    }

    public final void send(int resultCode, Bundle bundle) {
        IResultReceiver iResultReceiver = this.receiver;
        // A receiver of null makes send a no-op, and a RemoteException, such as from a dead remote
        // process, is swallowed.
        if (iResultReceiver != null) {
            try {
                iResultReceiver.deliverResult(resultCode, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock keeps two concurrent writes from creating two different stubs for one instance.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new MyResultReceiver();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
