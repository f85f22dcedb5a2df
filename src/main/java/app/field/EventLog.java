package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Event record; the three params are optional and are written only when set, and a param set to
 * null is sent as null.
 */
public final class EventLog implements k_2 {
  private final String id;

  private final int eventTypeId;

  private final j_2<String> eventParam;

  private final j_2<String> eventParamTwo;

  private final j_2<String> eventParamThree;

  private final Long timestamp;

  EventLog(String id, int eventTypeId, j_2<String> eventParam, j_2<String> eventParamTwo,
           j_2<String> eventParamThree, Long timestamp) {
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

  /**
   * id is sent as an ID custom type, the event type as a plain int under the name eventTypeID.
   */
  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        writer.d("id", DataType.ID, id);
        writer.a("eventTypeID", eventTypeId);
        if (eventParam.b) {
          writer.f("eventParam", eventParam.a);
        }

        if (eventParamTwo.b) {
          writer.f("eventParamTwo", eventParamTwo.a);
        }

        if (eventParamThree.b) {
          writer.f("eventParamThree", eventParamThree.a);
        }

        writer.d("timestamp", DataType.LONG, timestamp);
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
      // id and timestamp are non-null by build(), so they are dereferenced directly.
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

  /**
   * Uses the same fields in the same order as equals, to keep the two consistent.
   */
  @Override public int hashCode() {
    if (!hashCalculated) {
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

    private j_2<String> eventParam = j_2.a();

    private j_2<String> eventParamTwo = j_2.a();

    private j_2<String> eventParamThree = j_2.a();

    private Long timestamp;

    EventLogBuilder() {
    }

    public EventLogBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public EventLogBuilder setEventTypeId(int eventTypeId) {
      this.eventTypeId = eventTypeId;
      return this;
    }

    public EventLogBuilder setEventParam(String eventParam) {
      this.eventParam = j_2.b(eventParam);
      return this;
    }

    public EventLogBuilder setEventParamTwo(String eventParamTwo) {
      this.eventParamTwo = j_2.b(eventParamTwo);
      return this;
    }

    public EventLogBuilder setEventParamThree(String eventParamThree) {
      this.eventParamThree = j_2.b(eventParamThree);
      return this;
    }

    public EventLogBuilder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * eventTypeId is left at 0 when not set; only id and timestamp are checked.
     */
    public EventLog build() {
      r_2.b(id, "id == null");
      r_2.b(timestamp, "timestamp == null");
      return new EventLog(id, eventTypeId, eventParam, eventParamTwo, eventParamThree, timestamp);
    }
  }
}
