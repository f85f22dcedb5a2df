/*
 * Holds the call-option key that records a stub's type, along with the three type values; the
 * class cannot be instantiated.
 */
package stub;

import java.util.logging.Logger;

import rpc.CallOptions;

final class StubDefaults {
  private static final Logger log = Logger.getLogger(StubDefaults.class.getName());
  static final CallOptions.Key<StubType> stubTypeKey =
        CallOptions.Key.create("internal-stub-type");

  enum StubType {
    BLOCKING, FUTURE, ASYNC
  }

  private StubDefaults() {
  }
}
