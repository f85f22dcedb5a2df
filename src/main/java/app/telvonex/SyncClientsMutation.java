/*
 * Sends a GraphQL mutation carrying a required lastModified value and an optional list of Client2
 * inputs, and turns the sync_clients reply into immutable value objects: Data holds SyncClients,
 * which holds deleted ids and InsertedOrUpdated records, whose CustomFieldsComplex entries hold
 * SelectedFieldValue items. Builder or the constructor packs the inputs into Variables, and
 * composeRequestBody uses its marshaller together with queryDocument and operationId. parse hands
 * the reply to SimpleOperationResponseParser, which drives DataMapper and, through it, one nested
 * mapper per level. At every level the FIELDS array, the mapper and the marshaller use the same
 * index order, and each value class caches its hash code and string after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Input;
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
import app.field.Client2;
import app.field.DataType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class SyncClientsMutation implements Mutation<SyncClientsMutation.Data, SyncClientsMutation.Data, SyncClientsMutation.Variables> {
  /**
   * The document is minified once, when the class loads, and is the text sent when
   * withQueryDocument is true. Every field it selects needs a matching FIELDS entry at the same
   * level, because the mappers read by FIELDS, not by this text. The server argument
   * incomingClients is fed from the variable $outgoingClients. $lastModified is declared Long!
   * while the list is optional, which is why only lastModified is null-checked.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation syncClients($lastModified: Long!, $outgoingClients: [ClientInput]) {\n"
      + "  sync_clients(lastModified:$lastModified, incomingClients:$outgoingClients) {\n"
      + "    __typename\n"
      + "    deletedIds\n"
      + "    insertedOrUpdated {\n"
      + "      __typename\n"
      + "      clientID\n"
      + "      clientName\n"
      + "      employeeID\n"
      + "      companyID\n"
      + "      lat\n"
      + "      lng\n"
      + "      address\n"
      + "      description\n"
      + "      timestamp\n"
      + "      phoneNumber\n"
      + "      proprietorName\n"
      + "      photoPath\n"
      + "      radius\n"
      + "      canOverride\n"
      + "      origLat\n"
      + "      origLon\n"
      + "      email\n"
      + "      internalClientID\n"
      + "      city\n"
      + "      pinCode\n"
      + "      polyline\n"
      + "      siteType\n"
      + "      jobTypeID\n"
      + "      clientCat\n"
      + "      createdTs\n"
      + "      lastModifiedTs\n"
      + "      visibleToProfileID\n"
      + "      otpVerified\n"
      + "      isDuplicate\n"
      + "      customFieldsComplex {\n"
      + "        __typename\n"
      + "        fieldID\n"
      + "        fieldValue\n"
      + "        fieldValue2\n"
      + "        fieldValue3\n"
      + "        selectedOptions\n"
      + "        selectedFieldValues {\n"
      + "          __typename\n"
      + "          fieldValue\n"
      + "          fieldValue2\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * A single shared instance; the name it reports is the one the document declares after the
   * mutation keyword, so a rename has to change both.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "syncClients";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request body composed from this
   * object uses the same Variables instance.
   */
  private final SyncClientsMutation.Variables variables;

  /**
   * Both arguments must be non-null. outgoingClients is the Input wrapper, not the list, so
   * leaving the list out is expressed with Input.absent() rather than null. For example, new
   * SyncClientsMutation(100L, Input.absent()) yields variables holding only lastModified=100.
   */
  public SyncClientsMutation(Long lastModified,
      Input<List<Client2>> outgoingClients) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(outgoingClients, "outgoingClients == null");
    variables = new SyncClientsMutation.Variables(lastModified, outgoingClients);
  }

  /**
   * Starts a Builder whose outgoingClients is already absent, so only setLastModified is required
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    // Returns a fixed string that is the same for every instance and does not depend on the
    // variables; the request body composer can use it to identify the operation when
    // autoPersistQueries is true.
    return "49b398770746c637a46f2c7101922b27568d88bcfee9264a1b71d016c904c8c8";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged. The two shorter overloads below fix autoPersistQueries
    // to false and withQueryDocument to true, so they always send the full document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars written by Variables, such as the
    // DataType.LONG lastModified, are encoded with the default adapter set.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncClientsMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here. SimpleOperationResponseParser reads the JSON reply and
    // builds Data through responseFieldMapper(), so a change to the mapper tree changes what every
    // overload returns.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncClientsMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer, which is a BufferedSource, so the ByteString form
    // reuses the stream overload with the same adapters.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncClientsMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncClientsMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<SyncClientsMutation.Data> responseFieldMapper() {
    // A fresh DataMapper on each call. The mappers keep only their child mappers as fields, so a
    // new instance carries no state from earlier parses.
    return new SyncClientsMutation.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public SyncClientsMutation.Data wrapData(SyncClientsMutation.Data data) {
    // The first two type parameters of Mutation are both Data, so the parsed object already has
    // the wrapped type and is returned unchanged.
    return data;
  }

  @Override
  public SyncClientsMutation.Variables variables() {
    return variables;
  }

  /**
   * Carries the two inputs and presents them twice: valueMap() as a name-to-value map, and
   * marshaller() as a sequence of writer calls. Both decide on outgoingClients with the same
   * defined check, and they must stay in step so the map and the written request agree.
   */
  public static final class Variables extends Operation.Variables {
    private final Long lastModified;

    /**
     * The Input wrapper. The SyncClientsMutation constructor rejects null for it, so it is never
     * null here, and its defined flag tells an unset list apart from one set to null.
     */
    private final Input<List<Client2>> outgoingClients;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() always yields lastModified before
     * outgoingClients. The field is transient, which keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Does no null checks of its own; the SyncClientsMutation constructor that calls it has
     * already rejected null arguments.
     */
    Variables(Long lastModified, Input<List<Client2>> outgoingClients) {
      this.lastModified = lastModified;
      this.outgoingClients = outgoingClients;
      // lastModified is stored first and unconditionally, so the map always has at least this one
      // key, and it comes before outgoingClients.
      this.valueMap.put("lastModified", lastModified);
      // outgoingClients is only sent when it was set
      if (outgoingClients.defined) {
        this.valueMap.put("outgoingClients", outgoingClients.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys as valueMap. There are three cases for the list: an absent wrapper
      // writes nothing, a defined null list reaches writeList with a null ListWriter, and a
      // defined list has each Client2 written through its own marshaller, with null items written
      // as null objects. For example, a list [a, null] writes two entries, the second one null.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom scalar DataType.LONG, so the ScalarTypeAdapters handed to
          // composeRequestBody decide its encoding.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          if (outgoingClients.defined) {
            writer.writeList("outgoingClients", outgoingClients.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Reads outgoingClients.value when the request is written, not when the Variables
                // were built.
                for (Client2 _item : outgoingClients.value) {
                  listItemWriter.writeObject(_item != null ? _item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the backing map in a read-only view on every call, so callers cannot change the
      // variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the reply, holding the single sync_clients field. Unlike the nested classes, it checks
   * nothing, so syncClients may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The one entry describes sync_clients with its arguments as references to operation
     * variables, pairing incomingClients with outgoingClients as the document does; the true flag
     * marks the field as optional. DataMapper and the marshaller both address it as FIELDS[0].
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("sync_clients", "sync_clients", new UnmodifiableMapBuilder<String, Object>(2)
        .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastModified")
        .build())
        .put("incomingClients", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "outgoingClients")
        .build())
      .build(), true, Collections.emptyList())
    };

    final SyncClients syncClients;

    /**
     * The three cache fields are transient and volatile. hashCode() stores cachedHashCode before
     * it sets hashCodeComputed, so a thread that sees the flag true also sees the stored value;
     * two threads that race only compute the same number twice.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the argument as given, null included.
     */
    public Data(SyncClients sync_clients) {
      this.syncClients = sync_clients;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null syncClients is written as a null object instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], syncClients != null ? syncClients.marshaller() : null);
        }
      };
    }

    public SyncClients getSyncClients() {
      return syncClients;
    }

    @Override
    public boolean equals(Object o) {
      // Checks identity first, then compares the one field null-safely. Any object that is not a
      // Data, including null, gives false.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.syncClients == null) ? (that.syncClients == null) : this.syncClients.equals(that.syncClients));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached. Each field step multiplies by 1000003 and XORs in the field's
      // hash, with null counting as 0; when syncClients is null the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (syncClients == null) ? 0 : syncClients.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the string embeds the toString of
      // syncClients, which is cached in the same way.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "sync_clients=" + syncClients
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One SyncClientsMapper per DataMapper, reused for the nested object instead of being
       * created per read.
       */
      final SyncClients.SyncClientsMapper syncClientsFieldMapper = new SyncClients.SyncClientsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads sync_clients through FIELDS[0] and hands the nested reader to the shared
        // SyncClientsMapper. Whatever comes back, null included, goes straight into the Data
        // constructor.
        final SyncClients syncClients = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SyncClients>() {
          @Override
          public SyncClients read(ResponseReader reader) {
            return syncClientsFieldMapper.map(reader);
          }
        });
        return new Data(syncClients);
      }
    }
  }

  /**
   * The sync_clients object: a required type name plus two optional lists, deletedIds read as ID
   * scalars and insertedOrUpdated read as nested records.
   */
  public static class SyncClients {
    /**
     * Index order is shared with SyncClientsMapper and marshaller(): 0 is __typename, 1 is
     * deletedIds and 2 is insertedOrUpdated. Only __typename is marked non-optional, which matches
     * the one checkNotNull in the constructor.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList())
    };

    final String typename;

    final List<String> deletedIds;

    final List<InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SyncClients(String typename, List<String> deletedIds,
        List<InsertedOrUpdated> insertedOrUpdated) {
      // The typename is checked with Utils.checkNotNull and its result is stored. The two lists are stored
      // as given, and either may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getDeletedIds() {
      return this.deletedIds;
    }

    public List<InsertedOrUpdated> getInsertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    /**
     * Writes the three fields in FIELDS order, the same order SyncClientsMapper reads them in.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object _item : items) {
                // Each id is written as the DataType.ID custom scalar, the same type the mapper
                // reads it as.
                listItemWriter.writeCustom(DataType.ID, _item);
              }
            }
          });
          writer.writeList(FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object _item : items) {
                // Each element is cast back to InsertedOrUpdated, because ListWriter receives a
                // raw List, and is written through its own marshaller.
                listItemWriter.writeObject(((InsertedOrUpdated) _item).marshaller());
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
      if (o instanceof SyncClients) {
        SyncClients that = (SyncClients) o;
        return this.typename.equals(that.typename) && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds)) && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes in the same three fields that equals() compares, so equal objects hash alike. For
      // typename "A" (hash 65) with both lists null, the first step gives 1000003 ^ 65 = 999938,
      // and each later step multiplies by 1000003 with int overflow and XORs in 0.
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label uses the response field name Sync_clients rather than the class name; the
        // lists print through their own toString.
        cachedToString = "Sync_clients{"
          + "__typename=" + typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return cachedToString;
    }

    public static final class SyncClientsMapper implements ResponseFieldMapper<SyncClients> {
      /**
       * Created once per SyncClientsMapper and reused for every element of insertedOrUpdated.
       */
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedFieldMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override
      public SyncClients map(ResponseReader reader) {
        // Fields are read in FIELDS order. A null type name read here makes the SyncClients
        // constructor throw instead of yielding a partial object.
        final String __typename = reader.readString(FIELDS[0]);
        final List<String> deletedIds = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            // Each id goes through the reader's handling of DataType.ID, and the result is stored
            // in the list as a String.
            return listItemReader.readCustomType(DataType.ID);
          }
        });
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            // Every element is read as a nested object and mapped by the shared
            // insertedOrUpdatedFieldMapper.
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedFieldMapper.map(reader);
              }
            });
          }
        });
        return new SyncClients(__typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  /**
   * One client record from the reply, with 31 fields. The ten fields that FIELDS marks
   * non-optional are held either as primitives (employeeID, companyID, lat, lng, siteType) or as
   * references the constructor checks. The other 21 are boxed or reference types that may be null.
   */
  public static class InsertedOrUpdated {
    /**
     * Each entry's index is the contract for the marshaller and the mapper, which both address
     * fields by number. Four entries are custom scalars: clientID as DataType.ID, and timestamp,
     * createdTs and lastModifiedTs as DataType.LONG. Inserting an entry shifts every later index
     * in both places.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("clientName", "clientName", null, false, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
      ResponseField.forInt("companyID", "companyID", null, false, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
      ResponseField.forString("proprietorName", "proprietorName", null, true, Collections.emptyList()),
      ResponseField.forString("photoPath", "photoPath", null, true, Collections.emptyList()),
      ResponseField.forDouble("radius", "radius", null, true, Collections.emptyList()),
      ResponseField.forInt("canOverride", "canOverride", null, true, Collections.emptyList()),
      ResponseField.forDouble("origLat", "origLat", null, true, Collections.emptyList()),
      ResponseField.forDouble("origLon", "origLon", null, true, Collections.emptyList()),
      ResponseField.forString("email", "email", null, true, Collections.emptyList()),
      ResponseField.forString("internalClientID", "internalClientID", null, true, Collections.emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.emptyList()),
      ResponseField.forString("pinCode", "pinCode", null, true, Collections.emptyList()),
      ResponseField.forString("polyline", "polyline", null, true, Collections.emptyList()),
      ResponseField.forInt("siteType", "siteType", null, false, Collections.emptyList()),
      ResponseField.forInt("jobTypeID", "jobTypeID", null, true, Collections.emptyList()),
      ResponseField.forInt("clientCat", "clientCat", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("visibleToProfileID", "visibleToProfileID", null, true, Collections.emptyList()),
      ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.emptyList()),
      ResponseField.forBoolean("isDuplicate", "isDuplicate", null, true, Collections.emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList())
    };

    final String typename;

    final String clientID;

    final String clientName;

    /**
     * A primitive, matching its non-optional FIELDS entry, so it cannot be null and its getter
     * returns a plain int.
     */
    final int employeeID;

    final int companyID;

    final double lat;

    final double lng;

    final String address;

    final String description;

    final Long timestamp;

    final String phoneNumber;

    final String proprietorName;

    final String photoPath;

    /**
     * Boxed, so an absent radius stays null instead of becoming 0.0. The same holds for the other
     * optional Integer, Double and Boolean fields.
     */
    final Double radius;

    final Integer canOverride;

    final Double origLat;

    final Double origLon;

    final String email;

    final String internalClientID;

    final String city;

    final String pinCode;

    final String polyline;

    final int siteType;

    final Integer jobTypeID;

    final Integer clientCat;

    /**
     * createdTs is optional and may be null, while lastModifiedTs just below is required and
     * checked in the constructor.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    final Integer visibleToProfileID;

    final Integer otpVerified;

    final Boolean isDuplicate;

    /**
     * Nested records, each with its own FIELDS, mapper and marshaller; the list itself may be
     * null.
     */
    final List<CustomFieldsComplex> customFieldsComplex;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public InsertedOrUpdated(String typename, String clientID,
        String clientName, int employeeID, int companyID,
        double lat, double lng, String address, String description,
        Long timestamp, String phoneNumber, String proprietorName, String photoPath,
        Double radius, Integer canOverride, Double origLat, Double origLon, String email,
        String internalClientID, String city, String pinCode, String polyline, int siteType,
        Integer jobTypeID, Integer clientCat, Long createdTs, Long lastModifiedTs,
        Integer visibleToProfileID, Integer otpVerified, Boolean isDuplicate,
        List<CustomFieldsComplex> customFieldsComplex) {
      // The constructor checks five references with Utils.checkNotNull: typename, clientID, clientName,
      // timestamp and lastModifiedTs. equals() and hashCode() dereference these five without null
      // guards.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.clientID = Utils.checkNotNull(clientID, "clientID == null");
      this.clientName = Utils.checkNotNull(clientName, "clientName == null");
      // The primitives and the 21 optional fields are stored as given, with no range or null
      // checks.
      this.employeeID = employeeID;
      this.companyID = companyID;
      this.lat = lat;
      this.lng = lng;
      this.address = address;
      this.description = description;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.phoneNumber = phoneNumber;
      this.proprietorName = proprietorName;
      this.photoPath = photoPath;
      this.radius = radius;
      this.canOverride = canOverride;
      this.origLat = origLat;
      this.origLon = origLon;
      this.email = email;
      this.internalClientID = internalClientID;
      this.city = city;
      this.pinCode = pinCode;
      this.polyline = polyline;
      this.siteType = siteType;
      this.jobTypeID = jobTypeID;
      this.clientCat = clientCat;
      this.createdTs = createdTs;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.visibleToProfileID = visibleToProfileID;
      this.otpVerified = otpVerified;
      this.isDuplicate = isDuplicate;
      this.customFieldsComplex = customFieldsComplex;
    }

    /**
     * No getter exposes typename; it is only written by the marshaller and used in equals,
     * hashCode and toString.
     */
    public String getClientID() {
      return this.clientID;
    }

    public String getClientName() {
      return this.clientName;
    }

    public int getEmployeeID() {
      return this.employeeID;
    }

    public int getCompanyID() {
      return this.companyID;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLng() {
      return this.lng;
    }

    public String getAddress() {
      return this.address;
    }

    public String getDescription() {
      return this.description;
    }

    /**
     * Never returns null, since the constructor checks the value.
     */
    public Long getTimestamp() {
      return this.timestamp;
    }

    public String getPhoneNumber() {
      return this.phoneNumber;
    }

    public String getProprietorName() {
      return this.proprietorName;
    }

    public String getPhotoPath() {
      return this.photoPath;
    }

    public Double getRadius() {
      return this.radius;
    }

    public Integer getCanOverride() {
      return this.canOverride;
    }

    public Double getOrigLat() {
      return this.origLat;
    }

    public Double getOrigLon() {
      return this.origLon;
    }

    public String getEmail() {
      return this.email;
    }

    public String getInternalClientID() {
      return this.internalClientID;
    }

    public String getCity() {
      return this.city;
    }

    public String getPinCode() {
      return this.pinCode;
    }

    public String getPolyline() {
      return this.polyline;
    }

    public int getSiteType() {
      return this.siteType;
    }

    public Integer getJobTypeID() {
      return this.jobTypeID;
    }

    public Integer getClientCat() {
      return this.clientCat;
    }

    /**
     * May return null, unlike getLastModifiedTs().
     */
    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Integer getVisibleToProfileID() {
      return this.visibleToProfileID;
    }

    public Integer getOtpVerified() {
      return this.otpVerified;
    }

    public Boolean getIsDuplicate() {
      return this.isDuplicate;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    /**
     * Writes all 31 fields in FIELDS index order, the same order InsertedOrUpdatedMapper reads
     * them in. Primitive fields are autoboxed for writeInt and writeDouble, while the optional
     * boxed fields are passed as they are, null included.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast to ResponseField.CustomTypeField holds only for entries built with ResponseField.forCustomType and a DataType,
          // which are indexes 1, 9, 25 and 26. Any custom-typed field added later needs the same
          // kind of entry.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], clientID);
          writer.writeString(FIELDS[2], clientName);
          writer.writeInt(FIELDS[3], employeeID);
          writer.writeInt(FIELDS[4], companyID);
          writer.writeDouble(FIELDS[5], lat);
          writer.writeDouble(FIELDS[6], lng);
          writer.writeString(FIELDS[7], address);
          writer.writeString(FIELDS[8], description);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], timestamp);
          writer.writeString(FIELDS[10], phoneNumber);
          writer.writeString(FIELDS[11], proprietorName);
          writer.writeString(FIELDS[12], photoPath);
          writer.writeDouble(FIELDS[13], radius);
          writer.writeInt(FIELDS[14], canOverride);
          writer.writeDouble(FIELDS[15], origLat);
          writer.writeDouble(FIELDS[16], origLon);
          writer.writeString(FIELDS[17], email);
          writer.writeString(FIELDS[18], internalClientID);
          writer.writeString(FIELDS[19], city);
          writer.writeString(FIELDS[20], pinCode);
          writer.writeString(FIELDS[21], polyline);
          writer.writeInt(FIELDS[22], siteType);
          writer.writeInt(FIELDS[23], jobTypeID);
          writer.writeInt(FIELDS[24], clientCat);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[25], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[26], lastModifiedTs);
          writer.writeInt(FIELDS[27], visibleToProfileID);
          writer.writeInt(FIELDS[28], otpVerified);
          writer.writeBoolean(FIELDS[29], isDuplicate);
          // Each element is cast to CustomFieldsComplex, because the ListWriter sees a raw List,
          // and is written through its own marshaller.
          writer.writeList(FIELDS[30], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object _item : items) {
                listItemWriter.writeObject(((CustomFieldsComplex) _item).marshaller());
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
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        return this.typename.equals(that.typename) && this.clientID.equals(that.clientID) && this.clientName.equals(that.clientName) && this.employeeID == that.employeeID && this.companyID == that.companyID && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat) && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng) && ((this.address == null) ? (that.address == null) : this.address.equals(that.address)) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && this.timestamp.equals(that.timestamp) && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber)) && ((this.proprietorName == null) ? (that.proprietorName == null) : this.proprietorName.equals(that.proprietorName)) && ((this.photoPath == null) ? (that.photoPath == null) : this.photoPath.equals(that.photoPath)) && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius)) && ((this.canOverride == null) ? (that.canOverride == null) : this.canOverride.equals(that.canOverride)) && ((this.origLat == null) ? (that.origLat == null) : this.origLat.equals(that.origLat)) && ((this.origLon == null) ? (that.origLon == null) : this.origLon.equals(that.origLon)) && ((this.email == null) ? (that.email == null) : this.email.equals(that.email)) && ((this.internalClientID == null) ? (that.internalClientID == null) : this.internalClientID.equals(that.internalClientID)) && ((this.city == null) ? (that.city == null) : this.city.equals(that.city)) && ((this.pinCode == null) ? (that.pinCode == null) : this.pinCode.equals(that.pinCode)) && ((this.polyline == null) ? (that.polyline == null) : this.polyline.equals(that.polyline)) && this.siteType == that.siteType && ((this.jobTypeID == null) ? (that.jobTypeID == null) : this.jobTypeID.equals(that.jobTypeID)) && ((this.clientCat == null) ? (that.clientCat == null) : this.clientCat.equals(that.clientCat)) && ((this.createdTs == null) ? (that.createdTs == null) : this.createdTs.equals(that.createdTs)) && this.lastModifiedTs.equals(that.lastModifiedTs) && ((this.visibleToProfileID == null) ? (that.visibleToProfileID == null) : this.visibleToProfileID.equals(that.visibleToProfileID)) && ((this.otpVerified == null) ? (that.otpVerified == null) : this.otpVerified.equals(that.otpVerified)) && ((this.isDuplicate == null) ? (that.isDuplicate == null) : this.isDuplicate.equals(that.isDuplicate)) && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes in all 31 fields in FIELDS order with the same multiply-and-XOR step as the other
      // classes. int fields are XORed in as their values, and the doubles go through
      // Double.valueOf(...).hashCode(): lat 0.0 contributes 0, while -0.0 contributes -2147483648,
      // which matches equals() treating the two as different.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= clientID.hashCode();
        h *= 1000003;
        h ^= clientName.hashCode();
        h *= 1000003;
        h ^= employeeID;
        h *= 1000003;
        h ^= companyID;
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        h *= 1000003;
        h ^= (proprietorName == null) ? 0 : proprietorName.hashCode();
        h *= 1000003;
        h ^= (photoPath == null) ? 0 : photoPath.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (canOverride == null) ? 0 : canOverride.hashCode();
        h *= 1000003;
        h ^= (origLat == null) ? 0 : origLat.hashCode();
        h *= 1000003;
        h ^= (origLon == null) ? 0 : origLon.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (internalClientID == null) ? 0 : internalClientID.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (pinCode == null) ? 0 : pinCode.hashCode();
        h *= 1000003;
        h ^= (polyline == null) ? 0 : polyline.hashCode();
        h *= 1000003;
        h ^= siteType;
        h *= 1000003;
        h ^= (jobTypeID == null) ? 0 : jobTypeID.hashCode();
        h *= 1000003;
        h ^= (clientCat == null) ? 0 : clientCat.hashCode();
        h *= 1000003;
        h ^= (createdTs == null) ? 0 : createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (visibleToProfileID == null) ? 0 : visibleToProfileID.hashCode();
        h *= 1000003;
        h ^= (otpVerified == null) ? 0 : otpVerified.hashCode();
        h *= 1000003;
        h ^= (isDuplicate == null) ? 0 : isDuplicate.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built once from all 31 fields and reused, so the text is fixed at the first call.
      if (cachedToString == null) {
        cachedToString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "clientID=" + clientID + ", "
          + "clientName=" + clientName + ", "
          + "employeeID=" + employeeID + ", "
          + "companyID=" + companyID + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng + ", "
          + "address=" + address + ", "
          + "description=" + description + ", "
          + "timestamp=" + timestamp + ", "
          + "phoneNumber=" + phoneNumber + ", "
          + "proprietorName=" + proprietorName + ", "
          + "photoPath=" + photoPath + ", "
          + "radius=" + radius + ", "
          + "canOverride=" + canOverride + ", "
          + "origLat=" + origLat + ", "
          + "origLon=" + origLon + ", "
          + "email=" + email + ", "
          + "internalClientID=" + internalClientID + ", "
          + "city=" + city + ", "
          + "pinCode=" + pinCode + ", "
          + "polyline=" + polyline + ", "
          + "siteType=" + siteType + ", "
          + "jobTypeID=" + jobTypeID + ", "
          + "clientCat=" + clientCat + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "visibleToProfileID=" + visibleToProfileID + ", "
          + "otpVerified=" + otpVerified + ", "
          + "isDuplicate=" + isDuplicate + ", "
          + "customFieldsComplex=" + customFieldsComplex
          + "}";
      }
      return cachedToString;
    }

    public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<InsertedOrUpdated> {
      /**
       * One CustomFieldsComplexMapper per InsertedOrUpdatedMapper, shared by every element of
       * every customFieldsComplex list this mapper reads.
       */
      final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexFieldMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

      @Override
      public InsertedOrUpdated map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readCustomType is generic, so assigning its result to a String casts whatever the ID
        // handling returns; a value of another type throws ClassCastException here. The same holds
        // for the Long fields read as DataType.LONG.
        final String clientID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String clientName = reader.readString(FIELDS[2]);
        // reader.readInt returns a boxed Integer, as line 836 shows. Storing it into an int unboxes it,
        // so a null value for employeeID, companyID or siteType throws NullPointerException here.
        // The same holds for lat and lng through reader.readDouble.
        final int employeeID = reader.readInt(FIELDS[3]);
        final int companyID = reader.readInt(FIELDS[4]);
        final double lat = reader.readDouble(FIELDS[5]);
        final double lng = reader.readDouble(FIELDS[6]);
        final String address = reader.readString(FIELDS[7]);
        final String description = reader.readString(FIELDS[8]);
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String phoneNumber = reader.readString(FIELDS[10]);
        final String proprietorName = reader.readString(FIELDS[11]);
        final String photoPath = reader.readString(FIELDS[12]);
        final Double radius = reader.readDouble(FIELDS[13]);
        // Kept boxed, so a null canOverride passes straight to the constructor. The optional
        // Integer, Double and Boolean reads below follow the same pattern.
        final Integer canOverride = reader.readInt(FIELDS[14]);
        final Double origLat = reader.readDouble(FIELDS[15]);
        final Double origLon = reader.readDouble(FIELDS[16]);
        final String email = reader.readString(FIELDS[17]);
        final String internalClientID = reader.readString(FIELDS[18]);
        final String city = reader.readString(FIELDS[19]);
        final String pinCode = reader.readString(FIELDS[20]);
        final String polyline = reader.readString(FIELDS[21]);
        final int siteType = reader.readInt(FIELDS[22]);
        final Integer jobTypeID = reader.readInt(FIELDS[23]);
        final Integer clientCat = reader.readInt(FIELDS[24]);
        // createdTs may be null here, whereas the lastModifiedTs read next is rejected by the
        // constructor when null.
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[25]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[26]);
        final Integer visibleToProfileID = reader.readInt(FIELDS[27]);
        final Integer otpVerified = reader.readInt(FIELDS[28]);
        final Boolean isDuplicate = reader.readBoolean(FIELDS[29]);
        // Each list element is read as a nested object through the shared
        // customFieldsComplexFieldMapper.
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[30], new ResponseReader.ListReader<CustomFieldsComplex>() {
          @Override
          public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              @Override
              public CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexFieldMapper.map(reader);
              }
            });
          }
        });
        // The arguments follow the constructor's parameter order, which matches FIELDS order. Many
        // neighbouring parameters share a type (String, Integer, Double), so a swapped pair still
        // compiles and stores values in the wrong fields.
        return new InsertedOrUpdated(__typename, clientID, clientName, employeeID, companyID, lat, lng, address, description, timestamp, phoneNumber, proprietorName, photoPath, radius, canOverride, origLat, origLon, email, internalClientID, city, pinCode, polyline, siteType, jobTypeID, clientCat, createdTs, lastModifiedTs, visibleToProfileID, otpVerified, isDuplicate, customFieldsComplex);
      }
    }
  }

  /**
   * One custom field entry of a client record. It has a required type name and fieldID, three
   * optional value strings, an optional list of integers in selectedOptions and an optional list
   * of SelectedFieldValue objects.
   */
  public static class CustomFieldsComplex {
    /**
     * Index order is shared by the marshaller and the mapper. fieldID at index 1 is the only
     * custom scalar, read and written as DataType.ID, and the two lists at 5 and 6 are optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
    };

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

    public CustomFieldsComplex(String typename, String fieldID, String fieldValue,
        String fieldValue2, String fieldValue3, List<Integer> selectedOptions,
        List<SelectedFieldValue> selectedFieldValues) {
      // typename and fieldID are the only references checked, and equals() and hashCode() compare
      // and hash them without null guards.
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

    public List<Integer> getSelectedOptions() {
      return this.selectedOptions;
    }

    public List<SelectedFieldValue> getSelectedFieldValues() {
      return this.selectedFieldValues;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
          writer.writeString(FIELDS[2], fieldValue);
          writer.writeString(FIELDS[3], fieldValue2);
          writer.writeString(FIELDS[4], fieldValue3);
          // Each item is cast to Integer and written with writeInt, matching the readInt the
          // mapper uses.
          writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object _item : items) {
                listItemWriter.writeInt((Integer) _item);
              }
            }
          });
          writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object _item : items) {
                listItemWriter.writeObject(((SelectedFieldValue) _item).marshaller());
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
        // The two checked strings are compared directly. The rest use null-safe equals, with the
        // lists compared element by element.
        return this.typename.equals(that.typename) && this.fieldID.equals(that.fieldID) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2)) && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3)) && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions)) && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-and-XOR over the seven fields, in equals() order; null strings and null
      // lists count as 0.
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

    public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
      /**
       * Created once per CustomFieldsComplexMapper and reused for each SelectedFieldValue element.
       */
      final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueFieldMapper = new SelectedFieldValue.SelectedFieldValueMapper();

      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String fieldValue = reader.readString(FIELDS[2]);
        final String fieldValue2 = reader.readString(FIELDS[3]);
        final String fieldValue3 = reader.readString(FIELDS[4]);
        final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Each option is read with readInt and kept boxed in the resulting list.
            return listItemReader.readInt();
          }
        });
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          @Override
          public SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              @Override
              public SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueFieldMapper.map(reader);
              }
            });
          }
        });
        return new CustomFieldsComplex(__typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * The innermost object: a required type name and two optional strings. It has no nested lists,
   * so its mapper needs no child mapper.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
    };

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
      // Only typename is checked; the two value strings may be null.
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

    /**
     * Writes the three strings in FIELDS order, the same order the mapper reads them in.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], fieldValue);
          writer.writeString(FIELDS[2], fieldValue2);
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
        // typename is compared directly because the constructor rejects null; both value strings
        // are compared null-safely.
        return this.typename.equals(that.typename) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For typename "B" (hash 66) with both value strings null, the first step gives 1000003 ^ 66
      // = 999937. The two later steps multiply by 1000003 with int overflow and XOR in 0.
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

    public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        // Reads the three strings in FIELDS order; a null type name makes the constructor throw.
        final String __typename = reader.readString(FIELDS[0]);
        final String fieldValue = reader.readString(FIELDS[1]);
        final String fieldValue2 = reader.readString(FIELDS[2]);
        return new SelectedFieldValue(__typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * Collects the inputs one setter at a time, and each setter returns the same builder for
   * chaining. build() may be called more than once, and each call creates a new mutation from the
   * current values.
   */
  public static final class Builder {
    /**
     * Starts as null, so build() throws until setLastModified has been given a non-null value.
     */
    private Long lastModified;

    /**
     * The default is the wrapper returned by Input.absent(). Variables decides whether to send
     * outgoingClients from the wrapper's defined flag, so a builder whose setter was never called may
     * produce a different request than one given an explicit null.
     */
    private Input<List<Client2>> outgoingClients = Input.absent();

    /**
     * Package-private; code outside the package gets a Builder through
     * SyncClientsMutation.builder().
     */
    Builder() {
    }

    /**
     * A later call replaces an earlier one. null is accepted here and only rejected in build().
     */
    public SyncClientsMutation.Builder setLastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public SyncClientsMutation.Builder setOutgoingClients(List<Client2> outgoingClients) {
      // Any list, including null, is wrapped with Input.fromNullable. That marks it as set, so Variables
      // writes the key, with null when the list is null.
      this.outgoingClients = Input.fromNullable(outgoingClients);
      return this;
    }

    public SyncClientsMutation build() {
      // Uses the same check and message as the constructor, so a missing value fails here first.
      // outgoingClients needs no check, since it starts as Input.absent() and the setter always
      // wraps its argument.
      Utils.checkNotNull(lastModified, "lastModified == null");
      return new SyncClientsMutation(lastModified, outgoingClients);
    }
  }
}
