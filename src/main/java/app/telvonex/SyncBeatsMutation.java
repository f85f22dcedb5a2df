/*
 * Defines the SyncBeats GraphQL mutation for the Apollo client. It holds a last-modified timestamp
 * and a list of outgoing beats as variables, hands the minified mutation text and those variables
 * to Apollo's request composer, and parses the reply into a tree of immutable value objects.
 * Parsing runs top-down from Data through SyncBeats and InsertedOrUpdated into AuthorizationInfo,
 * History and VisitList, and each level's mapper passes nested objects to the mapper of the level
 * below. Every response type keeps a static FIELDS array whose index order is shared by its
 * mapper, its marshaller and the mutation text, so all three have to be edited together. Instances
 * come from either the constructor or the Builder, and both reject a null timestamp or list.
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
import app.field.ApprovalStatus;
import app.field.Beat2;
import app.field.DataType;
import app.field.VisitType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Uses Data as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged. One instance stands for one set of inputs, because its variables are fixed
 * when it is constructed.
 */
public final class SyncBeatsMutation implements Mutation<SyncBeatsMutation.Data, SyncBeatsMutation.Data, SyncBeatsMutation.Variables> {
  /**
   * The selection set below has to match the FIELDS arrays of the nested classes. A field
   * requested here but absent from FIELDS is never read by the mappers, and a field listed in
   * FIELDS but not requested here arrives missing. The minified text is computed once, when the
   * class is initialized, and queryDocument returns that same string.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation SyncBeats($lastModified: Long!, $incomingBeats: [BeatInput!]!) {\n" +
      "  sync_beats(lastModified: $lastModified, incomingBeats: $incomingBeats) {\n" +
      "    __typename\n" +
      "    insertedOrUpdated {\n" +
      "      __typename\n" +
      "      beatID\n" +
      "      beatName\n" +
      "      status\n" +
      "      authorizationInfo {\n" +
      "        __typename\n" +
      "        history {\n" +
      "          __typename\n" +
      "          comment\n" +
      "          rejectReason\n" +
      "          adminName\n" +
      "          actionPerformed\n" +
      "        }\n" +
      "      }\n" +
      "      visitList {\n" +
      "        __typename\n" +
      "        visitID\n" +
      "        visitType\n" +
      "        visitName\n" +
      "        visitAddress\n" +
      "        lat\n" +
      "        lon\n" +
      "        radius\n" +
      "        clientID\n" +
      "        startTime\n" +
      "        endTime\n" +
      "        taskType\n" +
      "        sequence\n" +
      "        createdTs\n" +
      "        lastModifiedTs\n" +
      "        isDeleted\n" +
      "        mainOrStaged\n" +
      "      }\n" +
      "      optimizedRoute\n" +
      "      optimizedDistance\n" +
      "      didEmpOptimized\n" +
      "      createdTs\n" +
      "      lastModifiedTs\n" +
      "      isDeleted\n" +
      "      mainOrStaged\n" +
      "      createdByAdminID\n" +
      "      createdByEmpID\n" +
      "      lastModifiedByEmpID\n" +
      "    }\n" +
      "    deletedIds\n" +
      "  }\n" +
      "}"
  );

  /**
   * A single shared instance. The name it returns matches the operation name written in
   * OPERATION_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SyncBeats";
    }
  };

  /**
   * Set once in the constructor and returned as-is by variables(), so every request body composed
   * from this object carries the same inputs.
   */
  private final Variables variables;

  /**
   * Both arguments are checked before Variables is built, so a null fails here rather than while
   * the request is being written. The list reference is stored as passed, so changing the caller's
   * list afterwards changes what the marshaller sends.
   */
  public SyncBeatsMutation(Long lastModified, List<Beat2> incomingBeats) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(incomingBeats, "incomingBeats == null");
    variables = new Variables(lastModified, incomingBeats);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * A literal identifier returned for this operation. Because it is a constant, editing
   * OPERATION_DOCUMENT does not change it.
   */
  @Override
  public String operationId() {
    return "0042a7bc7b99687c310d2c7710a2145e3975b5bea9333eefb23a2dfba1e9d977";
  }

  /**
   * Passes this mutation and the caller's two flags straight to the composer, which reads the
   * name, the document and the variables from this object. The two shorter overloads below fix the
   * flags.
   */
  @Override
  public ByteString composeRequestBody(boolean withAutoPersistedQueryExtension, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, withAutoPersistedQueryExtension, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Defaults to no persisted-query extension and to including the full document text, using the
   * caller's scalar adapters.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same flag defaults as the overload above, plus ScalarTypeAdapters.DEFAULT. Any custom scalar
   * written by the variables marshaller, such as the LONG timestamp, is therefore encoded by the
   * default adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here. The parser reads the reply from the source and builds Data
   * with the mapper from responseFieldMapper.
   */
  @Override
  public Response<SyncBeatsMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so the
   * byte-string path reuses the source-based parser.
   */
  @Override
  public Response<SyncBeatsMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, matching the no-argument composeRequestBody.
   */
  @Override
  public Response<SyncBeatsMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Chains through the ByteString overload and then the source overload, so there is a single
   * parsing path in the end.
   */
  @Override
  public Response<SyncBeatsMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returns a new mapper tree on each call. Each DataMapper builds its chain of child mappers
   * once, in field initializers, and reuses them for every nested object it reads.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  /**
   * Identity, because Data is declared as both the data type and the wrapped type of this
   * operation.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Starts an empty builder. build() applies the same null checks as the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two mutation inputs. It exposes them both as a name-to-value map and as a marshaller
   * that writes them into the request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so it is left out of Java serialization. LinkedHashMap keeps insertion order, so
     * the map lists lastModified before incomingBeats.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Long lastModified;

    private final List<Beat2> incomingBeats;

    /**
     * Package-private. In this file it is called only from the mutation's constructor, after that
     * constructor's null checks. The map keys use the same names as the variables declared in
     * OPERATION_DOCUMENT.
     */
    Variables(Long lastModified, List<Beat2> incomingBeats) {
      this.lastModified = lastModified;
      this.incomingBeats = incomingBeats;
      this.valueMap.put("lastModified", lastModified);
      this.valueMap.put("incomingBeats", incomingBeats);
    }

    /**
     * Wraps the map in a read-only view on each call, so callers cannot add or remove variables.
     * The values themselves, including the beat list, are the stored references.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Goes through DataType.LONG so the scalar adapters decide how the Long is encoded,
          // matching the Long! type declared for $lastModified.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          writer.writeList("incomingBeats", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Writes one list entry per element, in iteration order, and each beat supplies its
              // own marshaller. A null element becomes a null entry instead of being skipped, so a
              // list of three beats with one null still sends three entries.
              for (final Beat2 $item : incomingBeats) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  /**
   * Root of the parsed reply, holding the single sync_beats object. It is immutable once built,
   * and its toString and hashCode results are cached.
   */
  public static class Data implements Operation.Data {
    /**
     * A single entry, marked non-optional. The argument map tells Apollo that lastModified and
     * incomingBeats are bound to the variables of the same names rather than to literal values.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("sync_beats", "sync_beats", new UnmodifiableMapBuilder(2)
        .put("lastModified", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "lastModified")
            .build())
        .put("incomingBeats", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "incomingBeats")
            .build()).build(), false, Collections.emptyList())
    };

    /**
     * Never null; the constructor enforces this.
     */
    final SyncBeats syncBeats;

    /**
     * Built on the first toString call and reused afterwards. Caching is valid because every field
     * it prints is final.
     */
    private transient volatile String $toString;

    /**
     * Computed on the first hashCode call. If two threads race on that first call, both compute
     * the same value, so the worst case is doing the work twice.
     */
    private transient volatile int $hashCode;

    /**
     * Written only after $hashCode is stored. Both fields are volatile, so a thread that reads
     * true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null payload with a message that names the GraphQL field, sync_beats, rather than
     * the Java field.
     */
    public Data(SyncBeats syncBeats) {
      this.syncBeats = Utils.checkNotNull(syncBeats, "sync_beats == null");
    }

    /**
     * Writes the payload back under FIELDS[0] and delegates the nested fields to SyncBeats' own
     * marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], syncBeats.marshaller());
        }
      };
    }

    public SyncBeats getSyncBeats() {
      return this.syncBeats;
    }

    @Override
    public boolean equals(Object o) {
      // Equality is by value of the payload only; the cached string and hash play no part.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.syncBeats.equals(that.syncBeats);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Seeds with 1, multiplies by 1000003 and XORs in the payload hash. For a payload hash of 5
      // this gives 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= syncBeats.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Only the first call builds the string; later calls return the cached one.
      if ($toString == null) {
        $toString = "Data{"
          + "sync_beats=" + syncBeats
          + "}";
      }
      return $toString;
    }

    /**
     * Reads the root of the reply. Its child mapper is created once per DataMapper and used for
     * the one nested object.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final SyncBeats.SyncBeatsMapper syncBeatsMapper = new SyncBeats.SyncBeatsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject moves the reader into the sync_beats object and hands that nested reader to
        // the child mapper. The result then goes to the Data constructor, which rejects a null.
        final SyncBeats syncBeats = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SyncBeats>() {
          @Override
          public SyncBeats read(ResponseReader reader) {
            return syncBeatsMapper.map(reader);
          }
        });
        return new Data(syncBeats);
      }
    }
  }

  /**
   * Payload of sync_beats: the beats the server inserted or updated, and the IDs it deleted.
   * Either list may be null, but the type name is required.
   */
  public static class SyncBeats {
    /**
     * The index order here is shared with the marshaller and SyncBeatsMapper: 0 is the type name,
     * 1 is insertedOrUpdated and 2 is deletedIds. The true flag marks the two lists as optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList())
    };

    final String typename;

    final List<InsertedOrUpdated> insertedOrUpdated;

    /**
     * Beat IDs held as strings. They are read and written through the ID custom scalar.
     */
    final List<String> deletedIds;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is null-checked; either list can be null when the reply leaves it out.
     */
    public SyncBeats(String typename, List<InsertedOrUpdated> insertedOrUpdated,
        List<String> deletedIds) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.insertedOrUpdated = insertedOrUpdated;
      this.deletedIds = deletedIds;
    }

    public List<InsertedOrUpdated> getInsertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    /**
     * Serializes back in FIELDS order. Inserted or updated items go through their own marshallers,
     * and deleted IDs go through the ID custom scalar.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items arrive as a raw List and are cast one by one to InsertedOrUpdated, so the
              // list must hold only that type.
              for (Object item : items) {
                listItemWriter.writeObject(((InsertedOrUpdated) item).marshaller());
              }
            }
          });
          writer.writeList(FIELDS[2], deletedIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Written as the ID custom scalar, mirroring readCustomType(DataType.ID) in the
                // mapper.
                listItemWriter.writeCustom(DataType.ID, item);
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
      if (o instanceof SyncBeats) {
        SyncBeats that = (SyncBeats) o;
        // Null-safe for both optional lists. Two null lists compare equal, but a null list and an
        // empty list do not.
        return this.typename.equals(that.typename)
          && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated))
          && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR chain. A null list contributes 0, while an empty list
      // contributes 1, its List hash, so null and empty hash differently as well.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Prints the GraphQL field names, and each list is printed through its own toString.
        $toString = "Sync_beats{"
          + "__typename=" + typename + ", "
          + "insertedOrUpdated=" + insertedOrUpdated + ", "
          + "deletedIds=" + deletedIds
          + "}";
      }
      return $toString;
    }

    /**
     * Holds one InsertedOrUpdatedMapper, reused for every element of the list.
     */
    public static final class SyncBeatsMapper implements ResponseFieldMapper<SyncBeats> {
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override
      public SyncBeats map(ResponseReader reader) {
        // Reads fields in FIELDS order, each one looked up by the ResponseField passed in.
        final String typename = reader.readString(FIELDS[0]);
        // For each list element, readObject opens a nested reader and the shared child mapper
        // builds one InsertedOrUpdated from it.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(FIELDS[1], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedMapper.map(reader);
              }
            });
          }
        });
        // Each ID is read through the ID custom scalar into a String, mirroring the writeCustom
        // call in the marshaller.
        final List<String> deletedIds = reader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(DataType.ID);
          }
        });
        // The constructor then enforces the required type name.
        return new SyncBeats(typename, insertedOrUpdated, deletedIds);
      }
    }
  }

  /**
   * One beat as returned by the server. It carries an approval status, optional authorization
   * history, its visits and a set of timestamp and author fields, and it is immutable once
   * constructed.
   */
  public static class InsertedOrUpdated {
    /**
     * Sixteen entries, whose positions the marshaller and InsertedOrUpdatedMapper use directly, so
     * inserting a field in the middle shifts every later index in both. The entries marked
     * non-optional are __typename, beatID, beatName, status, visitList, createdTs, lastModifiedTs
     * and mainOrStaged; the rest may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("beatName", "beatName", null, false, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, true, Collections.emptyList()),
      ResponseField.forList("visitList", "visitList", null, false, Collections.emptyList()),
      ResponseField.forString("optimizedRoute", "optimizedRoute", null, true, Collections.emptyList()),
      ResponseField.forDouble("optimizedDistance", "optimizedDistance", null, true, Collections.emptyList()),
      ResponseField.forBoolean("didEmpOptimized", "didEmpOptimized", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.emptyList()),
      ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, true, Collections.emptyList()),
      ResponseField.forInt("createdByEmpID", "createdByEmpID", null, true, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * A GraphQL ID held as a String, read and written through the ID custom scalar.
     */
    final String beatId;

    final String beatName;

    /**
     * Parsed from its string value by ApprovalStatus.fromValue and written back through getValue.
     */
    final ApprovalStatus status;

    /**
     * Optional; null when the reply has no authorizationInfo object.
     */
    final AuthorizationInfo authorizationInfo;

    /**
     * Required and null-checked, but it may be empty.
     */
    final List<VisitList> visitList;

    final String optimizedRoute;

    final Double optimizedDistance;

    final Boolean didEmpOptimized;

    /**
     * Read through the LONG custom scalar. Both timestamps are required.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    /**
     * An optional Integer, so equals and hashCode treat null explicitly.
     */
    final Integer isDeleted;

    /**
     * A primitive int because the field is required. equals compares it with ==, and hashCode XORs
     * it in directly.
     */
    final int mainOrStaged;

    final Integer createdByAdminId;

    final Integer createdByEmpId;

    final Integer lastModifiedByEmpId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null-checks the fields that FIELDS marks non-optional, except mainOrStaged, which as an int
     * cannot be null. Each check's message names the GraphQL field.
     */
    public InsertedOrUpdated(String typename, String beatId, String beatName,
        ApprovalStatus status, AuthorizationInfo authorizationInfo, List<VisitList> visitList,
        String optimizedRoute, Double optimizedDistance, Boolean didEmpOptimized, Long createdTs,
        Long lastModifiedTs, Integer isDeleted, int mainOrStaged, Integer createdByAdminId,
        Integer createdByEmpId, Integer lastModifiedByEmpId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.beatId = Utils.checkNotNull(beatId, "beatID == null");
      this.beatName = Utils.checkNotNull(beatName, "beatName == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.authorizationInfo = authorizationInfo;
      this.visitList = Utils.checkNotNull(visitList, "visitList == null");
      this.optimizedRoute = optimizedRoute;
      this.optimizedDistance = optimizedDistance;
      this.didEmpOptimized = didEmpOptimized;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
      this.createdByAdminId = createdByAdminId;
      this.createdByEmpId = createdByEmpId;
      this.lastModifiedByEmpId = lastModifiedByEmpId;
    }

    public AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    public String getBeatId() {
      return this.beatId;
    }

    public String getBeatName() {
      return this.beatName;
    }

    public Integer getCreatedByAdminID() {
      return this.createdByAdminId;
    }

    public Integer getCreatedByEmpID() {
      return this.createdByEmpId;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        // Required fields are compared directly and optional ones null-safely. mainOrStaged is a
        // primitive, so it uses ==.
        return this.typename.equals(that.typename)
         && this.beatId.equals(that.beatId)
         && this.beatName.equals(that.beatName)
         && this.status.equals(that.status)
         && (this.authorizationInfo == null ? that.authorizationInfo == null : this.authorizationInfo.equals(that.authorizationInfo))
         && this.visitList.equals(that.visitList)
         && (this.optimizedRoute == null ? that.optimizedRoute == null : this.optimizedRoute.equals(that.optimizedRoute))
         && (this.optimizedDistance == null ? that.optimizedDistance == null : this.optimizedDistance.equals(that.optimizedDistance))
         && (this.didEmpOptimized == null ? that.didEmpOptimized == null : this.didEmpOptimized.equals(that.didEmpOptimized))
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && (this.isDeleted == null ? that.isDeleted == null : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged
         && (this.createdByAdminId == null ? that.createdByAdminId == null : this.createdByAdminId.equals(that.createdByAdminId))
         && (this.createdByEmpId == null ? that.createdByEmpId == null : this.createdByEmpId.equals(that.createdByEmpId))
         && (this.lastModifiedByEmpId == null ? that.lastModifiedByEmpId == null : this.lastModifiedByEmpId.equals(that.lastModifiedByEmpId));
      }
      return false;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Boolean getDidEmpOptimized() {
      return this.didEmpOptimized;
    }

    public Integer getIsDeleted() {
      return this.isDeleted;
    }

    @Override
    public int hashCode() {
      // Folds all sixteen fields in declaration order, each step multiplying by 1000003 and then
      // XORing, with null adding 0. Changing the order of the steps changes every hash value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= beatId.hashCode();
        h *= 1000003;
        h ^= beatName.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
        h *= 1000003;
        h ^= visitList.hashCode();
        h *= 1000003;
        h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
        h *= 1000003;
        h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
        h *= 1000003;
        h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        // An int is its own hash, because Integer.hashCode returns the value, so XORing it raw
        // gives what the boxed form would.
        h ^= mainOrStaged;
        h *= 1000003;
        h ^= (createdByAdminId == null) ? 0 : createdByAdminId.hashCode();
        h *= 1000003;
        h ^= (createdByEmpId == null) ? 0 : createdByEmpId.hashCode();
        h *= 1000003;
        h ^= (lastModifiedByEmpId == null) ? 0 : lastModifiedByEmpId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public int getMainOrStaged() {
      return this.mainOrStaged;
    }

    /**
     * Writes all sixteen fields in FIELDS order, so the writer sees the same layout the mapper
     * reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is needed because forCustomType builds a CustomTypeField and writeCustom
          // takes that subtype to choose the scalar adapter.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], beatId);
          writer.writeString(FIELDS[2], beatName);
          // Written as the enum's string value, the same form the mapper reads back with
          // fromValue.
          writer.writeString(FIELDS[3], status.getValue());
          // A null authorizationInfo is written as a null object rather than an empty one.
          writer.writeObject(FIELDS[4], authorizationInfo != null ? authorizationInfo.marshaller() : null);
          writer.writeList(FIELDS[5], visitList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each visit is cast to VisitList and written by its own marshaller.
              for (Object item : items) {
                listItemWriter.writeObject(((VisitList) item).marshaller());
              }
            }
          });
          writer.writeString(FIELDS[6], optimizedRoute);
          writer.writeDouble(FIELDS[7], optimizedDistance);
          writer.writeBoolean(FIELDS[8], didEmpOptimized);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], lastModifiedTs);
          writer.writeInt(FIELDS[11], isDeleted);
          // The primitive is autoboxed into writeInt's Integer parameter.
          writer.writeInt(FIELDS[12], mainOrStaged);
          writer.writeInt(FIELDS[13], createdByAdminId);
          writer.writeInt(FIELDS[14], createdByEmpId);
          writer.writeInt(FIELDS[15], lastModifiedByEmpId);
        }
      };
    }

    public Double getOptimizedDistance() {
      return this.optimizedDistance;
    }

    public String getOptimizedRoute() {
      return this.optimizedRoute;
    }

    public ApprovalStatus getStatus() {
      return this.status;
    }

    public List<VisitList> getVisitList() {
      return this.visitList;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Prints the GraphQL names, such as beatID and createdByAdminID, rather than the Java
        // field names.
        $toString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "beatID=" + beatId + ", "
          + "beatName=" + beatName + ", "
          + "status=" + status + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "visitList=" + visitList + ", "
          + "optimizedRoute=" + optimizedRoute + ", "
          + "optimizedDistance=" + optimizedDistance + ", "
          + "didEmpOptimized=" + didEmpOptimized + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged + ", "
          + "createdByAdminID=" + createdByAdminId + ", "
          + "createdByEmpID=" + createdByEmpId + ", "
          + "lastModifiedByEmpID=" + lastModifiedByEmpId
          + "}";
      }
      return $toString;
    }

    /**
     * Keeps one child mapper for authorizationInfo and one for visits, each reused on every call.
     */
    public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<InsertedOrUpdated> {
      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

      final VisitList.VisitListMapper visitListMapper = new VisitList.VisitListMapper();

      @Override
      public InsertedOrUpdated map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID custom scalar arrives as a String, read with the same cast the marshaller uses.
        final String beatId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String beatName = reader.readString(FIELDS[2]);
        final ApprovalStatus status;
        // Reads status as a plain string first. A missing value gives null, which the constructor
        // then rejects; a present value becomes the enum through ApprovalStatus.fromValue.
        String _status = reader.readString(FIELDS[3]);
        status = _status != null ? ApprovalStatus.fromValue(_status) : null;
        // The nested object is read through the shared AuthorizationInfoMapper.
        final AuthorizationInfo authorizationInfo = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        // Each visit is built by the shared VisitListMapper from its own nested reader.
        final List<VisitList> visitList = reader.readList(FIELDS[5], new ResponseReader.ListReader<VisitList>() {
          @Override
          public VisitList read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<VisitList>() {
              @Override
              public VisitList read(ResponseReader reader) {
                return visitListMapper.map(reader);
              }
            });
          }
        });
        final String optimizedRoute = reader.readString(FIELDS[6]);
        final Double optimizedDistance = reader.readDouble(FIELDS[7]);
        final Boolean didEmpOptimized = reader.readBoolean(FIELDS[8]);
        // Both timestamps are read through the LONG custom scalar.
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final Integer isDeleted = reader.readInt(FIELDS[11]);
        final int mainOrStaged = reader.readInt(FIELDS[12]);
        final Integer createdByAdminId = reader.readInt(FIELDS[13]);
        final Integer createdByEmpId = reader.readInt(FIELDS[14]);
        final Integer lastModifiedByEmpId = reader.readInt(FIELDS[15]);
        // Required fields are enforced here by the constructor, not by the reader.
        return new InsertedOrUpdated(typename, beatId, beatName, status, authorizationInfo, visitList, optimizedRoute, optimizedDistance, didEmpOptimized, createdTs, lastModifiedTs, isDeleted, mainOrStaged, createdByAdminId, createdByEmpId, lastModifiedByEmpId);
      }
    }
  }

  /**
   * Wraps an optional list of History entries alongside the required type name.
   */
  public static class AuthorizationInfo {
    /**
     * Index 0 is the type name and index 1 the history list. The list is optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("history", "history", null, true, Collections.emptyList())
    };

    final String typename;

    final List<History> history;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is checked; history may be null.
     */
    public AuthorizationInfo(String typename, List<History> history) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
    }

    public List<History> getHistory() {
      return this.history;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each entry is cast to History and written by its own marshaller.
              for (Object item : items) {
                listItemWriter.writeObject(((History) item).marshaller());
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
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        // Two null histories are equal; a null history and an empty one are not.
        return this.typename.equals(that.typename)
          && (this.history == null ? that.history == null : this.history.equals(that.history));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same hash scheme as the other types. A null history adds 0 and an empty one adds 1.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history
          + "}";
      }
      return $toString;
    }

    /**
     * Holds one HistoryMapper, reused for every entry.
     */
    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<AuthorizationInfo> {
      final History.HistoryMapper historyMapper = new History.HistoryMapper();

      @Override
      public AuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each entry is built by the shared child mapper from its own nested reader.
        final List<History> history = reader.readList(FIELDS[1], new ResponseReader.ListReader<History>() {
          @Override
          public History read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<History>() {
              @Override
              public History read(ResponseReader reader) {
                return historyMapper.map(reader);
              }
            });
          }
        });
        return new AuthorizationInfo(typename, history);
      }
    }
  }

  /**
   * One entry of authorization history: an optional comment, an optional reject reason, an
   * optional admin name and a required integer action code.
   */
  public static class History {
    /**
     * Five entries. Only __typename and actionPerformed are non-optional, and the index order is
     * shared with the marshaller and HistoryMapper.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()),
      ResponseField.forInt("actionPerformed", "actionPerformed", null, false, Collections.emptyList())
    };

    final String typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    /**
     * A primitive int because the field is required. It is compared with == and XORed in raw.
     */
    final int actionPerformed;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is null-checked; the three strings may be null.
     */
    public History(String typename, String comment, String rejectReason, String adminName,
        int actionPerformed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      this.actionPerformed = actionPerformed;
    }

    public int getActionPerformed() {
      return this.actionPerformed;
    }

    public String getAdminName() {
      return this.adminName;
    }

    public String getComment() {
      return this.comment;
    }

    /**
     * Writes the five fields in FIELDS order, with null strings written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], comment);
          writer.writeString(FIELDS[2], rejectReason);
          writer.writeString(FIELDS[3], adminName);
          writer.writeInt(FIELDS[4], actionPerformed);
        }
      };
    }

    public String getRejectReason() {
      return this.rejectReason;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        // The three optional strings are compared null-safely, and actionPerformed with ==.
        return this.typename.equals(that.typename)
         && (this.comment == null ? that.comment == null : this.comment.equals(that.comment))
         && (this.rejectReason == null ? that.rejectReason == null : this.rejectReason.equals(that.rejectReason))
         && (this.adminName == null ? that.adminName == null : this.adminName.equals(that.adminName))
         && this.actionPerformed == that.actionPerformed;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With every optional string null, the chain XORs in 0 three times, so only typename and
      // actionPerformed affect the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        h ^= actionPerformed;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "actionPerformed=" + actionPerformed
          + "}";
      }
      return $toString;
    }

    /**
     * Has no child mappers and reads five scalars in FIELDS order.
     */
    public static final class HistoryMapper implements ResponseFieldMapper<History> {
      @Override
      public History map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String comment = reader.readString(FIELDS[1]);
        final String rejectReason = reader.readString(FIELDS[2]);
        final String adminName = reader.readString(FIELDS[3]);
        // Stored as a primitive int, matching the required field.
        final int actionPerformed = reader.readInt(FIELDS[4]);
        return new History(typename, comment, rejectReason, adminName, actionPerformed);
      }
    }
  }

  /**
   * One visit in a beat's visitList. It carries a required visit type, optional name, address and
   * location data, optional client and task IDs, a required sequence number and timestamps.
   */
  public static class VisitList {
    /**
     * Seventeen entries. The non-optional ones are __typename, visitID, visitType, sequence,
     * createdTs, lastModifiedTs and mainOrStaged. visitID, clientID and taskType use the ID custom
     * scalar; both timestamps use LONG.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("visitType", "visitType", null, false, Collections.emptyList()),
      ResponseField.forString("visitName", "visitName", null, true, Collections.emptyList()),
      ResponseField.forString("visitAddress", "visitAddress", null, true, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("startTime", "startTime", null, true, Collections.emptyList()),
      ResponseField.forString("endTime", "endTime", null, true, Collections.emptyList()),
      ResponseField.forCustomType("taskType", "taskType", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.emptyList()),
      ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.emptyList())
    };

    final String typename;

    final String visitId;

    final VisitType visitType;

    final String visitName;

    final String visitAddress;

    /**
     * Optional Double. equals relies on Double.equals, so 0.0 and -0.0 differ there, and NaN
     * equals NaN.
     */
    final Double lat;

    final Double lon;

    final Integer radius;

    final String clientId;

    /**
     * Kept as raw strings; nothing here parses them as times.
     */
    final String startTime;

    final String endTime;

    /**
     * Read through the ID custom scalar, so it is held as a String.
     */
    final String taskType;

    /**
     * A primitive int because the field is required.
     */
    final int sequence;

    final Long createdTs;

    final Long lastModifiedTs;

    final Integer isDeleted;

    final int mainOrStaged;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null-checks exactly the non-optional reference fields. sequence and mainOrStaged are
     * primitives and need no check.
     */
    public VisitList(String typename, String visitId, VisitType visitType, String visitName,
        String visitAddress, Double lat, Double lon, Integer radius, String clientId,
        String startTime, String endTime, String taskType, int sequence, Long createdTs,
        Long lastModifiedTs, Integer isDeleted, int mainOrStaged) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.visitId = Utils.checkNotNull(visitId, "visitID == null");
      this.visitType = Utils.checkNotNull(visitType, "visitType == null");
      this.visitName = visitName;
      this.visitAddress = visitAddress;
      this.lat = lat;
      this.lon = lon;
      this.radius = radius;
      this.clientId = clientId;
      this.startTime = startTime;
      this.endTime = endTime;
      this.taskType = taskType;
      this.sequence = sequence;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
    }

    public String getClientId() {
      return this.clientId;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public String getEndTime() {
      return this.endTime;
    }

    public Integer getIsDeleted() {
      return this.isDeleted;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Double getLat() {
      return this.lat;
    }

    public Double getLon() {
      return this.lon;
    }

    public int getMainOrStaged() {
      return this.mainOrStaged;
    }

    public Integer getRadius() {
      return this.radius;
    }

    public int getSequence() {
      return this.sequence;
    }

    public String getStartTime() {
      return this.startTime;
    }

    public String getTaskType() {
      return this.taskType;
    }

    public String getVisitAddress() {
      return this.visitAddress;
    }

    public String getVisitId() {
      return this.visitId;
    }

    public String getVisitName() {
      return this.visitName;
    }

    public VisitType getVisitType() {
      return this.visitType;
    }

    /**
     * Writes all seventeen fields in FIELDS order. The three ID fields and both timestamps go
     * through writeCustom with a cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], visitId);
          // visitType is written as its string value, the inverse of VisitType.fromValue in the
          // mapper.
          writer.writeString(FIELDS[2], visitType.getValue());
          writer.writeString(FIELDS[3], visitName);
          writer.writeString(FIELDS[4], visitAddress);
          writer.writeDouble(FIELDS[5], lat);
          writer.writeDouble(FIELDS[6], lon);
          writer.writeInt(FIELDS[7], radius);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], clientId);
          writer.writeString(FIELDS[9], startTime);
          writer.writeString(FIELDS[10], endTime);
          // Written through the ID custom scalar, like visitID and clientID.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], taskType);
          writer.writeInt(FIELDS[12], sequence);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], lastModifiedTs);
          writer.writeInt(FIELDS[15], isDeleted);
          writer.writeInt(FIELDS[16], mainOrStaged);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VisitList) {
        VisitList that = (VisitList) o;
        // Required fields are compared directly, and each optional one is compared null-safely.
        // lat and lon use Double.equals rather than ==.
        return this.typename.equals(that.typename)
         && this.visitId.equals(that.visitId)
         && this.visitType.equals(that.visitType)
         && (this.visitName == null ? that.visitName == null : this.visitName.equals(that.visitName))
         && (this.visitAddress == null ? that.visitAddress == null : this.visitAddress.equals(that.visitAddress))
         && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
         && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
         && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
         && (this.clientId == null ? that.clientId == null : this.clientId.equals(that.clientId))
         && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
         && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime))
         && (this.taskType == null ? that.taskType == null : this.taskType.equals(that.taskType))
         && this.sequence == that.sequence
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && (this.isDeleted == null ? that.isDeleted == null : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds all seventeen fields in declaration order. The two primitives, sequence and
      // mainOrStaged, are XORed in as their own values.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= visitId.hashCode();
        h *= 1000003;
        h ^= visitType.hashCode();
        h *= 1000003;
        h ^= (visitName == null) ? 0 : visitName.hashCode();
        h *= 1000003;
        h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (clientId == null) ? 0 : clientId.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (taskType == null) ? 0 : taskType.hashCode();
        h *= 1000003;
        h ^= sequence;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        h ^= mainOrStaged;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached, since every field is final.
        $toString = "VisitList{"
          + "__typename=" + typename + ", "
          + "visitID=" + visitId + ", "
          + "visitType=" + visitType + ", "
          + "visitName=" + visitName + ", "
          + "visitAddress=" + visitAddress + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "radius=" + radius + ", "
          + "clientID=" + clientId + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "taskType=" + taskType + ", "
          + "sequence=" + sequence + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged
          + "}";
      }
      return $toString;
    }

    /**
     * Reads seventeen fields in FIELDS order and has no child mappers.
     */
    public static final class VisitListMapper implements ResponseFieldMapper<VisitList> {
      @Override
      public VisitList map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String visitId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final VisitType visitType;
        // A missing visitType gives null, which the constructor rejects. A present one is
        // converted through VisitType.fromValue.
        String _visitType = reader.readString(FIELDS[2]);
        visitType = _visitType != null ? VisitType.fromValue(_visitType) : null;
        final String visitName = reader.readString(FIELDS[3]);
        final String visitAddress = reader.readString(FIELDS[4]);
        final Double lat = reader.readDouble(FIELDS[5]);
        final Double lon = reader.readDouble(FIELDS[6]);
        final Integer radius = reader.readInt(FIELDS[7]);
        // clientID and taskType are read through the ID custom scalar into Strings, just as
        // visitID is.
        final String clientId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final String startTime = reader.readString(FIELDS[9]);
        final String endTime = reader.readString(FIELDS[10]);
        final String taskType = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
        final int sequence = reader.readInt(FIELDS[12]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final Integer isDeleted = reader.readInt(FIELDS[15]);
        final int mainOrStaged = reader.readInt(FIELDS[16]);
        // The constructor enforces the required fields after all reads are done.
        return new VisitList(typename, visitId, visitType, visitName, visitAddress, lat, lon, radius, clientId, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, isDeleted, mainOrStaged);
      }
    }
  }

  /**
   * A mutable builder with no locking. build() can be called repeatedly, and each call produces a
   * new mutation over the same list reference.
   */
  public static final class Builder {
    private Long lastModified;

    private List<Beat2> incomingBeats;

    Builder() {
    }

    /**
     * Accepts null and returns this for chaining. A null is rejected only when build() runs.
     */
    public Builder lastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    /**
     * Stores the reference without copying it, so later edits to the list reach any mutation built
     * from it.
     */
    public Builder incomingBeats(List<Beat2> incomingBeats) {
      this.incomingBeats = incomingBeats;
      return this;
    }

    /**
     * Checks both values here, then the constructor checks them again, so the first null reported
     * is always lastModified when both are missing.
     */
    public SyncBeatsMutation build() {
      Utils.checkNotNull(lastModified, "lastModified == null");
      Utils.checkNotNull(incomingBeats, "incomingBeats == null");
      return new SyncBeatsMutation(lastModified, incomingBeats);
    }
  }
}
