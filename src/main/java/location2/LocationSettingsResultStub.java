/*
 * Passes each nc.r_2 result to the holder's a method. A null holder is rejected at construction.
 */
package location2;

final class LocationSettingsResultStub extends LocationSettingsResultStubBase {
  private final lb.c_2 listener;

  public LocationSettingsResultStub(lb.c_2 resultHolder) {
    nb.s_2.b(resultHolder != null, "listener can't be null.");
    this.listener = resultHolder;
  }

  @Override
  public final void onResult(nc.r_2 locationSettingsResult) {
    this.listener.a(locationSettingsResult);
  }
}
