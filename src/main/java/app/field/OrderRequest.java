/*
 * Holds one order's data as an immutable GraphQL input object and turns it into named fields for
 * an Apollo request writer. Callers fill a Builder, whose build checks that orderID, createdTs and
 * lastModifiedTs are set and then passes every value to the package-private constructor. The
 * marshaller writes the required fields and the primitive doubles every time. Each Input-wrapped
 * field is written only if it was set on the builder, either as a value or as an explicit null.
 * equals and hashCode cover all seventeen fields, and the hash is worked out once and kept in two
 * transient fields.
 */
package app.field;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class OrderRequest implements InputType {
  private final String orderID;

  /**
   * Input fields have two states: absent, which marshal skips, and defined, which marshal writes
   * even when the wrapped value is null.
   */
  private final Input<String> taskID;

  private final Input<String> clientID;

  private final Input<String> internalOrderID;

  /**
   * Plain doubles have no absent state, so lat, lon and orderValue are always written, and a
   * builder that never sets them sends 0.0.
   */
  private final double lat;

  private final double lon;

  private final Input<List<EmailInput>> recipients;

  private final Input<List<LineItem>> orderItems;

  private final double orderValue;

  private final Input<Double> taxValue;

  private final Input<List<Payment>> payments;

  private final Input<Double> paymentCollected;

  private final Input<List<CustomFieldValue>> customFieldsComplex;

  /**
   * createdTs and lastModifiedTs are plain Longs that build rejects when null, which is why equals
   * and hashCode call methods on them without a null check.
   */
  private final Long createdTs;

  private final Long lastModifiedTs;

  private final Input<Integer> lastModifiedBySourceID;

  private final Input<Integer> otpVerified;

  // Hash is computed lazily on first use and cached afterwards.
  private transient volatile boolean hashComputed;

  /**
   * Holds a usable value only after hashComputed becomes true, which hashCode sets after the last
   * field is folded in.
   */
  private transient volatile int cachedHash;

  /**
   * Package-private, so callers outside the package get instances only through Builder.build,
   * which enforces the three non-null fields; the references passed in are stored as given.
   */
  OrderRequest(
      String orderID,
      Input<String> taskID,
      Input<String> clientID,
      Input<String> internalOrderID,
      double lat,
      double lon,
      Input<List<EmailInput>> recipients,
      Input<List<LineItem>> orderItems,
      double orderValue,
      Input<Double> taxValue,
      Input<List<Payment>> payments,
      Input<Double> paymentCollected,
      Input<List<CustomFieldValue>> customFieldsComplex,
      Long createdTs,
      Long lastModifiedTs,
      Input<Integer> lastModifiedBySourceID,
      Input<Integer> otpVerified) {
    this.orderID = orderID;
    this.taskID = taskID;
    this.clientID = clientID;
    this.internalOrderID = internalOrderID;
    this.lat = lat;
    this.lon = lon;
    this.recipients = recipients;
    this.orderItems = orderItems;
    this.orderValue = orderValue;
    this.taxValue = taxValue;
    this.payments = payments;
    this.paymentCollected = paymentCollected;
    this.customFieldsComplex = customFieldsComplex;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.lastModifiedBySourceID = lastModifiedBySourceID;
    this.otpVerified = otpVerified;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this object's fields when marshal runs, not
    // when marshaller is called.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // orderID is required, so it is written every time with the ID type tag and without a
        // defined check.
        writer.writeCustom("orderID", DataType.ID, orderID);
        // defined is false only for an Input.absent left by the builder. Input.fromNullable(null)
        // yields a defined Input, so setTaskID(null) writes an explicit null for taskID instead of
        // leaving the field out.
        if (OrderRequest.this.taskID.defined) {
          writer.writeCustom(
              "taskID", DataType.ID, OrderRequest.this.taskID.value != null ? OrderRequest.this.taskID.value : null);
        }
        if (OrderRequest.this.clientID.defined) {
          writer.writeCustom(
              "clientID",
              DataType.ID,
              OrderRequest.this.clientID.value != null ? OrderRequest.this.clientID.value : null);
        }
        if (OrderRequest.this.internalOrderID.defined) {
          writer.writeString("internalOrderID", internalOrderID.value);
        }
        writer.writeDouble("lat", lat);
        writer.writeDouble("lon", lon);
        if (OrderRequest.this.recipients.defined) {
          // A null list is passed as a null ListWriter, giving the field a null value; a non-null
          // list is streamed element by element through the ListWriter callback.
          writer.writeList("recipients",
              OrderRequest.this.recipients.value != null ? new InputFieldWriter.ListWriter() {
                @Override
                public void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                  for (app.field.EmailInput $item : OrderRequest.this.recipients.value) {
                    // Each element delegates to its own marshaller, and a null element becomes a
                    // null object entry, so the list keeps its length and order.
                    itemWriter.writeObject($item != null ? $item.marshaller() : null);
                  }
                }
              }
                  : null
          );
        }
        if (OrderRequest.this.orderItems.defined) {
          writer.writeList("orderItems",
              OrderRequest.this.orderItems.value != null ? new InputFieldWriter.ListWriter() {
                @Override
                public void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                  for (app.field.LineItem $item : OrderRequest.this.orderItems.value) {
                    itemWriter.writeObject($item != null ? $item.marshaller() : null);
                  }
                }
              }
                  : null
          );
        }
        // Fields reach the writer in declaration order, so orderValue lands between orderItems and
        // taxValue.
        writer.writeDouble("orderValue", orderValue);
        if (OrderRequest.this.taxValue.defined) {
          writer.writeDouble("taxValue", OrderRequest.this.taxValue.value);
        }
        if (OrderRequest.this.payments.defined) {
          writer.writeList("payments",
              OrderRequest.this.payments.value != null ? new InputFieldWriter.ListWriter() {
                @Override
                public void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                  for (app.field.Payment $item : OrderRequest.this.payments.value) {
                    itemWriter.writeObject($item != null ? $item.marshaller() : null);
                  }
                }
              }
                  : null
          );
        }
        if (OrderRequest.this.paymentCollected.defined) {
          writer.writeDouble("paymentCollected", OrderRequest.this.paymentCollected.value);
        }
        if (OrderRequest.this.customFieldsComplex.defined) {
          writer.writeList("customFieldsComplex",
              OrderRequest.this.customFieldsComplex.value != null ? new InputFieldWriter.ListWriter() {
                @Override
                public void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                  for (app.field.CustomFieldValue $item : OrderRequest.this.customFieldsComplex.value) {
                    itemWriter.writeObject($item != null ? $item.marshaller() : null);
                  }
                }
              }
                  : null
          );
        }
        // Both timestamps are written unconditionally with the LONG type tag, because build has
        // already rejected null for them.
        writer.writeCustom("createdTs", DataType.LONG, createdTs);
        writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
        if (OrderRequest.this.lastModifiedBySourceID.defined) {
          writer.writeInt("lastModifiedBySourceID", OrderRequest.this.lastModifiedBySourceID.value);
        }
        if (OrderRequest.this.otpVerified.defined) {
          writer.writeInt("otpVerified", OrderRequest.this.otpVerified.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    // The identity check returns early before every field is compared.
    if (o == this) {
      return true;
    }
    if (o instanceof OrderRequest) {
      OrderRequest that = (OrderRequest) o;
      // Doubles compare by doubleToLongBits, so two NaN values count as equal while 0.0 and -0.0
      // differ, which matches the Double hash used in hashCode. Input fields compare through
      // Input.equals.
      return this.orderID.equals(that.orderID)
          && this.taskID.equals(that.taskID)
          && this.clientID.equals(that.clientID)
          && this.internalOrderID.equals(that.internalOrderID)
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
          && this.recipients.equals(that.recipients)
          && this.orderItems.equals(that.orderItems)
          && Double.doubleToLongBits(this.orderValue) == Double.doubleToLongBits(that.orderValue)
          && this.taxValue.equals(that.taxValue)
          && this.payments.equals(that.payments)
          && this.paymentCollected.equals(that.paymentCollected)
          && this.customFieldsComplex.equals(that.customFieldsComplex)
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && this.lastModifiedBySourceID.equals(that.lastModifiedBySourceID)
          && this.otpVerified.equals(that.otpVerified);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // hashComputed is set only after the last field is mixed in, so a true flag means cachedHash
    // holds the full result and later calls skip the work.
    if (!hashComputed) {
      // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
      // with int overflow wrapping. Example: for orderID "a" (hash 97), the first steps give 1 ×
      // 1000003 = 1000003, then 1000003 ^ 97 = 999970.
      cachedHash = 1;
      cachedHash *= 1000003;
      cachedHash ^= orderID.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= taskID.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= clientID.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= internalOrderID.hashCode();
      cachedHash *= 1000003;
      // Double.valueOf(...).hashCode() is derived from doubleToLongBits, which keeps hashCode
      // consistent with the bit comparison in equals.
      cachedHash ^= Double.valueOf(lat).hashCode();
      cachedHash *= 1000003;
      cachedHash ^= Double.valueOf(lon).hashCode();
      cachedHash *= 1000003;
      cachedHash ^= recipients.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= orderItems.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= Double.valueOf(orderValue).hashCode();
      cachedHash *= 1000003;
      cachedHash ^= taxValue.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= payments.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= paymentCollected.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= customFieldsComplex.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= createdTs.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= lastModifiedTs.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= lastModifiedBySourceID.hashCode();
      cachedHash *= 1000003;
      cachedHash ^= otpVerified.hashCode();
      hashComputed = true;
    }
    return cachedHash;
  }

  /**
   * Each setter returns this for chaining, and build hands the current references to a new
   * OrderRequest, so later setter calls on the builder do not change an object that was already
   * built.
   */
  public static final class Builder {
    private String orderID;

    /**
     * Optional fields start absent, so any field never set is left out of the marshalled input.
     */
    private Input<String> taskID = Input.absent();

    private Input<String> clientID = Input.absent();

    private Input<String> internalOrderID = Input.absent();

    /**
     * Primitive doubles default to 0.0 when their setter is never called.
     */
    private double lat;

    private double lon;

    private Input<List<EmailInput>> recipients = Input.absent();

    private Input<List<LineItem>> orderItems = Input.absent();

    private double orderValue;

    private Input<Double> taxValue = Input.absent();

    private Input<List<Payment>> payments = Input.absent();

    private Input<Double> paymentCollected = Input.absent();

    private Input<List<CustomFieldValue>> customFieldsComplex = Input.absent();

    /**
     * Required: it stays null until set, and build throws if it still is.
     */
    private Long createdTs;

    private Long lastModifiedTs;

    private Input<Integer> lastModifiedBySourceID = Input.absent();

    private Input<Integer> otpVerified = Input.absent();

    Builder() {
    }

    public Builder setOrderID(String orderID) {
      this.orderID = orderID;
      return this;
    }

    public Builder setTaskID(String taskID) {
      // fromNullable keeps a null argument as a defined Input, so calling a setter with null
      // differs from never calling it: the first sends an explicit null, the second omits the
      // field.
      this.taskID = Input.fromNullable(taskID);
      return this;
    }

    public Builder setClientID(String clientID) {
      this.clientID = Input.fromNullable(clientID);
      return this;
    }

    public Builder setInternalOrderID(String internalOrderID) {
      this.internalOrderID = Input.fromNullable(internalOrderID);
      return this;
    }

    public Builder setLat(double lat) {
      this.lat = lat;
      return this;
    }

    public Builder setLon(double lon) {
      this.lon = lon;
      return this;
    }

    public Builder setRecipients(List<EmailInput> recipients) {
      this.recipients = Input.fromNullable(recipients);
      return this;
    }

    public Builder setOrderItems(List<LineItem> orderItems) {
      this.orderItems = Input.fromNullable(orderItems);
      return this;
    }

    public Builder setOrderValue(double orderValue) {
      this.orderValue = orderValue;
      return this;
    }

    public Builder setTaxValue(Double taxValue) {
      this.taxValue = Input.fromNullable(taxValue);
      return this;
    }

    public Builder setPayments(List<Payment> payments) {
      this.payments = Input.fromNullable(payments);
      return this;
    }

    public Builder setPaymentCollected(Double paymentCollected) {
      this.paymentCollected = Input.fromNullable(paymentCollected);
      return this;
    }

    public Builder setCustomFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = Input.fromNullable(customFieldsComplex);
      return this;
    }

    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    public Builder setLastModifiedBySourceID(Integer lastModifiedBySourceID) {
      this.lastModifiedBySourceID = Input.fromNullable(lastModifiedBySourceID);
      return this;
    }

    public OrderRequest build() {
      // Utils.checkNotNull throws with the given message, so build fails before anything is
      // constructed when a required field is missing.
      Utils.checkNotNull(orderID, "orderID == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as lat and lon or taskID and clientID, so a swap would still compile.
      return new OrderRequest(
          orderID,
          taskID,
          clientID,
          internalOrderID,
          lat,
          lon,
          recipients,
          orderItems,
          orderValue,
          taxValue,
          payments,
          paymentCollected,
          customFieldsComplex,
          createdTs,
          lastModifiedTs,
          lastModifiedBySourceID,
          otpVerified);
    }

    /**
     * Declared after build but behaves like the other optional setters; when defined, otpVerified
     * is written with writeInt.
     */
    public Builder setOtpVerified(Integer otpVerified) {
      this.otpVerified = Input.fromNullable(otpVerified);
      return this;
    }
  }
}
