/*
 * Sends a completed form as the single required variable of a GraphQL query and reads back the
 * reply's duped flag and message. The constructor wraps the form in Variables. Its marshaller
 * writes the form into the request body built by composeRequestBody. parse runs the library
 * parser, which builds Data through responseFieldMapper. Data requires a non-null
 * perform_form_dup_check object, held as PerformFormDupCheck with a nullable duped flag and a
 * required message, and each nested type reads, writes and constructs in RESPONSE_FIELDS order.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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
import okio.ByteString;
import app.field.CompletedForm;

public final class PerformDupCheckQuery implements Query<PerformDupCheckQuery.Data, PerformDupCheckQuery.Data, PerformDupCheckQuery.Variables> {
  /**
   * Declares $completedFormdata as a required input. That variable name must match the key written
   * by Variables and the variableName referenced in Data.RESPONSE_FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query PerformDupCheck($completedFormdata: CompletedFormDataInputV2!) {\n"
        + "  perform_form_dup_check(completedFormdata: $completedFormdata) {\n"
        + "    __typename\n"
        + "    duped\n"
        + "    message\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PerformDupCheck";
    }
  };

  private final PerformDupCheckQuery.Variables variables;

  public PerformDupCheckQuery(CompletedForm completedFormdata) {
    // Checked before Variables is built, so the later marshaller call on the form cannot hit null.
    // A null form fails here with a NullPointerException.
    Utils.checkNotNull(completedFormdata, "completedFormdata == null");
    variables = new Variables(completedFormdata);
  }

  @Override
  public String operationId() {
    // Read by the request composer when autoPersistQueries is true.
    return "7b8f34cf2a32857015a06a7b418fdec2e4b930ab1471900ab9209ba7bd267897";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // These overloads always send the full query text without persisted-query mode. The
    // no-argument overload also uses the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PerformDupCheckQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The other three only supply a Buffer or the default
    // adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PerformDupCheckQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<PerformDupCheckQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PerformDupCheckQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PerformDupCheckQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.PerformDupCheckDataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // The raw and wrapped types are both Data, so nothing is wrapped.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Carries the one query variable in two views: valueMap for lookups by name, and marshaller for
   * writing the JSON request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * An insertion-ordered map that is handed out only as an unmodifiable view. It is transient,
     * so it stays out of any serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final CompletedForm completedFormdata;

    Variables(CompletedForm completedFormdata) {
      this.completedFormdata = completedFormdata;
      this.valueMap.put("completedFormdata", completedFormdata);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Hands off to the form's own marshaller, which writes its input fields as a nested JSON
          // object under the variable name.
          writer.writeObject("completedFormdata", completedFormdata.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map marks completedFormdata as a Variable reference, which the library resolves
     * by looking up variableName in Variables.valueMap. The false flag makes this field required,
     * in line with the checkNotNull in the Data constructor.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("perform_form_dup_check", "perform_form_dup_check", new UnmodifiableMapBuilder<String, Object>(1)
        .put("completedFormdata", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "completedFormdata")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final PerformFormDupCheck performFormDupCheck;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(PerformFormDupCheck performFormDupCheck) {
      // Rejects a missing result object, so equals, hashCode and marshaller can use it without
      // null checks.
      this.performFormDupCheck = Utils.checkNotNull(performFormDupCheck, "perform_form_dup_check == null");
    }

    public PerformFormDupCheck getPerformFormDupCheck() {
      return this.performFormDupCheck;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(RESPONSE_FIELDS[0], performFormDupCheck.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "perform_form_dup_check=" + performFormDupCheck
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // No null test is needed, because the constructor guarantees a non-null child.
        return this.performFormDupCheck.equals(that.performFormDupCheck);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With one field, h = 1000003 ^ performFormDupCheck.hashCode(). The flag is set after the
        // hash, so a thread that sees it true also sees the stored value.
        int h = 1;
        h *= 1000003;
        h ^= performFormDupCheck.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PerformDupCheckDataMapper implements ResponseFieldMapper<Data> {
      final PerformFormDupCheck.PerformFormDupCheckMapper performFormDupCheckMapper = new PerformFormDupCheck.PerformFormDupCheckMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the callback a reader scoped to the nested object. If the result comes
        // back null, the Data constructor throws.
        final PerformFormDupCheck performFormDupCheck = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<PerformFormDupCheck>() {
          @Override
          public PerformFormDupCheck read(ResponseReader reader) {
            return performFormDupCheckMapper.map(reader);
          }
        });
        return new Data(performFormDupCheck);
      }
    }
  }

  public static class PerformFormDupCheck {
    /**
     * Only duped is optional. typename and message are required and are checked in the
     * constructor.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("duped", "duped", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Boxed so that a null duped in the reply stays null instead of becoming false.
     */
    final Boolean duped;

    final String message;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PerformFormDupCheck(String typename, Boolean duped, String message) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.duped = duped;
      this.message = Utils.checkNotNull(message, "message == null");
    }

    public Boolean getDuped() {
      return this.duped;
    }

    public String getMessage() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeBoolean(RESPONSE_FIELDS[1], duped);
          writer.writeString(RESPONSE_FIELDS[2], message);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Perform_form_dup_check{"
          + "__typename=" + typename + ", "
          + "duped=" + duped + ", "
          + "message=" + message
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PerformFormDupCheck) {
        PerformFormDupCheck that = (PerformFormDupCheck) o;
        // duped is compared null-safely because it is the one nullable field. typename and message
        // are never null after construction.
        return this.typename.equals(that.typename)
         && (this.duped == null ? that.duped == null : this.duped.equals(that.duped))
         && this.message.equals(that.message);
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
        // A null duped adds 0 to the mix.
        h ^= (duped == null) ? 0 : duped.hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PerformFormDupCheckMapper implements ResponseFieldMapper<PerformFormDupCheck> {
      @Override
      public PerformFormDupCheck map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // readBoolean yields a boxed value, so a null flag passes straight through. A null message
        // fails in the constructor instead.
        final Boolean duped = reader.readBoolean(RESPONSE_FIELDS[1]);
        final String message = reader.readString(RESPONSE_FIELDS[2]);
        return new PerformFormDupCheck(typename, duped, message);
      }
    }
  }
}
