/*
 * Builds and parses the Apollo GraphQL request for the generate_and_send_otp_for_verification
 * mutation, which takes an entity object and an entity type and returns an otp number, a success
 * flag and an error text. A caller creates the operation through the constructor or the Builder.
 * Both inputs are checked for null and stored in Variables, whose marshaller writes them into the
 * body that composeRequestBody produces. On the reply, parse hands the JSON to
 * SimpleOperationResponseParser, which calls Data.Mapper and then the nested Mapper to build
 * immutable value objects.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.field.EntityContact;
import app.field.EntityType3;

public final class GenerateAndSendOtpForVerificationMutation implements Mutation<GenerateAndSendOtpForVerificationMutation.Data, GenerateAndSendOtpForVerificationMutation.Data, GenerateAndSendOtpForVerificationMutation.Variables> {
  /**
   * Returned by operationId() and passed along by OperationRequestBodyComposer to identify this
   * exact operation, so it belongs together with QUERY_DOCUMENT and the two must change as a pair.
   */
  public static final String OPERATION_ID = "ddea65983679ecd0282a97ec7b2a56ecc8f4946b2659871759921f675268113c";

  /**
   * Minified once at class load so the text sent on each request is compact. The four selected
   * fields must match the nested RESPONSE_FIELDS by name, because the mapper looks values up by
   * those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation generateAndSendOtpForVerification($otpEntity: OtpEntity!, $otpEntityType: OtpEntityType!) {\n"
      + "  generate_and_send_otp_for_verification(otpEntity:$otpEntity, otpEntityType:$otpEntityType) {\n"
      + "    __typename\n"
      + "    otp\n"
      + "    success\n"
      + "    error\n"
      + "  }\n"
      + "}");

  /**
   * Supplies the operation name that goes into the request next to the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "generateAndSendOtpForVerification";
    }
  };

  private final Variables variables;

  /**
   * Each argument is checked before Variables is built, so any constructed Variables holds two
   * non-null values; a null argument fails here with the given message.
   */
  public GenerateAndSendOtpForVerificationMutation(@NotNull EntityContact otpEntity,
      @NotNull EntityType3 otpEntityType) {
    Utils.checkNotNull(otpEntity, "otpEntity == null");
    Utils.checkNotNull(otpEntityType, "otpEntityType == null");
    variables = new Variables(otpEntity, otpEntityType);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // The data type and the wrapped type are the same, so the parsed Data passes through
    // unchanged.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper per call; it carries its own nested mapper, so nothing is shared between
    // parses.
    return new Data.Mapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The shorter overloads below fix autoPersist to false and withQueryDocument to true, so they
    // always send the full query text; only this overload lets the caller choose.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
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
  public Response<GenerateAndSendOtpForVerificationMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GenerateAndSendOtpForVerificationMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that both ByteString overloads reuse the BufferedSource
    // path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GenerateAndSendOtpForVerificationMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GenerateAndSendOtpForVerificationMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fluent alternative to the constructor; both fields start null and the setters accept anything,
   * so a missing or null value is caught only when build() runs.
   */
  public static final class Builder {
    private @NotNull EntityContact otpEntity;

    private @NotNull EntityType3 otpEntityType;

    Builder() {
    }

    public Builder otpEntity(@NotNull EntityContact otpEntity) {
      this.otpEntity = otpEntity;
      return this;
    }

    public Builder otpEntityType(@NotNull EntityType3 otpEntityType) {
      this.otpEntityType = otpEntityType;
      return this;
    }

    public GenerateAndSendOtpForVerificationMutation build() {
      Utils.checkNotNull(otpEntity, "otpEntity == null");
      Utils.checkNotNull(otpEntityType, "otpEntityType == null");
      // The constructor repeats the same null checks, so both ways of creating the operation fail
      // with identical messages.
      return new GenerateAndSendOtpForVerificationMutation(otpEntity, otpEntityType);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull EntityContact otpEntity;

    private final @NotNull EntityType3 otpEntityType;

    /**
     * Kept in insertion order, otpEntity then otpEntityType; it is transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull EntityContact otpEntity, @NotNull EntityType3 otpEntityType) {
      this.otpEntity = otpEntity;
      this.otpEntityType = otpEntityType;
      this.valueMap.put("otpEntity", otpEntity);
      this.valueMap.put("otpEntityType", otpEntityType);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view, so callers cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The entity is written as a nested input object through its own marshaller, while the
          // type below goes out as the plain string from getLabel().
          writer.writeObject("otpEntity", otpEntity.marshaller());
          writer.writeString("otpEntityType", otpEntityType.getLabel());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One root field whose two arguments have kind Variable and name a variable, so their values
     * are taken from Variables and not written inline. The false flag marks the field as
     * non-optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("generate_and_send_otp_for_verification", "generate_and_send_otp_for_verification", new UnmodifiableMapBuilder<String, Object>(2)
        .put("otpEntity", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "otpEntity")
        .build())
        .put("otpEntityType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "otpEntityType")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull GenerateAndSendOtpForVerification generateAndSendOtpForVerification;

    /**
     * Caches for toString and hashCode. They are safe to fill lazily because every field they read
     * is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull GenerateAndSendOtpForVerification generateAndSendOtpForVerification) {
      this.generateAndSendOtpForVerification = Utils.checkNotNull(generateAndSendOtpForVerification, "generate_and_send_otp_for_verification == null");
    }

    @NotNull
    public GenerateAndSendOtpForVerification getGenerateAndSendOtpForVerification() {
      return this.generateAndSendOtpForVerification;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(RESPONSE_FIELDS[0], generateAndSendOtpForVerification.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "generate_and_send_otp_for_verification=" + generateAndSendOtpForVerification
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.generateAndSendOtpForVerification.equals(that.generateAndSendOtpForVerification);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The first call computes and stores the hash; later calls return it. Example: starting from
      // 1 and multiplying by 1000003 gives 1000003; if the inner object's hash is 5, then 1000003
      // ^ 5 = 1000006. The value is stored before the flag is set, so a thread that sees the flag
      // as true also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= generateAndSendOtpForVerification.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GenerateAndSendOtpForVerification.Mapper generateAndSendOtpForVerificationFieldMapper = new GenerateAndSendOtpForVerification.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader positioned on the root field's JSON object to the nested
        // mapper. Its result goes to the Data constructor, which rejects null.
        final GenerateAndSendOtpForVerification generateAndSendOtpForVerification = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<GenerateAndSendOtpForVerification>() {
          @Override
          public GenerateAndSendOtpForVerification read(ResponseReader reader) {
            return generateAndSendOtpForVerificationFieldMapper.map(reader);
          }
        });
        return new Data(generateAndSendOtpForVerification);
      }
    }
  }

  public static class GenerateAndSendOtpForVerification {
    /**
     * The array order fixes the indexes 0 to 3 that both marshaller() and Mapper use. otp and
     * error are marked optional (true), while __typename and success are required.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("otp", "otp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("success", "success", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("error", "error", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    final @Nullable Integer otp;

    final boolean success;

    final @Nullable String error;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename is checked; otp and error may be null, and success is a primitive that cannot
     * be.
     */
    public GenerateAndSendOtpForVerification(@NotNull String typename, @Nullable Integer otp,
        boolean success, @Nullable String error) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.otp = otp;
      this.success = success;
      this.error = error;
    }

    @Nullable
    public Integer otp() {
      return this.otp;
    }

    public boolean success() {
      return this.success;
    }

    @Nullable
    public String error() {
      return this.error;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeInt(RESPONSE_FIELDS[1], otp);
          writer.writeBoolean(RESPONSE_FIELDS[2], success);
          writer.writeString(RESPONSE_FIELDS[3], error);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Generate_and_send_otp_for_verification{"
          + "__typename=" + typename + ", "
          + "otp=" + otp + ", "
          + "success=" + success + ", "
          + "error=" + error
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenerateAndSendOtpForVerification) {
        GenerateAndSendOtpForVerification that = (GenerateAndSendOtpForVerification) o;
        // otp and error are compared null-safely, so two nulls count as equal and a null never
        // equals a value.
        return this.typename.equals(that.typename)
         && ((this.otp == null) ? (that.otp == null) : this.otp.equals(that.otp))
         && this.success == that.success
         && ((this.error == null) ? (that.error == null) : this.error.equals(that.error));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the four fields goes through one multiply-by-1000003 and XOR round, with null
      // fields adding 0. success adds Boolean's hash, 1231 for true or 1237 for false, so objects
      // that differ only in success still hash apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (otp == null) ? 0 : otp.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        h *= 1000003;
        h ^= (error == null) ? 0 : error.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GenerateAndSendOtpForVerification> {
      @Override
      public GenerateAndSendOtpForVerification map(ResponseReader reader) {
        // The reads follow the RESPONSE_FIELDS order, and the constructor then repeats the
        // typename null check.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Integer otp = reader.readInt(RESPONSE_FIELDS[1]);
        final boolean success = reader.readBoolean(RESPONSE_FIELDS[2]);
        final String error = reader.readString(RESPONSE_FIELDS[3]);
        return new GenerateAndSendOtpForVerification(typename, otp, success, error);
      }
    }
  }
}
