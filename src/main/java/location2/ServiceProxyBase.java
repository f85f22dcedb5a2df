/*
 * Base for binder proxies, holding the remote binder and the interface descriptor.
 * obtainRequestParcel starts each request with the descriptor's interface token, and the transact
 * methods send it synchronously with flag 0. Both transact methods rethrow any exception written
 * into the reply and always recycle the request parcel, so callers must not reuse it. transact
 * also recycles the reply, while transactForReply hands the reply to the caller, who must recycle
 * it.
 */
package location2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ServiceProxyBase implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected ServiceProxyBase(IBinder iBinder, String descriptor) {
    this.binder = iBinder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  protected final void transact(int code, Parcel parcel) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        // Flag 0 makes this a blocking call. readException turns an exception written by the
        // remote side into a local throw.
        this.binder.transact(code, parcel, reply, 0);
        reply.readException();
      } finally {
        parcel.recycle();
        reply.recycle();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected final Parcel obtainRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(this.descriptor);
    return request;
  }

  protected final Parcel transactForReply(int code, Parcel parcel) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        this.binder.transact(code, parcel, reply, 0);
        reply.readException();
        return reply;
      } catch (RuntimeException e) {
        reply.recycle();
        throw e;
      } finally {
        parcel.recycle();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions such as RemoteException without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
