/*
 * Sends a GraphQL mutation that uploads a list of OdoReadingInput values with a lastModified
 * marker, then turns the reply into typed objects. SyncOdoMutation holds the query text and one
 * SyncOdoVariables built in its constructor or through SyncOdoBuilder. composeRequestBody hands
 * the operation to Apollo's OperationRequestBodyComposer, which writes the variables through their
 * marshaller. Every parse overload ends in SimpleOperationResponseParser, which drives
 * SyncOdoDataMapper, Sync_odoMapper and InsertedOrUpdatedMapper in turn to build SyncOdoData,
 * Sync_odo and its InsertedOrUpdated rows. Each response class keeps a static $FIELDS array whose
 * indexes its mapper and marshaller share, so those three pieces must change together.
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
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import app.field.OdoReadingInput;
import okio.ByteString;

/**
 * SyncOdoData fills both the data and the wrapped-data type parameters, which is why wrapData can
 * hand back its argument as is.
 */
public final class SyncOdoMutation implements Mutation<SyncOdoMutation.SyncOdoData, SyncOdoMutation.SyncOdoData, SyncOdoMutation.SyncOdoVariables> {
   /**
    * Minified once, when the class loads. The response keys it selects (sync_odo, deletedIds,
    * insertedOrUpdated and its 21 fields counting __typename) must keep the same spelling as the
    * names in the $FIELDS arrays below, because the readers look values up by those names.
    */
   public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation syncOdo($lastModified: Long!, $incomingOdoReadings: [OdoReadingsInput!]!) {\n  sync_odo(lastModified:$lastModified, incomingOdoReadings:$incomingOdoReadings) {\n    __typename\n    deletedIds\n    insertedOrUpdated {\n      __typename\n      odoReadingID\n      skip\n      skipReason\n      expenseRate\n      inReading\n      inPhotoID\n      inTimestamp\n      inAttendanceID\n      inLat\n      inLon\n      outReading\n      outPhotoID\n      outTimestamp\n      outAttendanceID\n      outLat\n      outLon\n      taskID\n      modeOfTransport\n      createdTs\n      lastModifiedTs\n    }\n  }\n}");
   /**
    * Anonymous and stateless, so every instance of the mutation shares this one OperationName.
    */
   public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
         return "syncOdo";
      }
   };
   /**
    * Set once in the constructor and never replaced, so the values sent are fixed per instance;
    * the list itself is stored by reference, not copied.
    */
   private final SyncOdoMutation.SyncOdoVariables variables;

   /**
    * The GraphQL signature marks both variables non-null (Long! and a non-null list), and these
    * checks throw before any variables object exists.
    */
   public SyncOdoMutation(Long lastModified, List<OdoReadingInput> incomingOdoReadings) {
      Utils.checkNotNull(lastModified, "lastModified == null");
      Utils.checkNotNull(incomingOdoReadings, "incomingOdoReadings == null");
      this.variables = new SyncOdoMutation.SyncOdoVariables(lastModified, incomingOdoReadings);
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

   @Override
   public String operationId() {
      // A constant string that ignores the variables, so every SyncOdoMutation instance reports
      // the same id.
      return "d5741f217ee3b56d9358a69dc101472128094ab7214b20e3a6651bdf2b115614";
   }

   @Override
   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   @Override
   public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarAdapters) {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarAdapters);
   }

   @Override
   public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
      // Same as the three-argument form with autoPersistQueries false and withQueryDocument true,
      // so the full minified query text goes into the body.
      return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
   }

   @Override
   public ByteString composeRequestBody() {
      return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
   }

   @Override
   public Response<SyncOdoMutation.SyncOdoData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
      // All four parse overloads end here; the parser reads the JSON reply and builds SyncOdoData
      // through the mapper from responseFieldMapper().
      return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
   }

   @Override
   public Response<SyncOdoMutation.SyncOdoData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
      // Copies the bytes into an in-memory okio Buffer so the BufferedSource overload can read
      // them.
      return parse(new Buffer().write(byteString), scalarTypeAdapters);
   }

   @Override
   public Response<SyncOdoMutation.SyncOdoData> parse(BufferedSource source) throws IOException {
      // Falls back to the default scalar adapters.
      return parse(source, ScalarTypeAdapters.DEFAULT);
   }

   @Override
   public Response<SyncOdoMutation.SyncOdoData> parse(ByteString byteString) throws IOException {
      // Chains through the ByteString overload above, then the BufferedSource one.
      return parse(byteString, ScalarTypeAdapters.DEFAULT);
   }

   @Override
   public SyncOdoMutation.SyncOdoData wrapData(SyncOdoMutation.SyncOdoData data) {
      // Identity, because data and wrapped data are the same type here.
      return data;
   }

   @Override
   public SyncOdoMutation.SyncOdoVariables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper<SyncOdoMutation.SyncOdoData> responseFieldMapper() {
      // Returns a new mapper on each call; the mapper holds only its child mappers, so one call's
      // result does not depend on another's.
      return new SyncOdoData.SyncOdoDataMapper();
   }

   /**
    * Returns an empty builder; build() rejects it until both values are set.
    */
   public static SyncOdoMutation.SyncOdoBuilder builder() {
      return new SyncOdoMutation.SyncOdoBuilder();
   }

   /**
    * Root of the response: wraps the single sync_odo object and nothing else.
    */
   public static class SyncOdoData implements Operation.Data {
      final SyncOdoMutation.Sync_odo syncOdo;
      /**
       * One non-optional object field whose two arguments are marked kind Variable, so the server
       * fills them from the operation variables named lastModified and incomingOdoReadings rather
       * than from literals.
       */
      static final ResponseField[] $FIELDS = new ResponseField[]{ResponseField.forObject("sync_odo", "sync_odo", (new UnmodifiableMapBuilder(2)).put("lastModified", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "lastModified").build()).put("incomingOdoReadings", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "incomingOdoReadings").build()).build(), false, Collections.emptyList())};
      /**
       * Lazily built toString cache; volatile so a string built on one thread is seen whole by
       * others.
       */
      private volatile transient String $toString;
      /**
       * Holds the memoized hash; it means something only once $hashCodeMemoized is true.
       */
      private volatile transient int $hashCode;
      private volatile transient boolean $hashCodeMemoized;

      public SyncOdoData(SyncOdoMutation.Sync_odo syncOdo) {
         // sync_odo is required in $FIELDS, so a null here fails at once instead of surfacing
         // later in equals or hashCode.
         this.syncOdo = Utils.checkNotNull(syncOdo, "sync_odo == null");
      }

      public SyncOdoMutation.Sync_odo getSyncOdo() {
         return this.syncOdo;
      }

      @Override
      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               // Writes the nested object by delegating to Sync_odo's own marshaller under the
               // same $FIELDS[0] key the mapper reads.
               writer.writeObject(SyncOdoData.$FIELDS[0], SyncOdoData.this.syncOdo.marshaller());
            }
         };
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof SyncOdoMutation.SyncOdoData)) {
            return false;
         } else {
            SyncOdoMutation.SyncOdoData that = (SyncOdoMutation.SyncOdoData)o;
            // No null guard is needed because the constructor already rejects a null syncOdo.
            return this.syncOdo.equals(that.syncOdo);
         }
      }

      @Override
      public int hashCode() {
         // If two threads race here both compute the same value, so the duplicate work does no
         // harm.
         if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            // Example: if syncOdo.hashCode() were 5, h becomes (1 * 1000003) ^ 5 = 1000006.
            h ^= this.syncOdo.hashCode();
            // The hash is stored before the flag is raised; with both fields volatile, any thread
            // that sees the flag true also sees this value.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if (this.$toString == null) {
            // Built once and cached; this is sound because syncOdo is final and its own toString
            // is cached in the same way.
            this.$toString = "Data{sync_odo=" + this.syncOdo + "}";
         }

         return this.$toString;
      }

      public static final class SyncOdoDataMapper implements ResponseFieldMapper<SyncOdoMutation.SyncOdoData> {
         /**
          * Created once per mapper and reused for each response this mapper reads.
          */
         final SyncOdoMutation.Sync_odo.Sync_odoMapper syncOdoFieldMapper = new SyncOdoMutation.Sync_odo.Sync_odoMapper();

         @Override
         public SyncOdoMutation.SyncOdoData map(ResponseReader reader) {
            // Reads the object under $FIELDS[0] and hands its nested reader to the child mapper.
            SyncOdoMutation.Sync_odo syncOdo = reader.readObject(SyncOdoMutation.SyncOdoData.$FIELDS[0], new ResponseReader.ObjectReader<SyncOdoMutation.Sync_odo>() {
               @Override
               public SyncOdoMutation.Sync_odo read(ResponseReader reader) {
                  return SyncOdoDataMapper.this.syncOdoFieldMapper.map(reader);
               }
            });
            // Throws if the reader produced null for sync_odo, matching the non-optional field.
            return new SyncOdoMutation.SyncOdoData(syncOdo);
         }
      }
   }

   /**
    * Holds the sync result: the ids to delete and the rows to insert or update.
    */
   public static class Sync_odo {
      final String typename;
      final List<String> deletedIds;
      final List<SyncOdoMutation.InsertedOrUpdated> insertedOrUpdated;
      /**
       * __typename is required; both lists are marked optional (true), so either may be null in a
       * valid reply, and code using the getters must allow for that.
       */
      static final ResponseField[] $FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList()), ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList())};
      private volatile transient String $toString;
      private volatile transient int $hashCode;
      private volatile transient boolean $hashCodeMemoized;

      public Sync_odo(String typename, List<String> deletedIds, List<SyncOdoMutation.InsertedOrUpdated> insertedOrUpdated) {
         // Only the type name is checked; the two lists are stored as given, null included.
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         // Kept as received, with no defensive copy, so later changes to the list show through
         // this object.
         this.deletedIds = deletedIds;
         this.insertedOrUpdated = insertedOrUpdated;
      }

      public List<SyncOdoMutation.InsertedOrUpdated> getInsertedOrUpdated() {
         return this.insertedOrUpdated;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               // Write order follows $FIELDS order, the same order the mapper reads in.
               writer.writeString(SyncOdoMutation.Sync_odo.$FIELDS[0], SyncOdoMutation.Sync_odo.this.typename);
               // Each deleted id is written as the ID custom scalar, mirroring how the mapper
               // reads it.
               writer.writeList(SyncOdoMutation.Sync_odo.$FIELDS[1], SyncOdoMutation.Sync_odo.this.deletedIds, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter writer) {
                     Iterator iterator = items.iterator();

                     while(iterator.hasNext()) {
                        Object $item = iterator.next();
                        writer.writeCustom(DataType.ID, $item);
                     }

                  }
               });
               // Each row serializes itself through its own marshaller, so a change to
               // InsertedOrUpdated's fields needs no edit here.
               writer.writeList(SyncOdoMutation.Sync_odo.$FIELDS[2], SyncOdoMutation.Sync_odo.this.insertedOrUpdated, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter writer) {
                     Iterator iterator = items.iterator();

                     while(iterator.hasNext()) {
                        SyncOdoMutation.InsertedOrUpdated $item = (SyncOdoMutation.InsertedOrUpdated)iterator.next();
                        writer.writeObject($item.marshaller());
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
         } else if (!(o instanceof SyncOdoMutation.Sync_odo)) {
            return false;
         } else {
            SyncOdoMutation.Sync_odo that = (SyncOdoMutation.Sync_odo)o;
            // Null-safe comparison for the two optional lists; List.equals compares element by
            // element in order, so the same ids in another order are not equal.
            return this.typename.equals(that.typename) && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds)) && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated));
         }
      }

      @Override
      public int hashCode() {
         // Same fold as SyncOdoData: multiply by 1000003, then XOR in each field. A null list
         // contributes 0, so a null list and an empty list give different hashes whenever the
         // empty list's hashCode is 1.
         if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.deletedIds == null ? 0 : this.deletedIds.hashCode();
            h *= 1000003;
            h ^= this.insertedOrUpdated == null ? 0 : this.insertedOrUpdated.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if (this.$toString == null) {
            // Cached on first call; the list fields print through each element's own toString.
            this.$toString = "Sync_odo{__typename=" + this.typename + ", deletedIds=" + this.deletedIds + ", insertedOrUpdated=" + this.insertedOrUpdated + "}";
         }

         return this.$toString;
      }

      public static final class Sync_odoMapper implements ResponseFieldMapper<SyncOdoMutation.Sync_odo> {
         /**
          * A single row mapper shared by every element of insertedOrUpdated in a response.
          */
         final SyncOdoMutation.InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedFieldMapper = new SyncOdoMutation.InsertedOrUpdated.InsertedOrUpdatedMapper();

         @Override
         public SyncOdoMutation.Sync_odo map(ResponseReader reader) {
            ResponseField[] fields = SyncOdoMutation.Sync_odo.$FIELDS;
            String typename = reader.readString(fields[0]);
            // Each element of deletedIds is read as the ID custom type and cast to String.
            List<String> deletedIds = reader.readList(fields[1], new ResponseReader.ListReader<String>() {
               @Override
               public String read(ResponseReader.ListItemReader reader) {
                  // The cast assumes the ID adapter yields a String; a different adapter result
                  // would raise ClassCastException here.
                  return (String)reader.readCustomType(DataType.ID);
               }
            });
            // Each list item is an object, so it is opened with readObject and mapped by the
            // shared row mapper.
            List<SyncOdoMutation.InsertedOrUpdated> insertedOrUpdated = reader.readList(fields[2], new ResponseReader.ListReader<SyncOdoMutation.InsertedOrUpdated>() {
               @Override
               public SyncOdoMutation.InsertedOrUpdated read(ResponseReader.ListItemReader reader) {
                  return reader.readObject(new ResponseReader.ObjectReader<SyncOdoMutation.InsertedOrUpdated>() {
                     @Override
                     public SyncOdoMutation.InsertedOrUpdated read(ResponseReader reader) {
                        return Sync_odoMapper.this.insertedOrUpdatedFieldMapper.map(reader);
                     }
                  });
               }
            });
            // The constructor enforces only __typename; the lists pass through as read.
            return new SyncOdoMutation.Sync_odo(typename, deletedIds, insertedOrUpdated);
         }
      }
   }

   /**
    * One changed row of the reply; required fields are __typename, odoReadingID, skip, createdTs
    * and lastModifiedTs, and every other field may be null.
    */
   public static class InsertedOrUpdated {
      final String typename;
      final String odoReadingID;
      /**
       * Primitive because the field is non-optional; the other numeric fields are boxed so they
       * can hold null.
       */
      final int skip;
      final String skipReason;
      final Double expenseRate;
      final Integer inReading;
      final String inPhotoID;
      final Long inTimestamp;
      final String inAttendanceID;
      final Double inLat;
      final Double inLon;
      final Integer outReading;
      final String outPhotoID;
      final Long outTimestamp;
      final String outAttendanceID;
      final Double outLat;
      final Double outLon;
      final String taskID;
      final Integer modeOfTransport;
      final Long createdTs;
      final Long lastModifiedTs;
      /**
       * 21 entries in the same order as the selection set. Indexes 1, 6, 7, 8, 12, 13, 14, 17, 19
       * and 20 are custom-type fields, and the marshaller and mapper cast exactly those to
       * CustomTypeField, so reordering this array means moving those casts too.
       */
      static final ResponseField[] $FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("odoReadingID", "odoReadingID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forInt("skip", "skip", null, false, Collections.emptyList()), ResponseField.forString("skipReason", "skipReason", null, true, Collections.emptyList()), ResponseField.forDouble("expenseRate", "expenseRate", null, true, Collections.emptyList()), ResponseField.forInt("inReading", "inReading", null, true, Collections.emptyList()), ResponseField.forCustomType("inPhotoID", "inPhotoID", null, true, DataType.ID, Collections.emptyList()), ResponseField.forCustomType("inTimestamp", "inTimestamp", null, true, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("inAttendanceID", "inAttendanceID", null, true, DataType.ID, Collections.emptyList()), ResponseField.forDouble("inLat", "inLat", null, true, Collections.emptyList()), ResponseField.forDouble("inLon", "inLon", null, true, Collections.emptyList()), ResponseField.forInt("outReading", "outReading", null, true, Collections.emptyList()), ResponseField.forCustomType("outPhotoID", "outPhotoID", null, true, DataType.ID, Collections.emptyList()), ResponseField.forCustomType("outTimestamp", "outTimestamp", null, true, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("outAttendanceID", "outAttendanceID", null, true, DataType.ID, Collections.emptyList()), ResponseField.forDouble("outLat", "outLat", null, true, Collections.emptyList()), ResponseField.forDouble("outLon", "outLon", null, true, Collections.emptyList()), ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()), ResponseField.forInt("modeOfTransport", "modeOfTransport", null, true, Collections.emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())};
      private volatile transient String $toString;
      private volatile transient int $hashCode;
      private volatile transient boolean $hashCodeMemoized;

      public InsertedOrUpdated(String typename, String odoReadingID, int skip, String skipReason, Double expenseRate, Integer inReading, String inPhotoID, Long inTimestamp, String inAttendanceID, Double inLat, Double inLon, Integer outReading, String outPhotoID, Long outTimestamp, String outAttendanceID, Double outLat, Double outLon, String taskID, Integer modeOfTransport, Long createdTs, Long lastModifiedTs) {
         // The four null checks here match the four reference fields marked non-optional in
         // $FIELDS; skip needs none because it is an int.
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         this.odoReadingID = Utils.checkNotNull(odoReadingID, "odoReadingID == null");
         this.skip = skip;
         this.skipReason = skipReason;
         this.expenseRate = expenseRate;
         this.inReading = inReading;
         this.inPhotoID = inPhotoID;
         this.inTimestamp = inTimestamp;
         this.inAttendanceID = inAttendanceID;
         this.inLat = inLat;
         this.inLon = inLon;
         this.outReading = outReading;
         this.outPhotoID = outPhotoID;
         this.outTimestamp = outTimestamp;
         this.outAttendanceID = outAttendanceID;
         this.outLat = outLat;
         this.outLon = outLon;
         this.taskID = taskID;
         this.modeOfTransport = modeOfTransport;
         // createdTs and lastModifiedTs are LONG custom scalars that must be present; the mapper
         // casts them to Long before they arrive here.
         this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
         this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      }

      public String getOdoReadingID() {
         return this.odoReadingID;
      }

      public int getSkip() {
         return this.skip;
      }

      public String getSkipReason() {
         return this.skipReason;
      }

      public Double getExpenseRate() {
         return this.expenseRate;
      }

      public Integer getInReading() {
         return this.inReading;
      }

      public String getInPhotoID() {
         return this.inPhotoID;
      }

      public Long getInTimestamp() {
         return this.inTimestamp;
      }

      public String getInAttendanceID() {
         return this.inAttendanceID;
      }

      public Double getInLat() {
         return this.inLat;
      }

      public Double getInLon() {
         return this.inLon;
      }

      public Integer getOutReading() {
         return this.outReading;
      }

      public String getOutPhotoID() {
         return this.outPhotoID;
      }

      public Long getOutTimestamp() {
         return this.outTimestamp;
      }

      public String getOutAttendanceID() {
         return this.outAttendanceID;
      }

      public Double getOutLat() {
         return this.outLat;
      }

      public Double getOutLon() {
         return this.outLon;
      }

      public String getTaskID() {
         return this.taskID;
      }

      public Integer getModeOfTransport() {
         return this.modeOfTransport;
      }

      public Long getCreatedTs() {
         return this.createdTs;
      }

      public Long getLastModifiedTs() {
         return this.lastModifiedTs;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               writer.writeString(SyncOdoMutation.InsertedOrUpdated.$FIELDS[0], SyncOdoMutation.InsertedOrUpdated.this.typename);
               // The cast is valid only because $FIELDS[1] was built with forCustomType; the same
               // holds for each writeCustom line below.
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[1], SyncOdoMutation.InsertedOrUpdated.this.odoReadingID);
               // skip is boxed automatically for writeInt; unlike the other int fields, it is
               // never null.
               writer.writeInt(SyncOdoMutation.InsertedOrUpdated.$FIELDS[2], SyncOdoMutation.InsertedOrUpdated.this.skip);
               writer.writeString(SyncOdoMutation.InsertedOrUpdated.$FIELDS[3], SyncOdoMutation.InsertedOrUpdated.this.skipReason);
               writer.writeDouble(SyncOdoMutation.InsertedOrUpdated.$FIELDS[4], SyncOdoMutation.InsertedOrUpdated.this.expenseRate);
               writer.writeInt(SyncOdoMutation.InsertedOrUpdated.$FIELDS[5], SyncOdoMutation.InsertedOrUpdated.this.inReading);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[6], SyncOdoMutation.InsertedOrUpdated.this.inPhotoID);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[7], SyncOdoMutation.InsertedOrUpdated.this.inTimestamp);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[8], SyncOdoMutation.InsertedOrUpdated.this.inAttendanceID);
               writer.writeDouble(SyncOdoMutation.InsertedOrUpdated.$FIELDS[9], SyncOdoMutation.InsertedOrUpdated.this.inLat);
               writer.writeDouble(SyncOdoMutation.InsertedOrUpdated.$FIELDS[10], SyncOdoMutation.InsertedOrUpdated.this.inLon);
               writer.writeInt(SyncOdoMutation.InsertedOrUpdated.$FIELDS[11], SyncOdoMutation.InsertedOrUpdated.this.outReading);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[12], SyncOdoMutation.InsertedOrUpdated.this.outPhotoID);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[13], SyncOdoMutation.InsertedOrUpdated.this.outTimestamp);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[14], SyncOdoMutation.InsertedOrUpdated.this.outAttendanceID);
               writer.writeDouble(SyncOdoMutation.InsertedOrUpdated.$FIELDS[15], SyncOdoMutation.InsertedOrUpdated.this.outLat);
               writer.writeDouble(SyncOdoMutation.InsertedOrUpdated.$FIELDS[16], SyncOdoMutation.InsertedOrUpdated.this.outLon);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[17], SyncOdoMutation.InsertedOrUpdated.this.taskID);
               // modeOfTransport may be null; it is passed as an Integer without unboxing.
               writer.writeInt(SyncOdoMutation.InsertedOrUpdated.$FIELDS[18], SyncOdoMutation.InsertedOrUpdated.this.modeOfTransport);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[19], SyncOdoMutation.InsertedOrUpdated.this.createdTs);
               writer.writeCustom((ResponseField.CustomTypeField)SyncOdoMutation.InsertedOrUpdated.$FIELDS[20], SyncOdoMutation.InsertedOrUpdated.this.lastModifiedTs);
            }
         };
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof SyncOdoMutation.InsertedOrUpdated)) {
            return false;
         } else {
            SyncOdoMutation.InsertedOrUpdated that = (SyncOdoMutation.InsertedOrUpdated)o;
            // Required fields are compared directly; optional ones compare null-safely.
            // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ,
            // and the same rule holds in hashCode, which keeps the two consistent.
            return this.typename.equals(that.typename) && this.odoReadingID.equals(that.odoReadingID) && this.skip == that.skip && (this.skipReason == null ? that.skipReason == null : this.skipReason.equals(that.skipReason)) && (this.expenseRate == null ? that.expenseRate == null : this.expenseRate.equals(that.expenseRate)) && (this.inReading == null ? that.inReading == null : this.inReading.equals(that.inReading)) && (this.inPhotoID == null ? that.inPhotoID == null : this.inPhotoID.equals(that.inPhotoID)) && (this.inTimestamp == null ? that.inTimestamp == null : this.inTimestamp.equals(that.inTimestamp)) && (this.inAttendanceID == null ? that.inAttendanceID == null : this.inAttendanceID.equals(that.inAttendanceID)) && (this.inLat == null ? that.inLat == null : this.inLat.equals(that.inLat)) && (this.inLon == null ? that.inLon == null : this.inLon.equals(that.inLon)) && (this.outReading == null ? that.outReading == null : this.outReading.equals(that.outReading)) && (this.outPhotoID == null ? that.outPhotoID == null : this.outPhotoID.equals(that.outPhotoID)) && (this.outTimestamp == null ? that.outTimestamp == null : this.outTimestamp.equals(that.outTimestamp)) && (this.outAttendanceID == null ? that.outAttendanceID == null : this.outAttendanceID.equals(that.outAttendanceID)) && (this.outLat == null ? that.outLat == null : this.outLat.equals(that.outLat)) && (this.outLon == null ? that.outLon == null : this.outLon.equals(that.outLon)) && (this.taskID == null ? that.taskID == null : this.taskID.equals(that.taskID)) && (this.modeOfTransport == null ? that.modeOfTransport == null : this.modeOfTransport.equals(that.modeOfTransport)) && this.createdTs.equals(that.createdTs) && this.lastModifiedTs.equals(that.lastModifiedTs);
         }
      }

      @Override
      public int hashCode() {
         if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.odoReadingID.hashCode();
            h *= 1000003;
            // skip is XORed in raw, so skip = 0 adds nothing at this step; the multiply just above
            // still moves the earlier bits.
            h ^= this.skip;
            h *= 1000003;
            h ^= this.skipReason == null ? 0 : this.skipReason.hashCode();
            h *= 1000003;
            // Double.hashCode folds the 64-bit pattern into an int, so two readings that differ
            // only in the low bits can collide; equals still tells them apart.
            h ^= this.expenseRate == null ? 0 : this.expenseRate.hashCode();
            h *= 1000003;
            h ^= this.inReading == null ? 0 : this.inReading.hashCode();
            h *= 1000003;
            h ^= this.inPhotoID == null ? 0 : this.inPhotoID.hashCode();
            h *= 1000003;
            h ^= this.inTimestamp == null ? 0 : this.inTimestamp.hashCode();
            h *= 1000003;
            h ^= this.inAttendanceID == null ? 0 : this.inAttendanceID.hashCode();
            h *= 1000003;
            h ^= this.inLat == null ? 0 : this.inLat.hashCode();
            h *= 1000003;
            h ^= this.inLon == null ? 0 : this.inLon.hashCode();
            h *= 1000003;
            h ^= this.outReading == null ? 0 : this.outReading.hashCode();
            h *= 1000003;
            h ^= this.outPhotoID == null ? 0 : this.outPhotoID.hashCode();
            h *= 1000003;
            h ^= this.outTimestamp == null ? 0 : this.outTimestamp.hashCode();
            h *= 1000003;
            h ^= this.outAttendanceID == null ? 0 : this.outAttendanceID.hashCode();
            h *= 1000003;
            h ^= this.outLat == null ? 0 : this.outLat.hashCode();
            h *= 1000003;
            h ^= this.outLon == null ? 0 : this.outLon.hashCode();
            h *= 1000003;
            h ^= this.taskID == null ? 0 : this.taskID.hashCode();
            h *= 1000003;
            h ^= this.modeOfTransport == null ? 0 : this.modeOfTransport.hashCode();
            h *= 1000003;
            h ^= this.createdTs.hashCode();
            h *= 1000003;
            h ^= this.lastModifiedTs.hashCode();
            // As in the other classes, the hash is stored before the flag is set, so a reader that
            // sees the flag never sees a half-written hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if (this.$toString == null) {
            // Built on first call and cached; every field is final, so the cached string stays
            // accurate for the life of the object.
            this.$toString = "InsertedOrUpdated{__typename=" + this.typename + ", odoReadingID=" + this.odoReadingID + ", skip=" + this.skip + ", skipReason=" + this.skipReason + ", expenseRate=" + this.expenseRate + ", inReading=" + this.inReading + ", inPhotoID=" + this.inPhotoID + ", inTimestamp=" + this.inTimestamp + ", inAttendanceID=" + this.inAttendanceID + ", inLat=" + this.inLat + ", inLon=" + this.inLon + ", outReading=" + this.outReading + ", outPhotoID=" + this.outPhotoID + ", outTimestamp=" + this.outTimestamp + ", outAttendanceID=" + this.outAttendanceID + ", outLat=" + this.outLat + ", outLon=" + this.outLon + ", taskID=" + this.taskID + ", modeOfTransport=" + this.modeOfTransport + ", createdTs=" + this.createdTs + ", lastModifiedTs=" + this.lastModifiedTs + "}";
         }

         return this.$toString;
      }

      public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<SyncOdoMutation.InsertedOrUpdated> {
         @Override
         public SyncOdoMutation.InsertedOrUpdated map(ResponseReader reader) {
            // Reads go in index order, matching the selection set and the marshaller.
            ResponseField[] fields = SyncOdoMutation.InsertedOrUpdated.$FIELDS;
            String typename = reader.readString(fields[0]);
            // The ID custom type is cast to String, and the Long custom types to Long; the casts
            // depend on the adapters registered for DataType.ID and DataType.LONG.
            String odoReadingID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[1]);
            // readInt returns an Integer that is unboxed into the primitive; the field is declared
            // non-optional in $FIELDS.
            int skip = reader.readInt(fields[2]);
            String skipReason = reader.readString(fields[3]);
            Double expenseRate = reader.readDouble(fields[4]);
            Integer inReading = reader.readInt(fields[5]);
            String inPhotoID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[6]);
            Long inTimestamp = (Long)reader.readCustomType((ResponseField.CustomTypeField)fields[7]);
            String inAttendanceID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[8]);
            Double inLat = reader.readDouble(fields[9]);
            Double inLon = reader.readDouble(fields[10]);
            Integer outReading = reader.readInt(fields[11]);
            String outPhotoID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[12]);
            Long outTimestamp = (Long)reader.readCustomType((ResponseField.CustomTypeField)fields[13]);
            String outAttendanceID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[14]);
            Double outLat = reader.readDouble(fields[15]);
            Double outLon = reader.readDouble(fields[16]);
            String taskID = (String)reader.readCustomType((ResponseField.CustomTypeField)fields[17]);
            Integer modeOfTransport = reader.readInt(fields[18]);
            Long createdTs = (Long)reader.readCustomType((ResponseField.CustomTypeField)fields[19]);
            Long lastModifiedTs = (Long)reader.readCustomType((ResponseField.CustomTypeField)fields[20]);
            // The constructor rejects a null __typename, odoReadingID, createdTs or
            // lastModifiedTs, so a reply missing any of these fails here.
            return new SyncOdoMutation.InsertedOrUpdated(typename, odoReadingID, skip, skipReason, expenseRate, inReading, inPhotoID, inTimestamp, inAttendanceID, inLat, inLon, outReading, outPhotoID, outTimestamp, outAttendanceID, outLat, outLon, taskID, modeOfTransport, createdTs, lastModifiedTs);
         }
      }
   }

   /**
    * Gathers the two variables one at a time; neither setter validates, and all checks wait until
    * build().
    */
   public static final class SyncOdoBuilder {
      private Long lastModified;
      private List<OdoReadingInput> incomingOdoReadings;

      SyncOdoBuilder() {
      }

      /**
       * Accepts null and overwrites any earlier value; the last call before build() wins.
       */
      public SyncOdoMutation.SyncOdoBuilder lastModified(Long lastModified) {
         this.lastModified = lastModified;
         return this;
      }

      /**
       * Stores the list reference as given; changes made to it before the request is composed end
       * up in what is sent.
       */
      public SyncOdoMutation.SyncOdoBuilder incomingOdoReadings(List<OdoReadingInput> incomingOdoReadings) {
         this.incomingOdoReadings = incomingOdoReadings;
         return this;
      }

      public SyncOdoMutation build() {
         // Same messages as the constructor's checks, so a missing value fails here with a clear
         // reason before the mutation exists.
         Utils.checkNotNull(this.lastModified, "lastModified == null");
         Utils.checkNotNull(this.incomingOdoReadings, "incomingOdoReadings == null");
         return new SyncOdoMutation(this.lastModified, this.incomingOdoReadings);
      }
   }

   /**
    * Carries the two operation variables both as a name-to-value map and as a marshaller that
    * writes them into the request JSON.
    */
   public static final class SyncOdoVariables extends Operation.Variables {
      private final Long lastModified;
      private final List<OdoReadingInput> incomingOdoReadings;
      /**
       * A LinkedHashMap keeps lastModified before incomingOdoReadings, so callers iterating valueMap()
       * always see them in declaration order.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap();

      /**
       * Package-private, so instances come only through SyncOdoMutation's constructor, which has
       * already rejected null arguments.
       */
      SyncOdoVariables(Long lastModified, List<OdoReadingInput> incomingOdoReadings) {
         this.lastModified = lastModified;
         this.incomingOdoReadings = incomingOdoReadings;
         // Both map entries point at the same objects as the fields, so the map and the marshaller
         // always agree.
         this.valueMap.put("lastModified", lastModified);
         this.valueMap.put("incomingOdoReadings", incomingOdoReadings);
      }

      @Override
      public Map<String, Object> valueMap() {
         // A read-only view over the backing map, not a copy; it blocks put and remove, but the
         // list value inside can still change.
         return Collections.unmodifiableMap(this.valueMap);
      }

      @Override
      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
               // lastModified is written as the LONG custom scalar, matching its Long! type in the
               // query text.
               writer.writeCustom("lastModified", DataType.LONG, SyncOdoVariables.this.lastModified);
               // The list body runs only when the writer calls back, so it serializes the list
               // contents as they are at compose time.
               writer.writeList("incomingOdoReadings", new InputFieldWriter.ListWriter() {
                  @Override
                  public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                     // Iterates the stored list directly; an empty list writes an empty JSON
                     // array.
                     Iterator iterator = SyncOdoVariables.this.incomingOdoReadings.iterator();

                     while(iterator.hasNext()) {
                        OdoReadingInput $item = (OdoReadingInput)iterator.next();
                        // A null element is written as a JSON null instead of calling its
                        // marshaller, so iteration never dereferences it.
                        listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                     }

                  }
               });
            }
         };
      }
   }
}
