/*
 * Static factories build stubs through a StubFactory and mark the call options with the ASYNC stub
 * type under the StubDefaults key; newStub starts from CallOptions.DEFAULT.
 */
package stub;

import rpc.CallOptions;
import rpc.Channel;

public abstract class AbstractStub<S extends AbstractStub<S>> extends StubBase<S> {
  protected AbstractStub(Channel channel, CallOptions callOptions) {
    super(channel, callOptions);
  }

  public static <T extends StubBase<T>> T newStub(
      StubFactory<T> factory, Channel channel) {
    return newStubWithOptions(factory, channel, CallOptions.DEFAULT);
  }

  public static <T extends StubBase<T>> T newStubWithOptions(
      StubFactory<T> factory, Channel channel, CallOptions callOptions) {
    // Every stub made here carries the ASYNC marker, whatever options the caller passed.
    return factory.create(channel, callOptions.withOption(StubDefaults.stubTypeKey, StubDefaults.StubType.ASYNC));
  }
}
