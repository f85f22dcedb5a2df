/*
 * Describes one logged event as an input object: an id, an integer event type, up to three
 * optional string parameters and a timestamp. The builder collects the values and build checks the
 * required id and timestamp. The resulting object's marshaller writes the id first, then the type,
 * then any set parameters, and the timestamp last. equals and hashCode cover all six fields, and
 * the hash is cached after the first call.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class EventLog implements InputType {
  private final String id;

  private final int eventTypeId;

  private final Input<String> eventParam;

  private final Input<String> eventParamTwo;

  private final Input<String> eventParamThree;

  private final Long timestamp;

  EventLog(String id, int eventTypeId, Input<String> eventParam, Input<String> eventParamTwo,
           Input<String> eventParamThree, Long timestamp) {
    this.id = id;
    this.eventTypeId = eventTypeId;
    this.eventParam = eventParam;
    this.eventParamTwo = eventParamTwo;
    this.eventParamThree = eventParamThree;
    this.timestamp = timestamp;
  }

  public static EventLogBuilder builder() {
    return new EventLogBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeCustom("id", DataType.ID, id);
        // The wire key is "eventTypeID" with a capital ID, unlike the Java name. eventTypeId is an
        // int, so a value never set in the builder is sent as 0.
        writer.writeInt("eventTypeID", eventTypeId);
        // Each parameter has three outcomes: if it was never set, no key is written; if it was set
        // to null, null is passed to writeString; if it was set to text, that text is sent.
        if (eventParam.defined) {
          writer.writeString("eventParam", eventParam.value);
        }

        if (eventParamTwo.defined) {
          writer.writeString("eventParamTwo", eventParamTwo.value);
        }

        if (eventParamThree.defined) {
          writer.writeString("eventParamThree", eventParamThree.value);
        }

        writer.writeCustom("timestamp", DataType.LONG, timestamp);
      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventLog) {
      final EventLog that = (EventLog) o;
      if (!id.equals(that.id)) {
        return false;
      }
      if (!(eventTypeId == that.eventTypeId)) {
        return false;
      }
      if (!eventParam.equals(that.eventParam)) {
        return false;
      }
      if (!eventParamTwo.equals(that.eventParamTwo)) {
        return false;
      }
      if (!eventParamThree.equals(that.eventParamThree)) {
        return false;
      }
      return timestamp.equals(that.timestamp);
    }
    return false;
  }

  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    if (!hashCalculated) {
      // Starts at 1, and for each field multiplies by 1000003 and XORs in that field's hash. For
      // id "a" (hash 97) the first step gives 1000003 ^ 97 = 999970, and later multiplications
      // wrap on overflow.
      int hash = 1;
      hash *= 1000003;
      hash ^= id.hashCode();
      hash *= 1000003;
      hash ^= eventTypeId;
      hash *= 1000003;
      hash ^= eventParam.hashCode();
      hash *= 1000003;
      hash ^= eventParamTwo.hashCode();
      hash *= 1000003;
      hash ^= eventParamThree.hashCode();
      hash *= 1000003;
      hash ^= timestamp.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

  public static final class EventLogBuilder {
    private String id;

    private int eventTypeId;

    private Input<String> eventParam = Input.absent();

    private Input<String> eventParamTwo = Input.absent();

    private Input<String> eventParamThree = Input.absent();

    private Long timestamp;

    EventLogBuilder() {
    }

    /**
     * Every setter returns the builder for chaining and may be called more than once; the last
     * call wins.
     */
    public EventLogBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public EventLogBuilder setEventTypeId(int eventTypeId) {
      this.eventTypeId = eventTypeId;
      return this;
    }

    public EventLogBuilder setEventParam(String eventParam) {
      this.eventParam = Input.fromNullable(eventParam);
      return this;
    }

    public EventLogBuilder setEventParamTwo(String eventParamTwo) {
      this.eventParamTwo = Input.fromNullable(eventParamTwo);
      return this;
    }

    public EventLogBuilder setEventParamThree(String eventParamThree) {
      this.eventParamThree = Input.fromNullable(eventParamThree);
      return this;
    }

    public EventLogBuilder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Only id and timestamp are checked; eventTypeId defaults to 0 and the three parameters stay
     * absent.
     */
    public EventLog build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(timestamp, "timestamp == null");
      return new EventLog(id, eventTypeId, eventParam, eventParamTwo, eventParamThree, timestamp);
    }
  }
}
