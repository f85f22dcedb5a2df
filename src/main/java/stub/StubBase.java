/*
 * Base for stubs that hold a channel and call options, both rejected when null at construction.
 * The self-type S lets withCallCredentials and withExecutor return the concrete subclass, which
 * build creates from the same channel and the adjusted options.
 */
package stub;

import java.util.concurrent.Executor;

import common.Preconditions;

import rpc.CallCredentials;
import rpc.CallOptions;
import rpc.Channel;

public abstract class StubBase<S extends StubBase<S>> {
  private final Channel channel;
  private final CallOptions callOptions;

  protected StubBase(Channel channel, CallOptions callOptions) {
    this.channel = Preconditions.checkNotNull(channel, "channel");
    this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
  }

  /**
   * Subclasses return a stub of their own type over the given channel and options.
   */
  protected abstract S build(Channel channel, CallOptions callOptions);

  public final CallOptions getCallOptions() {
    return callOptions;
  }

  public final S withCallCredentials(CallCredentials credentials) {
    return build(channel, callOptions.withCallCredentials(credentials));
  }

  public final S withExecutor(Executor executor) {
    return build(channel, callOptions.withExecutor(executor));
  }

  public interface StubFactory<T extends StubBase<T>> {
    T create(Channel channel, CallOptions callOptions);
  }
}
