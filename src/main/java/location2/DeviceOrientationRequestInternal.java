/*
 * Holds an orientation request (nc.m1_2), a list of clients and a tag as a parcelable value.
 * writeToParcel stores them under field ids 1, 2 and 3, and
 * DeviceOrientationRequestInternalCreator reads the same ids back. When the creator finds no
 * request or client list it uses DEFAULT_REQUEST or EMPTY_CLIENTS. equals compares all three
 * fields, while hashCode uses only the request.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.List;

public final class DeviceOrientationRequestInternal extends ob.a_2 {
  /**
   * Shared fallback values: the creator starts from EMPTY_CLIENTS and DEFAULT_REQUEST and keeps
   * them when the parcel has no field 2 or field 1.
   */
  @VisibleForTesting
  static final List EMPTY_CLIENTS = Collections.emptyList();
  static final nc.m1_2 DEFAULT_REQUEST = new nc.m1_2();
  public static final Parcelable.Creator<DeviceOrientationRequestInternal> CREATOR = new DeviceOrientationRequestInternalCreator();
  final List clients;
  final nc.m1_2 deviceOrientationRequest;
  final String tag;

  DeviceOrientationRequestInternal(nc.m1_2 deviceOrientationRequest, List list, String tag) {
    this.deviceOrientationRequest = deviceOrientationRequest;
    this.clients = list;
    this.tag = tag;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof DeviceOrientationRequestInternal)) {
      return false;
    }
    DeviceOrientationRequestInternal deviceOrientationRequestInternal = (DeviceOrientationRequestInternal) obj;
    return nb.q_2.a(this.deviceOrientationRequest, deviceOrientationRequestInternal.deviceOrientationRequest) && nb.q_2.a(this.clients, deviceOrientationRequestInternal.clients) && nb.q_2.a(this.tag, deviceOrientationRequestInternal.tag);
  }

  /**
   * Hashes the request alone, which stays consistent with equals because any two equal objects
   * also have equal requests.
   */
  @Override
  public final int hashCode() {
    return this.deviceOrientationRequest.hashCode();
  }

  @Override
  public final String toString() {
    String requestString = String.valueOf(this.deviceOrientationRequest);
    String clientsString = String.valueOf(this.clients);
    String str = this.tag;
    // 77 is the length of the fixed text appended below: 58 for the opening, 10 for ", clients=",
    // 7 for ", tag='" and 2 for the closing "'}".
    StringBuilder sb = new StringBuilder(requestString.length() + 77 + clientsString.length() + String.valueOf(str).length());
    sb.append("DeviceOrientationRequestInternal{deviceOrientationRequest=");
    sb.append(requestString);
    sb.append(", clients=");
    sb.append(clientsString);
    sb.append(", tag='");
    sb.append(str);
    sb.append("'}");
    return sb.toString();
  }

  /**
   * The ids 1, 2 and 3 written here must match the ids DeviceOrientationRequestInternalCreator
   * dispatches on.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int start = ob.c_2.a(parcel);
    ob.c_2.s(parcel, 1, this.deviceOrientationRequest, i, false);
    ob.c_2.y(parcel, 2, this.clients, false);
    ob.c_2.u(parcel, 3, this.tag, false);
    ob.c_2.b(parcel, start);
  }
}
