/*
 * Describes one event as an immutable GraphQL input object: a required ID plus seven optional
 * values, covering several time readings, a type, an integer tt and a time string. The builder
 * wraps each optional value with Input.fromNullable, and build() checks only the ID. marshaller()
 * writes the ID and every defined Input in declaration order, sending the four Long readings
 * through the LONG custom scalar. equals and hashCode include all eight fields, and the hash is
 * cached after its first computation.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class Event implements InputType {
  /**
   * ID of an event.
   */
  private final String id;

  private final Input<Long> eventElapsedRealTime;

  private final Input<Long> elapsedRealTime;

  private final Input<Long> timestamp;

  private final Input<Long> uptime;

  /**
   * Type of event.
   */
  private final Input<String> type;

  private final Input<Integer> tt;

  private final Input<String> time;

  /**
   * Package-private constructor whose arguments follow the same order in which marshaller() writes
   * the fields; code outside the package goes through builder().
   */
  Event(String id, Input<Long> eventElapsedRealTime, Input<Long> elapsedRealTime, Input<Long> timestamp,
      Input<Long> uptime, Input<String> type, Input<Integer> tt, Input<String> time) {
    this.id = id;
    this.eventElapsedRealTime = eventElapsedRealTime;
    this.elapsedRealTime = elapsedRealTime;
    this.timestamp = timestamp;
    this.uptime = uptime;
    this.type = type;
    this.tt = tt;
    this.time = time;
  }

  public static EventBuilder builder() {
    return new EventBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The ID is written unconditionally, and build() has already ensured it is non-null.
        writer.writeCustom("id", DataType.ID, id);
        if (eventElapsedRealTime.defined) {
          // The Long readings go through writeCustom with the LONG scalar rather than a numeric
          // writer method. A reading set to null is still written, as an explicit null.
          writer.writeCustom("eventElapsedRealTime", DataType.LONG, eventElapsedRealTime.value != null ? eventElapsedRealTime.value : null);
        }
        if (elapsedRealTime.defined) {
          writer.writeCustom("elapsedRealTime", DataType.LONG, elapsedRealTime.value != null ? elapsedRealTime.value : null);
        }
        if (timestamp.defined) {
          writer.writeCustom("timestamp", DataType.LONG, timestamp.value != null ? timestamp.value : null);
        }
        if (uptime.defined) {
          writer.writeCustom("uptime", DataType.LONG, uptime.value != null ? uptime.value : null);
        }
        if (type.defined) {
          writer.writeString("type", type.value);
        }
        // tt is written as an int field only when set. setTt(null) makes it defined with a null
        // value, which is passed on to writeInt as it is.
        if (tt.defined) {
          writer.writeInt("tt", tt.value);
        }
        if (time.defined) {
          writer.writeString("time", time.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event that = (Event) o;
      // All eight fields must match. The seven optional ones are compared through Input.equals on
      // their wrappers.
      return this.id.equals(that.id)
          && this.eventElapsedRealTime.equals(that.eventElapsedRealTime)
          && this.elapsedRealTime.equals(that.elapsedRealTime)
          && this.timestamp.equals(that.timestamp)
          && this.uptime.equals(that.uptime)
          && this.type.equals(that.type)
          && this.tt.equals(that.tt)
          && this.time.equals(that.time);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    // Eight rounds of multiplying by 1000003 and XORing a field hash, with int overflow wrapping.
    // The value is stored in cachedHash before the volatile flag is set, so a thread that sees the
    // flag reads the finished hash.
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.eventElapsedRealTime.hashCode();
      h *= 1000003;
      h ^= this.elapsedRealTime.hashCode();
      h *= 1000003;
      h ^= this.timestamp.hashCode();
      h *= 1000003;
      h ^= this.uptime.hashCode();
      h *= 1000003;
      h ^= this.type.hashCode();
      h *= 1000003;
      h ^= this.tt.hashCode();
      h *= 1000003;
      h ^= this.time.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class EventBuilder {
    private String id;

    /**
     * All optional fields start absent, so an event built with only setId marshals to just its id.
     */
    private Input<Long> eventElapsedRealTime = Input.absent();

    private Input<Long> elapsedRealTime = Input.absent();

    private Input<Long> timestamp = Input.absent();

    private Input<Long> uptime = Input.absent();

    private Input<String> type = Input.absent();

    private Input<Integer> tt = Input.absent();

    private Input<String> time = Input.absent();

    EventBuilder() {
    }

    /**
     * ID of an event. <br>
     * <b>Required</b>
     */
    public EventBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public EventBuilder setEventElapsedRealTime(Long eventElapsedRealTime) {
      this.eventElapsedRealTime = Input.fromNullable(eventElapsedRealTime);
      return this;
    }

    public EventBuilder setElapsedRealTime(Long elapsedRealTime) {
      this.elapsedRealTime = Input.fromNullable(elapsedRealTime);
      return this;
    }

    public EventBuilder setTimestamp(Long timestamp) {
      this.timestamp = Input.fromNullable(timestamp);
      return this;
    }

    public EventBuilder setUptime(Long uptime) {
      this.uptime = Input.fromNullable(uptime);
      return this;
    }

    /**
     * Type of event.
     */
    public EventBuilder setType(String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public EventBuilder setTt(Integer tt) {
      this.tt = Input.fromNullable(tt);
      return this;
    }

    public EventBuilder setTime(String time) {
      this.time = Input.fromNullable(time);
      return this;
    }

    public Event build() {
      // Fails with a NullPointerException reading "id == null" when the ID was never set. None of
      // the seven optional values is checked.
      Utils.checkNotNull(id, "id == null");
      return new Event(id, eventElapsedRealTime, elapsedRealTime, timestamp, uptime, type, tt, time);
    }
  }
}
