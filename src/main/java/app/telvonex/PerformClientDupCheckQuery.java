/*
 * Builds and decodes a GraphQL query that sends a Client2 as $client and reads back
 * perform_client_dup_check, a result with a nullable duped flag and a required message. The
 * constructor stores the client in Variables, whose marshaller writes it into the request body.
 * Parsing goes through SimpleOperationResponseParser into DataMapper and then
 * PerformClientDupCheckMapper. Data and PerformClientDupCheck are immutable, cache toString and
 * hashCode, and share their static fields arrays between mapper and marshaller.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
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
import app.field.Client2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

public final class PerformClientDupCheckQuery implements Query<PerformClientDupCheckQuery.Data, PerformClientDupCheckQuery.Data, PerformClientDupCheckQuery.Variables> {
  /**
   * The keys under perform_client_dup_check must match the ResponseField names in
   * PerformClientDupCheck.fields, since the mapper reads the JSON by those names.
   */
  public static final String document = QueryDocumentMinifier.minify("query PerformClientDupCheck($client: ClientInput!) "
      + "{\n"
      + "  perform_client_dup_check(client: $client) {\n"
      + "    __typename\n"
      + "    duped\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "PerformClientDupCheck";
    }
  };

  private final PerformClientDupCheckQuery.Variables variables;

  public PerformClientDupCheckQuery(Client2 client) {
    // Null is rejected up front with a NullPointerException, so Variables.marshaller can call
    // client.marshaller() unguarded.
    Utils.checkNotNull(client, "client == null");
    variables = new PerformClientDupCheckQuery.Variables(client);
  }

  @Override
  public String operationId() {
    return "92e66f97cdd461c2764b9dbf1be3f45968b63c6194fb15dc1be4e72da094aded";
  }

  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public PerformClientDupCheckQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The other two overloads fix autoPersistQueries to false and withQueryDocument to true; the
    // last also uses ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PerformClientDupCheckQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PerformClientDupCheckQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in a Buffer so every parse overload ends in the BufferedSource version.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<PerformClientDupCheckQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PerformClientDupCheckQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // DataMapper is the entry point SimpleOperationResponseParser uses for the data object; a new
    // one is made per call.
    return new Data.DataMapper();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, insertion-ordered map with the one key "client", matching $client in document.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Client2 client;

    Variables(Client2 client) {
      this.client = client;
      this.valueMap.put("client", client);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view; writes throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "client" must match both the variable in document and the variableName in
          // Data.fields; the client's own fields are written by Client2's marshaller.
          writer.writeObject("client", client.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Records that perform_client_dup_check took argument "client" bound to the variable "client"
     * rather than a literal; optional false makes the field required.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("perform_client_dup_check", "perform_client_dup_check", new UnmodifiableMapBuilder<String, Object>(1)
        .put("client", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "client")
        .build())
      .build(), false, Collections.emptyList())
    };

    final PerformClientDupCheckQuery.PerformClientDupCheck performClientDupCheck;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * Set only after cachedHash holds the finished value; until then hashCode recomputes.
     */
    private transient volatile boolean hashComputed;

    public Data(PerformClientDupCheckQuery.PerformClientDupCheck performClientDupCheck) {
      // If the response carries null for perform_client_dup_check, construction fails here with a
      // NullPointerException.
      this.performClientDupCheck = Utils.checkNotNull(performClientDupCheck, "perform_client_dup_check == null");
    }

    public PerformClientDupCheckQuery.PerformClientDupCheck getPerformClientDupCheck() {
      return this.performClientDupCheck;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(fields[0], performClientDupCheck.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
          + "perform_client_dup_check=" + performClientDupCheck
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.performClientDupCheck.equals(that.performClientDupCheck);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        // Example: with a child hash of 2 the result is 1 * 1000003 ^ 2 = 1000001.
        cachedHash = cachedHash * 1000003 ^ performClientDupCheck.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PerformClientDupCheckQuery.PerformClientDupCheck.PerformClientDupCheckMapper performClientDupCheckMapper = new PerformClientDupCheckQuery.PerformClientDupCheck.PerformClientDupCheckMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader for the object is handed to performClientDupCheckMapper, created once
        // per DataMapper.
        PerformClientDupCheck performClientDupCheck = reader.readObject(fields[0], new ResponseReader.ObjectReader<PerformClientDupCheck>() {
          @Override
          public PerformClientDupCheck read(ResponseReader reader) {
            return performClientDupCheckMapper.map(reader);
          }
        });
        return new Data(performClientDupCheck);
      }
    }
  }

  public static class PerformClientDupCheck {
    /**
     * The mapper and marshaller use indexes 0 to 2 in this order; duped is optional, while
     * __typename and message are required.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("duped", "duped", null, true, Collections.emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Boxed so that a null duped stays null instead of defaulting to false; callers of getDuped
     * must handle null.
     */
    final Boolean duped;

    final String message;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public PerformClientDupCheck(String __typename, Boolean duped,
        String message) {
      this.__typename = Utils.checkNotNull(
          __typename, "__typename == null");
      this.duped = duped;
      // message is required, so a null message in the response makes mapping fail here.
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
          writer.writeString(fields[0], __typename);
          // Passes the Boolean through as is, null included.
          writer.writeBoolean(fields[1], duped);
          writer.writeString(fields[2], message);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // The label uses the GraphQL field name, not the class name.
        this.cachedString = "Perform_client_dup_check{"
          + "__typename=" + __typename + ", "
          + "duped=" + duped + ", "
          + "message=" + message
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PerformClientDupCheck) {
        PerformClientDupCheck that = (PerformClientDupCheck) o;
        return this.__typename.equals(that.__typename)
         && (this.duped == null ? that.duped == null : this.duped.equals(that.duped))
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        // A null duped contributes 0, while Boolean.TRUE and Boolean.FALSE contribute 1231 and
        // 1237, so all three states differ at this step.
        cachedHash = cachedHash * 1000003 ^ (duped == null ? 0 : duped.hashCode());
        cachedHash = cachedHash * 1000003 ^ message.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class PerformClientDupCheckMapper implements ResponseFieldMapper<PerformClientDupCheck> {
      @Override
      public PerformClientDupCheck map(ResponseReader reader) {
        String __typename = reader.readString(fields[0]);
        // readBoolean returns a Boolean that may be null, which the optional declaration of duped
        // allows.
        Boolean duped = reader.readBoolean(fields[1]);
        String message = reader.readString(fields[2]);
        return new PerformClientDupCheck(__typename, duped, message);
      }
    }
  }
}
