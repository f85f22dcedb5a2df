/*
 * Builds a GraphQL mutation that sends a batch of LocationEvent objects as the input argument and
 * reads back one object that holds a list of strings named failed. A caller either constructs
 * InsertAttendanceBatchMutation directly or goes through builder().setInput(...).build(); both
 * paths reject a null list. The Apollo runtime serializes the variables through
 * InsertAttendanceBatchVariables.marshaller, which delegates each element to its own marshaller.
 * It parses the reply with InsertAttendanceBatchDataMapper, which delegates the nested object to
 * InsertAttendanceBatchMapper. The marshallers on the data classes write the same FIELDS arrays
 * back out.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import app.field.LocationEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class InsertAttendanceBatchMutation implements Mutation<InsertAttendanceBatchMutation.InsertAttendanceBatchData, InsertAttendanceBatchMutation.InsertAttendanceBatchData, InsertAttendanceBatchMutation.InsertAttendanceBatchVariables> {
  /**
   * Fixed identifier returned by operationId(); the request composer can use it for
   * persisted-query requests.
   */
  public static final String OPERATION_ID = "7859d124b5f504dc720cda55e3c2f2f34aad16c964ad0475857df6ae58d8b743";

  /**
   * Document text returned by queryDocument(); its selected fields __typename and failed have to
   * match InsertAttendanceBatch.FIELDS, and its operation name matches OPERATION_NAME.
   */
  public static final String MUTATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation insert_attendance_batch($input: [AttendanceInput!]!) {\n"
          + "  insert_attendance_batch(input:$input) {\n"
          + "    __typename\n"
          + "    failed\n"
          + "  }\n"
          + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "insert_attendance_batch";
    }
  };

  private final InsertAttendanceBatchVariables variables;

  /**
   * A null list is rejected here; an empty list passes and is sent as an empty array.
   */
  public InsertAttendanceBatchMutation(List<LocationEvent> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new InsertAttendanceBatchMutation.InsertAttendanceBatchVariables(input);
  }

  /**
   * Entry point for the builder path; the builder starts with no input, and build() fails until
   * setInput is given a non-null list.
   */
  public static InsertAttendanceBatchMutationBuilder builder() {
    return new InsertAttendanceBatchMutationBuilder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Flags false and true: no automatic persisted query, and the document text is included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertAttendanceBatchMutation.InsertAttendanceBatchData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads reach this call, which reads the JSON envelope and uses the mapper from
    // responseFieldMapper() for the data part.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InsertAttendanceBatchMutation.InsertAttendanceBatchData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in a Buffer and re-enters the BufferedSource overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InsertAttendanceBatchMutation.InsertAttendanceBatchData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertAttendanceBatchMutation.InsertAttendanceBatchData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<InsertAttendanceBatchData> responseFieldMapper() {
    return new InsertAttendanceBatchData.InsertAttendanceBatchDataMapper();
  }

  @Override
  public String queryDocument() {
    return MUTATION_DOCUMENT;
  }

  @Override
  public InsertAttendanceBatchVariables variables() {
    return variables;
  }

  @Override
  public InsertAttendanceBatchData wrapData(InsertAttendanceBatchData data) {
    return data;
  }

  public static final class InsertAttendanceBatchVariables extends Operation.Variables {
    private final List<LocationEvent> input;

    /**
     * Holds the single key "input"; transient so it stays out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and reached only after the mutation constructor's null check; the list is
     * stored by reference.
     */
    InsertAttendanceBatchVariables(List<LocationEvent> input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (LocationEvent $item : input) {
                // Null elements are written as JSON null instead of calling a marshaller on them;
                // non-null elements write their own fields through LocationEvent.marshaller().
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view over the live map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class InsertAttendanceBatchData implements Operation.Data {
    /**
     * Declared non-null by the false flag, which is why the constructor below rejects null; the
     * argument map points at the variable named input.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("insert_attendance_batch", "insert_attendance_batch", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.emptyList())
    };

    final InsertAttendanceBatch insertAttendanceBatch;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InsertAttendanceBatchData(InsertAttendanceBatch insertAttendanceBatch) {
      // A reply whose insert_attendance_batch is null is rejected here by checkNotNull with a
      // NullPointerException.
      this.insertAttendanceBatch = Utils.checkNotNull(insertAttendanceBatch, "insert_attendance_batch == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeObject(FIELDS[0], insertAttendanceBatch.marshaller());
        }
      };
    }

    public InsertAttendanceBatch getInsertAttendanceBatch() {
      return this.insertAttendanceBatch;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertAttendanceBatchData) {
        InsertAttendanceBatchData that = (InsertAttendanceBatchData) o;
        // No null guard is needed because the constructor ensures the field is non-null.
        return this.insertAttendanceBatch.equals(that.insertAttendanceBatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on first use and cached; for example h = 1 * 1000003 = 1000003, then XORed with
      // the nested object's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= insertAttendanceBatch.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "insert_attendance_batch=" + insertAttendanceBatch
          + "}";
      }
      return $toString;
    }

    public static final class InsertAttendanceBatchDataMapper implements ResponseFieldMapper<InsertAttendanceBatchData> {
      final InsertAttendanceBatch.InsertAttendanceBatchMapper insertAttendanceBatchMapper = new InsertAttendanceBatch.InsertAttendanceBatchMapper();

      @Override
      public InsertAttendanceBatchData map(ResponseReader reader) {
        // readObject hands a reader scoped to the nested JSON object to
        // InsertAttendanceBatchMapper.
        final InsertAttendanceBatch insertAttendanceBatch = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<InsertAttendanceBatch>() {
          @Override
          public InsertAttendanceBatch read(ResponseReader reader) {
              return insertAttendanceBatchMapper.map(reader);
          }
        });
        return new InsertAttendanceBatchData(insertAttendanceBatch);
      }
    }
  }

  public static final class InsertAttendanceBatchMutationBuilder {
    private List<LocationEvent> input;

    InsertAttendanceBatchMutationBuilder() {
    }

    public InsertAttendanceBatchMutation build() {
      // Checked here before delegating, so a builder whose setInput was never called, or was given
      // null, fails with the message "input == null".
      Utils.checkNotNull(input, "input == null");
      return new InsertAttendanceBatchMutation(input);
    }

    public InsertAttendanceBatchMutationBuilder setInput(List<LocationEvent> input) {
      // No check here; null is accepted until build() is called.
      this.input = input;
      return this;
    }
  }

  public static class InsertAttendanceBatch {
    /**
     * Both fields are declared non-null, matching the checks in the constructor.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    final List<String> failed;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InsertAttendanceBatch(String typename, List<String> failed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // An empty failed list is allowed; only null is rejected.
      this.failed = Utils.checkNotNull(failed, "failed == null");
    }

    public List<String> getFailed() {
      return this.failed;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], failed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List failed, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw list from the callback is cast back to List<String>, and each item is
              // written as a plain string.
              for (String $item : (List<String>) failed) {
                listItemWriter.writeString($item);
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
      if (o instanceof InsertAttendanceBatch) {
        InsertAttendanceBatch that = (InsertAttendanceBatch) o;
        return this.typename.equals(that.typename)
         && this.failed.equals(that.failed);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= failed.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Insert_attendance_batch{"
          + "__typename=" + typename + ", "
          + "failed=" + failed
          + "}";
      }
      return $toString;
    }

    public static final class InsertAttendanceBatchMapper implements ResponseFieldMapper<InsertAttendanceBatch> {
      @Override
      public InsertAttendanceBatch map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final List<String> failed = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            // Each item is read as a plain string; the finished list is then checked for null by
            // the constructor.
            return listItemReader.readString();
          }
        });
        return new InsertAttendanceBatch(typename, failed);
      }
    }
  }
}
