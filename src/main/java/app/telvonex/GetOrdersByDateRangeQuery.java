/*
 * Defines a GraphQL query that requests get_orders_by_date_range with two Date arguments, plus the
 * value classes with final fields that its response is read into and written back from. The caller
 * passes non-null startDate and endDate, which Variables holds and writes as DATE custom scalars
 * when a request body is built from OPERATION_ID and/or QUERY_DOCUMENT. On the way back, parse
 * hands the response to Data.Mapper, which reads a list of Order2, which in turn delegates to the
 * Recipient, Payment, OrderItem2 and CustomFieldsComplex mappers, the last using
 * SelectedFieldValue. Each value class has a static fields array whose index order is shared by
 * its Mapper and its marshaller, so all three must change together. Equality, hashing and toString
 * go field by field, and the hash and string are cached after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import app.field.DataType;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Query returning the orders between startDate and endDate.
 */
public final class GetOrdersByDateRangeQuery implements Query<
  GetOrdersByDateRangeQuery.Data,
  GetOrdersByDateRangeQuery.Data,
  GetOrdersByDateRangeQuery.Variables
  > {
  /**
   * Identifier of this operation, returned by operationId(); it goes into the request body when
   * persisted queries are requested, so it must stay paired with the exact QUERY_DOCUMENT text
   * below.
   */
  public static final String OPERATION_ID = "28a7938e9b033ab9c0a1da5d20725442ee2dd4aa4f14c618415818464d74dcca";

  /**
   * Minified once, at class initialization, so every request body reuses the same compact string.
   * Each field name in this selection must match the ResponseField names in the fields arrays
   * below, because the response reader looks values up by those names. Every selection set asks
   * for __typename, which is why every value class except Data reads a required typename at
   * fields[0].
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getOrdersByDateRange($startDate: Date!, $endDate: Date!) {\n"
      + "  get_orders_by_date_range(startDate: $startDate, endDate: $endDate) {\n"
      + "    __typename\n"
      + "    orderID\n"
      + "    taskID\n"
      + "    clientID\n"
      + "    processingDate\n"
      + "    lat\n"
      + "    lon\n"
      + "    orderValue\n"
      + "    taxValue\n"
      + "    paymentCollected\n"
      + "    createdTs\n"
      + "    lastModifiedTs\n"
      + "    otpVerified\n"
      + "    recipients {\n"
      + "      __typename\n"
      + "      email\n"
      + "    }\n"
      + "    payments {\n"
      + "      __typename\n"
      + "      amount\n"
      + "      paymentType\n"
      + "      orderPaymentID\n"
      + "    }\n"
      + "    orderItems {\n"
      + "      __typename\n"
      + "      skuID\n"
      + "      productDescription\n"
      + "      quantity\n"
      + "      price\n"
      + "      discAmt\n"
      + "      amount\n"
      + "      totalTaxAmount\n"
      + "    }\n"
      + "    customFieldsComplex {\n"
      + "      __typename\n"
      + "      fieldID\n"
      + "      fieldValue\n"
      + "      fieldValue2\n"
      + "      fieldValue3\n"
      + "      selectedOptions\n"
      + "      selectedFieldValues {\n"
      + "        __typename\n"
      + "        fieldValue\n"
      + "        fieldValue2\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * The name returned here matches the operation name declared in QUERY_DOCUMENT; a single shared
   * instance is handed out by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getOrdersByDateRange";
    }
  };

  /**
   * Built once in the constructor and never replaced, so valueMap and the marshalled variables
   * stay fixed for the life of the query.
   */
  private final GetOrdersByDateRangeQuery.Variables variables;

  /**
   * The dates are typed as Object because DATE is a custom scalar: the registered
   * ScalarTypeAdapters convert them when the body is composed. Rejecting null here makes a missing
   * date fail at construction rather than later during serialization.
   */
  public GetOrdersByDateRangeQuery(Object startDate, Object endDate) {
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    this.variables = new Variables(startDate, endDate);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because this query uses Data both as the parsed data type and as the wrapped result
   * type.
   */
  @Override
  public GetOrdersByDateRangeQuery.Data wrapData(GetOrdersByDateRangeQuery.Data data) {
    return data;
  }

  @Override
  public GetOrdersByDateRangeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries and withQueryDocument choose whether OPERATION_ID and QUERY_DOCUMENT are put in the body.
    // scalarTypeAdapters serializes the DATE variables.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Defaults to sending the full document without requesting a persisted query, with
   * caller-supplied adapters for the DATE variables.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same defaults as the overload above, but with ScalarTypeAdapters.DEFAULT, so adapters
    // registered elsewhere for DATE are not applied on this path.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetOrdersByDateRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the JSON response and builds Data through responseFieldMapper(), then wraps
    // the data and any errors in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetOrdersByDateRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so both parse paths
    // end in the same parser call.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetOrdersByDateRangeQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters, so custom scalars in the response (ID, DATE, LONG) are decoded
    // with the default set only.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetOrdersByDateRangeQuery.Data> parse(ByteString byteString) throws IOException {
    // Goes through the ByteString overload with default adapters, which then wraps the bytes in a
    // Buffer.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new Mapper per call; each mapper builds its own child mappers once and reuses them for
    // every list item it reads.
    return new GetOrdersByDateRangeQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @SuppressWarnings("unused")
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is kept, so valueMap() lists startDate before endDate, the same order the
     * marshaller writes them. Marked transient so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final Object startDate;

    private final Object endDate;

    /**
     * Reached from the query constructor, which has already rejected null dates, so both entries
     * hold non-null values.
     */
    Variables(Object startDate, Object endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Both variables are written as the DATE custom type, so the adapter set given to
      // composeRequestBody decides their wire format; the names written must match the $startDate
      // and $endDate variables in QUERY_DOCUMENT.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("startDate", DataType.DATE, startDate);
          writer.writeCustom("endDate", DataType.DATE, endDate);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the backing map, so callers can read the variables but any
      // attempt to change them throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single list field whose arguments map does not hold literal values: each argument is a
     * small map of kind Variable and a variableName, marking startDate and endDate as references
     * to the query variables of those names. The true flag declares the list optional, so a null
     * list is allowed.
     */
    static final ResponseField[] fields = {ResponseField.forList("get_orders_by_date_range", "get_orders_by_date_range", new UnmodifiableMapBuilder(2).put("startDate", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "startDate")
      .build())
      .put("endDate", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "endDate")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())};

    /**
     * May be null because the field is declared optional; equals, hashCode and toString all handle
     * that case.
     */
    final List<Order2> ordersByDateRange;

    /**
     * Lazily filled by toString; the field is volatile so a value set by one thread is seen by
     * others, and two threads racing only build equal strings.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode has been stored; because both are volatile, a thread that
     * reads this flag as true also sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(List<Order2> ordersByDateRange) {
      this.ordersByDateRange = ordersByDateRange;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under the same ResponseField used for reading, and each order is
          // written through its own marshaller, so the nesting mirrors what the Mapper reads.
          writer.writeList(fields[0], ordersByDateRange, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Order2 $item : (List<Order2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<Order2> getOrdersByDateRange2() {
      return ordersByDateRange;
    }

    @Override
    public boolean equals(Object o) {
      // Two Data values are equal when their lists are both null or equal by List.equals, which
      // compares the Order2 elements in order.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.ordersByDateRange == null) ? (that.ordersByDateRange == null) : this.ordersByDateRange.equals(that.ordersByDateRange));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: with a null list, h starts at 1, becomes 1000003 after the multiply, and XOR
      // with 0 leaves 1000003, which is cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (ordersByDateRange == null) ? 0 : ordersByDateRange.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on first call and cached; it embeds the list's own toString, so each Order2 string
      // is built or taken from its cache too.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_orders_by_date_range=" + ordersByDateRange
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrdersByDateRangeQuery.Data> {
      /**
       * One Order2 mapper is created per Data mapper and shared by every element of the list.
       */
      final Order2.Mapper order2FieldMapper = new Order2.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list element is read as a nested object and handed to the shared Order2 mapper; the
        // resulting list is passed straight into the Data constructor.
        final List<Order2> ordersByDateRange = reader.readList(fields[0], new ResponseReader.ListReader<Order2>() {
          @Override
          public Order2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Order2>() {
              @Override
              public Order2 read(ResponseReader reader) {
                return order2FieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(ordersByDateRange);
      }
    }
  }

  public static class CustomFieldsComplex {
    /**
     * Seven fields: typename and fieldID are required (false), fieldID being an ID custom scalar;
     * the three string values and both lists are optional (true). Indices 0 to 6 are the positions
     * the marshaller and Mapper use.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    final List<Integer> selectedOptions;

    final List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CustomFieldsComplex(String typename, String fieldID, String fieldValue, String fieldValue2,
      String fieldValue3, List<Integer> selectedOptions, List<SelectedFieldValue> selectedFieldValues) {
      // checkNotNull returns its argument, so the required typename and fieldID are checked and
      // assigned in one step; the optional fields are stored as given, null included.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
      this.selectedOptions = selectedOptions;
      this.selectedFieldValues = selectedFieldValues;
    }

    public String getFieldID() {
      return this.fieldID;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    public String getFieldValue3() {
      return this.fieldValue3;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The array element is cast to CustomTypeField because writeCustom needs the custom type
          // carried by forCustomType, which the ResponseField array type hides.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], fieldID);
          writer.writeString(fields[2], fieldValue);
          writer.writeString(fields[3], fieldValue2);
          writer.writeString(fields[4], fieldValue3);
          // selectedOptions is written as a list of ints, matching the readInt calls in the
          // Mapper.
          writer.writeList(fields[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer $item : (List<Integer>) items) {
                listItemWriter.writeInt($item);
              }
            }
          });
          // Each selected field value is written through its own marshaller, as a nested object.
          writer.writeList(fields[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedFieldValue $item : (List<SelectedFieldValue>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomFieldsComplex) {
        CustomFieldsComplex that = (CustomFieldsComplex) o;
        // typename and fieldID are compared directly because the constructor forbids null there;
        // every optional field is null-checked first, so two nulls count as equal.
        return this.typename.equals(that.typename)
          && this.fieldID.equals(that.fieldID)
          && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
          && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2))
          && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3))
          && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions))
          && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues));
      }
      return false;
    }

    public List<SelectedFieldValue> getSelectedFieldValues() {
      return this.selectedFieldValues;
    }

    public List<Integer> getSelectedOptions() {
      return this.selectedOptions;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with 0 for a null
      // field. Int multiplication wraps silently: 1000003 squared already exceeds the int range,
      // which is harmless for a hash. The field order matches equals, so equal objects hash
      // equally.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fieldID.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        h *= 1000003;
        h ^= (fieldValue3 == null) ? 0 : fieldValue3.hashCode();
        h *= 1000003;
        h ^= (selectedOptions == null) ? 0 : selectedOptions.hashCode();
        h *= 1000003;
        h ^= (selectedFieldValues == null) ? 0 : selectedFieldValues.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built once; the lists contribute their own toString, so nested SelectedFieldValue strings
      // are built or taken from their caches.
      if (cachedToString == null) {
        cachedToString = "CustomFieldsComplex{"
          + "__typename=" + typename + ", "
          + "fieldID=" + fieldID + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3 + ", "
          + "selectedOptions=" + selectedOptions + ", "
          + "selectedFieldValues=" + selectedFieldValues
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<CustomFieldsComplex> {
      /**
       * One child mapper per CustomFieldsComplex mapper, reused for every entry of
       * selectedFieldValues.
       */
      final SelectedFieldValue.Mapper selectedFieldValueFieldMapper = new SelectedFieldValue.Mapper();

      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        // Fields are read in the same index order as the fields array; a missing typename or
        // fieldID reaches the constructor as null and is rejected there.
        final String typename = reader.readString(fields[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String fieldValue = reader.readString(fields[2]);
        final String fieldValue2 = reader.readString(fields[3]);
        final String fieldValue3 = reader.readString(fields[4]);
        final List<Integer> selectedOptions = reader.readList(fields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader reader) {
            // Each option is read as an Integer, so selectedOptions holds boxed values.
            return reader.readInt();
          }
        });
        // Each entry is read as a nested object and mapped by the shared SelectedFieldValue
        // mapper.
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(fields[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          @Override
          public SelectedFieldValue read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              @Override
              public SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueFieldMapper.map(reader);
              }
            });
          }
        });
        return new CustomFieldsComplex(typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  public static class OrderItem2 {
    /**
     * Eight fields: typename, skuID (an ID custom scalar), productDescription, quantity, price and
     * amount are required; discAmt and totalTaxAmount are optional. Required numbers are held as
     * primitive double and optional ones as boxed Double.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("skuID", "skuID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("productDescription", "productDescription", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("discAmt", "discAmt", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("totalTaxAmount", "totalTaxAmount", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String skuID;

    final String productDescription;

    /**
     * A primitive double, so a null from the reader in the Mapper would throw NullPointerException
     * while unboxing, before the constructor runs.
     */
    final double quantity;

    final double price;

    /**
     * Boxed so it can be null when the response omits the discount.
     */
    final Double discAmt;

    final double amount;

    final Double totalTaxAmount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OrderItem2(String typename, String skuID, String productDescription, double quantity, double price,
      Double discAmt, double amount, Double totalTaxAmount) {
      // The three required reference fields are null-checked; the primitive doubles cannot be
      // null, and the optional boxed amounts are stored as given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.skuID = Utils.checkNotNull(skuID, "skuID == null");
      this.productDescription = Utils.checkNotNull(productDescription, "productDescription == null");
      this.quantity = quantity;
      this.price = price;
      this.discAmt = discAmt;
      this.amount = amount;
      this.totalTaxAmount = totalTaxAmount;
    }

    public double getAmount() {
      return this.amount;
    }

    public Double getDiscAmt() {
      return this.discAmt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], skuID);
          writer.writeString(fields[2], productDescription);
          // The primitive doubles are boxed when passed to writeDouble; the optional Double fields
          // pass through and may be null.
          writer.writeDouble(fields[3], quantity);
          writer.writeDouble(fields[4], price);
          writer.writeDouble(fields[5], discAmt);
          writer.writeDouble(fields[6], amount);
          writer.writeDouble(fields[7], totalTaxAmount);
        }
      };
    }

    public double getPrice() {
      return this.price;
    }

    public String getProductDescription() {
      return this.productDescription;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OrderItem2) {
        OrderItem2 that = (OrderItem2) o;
        // Primitive doubles are compared by doubleToLongBits, so NaN equals NaN and 0.0 differs
        // from -0.0; the boxed optional amounts use Double.equals, which follows the same rule, so
        // both kinds agree.
        return this.typename.equals(that.typename)
          && this.skuID.equals(that.skuID)
          && this.productDescription.equals(that.productDescription)
          && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
          && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
          && ((this.discAmt == null) ? (that.discAmt == null) : this.discAmt.equals(that.discAmt))
          && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
          && ((this.totalTaxAmount == null) ? (that.totalTaxAmount == null) : this.totalTaxAmount.equals(that.totalTaxAmount));
      }
      return false;
    }

    public double getQuantity() {
      return this.quantity;
    }

    public String getSkuID() {
      return this.skuID;
    }

    public Double getTotalTaxAmount() {
      return this.totalTaxAmount;
    }

    @Override
    public int hashCode() {
      // Double.valueOf(x).hashCode() is derived from the same bit pattern that equals compares, so
      // equal items hash equally; a null optional amount contributes 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= skuID.hashCode();
        h *= 1000003;
        h ^= productDescription.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= (discAmt == null) ? 0 : discAmt.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        h *= 1000003;
        h ^= (totalTaxAmount == null) ? 0 : totalTaxAmount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built on first call and cached; the numbers use the default double formatting, so 2.0
        // prints as 2.0 and null optionals print as null.
        cachedToString = "OrderItem{"
          + "__typename=" + typename + ", "
          + "skuID=" + skuID + ", "
          + "productDescription=" + productDescription + ", "
          + "quantity=" + quantity + ", "
          + "price=" + price + ", "
          + "discAmt=" + discAmt + ", "
          + "amount=" + amount + ", "
          + "totalTaxAmount=" + totalTaxAmount
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<OrderItem2> {
      @Override
      public OrderItem2 map(ResponseReader reader) {
        // Read in fields-array order; readDouble returns a boxed Double, which is unboxed for the
        // required fields and kept as-is for discAmt and totalTaxAmount.
        final String typename = reader.readString(fields[0]);
        final String skuID = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String productDescription = reader.readString(fields[2]);
        final double quantity = reader.readDouble(fields[3]);
        final double price = reader.readDouble(fields[4]);
        final Double discAmt = reader.readDouble(fields[5]);
        final double amount = reader.readDouble(fields[6]);
        final Double totalTaxAmount = reader.readDouble(fields[7]);
        return new OrderItem2(typename, skuID, productDescription, quantity, price, discAmt, amount, totalTaxAmount);
      }
    }
  }

  public static class Payment {
    /**
     * Four required fields: typename, amount as a double, paymentType as an int, and
     * orderPaymentID as an ID custom scalar. None is optional, so the Mapper unboxes the numbers
     * and the constructor checks the two references.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("paymentType", "paymentType", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("orderPaymentID", "orderPaymentID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final double amount;

    /**
     * Primitive int, so a null paymentType from the reader fails while unboxing in the Mapper.
     */
    final int paymentType;

    final String orderPaymentID;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Payment(String typename, double amount, int paymentType, String orderPaymentID) {
      // Only the reference fields need checks; amount and paymentType are primitives and already
      // hold a value.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.amount = amount;
      this.paymentType = paymentType;
      this.orderPaymentID = Utils.checkNotNull(orderPaymentID, "orderPaymentID == null");
    }

    public double getAmount() {
      return this.amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeDouble(fields[1], amount);
          writer.writeInt(fields[2], paymentType);
          // Cast to CustomTypeField so the ID adapter writes orderPaymentID.
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], orderPaymentID);
        }
      };
    }

    public String getOrderPaymentID() {
      return this.orderPaymentID;
    }

    public int getPaymentType() {
      return this.paymentType;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Payment) {
        Payment that = (Payment) o;
        // amount is compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0;
        // paymentType is compared with ==.
        return this.typename.equals(that.typename)
          && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
          && this.paymentType == that.paymentType
          && this.orderPaymentID.equals(that.orderPaymentID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        h *= 1000003;
        // The int is XORed in as its own hash, so for example paymentType 2 only flips bit 1 of
        // the running value.
        h ^= paymentType;
        h *= 1000003;
        h ^= orderPaymentID.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Payment{"
          + "__typename=" + typename + ", "
          + "amount=" + amount + ", "
          + "paymentType=" + paymentType + ", "
          + "orderPaymentID=" + orderPaymentID
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Payment> {
      @Override
      public Payment map(ResponseReader reader) {
        // Read in fields-array order; readDouble and readInt return boxed values that are unboxed
        // into the primitive locals.
        final String typename = reader.readString(fields[0]);
        final double amount = reader.readDouble(fields[1]);
        final int paymentType = reader.readInt(fields[2]);
        final String orderPaymentID = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        return new Payment(typename, amount, paymentType, orderPaymentID);
      }
    }
  }

  public static class Recipient {
    /**
     * Two required string fields, typename and email, with no arguments and no conditions.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String email;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Recipient(String typename, String email) {
      // Both fields are required, so a missing email in the response fails here with "email ==
      // null".
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.email = Utils.checkNotNull(email, "email == null");
    }

    public String getEmail() {
      return this.email;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], email);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Recipient) {
        Recipient that = (Recipient) o;
        // Both fields are non-null by construction, so they are compared without null checks.
        return this.typename.equals(that.typename)
          && this.email.equals(that.email);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as the other classes, over typename then email; the result is
      // cached after the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Recipient{"
          + "__typename=" + typename + ", "
          + "email=" + email
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Recipient> {
      @Override
      public Recipient map(ResponseReader reader) {
        // Read in fields-array order and passed to the constructor, which rejects a null in either
        // field.
        final String typename = reader.readString(fields[0]);
        final String email = reader.readString(fields[1]);
        return new Recipient(typename, email);
      }
    }
  }

  public static class Order2 {
    /**
     * Seventeen fields, indices 0 to 16: typename, orderID, processingDate, createdTs,
     * lastModifiedTs, lat, lon and orderValue are required; taskID, clientID, taxValue,
     * paymentCollected, otpVerified and the four nested lists are optional. ID, DATE and LONG
     * fields are custom scalars converted by the adapters. The marshaller and Mapper address these
     * by index, so any insertion shifts every later index.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("orderID", "orderID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("processingDate", "processingDate", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lat", "lat", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lon", "lon", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("orderValue", "orderValue", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("taxValue", "taxValue", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("paymentCollected", "paymentCollected", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("recipients", "recipients", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("payments", "payments", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("orderItems", "orderItems", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String orderID;

    final String taskID;

    final String clientID;

    /**
     * Held as Object because DATE is a custom scalar whose Java type comes from the registered
     * adapter; equals and hashCode rely on that type's own implementations.
     */
    final Object processingDate;

    final double lat;

    final double lon;

    final double orderValue;

    final Double taxValue;

    final Double paymentCollected;

    /**
     * Boxed Long read through the LONG custom adapter; the constructor still requires it to be
     * non-null.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    /**
     * Optional, so it is boxed and may be null when the response omits it.
     */
    final Integer otpVerified;

    /**
     * The four nested lists may be null, since they are declared optional; each element is built
     * by its own class's Mapper.
     */
    final List<Recipient> recipients;

    final List<Payment> payments;

    final List<OrderItem2> orderItems;

    final List<CustomFieldsComplex> customFieldsComplex;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Order2(String typename, String orderID, String taskID, String clientID, Object processingDate,
      double lat, double lon, double orderValue, Double taxValue, Double paymentCollected, Long createdTs,
      Long lastModifiedTs, Integer otpVerified, List<Recipient> recipients, List<Payment> payments,
      List<OrderItem2> orderItems, List<CustomFieldsComplex> customFieldsComplex) {
      // Null checks cover every required reference field: typename, orderID, processingDate,
      // createdTs and lastModifiedTs. Missing optional IDs, amounts, otpVerified and lists are
      // kept as null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.orderID = Utils.checkNotNull(orderID, "orderID == null");
      this.taskID = taskID;
      this.clientID = clientID;
      this.processingDate = Utils.checkNotNull(processingDate, "processingDate == null");
      this.lat = lat;
      this.lon = lon;
      this.orderValue = orderValue;
      this.taxValue = taxValue;
      this.paymentCollected = paymentCollected;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.otpVerified = otpVerified;
      this.recipients = recipients;
      this.payments = payments;
      this.orderItems = orderItems;
      this.customFieldsComplex = customFieldsComplex;
    }

    public String getClientID() {
      return this.clientID;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public List<CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLon() {
      return this.lon;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Order2) {
        Order2 that = (Order2) o;
        // Required fields are compared directly, because the constructor forbids null there;
        // optional fields are null-checked first. Doubles are compared by bit pattern, and the
        // lists by List.equals, which recurses into each element's equals.
        return this.typename.equals(that.typename)
          && this.orderID.equals(that.orderID)
          && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
          && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
          && this.processingDate.equals(that.processingDate)
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
          && Double.doubleToLongBits(this.orderValue) == Double.doubleToLongBits(that.orderValue)
          && ((this.taxValue == null) ? (that.taxValue == null) : this.taxValue.equals(that.taxValue))
          && ((this.paymentCollected == null) ? (that.paymentCollected == null) : this.paymentCollected.equals(that.paymentCollected))
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && ((this.otpVerified == null) ? (that.otpVerified == null) : this.otpVerified.equals(that.otpVerified))
          && ((this.recipients == null) ? (that.recipients == null) : this.recipients.equals(that.recipients))
          && ((this.payments == null) ? (that.payments == null) : this.payments.equals(that.payments))
          && ((this.orderItems == null) ? (that.orderItems == null) : this.orderItems.equals(that.orderItems))
          && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
      }
      return false;
    }

    public double getOrderValue() {
      return this.orderValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written in the same index order as the fields array; each custom field goes through
          // writeCustom so its adapter converts it, and optional values may be written as null.
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], orderID);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], taskID);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], clientID);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], processingDate);
          writer.writeDouble(fields[5], lat);
          writer.writeDouble(fields[6], lon);
          writer.writeDouble(fields[7], orderValue);
          writer.writeDouble(fields[8], taxValue);
          writer.writeDouble(fields[9], paymentCollected);
          writer.writeCustom((ResponseField.CustomTypeField) fields[10], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) fields[11], lastModifiedTs);
          writer.writeInt(fields[12], otpVerified);
          // Each nested list is written element by element through that element's own marshaller,
          // producing nested objects in list order.
          writer.writeList(fields[13], recipients, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Recipient $item : (List<Recipient>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(fields[14], payments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Payment $item : (List<Payment>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(fields[15], orderItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (OrderItem2 $item : (List<OrderItem2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(fields[16], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CustomFieldsComplex $item : (List<CustomFieldsComplex>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public String getOrderID() {
      return this.orderID;
    }

    public List<OrderItem2> getOrderItems() {
      return this.orderItems;
    }

    public Double getTaxValue() {
      return this.taxValue;
    }

    public String getTaskID() {
      return this.taskID;
    }

    public Object getProcessingDate() {
      return this.processingDate;
    }

    public List<Payment> getPayments() {
      return this.payments;
    }

    public List<Recipient> getRecipients() {
      return this.recipients;
    }

    public Double getPaymentCollected() {
      return this.paymentCollected;
    }

    @Override
    public int hashCode() {
      // Seventeen multiply-and-XOR steps in the same field order as equals; each null optional
      // contributes 0, and each list contributes List.hashCode, which combines its elements'
      // cached hashes. Int overflow wraps silently, as it does in the other classes.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= orderID.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= (clientID == null) ? 0 : clientID.hashCode();
        h *= 1000003;
        h ^= processingDate.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lon).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(orderValue).hashCode();
        h *= 1000003;
        h ^= (taxValue == null) ? 0 : taxValue.hashCode();
        h *= 1000003;
        h ^= (paymentCollected == null) ? 0 : paymentCollected.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (otpVerified == null) ? 0 : otpVerified.hashCode();
        h *= 1000003;
        h ^= (recipients == null) ? 0 : recipients.hashCode();
        h *= 1000003;
        h ^= (payments == null) ? 0 : payments.hashCode();
        h *= 1000003;
        h ^= (orderItems == null) ? 0 : orderItems.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label is get_orders_by_date_range, the response field name, not the class name;
        // nested lists contribute their elements' cached strings.
        cachedToString = "Get_orders_by_date_range{"
          + "__typename=" + typename + ", "
          + "orderID=" + orderID + ", "
          + "taskID=" + taskID + ", "
          + "clientID=" + clientID + ", "
          + "processingDate=" + processingDate + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "orderValue=" + orderValue + ", "
          + "taxValue=" + taxValue + ", "
          + "paymentCollected=" + paymentCollected + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "otpVerified=" + otpVerified + ", "
          + "recipients=" + recipients + ", "
          + "payments=" + payments + ", "
          + "orderItems=" + orderItems + ", "
          + "customFieldsComplex=" + customFieldsComplex
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Order2> {
      /**
       * Four child mappers are created once per Order2 mapper and reused for every nested list
       * entry across all orders it reads.
       */
      final Recipient.Mapper recipientFieldMapper = new Recipient.Mapper();

      final Payment.Mapper paymentFieldMapper = new Payment.Mapper();

      final OrderItem2.Mapper orderItem2FieldMapper = new OrderItem2.Mapper();

      final CustomFieldsComplex.Mapper customFieldsComplexFieldMapper = new CustomFieldsComplex.Mapper();

      @Override
      public Order2 map(ResponseReader reader) {
        // Every field is read in fields-array order into locals, then passed to the constructor in
        // one call, where the required-field checks run.
        final String typename = reader.readString(fields[0]);
        final String orderID = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String taskID = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final String clientID = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        // readCustomType returns whatever object the DATE adapter produces, so the local is typed
        // Object.
        final Object processingDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        // Required doubles are unboxed here; a null from the reader throws NullPointerException
        // before any constructor check.
        final double lat = reader.readDouble(fields[5]);
        final double lon = reader.readDouble(fields[6]);
        final double orderValue = reader.readDouble(fields[7]);
        final Double taxValue = reader.readDouble(fields[8]);
        final Double paymentCollected = reader.readDouble(fields[9]);
        // The generic readCustomType result is assigned to Long, so the LONG adapter must produce
        // a Long or the assignment fails with ClassCastException.
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) fields[11]);
        final Integer otpVerified = reader.readInt(fields[12]);
        // Each recipients entry is read as a nested object by the shared Recipient mapper; the
        // same pattern follows for payments, orderItems and customFieldsComplex.
        final List<Recipient> recipients = reader.readList(fields[13], new ResponseReader.ListReader<Recipient>() {
          @Override
          public Recipient read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Recipient>() {
              @Override
              public Recipient read(ResponseReader reader) {
                return recipientFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Payment> payments = reader.readList(fields[14], new ResponseReader.ListReader<Payment>() {
          @Override
          public Payment read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Payment>() {
              @Override
              public Payment read(ResponseReader reader) {
                return paymentFieldMapper.map(reader);
              }
            });
          }
        });
        final List<OrderItem2> orderItems = reader.readList(fields[15], new ResponseReader.ListReader<OrderItem2>() {
          @Override
          public OrderItem2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<OrderItem2>() {
              @Override
              public OrderItem2 read(ResponseReader reader) {
                return orderItem2FieldMapper.map(reader);
              }
            });
          }
        });
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(fields[16], new ResponseReader.ListReader<CustomFieldsComplex>() {
          @Override
          public CustomFieldsComplex read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              @Override
              public CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexFieldMapper.map(reader);
              }
            });
          }
        });
        return new Order2(typename, orderID, taskID, clientID, processingDate, lat, lon, orderValue, taxValue, paymentCollected, createdTs, lastModifiedTs, otpVerified, recipients, payments, orderItems, customFieldsComplex);
      }
    }
  }

  public static class SelectedFieldValue {
    /**
     * Three string fields: typename is required, fieldValue and fieldValue2 are optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; a SelectedFieldValue with both values null is valid.
     */
    public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], fieldValue);
          writer.writeString(fields[2], fieldValue2);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedFieldValue) {
        SelectedFieldValue that = (SelectedFieldValue) o;
        // The optional strings are null-checked, so two entries with matching typename and both
        // values null compare equal.
        return this.typename.equals(that.typename)
          && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
          && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-and-XOR over typename and the two optional strings, with 0 for a null; cached
      // after the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        // Read in fields-array order; a missing typename reaches the constructor as null and is
        // rejected there.
        final String typename = reader.readString(fields[0]);
        final String fieldValue = reader.readString(fields[1]);
        final String fieldValue2 = reader.readString(fields[2]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2);
      }
    }
  }
}
