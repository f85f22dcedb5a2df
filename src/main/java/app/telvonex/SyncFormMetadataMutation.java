/*
 * Builds a GraphQL mutation that asks the server for form metadata changed since a given
 * lastModified value, and turns the JSON reply into value objects with final fields. A caller
 * creates the operation with the constructor or the Builder. The Apollo runtime then calls
 * composeRequestBody to send the query text and variables, and calls parse, which reads the reply
 * through Data.DataMapper. Each nested class pairs a RESPONSE_FIELDS table with a mapper and a
 * marshaller that both address fields by index in that table, so the table, the mapper, the
 * marshaller and QUERY_DOCUMENT must stay in step. The tree runs Data, SyncFormMetadata and
 * InsertedOrUpdated, then Visibility, FormScore and FormSection, then FormQuestion and Option.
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
import app.field.DataType;
import app.field.FieldType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class SyncFormMetadataMutation implements Mutation<SyncFormMetadataMutation.Data, SyncFormMetadataMutation.Data, SyncFormMetadataMutation.Variables> {
  /**
   * Returned unchanged by operationId(); the request composer uses it to identify this operation,
   * so it has to stay paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "ec680226f6816edd53195416b09149bda4795849e08684a0bad5b50d07e6124c";

  /**
   * Minified once when the class loads. Every field selected here needs a matching entry in the
   * RESPONSE_FIELDS table of the class that reads it, and the reverse, or the mappers look up keys
   * the reply never holds. The only variable, $lastModified, is declared Long! (non-null), which
   * is why both the constructor and Builder.build reject null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation syncFormMetadatav2($lastModified: Long!) {\n"
        + "  sync_form_metadatav2(lastModified:$lastModified) {\n"
        + "    __typename\n"
        + "    deletedIds\n"
        + "    insertedOrUpdated {\n"
        + "      __typename\n"
        + "      companyID\n"
        + "      formTemplateID\n"
        + "      formTitle\n"
        + "      formDescription\n"
        + "      visibility {\n"
        + "        __typename\n"
        + "        visibleToAll\n"
        + "        teamIDs\n"
        + "      }\n"
        + "      lastModifiedTs\n"
        + "      createdTs\n"
        + "      createdByAdminID\n"
        + "      lastModifiedByAdminID\n"
        + "      isQuizMode\n"
        + "      defaultPointValue\n"
        + "      formScore {\n"
        + "        __typename\n"
        + "        scoreID\n"
        + "        low\n"
        + "        high\n"
        + "        result\n"
        + "      }\n"
        + "      formSections {\n"
        + "        __typename\n"
        + "        formSectionID\n"
        + "        seqNumber\n"
        + "        sectionDescription\n"
        + "        sectionTitle\n"
        + "        lastModifiedTs\n"
        + "        createdTs\n"
        + "        createdByAdminID\n"
        + "        lastModifiedByAdminID\n"
        + "        nextSection\n"
        + "        formQuestions {\n"
        + "          __typename\n"
        + "          questionType\n"
        + "          question\n"
        + "          questionID\n"
        + "          required\n"
        + "          sequence\n"
        + "          score\n"
        + "          lastModifiedTs\n"
        + "          createdTs\n"
        + "          createdByAdminID\n"
        + "          lastModifiedByAdminID\n"
        + "          clientsInRange\n"
        + "          primaryField\n"
        + "          options {\n"
        + "            __typename\n"
        + "            optionValue\n"
        + "            correct\n"
        + "            nextSection\n"
        + "            lastModifiedTs\n"
        + "            createdTs\n"
        + "            createdByAdminID\n"
        + "            lastModifiedByAdminID\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance, so every call to name() returns the same object carrying the
   * operation name used in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "syncFormMetadatav2";
    }
  };

  /**
   * Built once in the constructor and never replaced, so composeRequestBody always sends the
   * lastModified value given at construction.
   */
  private final SyncFormMetadataMutation.Variables variables;

  /**
   * Fails fast with a NullPointerException from Utils.checkNotNull when lastModified is null,
   * before any Variables object exists; the Builder path reaches the same check.
   */
  public SyncFormMetadataMutation(Long lastModified) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    variables = new SyncFormMetadataMutation.Variables(lastModified);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped data type of this Mutation, so no conversion is needed
   * and the parsed object comes back as is.
   */
  @Override public SyncFormMetadataMutation.Data wrapData(SyncFormMetadataMutation.Data data) {
    return data;
  }

  @Override public SyncFormMetadataMutation.Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper per call; each mapper builds its own chain of child mappers, so separate
   * parses share no mapper instances.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Hands the whole operation, including its variables and query text, to the library composer;
   * the two flags decide whether a persisted-query form is requested and whether QUERY_DOCUMENT
   * goes into the body.
   */
  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Same as the three-argument form with persisted queries off and the query document included,
   * but using the caller's scalar adapters for DataType values.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the LONG variable and ID fields are encoded by whatever
   * those defaults provide for DataType.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * All parse overloads end here. The library parser reads the JSON envelope and calls
   * responseFieldMapper(), so field reading starts in Data.DataMapper.
   */
  @Override
  public Response<SyncFormMetadataMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a fresh okio Buffer so the ByteString form can reuse the BufferedSource
   * path above.
   */
  @Override
  public Response<SyncFormMetadataMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncFormMetadataMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncFormMetadataMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The Builder starts with lastModified unset (null), so build() fails unless setLastModified was
   * called with a non-null value.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Long lastModified;

    Builder() {
    }

    /**
     * Accepts null without complaint; the null check is put off until build(), so a value can be
     * set and overwritten freely before then.
     */
    public Builder setLastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    /**
     * Checks before delegating, then the constructor checks again; both give the same
     * "lastModified == null" message.
     */
    public SyncFormMetadataMutation build() {
      Utils.checkNotNull(lastModified, "lastModified == null");
      return new SyncFormMetadataMutation(lastModified);
    }
  }

  /**
   * Holds the single operation variable in two forms: a map for valueMap() and a marshaller that
   * writes it into the request JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final Long lastModified;

    /**
     * A LinkedHashMap keeps entries in insertion order; transient keeps the map out of Java
     * serialization, where only the lastModified field would be stored.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Long lastModified) {
      this.lastModified = lastModified;
      this.valueMap.put("lastModified", lastModified);
    }

    /**
     * Returns a read-only view over the internal map, so callers cannot add or remove variables; a
     * put through the view throws UnsupportedOperationException.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom scalar DataType.LONG rather than as a plain number, so the
          // encoding comes from the ScalarTypeAdapters passed to composeRequestBody.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
        }
      };
    }
  }

  /**
   * Root of the reply: it holds exactly one field, the sync_form_metadatav2 object, which in turn
   * holds the deleted IDs and the changed forms.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map records lastModified as a reference to the operation variable ("kind"
     * Variable) rather than a literal, so the library resolves it from Variables when it needs the
     * field's arguments. The false flag marks the field non-optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("sync_form_metadatav2", "sync_form_metadatav2", new UnmodifiableMapBuilder<String, Object>(1)
        .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastModified")
        .build())
      .build(), false, Collections.emptyList())
    };

    /**
     * Required: the constructor rejects null, so a reply whose sync_form_metadatav2 comes back
     * null cannot produce a Data object.
     */
    final SyncFormMetadata syncFormMetadata;

    /**
     * Filled on the first toString call; the volatile lets other threads see the finished string.
     * Two threads racing may both build it, but they build the same text.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode is written. Because both are volatile, a thread that reads
     * true here also sees the stored hash, never the default 0.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(SyncFormMetadata syncFormMetadata) {
      this.syncFormMetadata = Utils.checkNotNull(syncFormMetadata, "sync_form_metadatav2 == null");
    }

    public SyncFormMetadata syncFormMetadata() {
      return this.syncFormMetadata;
    }

    /**
     * Writes the nested object under the same ResponseField that DataMapper reads, delegating the
     * object's own fields to SyncFormMetadata's marshaller.
     */
    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeObject(RESPONSE_FIELDS[0], syncFormMetadata.marshaller());
        }
      };
    }

    /**
     * Builds the string once; later calls return the cached text even if a nested list was changed
     * in the meantime, because only the reference is kept.
     */
    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "sync_form_metadatav2=" + syncFormMetadata
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * Two Data objects are equal when their nested SyncFormMetadata objects are equal, which in
     * turn compares every field down through the whole tree.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.syncFormMetadata.equals(that.syncFormMetadata);
      }
      return false;
    }

    /**
     * Computed once and cached. With h starting at 1, one multiply gives 1000003, then the XOR
     * mixes in the child hash; if that child hash were 5, the result would be 1000003 ^ 5 =
     * 1000006. The cached value assumes the nested lists are not changed after construction.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= syncFormMetadata.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Entry point for reading the reply. The library's parser calls map with a reader positioned
     * at the top-level data object.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created with the DataMapper and reused for every read this mapper performs, rather than
       * being rebuilt per call.
       */
      final SyncFormMetadata.SyncFormMetadataMapper syncFormMetadataMapper = new SyncFormMetadata.SyncFormMetadataMapper();

      /**
       * readObject moves into the sync_form_metadatav2 object and runs the inner reader there. If
       * the field is absent or null, the Data constructor throws NullPointerException.
       */
      @Override public Data map(ResponseReader reader) {
        final SyncFormMetadata syncFormMetadata = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SyncFormMetadata>() {
          @Override public SyncFormMetadata read(ResponseReader reader) {
            return syncFormMetadataMapper.map(reader);
          }
        });
        return new Data(syncFormMetadata);
      }
    }
  }

  /**
   * Carries the two halves of a sync result: the IDs of removed forms and the full records of
   * forms that were added or changed.
   */
  public static class SyncFormMetadata {
    /**
     * Both lists are flagged optional (true), so either may be null in a reply; only __typename is
     * required here. Indexes 0 to 2 are used by the mapper and marshaller below.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Each entry is read as the custom scalar DataType.ID and kept as a String; null when the
     * server sends no list.
     */
    final List<String> deletedIds;

    /**
     * Null when the reply omits the list; otherwise one InsertedOrUpdated per changed form, in
     * reply order.
     */
    final List<InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is checked; both lists are stored as given, without copying, so null and
     * empty lists are both kept as they are.
     */
    public SyncFormMetadata(String typename, List<String> deletedIds, List<InsertedOrUpdated> insertedOrUpdated) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public List<String> deletedIds() {
      return this.deletedIds;
    }

    public List<InsertedOrUpdated> insertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    /**
     * Writes the fields in table order: typename, then deletedIds, then the insertedOrUpdated
     * records. Each record writes itself through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The items go through writeCustom with DataType.ID, mirroring how the mapper reads them
          // with readCustomType, so an ID keeps its scalar encoding on a round trip.
          writer.writeList(RESPONSE_FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(DataType.ID, item);
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast to the typed list to reach each item's marshaller; every
              // element must be an InsertedOrUpdated or the loop throws ClassCastException.
              for (InsertedOrUpdated item : (List<InsertedOrUpdated>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        // The text starts with "Sync_form_metadatav2", the field name, rather than the class name.
        this.cachedToString = "Sync_form_metadatav2{"
          + "__typename=" + typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * The nullable lists are compared null-safely: two null lists are equal, while a null list
     * never equals an empty one.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncFormMetadata) {
        SyncFormMetadata that = (SyncFormMetadata) o;
        return this.typename.equals(that.typename)
         && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds))
         && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    /**
     * Null lists contribute 0 at their step, so a null list and an empty list, whose List hash is
     * 1, yield different results. Each step multiplies by 1000003 and XORs in the next field,
     * wrapping on int overflow.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        h *= 1000003;
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class SyncFormMetadataMapper implements ResponseFieldMapper<SyncFormMetadata> {
      /**
       * Built once per SyncFormMetadataMapper and reused for every element of the
       * insertedOrUpdated list.
       */
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override public SyncFormMetadata map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // Each list element is converted through the DataType.ID adapter; the generic
        // readCustomType return is taken as String here.
        final List<String> deletedIds = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(DataType.ID);
          }
        });
        // For each list element, readObject moves into that element and the shared
        // InsertedOrUpdatedMapper builds one record from it.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedMapper.map(reader);
              }
            });
          }
        });
        // The __typename check in the constructor throws if the server omitted it; the lists may
        // be null.
        return new SyncFormMetadata(typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  /**
   * One form template as the server sent it, with its visibility rules, optional score bands and
   * ordered sections of questions.
   */
  public static class InsertedOrUpdated {
    /**
     * Only formDescription, defaultPointValue and formScore are optional. Every other entry is
     * required, and the ID and timestamp fields are custom scalars (DataType.ID and DataType.LONG)
     * read through adapters. The order of these 14 entries is what the mapper and marshaller
     * indexes assume.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("companyID", "companyID", null, false, Collections.emptyList()),
      ResponseField.forCustomType("formTemplateID", "formTemplateID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("formTitle", "formTitle", null, false, Collections.emptyList()),
      ResponseField.forString("formDescription", "formDescription", null, true, Collections.emptyList()),
      ResponseField.forObject("visibility", "visibility", null, false, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, false, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByAdminID", "lastModifiedByAdminID", null, false, Collections.emptyList()),
      ResponseField.forInt("isQuizMode", "isQuizMode", null, false, Collections.emptyList()),
      ResponseField.forInt("defaultPointValue", "defaultPointValue", null, true, Collections.emptyList()),
      ResponseField.forList("formScore", "formScore", null, true, Collections.emptyList()),
      ResponseField.forList("formSections", "formSections", null, false, Collections.emptyList())
    };

    final String typename;

    final int companyID;

    final String formTemplateID;

    final String formTitle;

    final String formDescription;

    final Visibility visibility;

    final Long lastModifiedTs;

    final Long createdTs;

    final int createdByAdminID;

    final int lastModifiedByAdminID;

    /**
     * Held as an int, read with readInt and written with writeInt, not as a boolean.
     */
    final int isQuizMode;

    /**
     * Integer rather than int because the field is optional: null means the reply carried no
     * value.
     */
    final Integer defaultPointValue;

    final List<FormScore> formScore;

    final List<FormSection> formSections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Object fields that are required are checked and throw NullPointerException with a "<field>
     * == null" message; the int fields cannot be null. formDescription, defaultPointValue and
     * formScore are kept as given, even when null.
     */
    public InsertedOrUpdated(String typename, int companyID, String formTemplateID, String formTitle,
        String formDescription, Visibility visibility, Long lastModifiedTs, Long createdTs,
        int createdByAdminID, int lastModifiedByAdminID, int isQuizMode, Integer defaultPointValue,
        List<FormScore> formScore, List<FormSection> formSections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.companyID = companyID;
      this.formTemplateID = Utils.checkNotNull(formTemplateID, "formTemplateID == null");
      this.formTitle = Utils.checkNotNull(formTitle, "formTitle == null");
      this.formDescription = formDescription;
      this.visibility = Utils.checkNotNull(visibility, "visibility == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.createdByAdminID = createdByAdminID;
      this.lastModifiedByAdminID = lastModifiedByAdminID;
      this.isQuizMode = isQuizMode;
      this.defaultPointValue = defaultPointValue;
      this.formScore = formScore;
      this.formSections = Utils.checkNotNull(formSections, "formSections == null");
    }

    public String formTemplateID() {
      return this.formTemplateID;
    }

    public String formTitle() {
      return this.formTitle;
    }

    public String formDescription() {
      return this.formDescription;
    }

    public int isQuizMode() {
      return this.isQuizMode;
    }

    public List<FormScore> formScore() {
      return this.formScore;
    }

    public List<FormSection> formSections() {
      return this.formSections;
    }

    /**
     * Field order follows RESPONSE_FIELDS exactly, from index 0 to 13; reordering either side
     * without the other would attach values to the wrong names.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeInt(RESPONSE_FIELDS[1], companyID);
          // The cast to ResponseField.CustomTypeField succeeds because index 2 was built with
          // forCustomType; changing that entry to another kind would make this cast fail.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], formTemplateID);
          writer.writeString(RESPONSE_FIELDS[3], formTitle);
          writer.writeString(RESPONSE_FIELDS[4], formDescription);
          // visibility is required and non-null after construction, so its marshaller can be
          // called without a null check.
          writer.writeObject(RESPONSE_FIELDS[5], visibility.marshaller());
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[6], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[7], createdTs);
          writer.writeInt(RESPONSE_FIELDS[8], createdByAdminID);
          writer.writeInt(RESPONSE_FIELDS[9], lastModifiedByAdminID);
          writer.writeInt(RESPONSE_FIELDS[10], isQuizMode);
          // The Integer may be null here, matching the optional flag on index 11.
          writer.writeInt(RESPONSE_FIELDS[11], defaultPointValue);
          writer.writeList(RESPONSE_FIELDS[12], formScore, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FormScore item : (List<FormScore>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[13], formSections, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FormSection item : (List<FormSection>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * The full record, nested sections and questions included, is rendered once and cached, which
     * can make the first call costly for large forms.
     */
    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "companyID=" + companyID + ", "
          + "formTemplateID=" + formTemplateID + ", "
          + "formTitle=" + formTitle + ", "
          + "formDescription=" + formDescription + ", "
          + "visibility=" + visibility + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "lastModifiedByAdminID=" + lastModifiedByAdminID + ", "
          + "isQuizMode=" + isQuizMode + ", "
          + "defaultPointValue=" + defaultPointValue + ", "
          + "formScore=" + formScore + ", "
          + "formSections=" + formSections
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * The required fields are compared directly, since the constructor has ruled out null; only
     * the three optional fields use the null-safe form.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        return this.typename.equals(that.typename)
         && this.companyID == that.companyID
         && this.formTemplateID.equals(that.formTemplateID)
         && this.formTitle.equals(that.formTitle)
         && (this.formDescription == null ? that.formDescription == null : this.formDescription.equals(that.formDescription))
         && this.visibility.equals(that.visibility)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.createdTs.equals(that.createdTs)
         && this.createdByAdminID == that.createdByAdminID
         && this.lastModifiedByAdminID == that.lastModifiedByAdminID
         && this.isQuizMode == that.isQuizMode
         && (this.defaultPointValue == null ? that.defaultPointValue == null : this.defaultPointValue.equals(that.defaultPointValue))
         && (this.formScore == null ? that.formScore == null : this.formScore.equals(that.formScore))
         && this.formSections.equals(that.formSections);
      }
      return false;
    }

    /**
     * Int fields are XORed in directly without hashing; for example, companyID 7 just flips the
     * low three bits of the running value before the next multiply by 1000003.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= companyID;
        h *= 1000003;
        h ^= formTemplateID.hashCode();
        h *= 1000003;
        h ^= formTitle.hashCode();
        h *= 1000003;
        h ^= (formDescription == null) ? 0 : formDescription.hashCode();
        h *= 1000003;
        h ^= visibility.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= createdByAdminID;
        h *= 1000003;
        h ^= lastModifiedByAdminID;
        h *= 1000003;
        h ^= isQuizMode;
        h *= 1000003;
        h ^= (defaultPointValue == null) ? 0 : defaultPointValue.hashCode();
        h *= 1000003;
        h ^= (formScore == null) ? 0 : formScore.hashCode();
        h *= 1000003;
        h ^= formSections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds one child mapper for each nested object type, created once and reused for every record
     * this mapper reads.
     */
    public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<InsertedOrUpdated> {
      final Visibility.VisibilityMapper visibilityMapper = new Visibility.VisibilityMapper();

      final FormScore.FormScoreMapper formScoreMapper = new FormScore.FormScoreMapper();

      final FormSection.FormSectionMapper formSectionMapper = new FormSection.FormSectionMapper();

      @Override public InsertedOrUpdated map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // readInt returns an Integer that is unboxed into int here, so a missing companyID throws
        // NullPointerException while mapping, before the constructor runs.
        final int companyID = reader.readInt(RESPONSE_FIELDS[1]);
        // The adapter registered for DataType.ID must produce a String, or this cast throws
        // ClassCastException.
        final String formTemplateID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
        final String formTitle = reader.readString(RESPONSE_FIELDS[3]);
        final String formDescription = reader.readString(RESPONSE_FIELDS[4]);
        final Visibility visibility = reader.readObject(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<Visibility>() {
          @Override public Visibility read(ResponseReader reader) {
            return visibilityMapper.map(reader);
          }
        });
        // Both timestamps depend on the DataType.LONG adapter returning a Long; any other type
        // fails on the cast.
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[6]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[7]);
        // createdByAdminID, lastModifiedByAdminID and isQuizMode are unboxed the same way, so each
        // must be present in the reply.
        final int createdByAdminID = reader.readInt(RESPONSE_FIELDS[8]);
        final int lastModifiedByAdminID = reader.readInt(RESPONSE_FIELDS[9]);
        final int isQuizMode = reader.readInt(RESPONSE_FIELDS[10]);
        // Kept boxed because the field is optional; a missing value stays null instead of
        // throwing.
        final Integer defaultPointValue = reader.readInt(RESPONSE_FIELDS[11]);
        // May come back null, since formScore is optional; each element that is present is mapped
        // by the shared FormScoreMapper.
        final List<FormScore> formScore = reader.readList(RESPONSE_FIELDS[12], new ResponseReader.ListReader<FormScore>() {
          @Override public FormScore read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FormScore>() {
              @Override public FormScore read(ResponseReader reader) {
                return formScoreMapper.map(reader);
              }
            });
          }
        });
        // formSections is required, so a null list here makes the constructor throw even though
        // readList itself accepts it.
        final List<FormSection> formSections = reader.readList(RESPONSE_FIELDS[13], new ResponseReader.ListReader<FormSection>() {
          @Override public FormSection read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FormSection>() {
              @Override public FormSection read(ResponseReader reader) {
                return formSectionMapper.map(reader);
              }
            });
          }
        });
        // The argument order must match the constructor signature exactly; several neighbours
        // share the type int or Long, so a swap would compile and silently mix values.
        return new InsertedOrUpdated(typename, companyID, formTemplateID, formTitle, formDescription, visibility, lastModifiedTs, createdTs, createdByAdminID, lastModifiedByAdminID, isQuizMode, defaultPointValue, formScore, formSections);
      }
    }
  }

  /**
   * Visibility of a form: an optional flag for everyone plus an optional list of team IDs, both
   * left null when absent.
   */
  public static class Visibility {
    /**
     * Only __typename is required; visibleToAll and teamIDs are marked optional (true).
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("visibleToAll", "visibleToAll", null, true, Collections.emptyList()),
      ResponseField.forList("teamIDs", "teamIDs", null, true, Collections.emptyList())
    };

    final String typename;

    final Boolean visibleToAll;

    final List<Integer> teamIDs;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the team list as given, without copying; a null list stays null.
     */
    public Visibility(String typename, Boolean visibleToAll, List<Integer> teamIDs) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.visibleToAll = visibleToAll;
      this.teamIDs = teamIDs;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeBoolean(RESPONSE_FIELDS[1], visibleToAll);
          // Each team ID is written as a plain int. The raw list is cast to List<Integer>, so
          // every element must be an Integer.
          writer.writeList(RESPONSE_FIELDS[2], teamIDs, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : (List<Integer>) items) {
                listItemWriter.writeInt(item);
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Visibility{"
          + "__typename=" + typename + ", "
          + "visibleToAll=" + visibleToAll + ", "
          + "teamIDs=" + teamIDs
          + "}";
      }
      return this.cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Visibility) {
        Visibility that = (Visibility) o;
        return this.typename.equals(that.typename)
         && (this.visibleToAll == null ? that.visibleToAll == null : this.visibleToAll.equals(that.visibleToAll))
         && (this.teamIDs == null ? that.teamIDs == null : this.teamIDs.equals(that.teamIDs));
      }
      return false;
    }

    /**
     * Three steps of the shared scheme: with visibleToAll and teamIDs both null, the result is
     * ((1000003 ^ t) * 1000003) * 1000003 in int arithmetic, where t is the typename hash, since
     * XOR with 0 leaves the value unchanged.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (visibleToAll == null) ? 0 : visibleToAll.hashCode();
        h *= 1000003;
        h ^= (teamIDs == null) ? 0 : teamIDs.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Has no child mappers; visibleToAll stays a boxed Boolean, so a missing value is kept as
     * null.
     */
    public static final class VisibilityMapper implements ResponseFieldMapper<Visibility> {
      @Override public Visibility map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final Boolean visibleToAll = reader.readBoolean(RESPONSE_FIELDS[1]);
        final List<Integer> teamIDs = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Integer>() {
          @Override public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Each list element is read as an int and returned boxed.
            return listItemReader.readInt();
          }
        });
        return new Visibility(typename, visibleToAll, teamIDs);
      }
    }
  }

  /**
   * One score band of a form: an optional range from low to high and the result text tied to it.
   */
  public static class FormScore {
    /**
     * Apart from __typename, every field here is optional, so any of scoreID, low, high and result
     * can be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("scoreID", "scoreID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("low", "low", null, true, Collections.emptyList()),
      ResponseField.forInt("high", "high", null, true, Collections.emptyList()),
      ResponseField.forString("result", "result", null, true, Collections.emptyList())
    };

    final String typename;

    final String scoreID;

    final Integer low;

    final Integer high;

    final String result;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is checked; the band bounds and result are stored as given, so a band with
     * null bounds is allowed.
     */
    public FormScore(String typename, String scoreID, Integer low, Integer high, String result) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.scoreID = scoreID;
      this.low = low;
      this.high = high;
      this.result = result;
    }

    public String scoreID() {
      return this.scoreID;
    }

    public Integer low() {
      return this.low;
    }

    public Integer high() {
      return this.high;
    }

    public String result() {
      return this.result;
    }

    /**
     * All nullable values go straight to the writer; the optional flags in RESPONSE_FIELDS allow
     * null for indexes 1 to 4.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], scoreID);
          writer.writeInt(RESPONSE_FIELDS[2], low);
          writer.writeInt(RESPONSE_FIELDS[3], high);
          writer.writeString(RESPONSE_FIELDS[4], result);
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "FormScore{"
          + "__typename=" + typename + ", "
          + "scoreID=" + scoreID + ", "
          + "low=" + low + ", "
          + "high=" + high + ", "
          + "result=" + result
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * Each optional field is compared null-safely, so two bands with all-null bounds and equal
     * typenames are equal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FormScore) {
        FormScore that = (FormScore) o;
        return this.typename.equals(that.typename)
         && (this.scoreID == null ? that.scoreID == null : this.scoreID.equals(that.scoreID))
         && (this.low == null ? that.low == null : this.low.equals(that.low))
         && (this.high == null ? that.high == null : this.high.equals(that.high))
         && (this.result == null ? that.result == null : this.result.equals(that.result));
      }
      return false;
    }

    /**
     * For a band whose optional fields are all null, every XOR after the typename adds 0 and only
     * the multiplications change the value.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (scoreID == null) ? 0 : scoreID.hashCode();
        h *= 1000003;
        h ^= (low == null) ? 0 : low.hashCode();
        h *= 1000003;
        h ^= (high == null) ? 0 : high.hashCode();
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the five fields in table order; the ID comes through the DataType.ID adapter and must
     * be a String.
     */
    public static final class FormScoreMapper implements ResponseFieldMapper<FormScore> {
      @Override public FormScore map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String scoreID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final Integer low = reader.readInt(RESPONSE_FIELDS[2]);
        final Integer high = reader.readInt(RESPONSE_FIELDS[3]);
        final String result = reader.readString(RESPONSE_FIELDS[4]);
        return new FormScore(typename, scoreID, low, high, result);
      }
    }
  }

  /**
   * A section of a form, ordered by seqNumber, with an optional pointer to the next section and
   * its required list of questions.
   */
  public static class FormSection {
    /**
     * sectionDescription and nextSection are the only optional entries; formQuestions is required,
     * unlike the optional formScore in the parent record.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("formSectionID", "formSectionID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("seqNumber", "seqNumber", null, false, Collections.emptyList()),
      ResponseField.forString("sectionDescription", "sectionDescription", null, true, Collections.emptyList()),
      ResponseField.forString("sectionTitle", "sectionTitle", null, false, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, false, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByAdminID", "lastModifiedByAdminID", null, false, Collections.emptyList()),
      ResponseField.forString("nextSection", "nextSection", null, true, Collections.emptyList()),
      ResponseField.forList("formQuestions", "formQuestions", null, false, Collections.emptyList())
    };

    final String typename;

    final String formSectionID;

    /**
     * A primitive int, so a missing seqNumber in the reply fails during mapping through unboxing
     * rather than in the constructor.
     */
    final int seqNumber;

    final String sectionDescription;

    final String sectionTitle;

    final Long lastModifiedTs;

    final Long createdTs;

    final int createdByAdminID;

    final int lastModifiedByAdminID;

    final String nextSection;

    final List<FormQuestion> formQuestions;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Checks every required reference field; a null formQuestions list throws, while an empty list
     * is accepted.
     */
    public FormSection(String typename, String formSectionID, int seqNumber, String sectionDescription,
        String sectionTitle, Long lastModifiedTs, Long createdTs, int createdByAdminID,
        int lastModifiedByAdminID, String nextSection, List<FormQuestion> formQuestions) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.formSectionID = Utils.checkNotNull(formSectionID, "formSectionID == null");
      this.seqNumber = seqNumber;
      this.sectionDescription = sectionDescription;
      this.sectionTitle = Utils.checkNotNull(sectionTitle, "sectionTitle == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.createdByAdminID = createdByAdminID;
      this.lastModifiedByAdminID = lastModifiedByAdminID;
      this.nextSection = nextSection;
      this.formQuestions = Utils.checkNotNull(formQuestions, "formQuestions == null");
    }

    public String formSectionID() {
      return this.formSectionID;
    }

    public int seqNumber() {
      return this.seqNumber;
    }

    public String sectionDescription() {
      return this.sectionDescription;
    }

    public String sectionTitle() {
      return this.sectionTitle;
    }

    public String nextSection() {
      return this.nextSection;
    }

    public List<FormQuestion> formQuestions() {
      return this.formQuestions;
    }

    /**
     * Writes the 11 fields in table order, with the question list last, each question writing
     * itself through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], formSectionID);
          writer.writeInt(RESPONSE_FIELDS[2], seqNumber);
          writer.writeString(RESPONSE_FIELDS[3], sectionDescription);
          writer.writeString(RESPONSE_FIELDS[4], sectionTitle);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[6], createdTs);
          writer.writeInt(RESPONSE_FIELDS[7], createdByAdminID);
          writer.writeInt(RESPONSE_FIELDS[8], lastModifiedByAdminID);
          writer.writeString(RESPONSE_FIELDS[9], nextSection);
          writer.writeList(RESPONSE_FIELDS[10], formQuestions, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FormQuestion item : (List<FormQuestion>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "FormSection{"
          + "__typename=" + typename + ", "
          + "formSectionID=" + formSectionID + ", "
          + "seqNumber=" + seqNumber + ", "
          + "sectionDescription=" + sectionDescription + ", "
          + "sectionTitle=" + sectionTitle + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "lastModifiedByAdminID=" + lastModifiedByAdminID + ", "
          + "nextSection=" + nextSection + ", "
          + "formQuestions=" + formQuestions
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * The formQuestions lists are compared with List.equals, so two sections differ if their
     * questions differ in any field or in order.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FormSection) {
        FormSection that = (FormSection) o;
        return this.typename.equals(that.typename)
         && this.formSectionID.equals(that.formSectionID)
         && this.seqNumber == that.seqNumber
         && (this.sectionDescription == null ? that.sectionDescription == null : this.sectionDescription.equals(that.sectionDescription))
         && this.sectionTitle.equals(that.sectionTitle)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.createdTs.equals(that.createdTs)
         && this.createdByAdminID == that.createdByAdminID
         && this.lastModifiedByAdminID == that.lastModifiedByAdminID
         && (this.nextSection == null ? that.nextSection == null : this.nextSection.equals(that.nextSection))
         && this.formQuestions.equals(that.formQuestions);
      }
      return false;
    }

    /**
     * Follows the same multiply-by-1000003-then-XOR scheme as the other classes; seqNumber, an
     * int, is XORed in directly, so seqNumber 3 flips the two lowest bits at its step.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= formSectionID.hashCode();
        h *= 1000003;
        h ^= seqNumber;
        h *= 1000003;
        h ^= (sectionDescription == null) ? 0 : sectionDescription.hashCode();
        h *= 1000003;
        h ^= sectionTitle.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= createdByAdminID;
        h *= 1000003;
        h ^= lastModifiedByAdminID;
        h *= 1000003;
        h ^= (nextSection == null) ? 0 : nextSection.hashCode();
        h *= 1000003;
        h ^= formQuestions.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * One FormQuestionMapper is shared for every question in every section this mapper reads.
     */
    public static final class FormSectionMapper implements ResponseFieldMapper<FormSection> {
      final FormQuestion.FormQuestionMapper formQuestionMapper = new FormQuestion.FormQuestionMapper();

      @Override public FormSection map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String formSectionID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        // seqNumber, createdByAdminID and lastModifiedByAdminID are unboxed into int, so each must
        // be present or mapping throws NullPointerException.
        final int seqNumber = reader.readInt(RESPONSE_FIELDS[2]);
        final String sectionDescription = reader.readString(RESPONSE_FIELDS[3]);
        final String sectionTitle = reader.readString(RESPONSE_FIELDS[4]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[6]);
        final int createdByAdminID = reader.readInt(RESPONSE_FIELDS[7]);
        final int lastModifiedByAdminID = reader.readInt(RESPONSE_FIELDS[8]);
        final String nextSection = reader.readString(RESPONSE_FIELDS[9]);
        // The required question list is read element by element; each element is mapped by the
        // shared FormQuestionMapper into a FormQuestion.
        final List<FormQuestion> formQuestions = reader.readList(RESPONSE_FIELDS[10], new ResponseReader.ListReader<FormQuestion>() {
          @Override public FormQuestion read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FormQuestion>() {
              @Override public FormQuestion read(ResponseReader reader) {
                return formQuestionMapper.map(reader);
              }
            });
          }
        });
        return new FormSection(typename, formSectionID, seqNumber, sectionDescription, sectionTitle, lastModifiedTs, createdTs, createdByAdminID, lastModifiedByAdminID, nextSection, formQuestions);
      }
    }
  }

  /**
   * A single question: its type, text, ordering and scoring data, plus an optional list of answer
   * options.
   */
  public static class FormQuestion {
    /**
     * questionType travels as a plain string in the JSON and is converted to FieldType by the
     * mapper. required, sequence and both admin IDs are required primitives; score,
     * clientsInRange, primaryField and options are optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("questionType", "questionType", null, false, Collections.emptyList()),
      ResponseField.forString("question", "question", null, false, Collections.emptyList()),
      ResponseField.forCustomType("questionID", "questionID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forBoolean("required", "required", null, false, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
      ResponseField.forInt("score", "score", null, true, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, false, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByAdminID", "lastModifiedByAdminID", null, false, Collections.emptyList()),
      ResponseField.forBoolean("clientsInRange", "clientsInRange", null, true, Collections.emptyList()),
      ResponseField.forBoolean("primaryField", "primaryField", null, true, Collections.emptyList()),
      ResponseField.forList("options", "options", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Stored as the FieldType enum, not as the raw string from the reply.
     */
    final FieldType questionType;

    final String question;

    final String questionID;

    final boolean required;

    final int sequence;

    final Integer score;

    final Long lastModifiedTs;

    final Long createdTs;

    final int createdByAdminID;

    final int lastModifiedByAdminID;

    final Boolean clientsInRange;

    final Boolean primaryField;

    final List<Option> options;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * questionType, question, questionID and both timestamps are checked here; options, score and
     * the two Boolean flags may be null.
     */
    public FormQuestion(String typename, FieldType questionType, String question, String questionID,
        boolean required, int sequence, Integer score, Long lastModifiedTs, Long createdTs,
        int createdByAdminID, int lastModifiedByAdminID, Boolean clientsInRange,
        Boolean primaryField, List<Option> options) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.questionType = Utils.checkNotNull(questionType, "questionType == null");
      this.question = Utils.checkNotNull(question, "question == null");
      this.questionID = Utils.checkNotNull(questionID, "questionID == null");
      this.required = required;
      this.sequence = sequence;
      this.score = score;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.createdByAdminID = createdByAdminID;
      this.lastModifiedByAdminID = lastModifiedByAdminID;
      this.clientsInRange = clientsInRange;
      this.primaryField = primaryField;
      this.options = options;
    }

    public FieldType questionType() {
      return this.questionType;
    }

    public String question() {
      return this.question;
    }

    public String questionID() {
      return this.questionID;
    }

    public boolean required() {
      return this.required;
    }

    public int sequence() {
      return this.sequence;
    }

    public Integer score() {
      return this.score;
    }

    public Boolean clientsInRange() {
      return this.clientsInRange;
    }

    public Boolean primaryField() {
      return this.primaryField;
    }

    public List<Option> options() {
      return this.options;
    }

    /**
     * Mirrors the mapper's 14 reads in the same index order, converting questionType back to its
     * string form first.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // getValue() gives the string that is written; the mapper converts it back with
          // FieldType.fromValue, so a round trip needs these two to agree.
          writer.writeString(RESPONSE_FIELDS[1], questionType.getValue());
          writer.writeString(RESPONSE_FIELDS[2], question);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], questionID);
          // required is a primitive boolean and always written; the optional Boolean fields at 11
          // and 12 may be written as null.
          writer.writeBoolean(RESPONSE_FIELDS[4], required);
          writer.writeInt(RESPONSE_FIELDS[5], sequence);
          writer.writeInt(RESPONSE_FIELDS[6], score);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[7], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], createdTs);
          writer.writeInt(RESPONSE_FIELDS[9], createdByAdminID);
          writer.writeInt(RESPONSE_FIELDS[10], lastModifiedByAdminID);
          writer.writeBoolean(RESPONSE_FIELDS[11], clientsInRange);
          writer.writeBoolean(RESPONSE_FIELDS[12], primaryField);
          writer.writeList(RESPONSE_FIELDS[13], options, new ResponseWriter.ListWriter() {
            @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Reaching this loop with a null options list depends on the writer not calling the
              // ListWriter for a null list; each element present must be an Option.
              for (Option item : (List<Option>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "FormQuestion{"
          + "__typename=" + typename + ", "
          + "questionType=" + questionType + ", "
          + "question=" + question + ", "
          + "questionID=" + questionID + ", "
          + "required=" + required + ", "
          + "sequence=" + sequence + ", "
          + "score=" + score + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "lastModifiedByAdminID=" + lastModifiedByAdminID + ", "
          + "clientsInRange=" + clientsInRange + ", "
          + "primaryField=" + primaryField + ", "
          + "options=" + options
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * questionType is compared with equals on the enum value; the Boolean and Integer optional
     * fields use the null-safe form.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FormQuestion) {
        FormQuestion that = (FormQuestion) o;
        return this.typename.equals(that.typename)
         && this.questionType.equals(that.questionType)
         && this.question.equals(that.question)
         && this.questionID.equals(that.questionID)
         && this.required == that.required
         && this.sequence == that.sequence
         && (this.score == null ? that.score == null : this.score.equals(that.score))
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.createdTs.equals(that.createdTs)
         && this.createdByAdminID == that.createdByAdminID
         && this.lastModifiedByAdminID == that.lastModifiedByAdminID
         && (this.clientsInRange == null ? that.clientsInRange == null : this.clientsInRange.equals(that.clientsInRange))
         && (this.primaryField == null ? that.primaryField == null : this.primaryField.equals(that.primaryField))
         && (this.options == null ? that.options == null : this.options.equals(that.options));
      }
      return false;
    }

    /**
     * Fourteen steps of the shared scheme; the final value depends on the order of fields, so
     * swapping two steps changes every cached hash.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= questionType.hashCode();
        h *= 1000003;
        h ^= question.hashCode();
        h *= 1000003;
        h ^= questionID.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so for a running value h this
        // step yields h ^ 1231 or h ^ 1237.
        h ^= Boolean.valueOf(required).hashCode();
        h *= 1000003;
        h ^= sequence;
        h *= 1000003;
        h ^= (score == null) ? 0 : score.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= createdByAdminID;
        h *= 1000003;
        h ^= lastModifiedByAdminID;
        h *= 1000003;
        h ^= (clientsInRange == null) ? 0 : clientsInRange.hashCode();
        h *= 1000003;
        h ^= (primaryField == null) ? 0 : primaryField.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * One OptionMapper is built with this mapper and reused for every option list read through it.
     */
    public static final class FormQuestionMapper implements ResponseFieldMapper<FormQuestion> {
      final Option.OptionMapper optionMapper = new Option.OptionMapper();

      @Override public FormQuestion map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final FieldType questionType;
        // The raw string is read first and converted only when present; a null string leaves
        // questionType null, which the constructor then rejects with "questionType == null".
        String value$questionType = reader.readString(RESPONSE_FIELDS[1]);
        // FieldType.fromValue decides how an unknown string is handled; the outcome depends on
        // that enum, not on this mapper.
        questionType = value$questionType != null ? FieldType.fromValue(value$questionType) : null;
        final String question = reader.readString(RESPONSE_FIELDS[2]);
        final String questionID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        // readBoolean returns a boxed Boolean that is unboxed here, so a missing required field
        // throws NullPointerException during mapping.
        final boolean required = reader.readBoolean(RESPONSE_FIELDS[4]);
        final int sequence = reader.readInt(RESPONSE_FIELDS[5]);
        // Kept boxed because score is optional; null means no score was sent.
        final Integer score = reader.readInt(RESPONSE_FIELDS[6]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[7]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
        final int createdByAdminID = reader.readInt(RESPONSE_FIELDS[9]);
        final int lastModifiedByAdminID = reader.readInt(RESPONSE_FIELDS[10]);
        final Boolean clientsInRange = reader.readBoolean(RESPONSE_FIELDS[11]);
        final Boolean primaryField = reader.readBoolean(RESPONSE_FIELDS[12]);
        final List<Option> options = reader.readList(RESPONSE_FIELDS[13], new ResponseReader.ListReader<Option>() {
          @Override public Option read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Option>() {
              @Override public Option read(ResponseReader reader) {
                return optionMapper.map(reader);
              }
            });
          }
        });
        // Two Long and several int parameters sit side by side, so the argument order must match
        // the constructor exactly.
        return new FormQuestion(typename, questionType, question, questionID, required, sequence, score, lastModifiedTs, createdTs, createdByAdminID, lastModifiedByAdminID, clientsInRange, primaryField, options);
      }
    }
  }

  /**
   * One answer choice of a question, with an optional correctness value and an optional pointer to
   * the next section.
   */
  public static class Option {
    /**
     * optionValue and the timestamps are required; correct and nextSection are optional. The
     * mapper and marshaller use indexes 0 to 7 of this table.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("optionValue", "optionValue", null, false, Collections.emptyList()),
      ResponseField.forInt("correct", "correct", null, true, Collections.emptyList()),
      ResponseField.forString("nextSection", "nextSection", null, true, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, false, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByAdminID", "lastModifiedByAdminID", null, false, Collections.emptyList())
    };

    final String typename;

    final String optionValue;

    final Integer correct;

    final String nextSection;

    final Long lastModifiedTs;

    final Long createdTs;

    final int createdByAdminID;

    final int lastModifiedByAdminID;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * optionValue and both timestamps are checked; correct and nextSection are stored even when
     * null.
     */
    public Option(String typename, String optionValue, Integer correct, String nextSection,
        Long lastModifiedTs, Long createdTs, int createdByAdminID, int lastModifiedByAdminID) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.optionValue = Utils.checkNotNull(optionValue, "optionValue == null");
      this.correct = correct;
      this.nextSection = nextSection;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.createdByAdminID = createdByAdminID;
      this.lastModifiedByAdminID = lastModifiedByAdminID;
    }

    public String optionValue() {
      return this.optionValue;
    }

    public Integer correct() {
      return this.correct;
    }

    public String nextSection() {
      return this.nextSection;
    }

    /**
     * Writes the eight fields in table order; correct is an Integer and may be written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], optionValue);
          // correct is carried as an integer, not a boolean, in both directions.
          writer.writeInt(RESPONSE_FIELDS[2], correct);
          writer.writeString(RESPONSE_FIELDS[3], nextSection);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], createdTs);
          writer.writeInt(RESPONSE_FIELDS[6], createdByAdminID);
          writer.writeInt(RESPONSE_FIELDS[7], lastModifiedByAdminID);
        }
      };
    }

    @Override public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Option{"
          + "__typename=" + typename + ", "
          + "optionValue=" + optionValue + ", "
          + "correct=" + correct + ", "
          + "nextSection=" + nextSection + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "lastModifiedByAdminID=" + lastModifiedByAdminID
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * correct and nextSection are compared null-safely; all other fields are required and compared
     * directly.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Option) {
        Option that = (Option) o;
        return this.typename.equals(that.typename)
         && this.optionValue.equals(that.optionValue)
         && (this.correct == null ? that.correct == null : this.correct.equals(that.correct))
         && (this.nextSection == null ? that.nextSection == null : this.nextSection.equals(that.nextSection))
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.createdTs.equals(that.createdTs)
         && this.createdByAdminID == that.createdByAdminID
         && this.lastModifiedByAdminID == that.lastModifiedByAdminID;
      }
      return false;
    }

    /**
     * Two options that differ only in createdByAdminID, say 2 against 3, differ by 1 at that XOR,
     * and the last multiply by 1000003 then spreads that difference across the cached hash.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= optionValue.hashCode();
        h *= 1000003;
        h ^= (correct == null) ? 0 : correct.hashCode();
        h *= 1000003;
        h ^= (nextSection == null) ? 0 : nextSection.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= createdByAdminID;
        h *= 1000003;
        h ^= lastModifiedByAdminID;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * A leaf mapper with no nested objects; it reads the eight fields in table order.
     */
    public static final class OptionMapper implements ResponseFieldMapper<Option> {
      @Override public Option map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String optionValue = reader.readString(RESPONSE_FIELDS[1]);
        final Integer correct = reader.readInt(RESPONSE_FIELDS[2]);
        final String nextSection = reader.readString(RESPONSE_FIELDS[3]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
        // Both admin IDs are unboxed into int, so a missing value throws NullPointerException
        // before construction.
        final int createdByAdminID = reader.readInt(RESPONSE_FIELDS[6]);
        final int lastModifiedByAdminID = reader.readInt(RESPONSE_FIELDS[7]);
        // The constructor runs the null checks for optionValue and the timestamps, so a reply that
        // is missing them fails here.
        return new Option(typename, optionValue, correct, nextSection, lastModifiedTs, createdTs, createdByAdminID, lastModifiedByAdminID);
      }
    }
  }
}
