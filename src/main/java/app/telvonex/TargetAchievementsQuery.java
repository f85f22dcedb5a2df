/*
 * Defines a variable-free GraphQL query that fetches target definitions together with current and
 * historical achievement figures, and turns the JSON response into a tree of immutable value
 * objects. Parsing runs from parse through SimpleOperationResponseParser into Data.DataMapper,
 * which reads the top-level list and hands each element down through nested mappers, each reading
 * fields by index into its own class's FIELDS array. Marshallers walk the same tree the other way,
 * writing every field through the same FIELDS entries, so reading and writing stay symmetric.
 * Every value class lazily caches its hashCode and toString in volatile fields.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import app.field.ActivityState;
import app.field.ApproverType;
import app.field.DataType;
import app.field.EntityType2;
import app.field.Frequency;
import app.field.RateType;

import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import okio.ByteString;

/**
 * Raw and wrapped data are both Data, and the variables type is the plain Operation.Variables,
 * because the query declares no variables. The nested static classes mirror the selection set
 * level by level: TargetAchievements per list element, then TargetMetadata, CurrentAchievements
 * and HistoricalAchievement, and below them the achievement, selection and daily rows.
 */
public final class TargetAchievementsQuery implements Query<TargetAchievementsQuery.Data, TargetAchievementsQuery.Data, Operation.Variables> {
  /**
   * Minified once, when the class loads. Each selection here must agree with the FIELDS arrays of
   * the nested classes, because the mappers read only what FIELDS names. The historical
   * achievements select no selections, which is why Achievement1 has no selections field while
   * Achievement2 does. The cycle limit of 2 is written literally here and again as an argument on
   * the matching ResponseField, so the two must change together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetTargetAchievements {\n"
        + "  get_emp_ta {\n"
        + "    __typename\n"
        + "    targetMetadata {\n"
        + "      __typename\n"
        + "      targetMetadataID\n"
        + "      name\n"
        + "      module\n"
        + "      metric\n"
        + "      targetFor\n"
        + "      selectors\n"
        + "      duration\n"
        + "      chartLabel\n"
        + "      status\n"
        + "    }\n"
        + "    currentAchievements {\n"
        + "      __typename\n"
        + "      startDate\n"
        + "      endDate\n"
        + "      achievements {\n"
        + "        __typename\n"
        + "        employeeID\n"
        + "        profileID\n"
        + "        targetValue\n"
        + "        targetAchieved\n"
        + "        selections {\n"
        + "          __typename\n"
        + "          selector\n"
        + "          selectionValues {\n"
        + "            __typename\n"
        + "            selectionID\n"
        + "            selectionValue\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "      dailyAchievements {\n"
        + "        __typename\n"
        + "        employeeID\n"
        + "        actualProgress\n"
        + "        profileID\n"
        + "        date\n"
        + "      }\n"
        + "    }\n"
        + "    historicalAchievements(historicalCycleLimit: 2) {\n"
        + "      __typename\n"
        + "      startDate\n"
        + "      endDate\n"
        + "      achievements {\n"
        + "        __typename\n"
        + "        employeeID\n"
        + "        profileID\n"
        + "        targetValue\n"
        + "        targetAchieved\n"
        + "      }\n"
        + "      dailyAchievements {\n"
        + "        __typename\n"
        + "        employeeID\n"
        + "        profileID\n"
        + "        actualProgress\n"
        + "        date\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared anonymous instance, returned unchanged by name() on every call, so all
   * instances of the query report the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared at the head of QUERY_DOCUMENT; keep the two identical
      // if either is renamed.
      return "GetTargetAchievements";
    }
  };

  /**
   * Despite the name, this holds the empty variables object and is the value variables() returns;
   * nothing else reads or assigns it.
   */
  private final Operation.Variables cacheHeaders = Operation.EMPTY_VARIABLES;

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fixed string that takes no account of the arguments or of any state. The request
   * body composer receives this query object and can take the ID from it when persisted queries
   * are in use.
   */
  @Override
  public String operationId() {
    return "9658575f48735b5b272625b944fabe264a30adde619336fba3f440cd20bfcbdd";
  }

  /**
   * Full form of the three overloads: the flags pass straight to OperationRequestBodyComposer,
   * which decides whether the body carries the document text, the persisted-query extension, or
   * both.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Turns off automatic persisted queries and always includes the document text, using the
   * adapters the caller supplies for custom scalars.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same as the overload above but with ScalarTypeAdapters.DEFAULT, so custom scalar fields such
   * as the DATE ones go through whatever the default adapters provide.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The parse method the other three overloads end in. SimpleOperationResponseParser reads the
   * JSON from the source and calls responseFieldMapper() to build Data, with scalarTypeAdapters
   * converting custom-typed fields such as targetMetadataID and the dates.
   */
  @Override
  public Response<TargetAchievementsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then
   * delegates to the source-based overload.
   */
  @Override
  public Response<TargetAchievementsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters; callers that registered their own date or ID adapters must
   * use the overload that takes them.
   */
  @Override
  public Response<TargetAchievementsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<TargetAchievementsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returns a new DataMapper on every call, and each DataMapper builds its own child mapper when
   * constructed, so no mapper state is shared between parses.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Always the empty variables object; the query document declares no variables, so there is
   * nothing to pass.
   */
  @Override
  public Operation.Variables variables() {
    return cacheHeaders;
  }

  /**
   * Identity, since the operation's data type and its wrapped data type are both Data.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Root of the parsed tree: one optional list of TargetAchievements read from the get_emp_ta
   * response field.
   */
  public static class Data implements Operation.Data {
    /**
     * The single field is a nullable list (the fourth argument, true, marks it optional), so a
     * response holding null here gives a Data whose empTa is null rather than an error.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("get_emp_ta", "get_emp_ta", null, true,  Collections.emptyList())
    };

    /**
     * May be null when the response holds null for get_emp_ta; getEmpTa, equals, hashCode and
     * toString all allow for that.
     */
    final  List<TargetAchievements> empTa;

    /**
     * Built on the first toString call and reused afterwards. Like the hash cache below, it
     * assumes the fields do not change once read, so a list mutated after that point leaves the
     * cached text stale.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a legitimate hash value; testing cachedHashCode for 0
     * could not tell "not computed" apart from "computed and equal to 0".
     */
    private transient volatile boolean hashCodeComputed;

    public Data(List<TargetAchievements> empTa) {
      this.empTa = empTa;
    }

    /**
     * Writes empTa back out under the same FIELDS[0] entry the mapper read it from, with each
     * element producing its own nested marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(FIELDS[0], empTa, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              // The writer hands over a raw List, so the cast restores the element type; it holds
              // because the list passed in is empTa itself.
              for (TargetAchievements $item : (List<TargetAchievements>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public  List<TargetAchievements> getEmpTa() {
      return this.empTa;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null lists are equal, and a null list never
        // equals a non-null one, including an empty one.
        return ((this.empTa == null) ? (that.empTa == null) : this.empTa.equals(that.empTa));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1, multiplies by 1000003 and XORs in the list hash. With empTa null the result
      // is 1000003; with an empty list, whose hashCode is 1, it is 1000003 ^ 1 = 1000002.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (empTa == null) ? 0 : empTa.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Concatenation prints a null list as "null", so a null empTa caches
      // "Data{get_emp_ta=null}".
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_emp_ta=" + empTa
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds Data from a ResponseReader positioned on the root object of the response data.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One TargetAchievementsMapper is created per DataMapper and reused for every list element,
       * so its child mappers are also shared across elements.
       */
      final  TargetAchievements.TargetAchievementsMapper targetAchievementsMapper = new TargetAchievements.TargetAchievementsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per list element; each element is read as a nested
        // object and handed to targetAchievementsMapper. When the field is null the result is the
        // null empTa that Data accepts.
        final  List<TargetAchievements> empTa = reader.readList(FIELDS[0], new ResponseReader.ListReader<TargetAchievements>() {
          @Override
          public TargetAchievements read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TargetAchievements>() {
              @Override
              public TargetAchievements read(ResponseReader reader) {
                return targetAchievementsMapper.map(reader);
              }
            });
          }
        });
        return new Data(empTa);
      }
    }
  }

  /**
   * One element of get_emp_ta: a required target definition plus optional current and historical
   * achievement data.
   */
  public static class TargetAchievements {
    /**
     * Order matters: the mapper and marshaller address these entries by index 0 to 3. __typename
     * and targetMetadata are required (optional flag false); currentAchievements and
     * historicalAchievements are optional. The historical list carries historicalCycleLimit = 2 as
     * its argument, the same value the query document passes.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("targetMetadata", "targetMetadata", null, false, Collections.emptyList()),
      ResponseField.forObject("currentAchievements", "currentAchievements", null, true, Collections.emptyList()),
      ResponseField.forList("historicalAchievements", "historicalAchievements", new UnmodifiableMapBuilder<String, Object>(1)
        .put("historicalCycleLimit", 2)
      .build(), true,  Collections.emptyList())
    };

    /**
     * Filled from __typename and never null; it takes part in equals and hashCode, so two objects
     * with equal data but different type names are unequal.
     */
    final  String typename;

    final  TargetMetadata targetMetadata;

    final  CurrentAchievements currentAchievements;

    /**
     * Nullable; each element is one HistoricalAchievement object from the response, in response
     * order.
     */
    final  List<HistoricalAchievement> historicalAchievements;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TargetAchievements(String typename, TargetMetadata targetMetadata,
        CurrentAchievements currentAchievements, List<HistoricalAchievement> historicalAchievements) {
      // The two required fields are checked here, so a response that omits either one fails while
      // the object is being built; the two optional fields are stored as given, null included.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.targetMetadata = Utils.checkNotNull(targetMetadata, "targetMetadata == null");
      this.currentAchievements = currentAchievements;
      this.historicalAchievements = historicalAchievements;
    }

    public  TargetMetadata getTargetMetadata() {
      return this.targetMetadata;
    }

    public  CurrentAchievements getCurrentAchievements() {
      return this.currentAchievements;
    }

    public  List<HistoricalAchievement> getHistoricalAchievements() {
      return this.historicalAchievements;
    }

    /**
     * Writes the four fields in FIELDS order; nested objects and list elements supply their own
     * marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // targetMetadata is dereferenced directly because the constructor guarantees it is
          // non-null.
          writer.writeObject(FIELDS[1], targetMetadata.marshaller());
          // currentAchievements is optional, so a null value is written as null instead of calling
          // a marshaller on it.
          writer.writeObject(FIELDS[2], currentAchievements != null ? currentAchievements.marshaller() : null);
          writer.writeList(FIELDS[3], historicalAchievements, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (HistoricalAchievement $item : (List<HistoricalAchievement>) list) {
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
      if (o instanceof TargetAchievements) {
        TargetAchievements that = (TargetAchievements) o;
        // typename and targetMetadata are compared with a plain equals because the constructor
        // made them non-null; the two optional fields use the null-safe form, under which null
        // only equals null.
        return this.typename.equals(that.typename)
         && this.targetMetadata.equals(that.targetMetadata)
         && ((this.currentAchievements == null) ? (that.currentAchievements == null) : this.currentAchievements.equals(that.currentAchievements))
         && ((this.historicalAchievements == null) ? (that.historicalAchievements == null) : this.historicalAchievements.equals(that.historicalAchievements));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
      // field order changes the result. The multiplications wrap silently in int arithmetic, which
      // is harmless for a hash. Null optional fields contribute 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= targetMetadata.hashCode();
        h *= 1000003;
        h ^= (currentAchievements == null) ? 0 : currentAchievements.hashCode();
        h *= 1000003;
        h ^= (historicalAchievements == null) ? 0 : historicalAchievements.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The printed label is the one written here, not the class name, so log output shows this
        // prefix for TargetAchievements objects.
        cachedToString = "Get_emp_tum{"
          + "__typename=" + typename + ", "
          + "targetMetadata=" + targetMetadata + ", "
          + "currentAchievements=" + currentAchievements + ", "
          + "historicalAchievements=" + historicalAchievements
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reuses one mapper per nested type; all three are created with this mapper and kept for its
     * lifetime.
     */
    public static final class TargetAchievementsMapper implements ResponseFieldMapper<TargetAchievements> {
      final  TargetMetadata.TargetMetadataMapper targetMetadataMapper = new TargetMetadata.TargetMetadataMapper();

      final  CurrentAchievements.CurrentAchievementsMapper currentAchievementsMapper = new CurrentAchievements.CurrentAchievementsMapper();

      final  HistoricalAchievement.HistoricalAchievementMapper historicalAchievementMapper = new HistoricalAchievement.HistoricalAchievementMapper();

      /**
       * Reads the four fields in FIELDS order and passes them to the constructor, so a missing
       * __typename or targetMetadata surfaces as a checkNotNull failure there rather than in the
       * reader.
       */
      @Override
      public TargetAchievements map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  TargetMetadata targetMetadata = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<TargetMetadata>() {
          @Override
          public TargetMetadata read(ResponseReader reader) {
            return targetMetadataMapper.map(reader);
          }
        });
        // The ObjectReader runs only when the field holds an object; a null currentAchievements in
        // the response stays null.
        final  CurrentAchievements currentAchievements = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<CurrentAchievements>() {
          @Override
          public CurrentAchievements read(ResponseReader reader) {
            return currentAchievementsMapper.map(reader);
          }
        });
        // Each historical cycle is read as a nested object and mapped with
        // historicalAchievementMapper; the list keeps the response order.
        final  List<HistoricalAchievement> historicalAchievements = reader.readList(FIELDS[3], new ResponseReader.ListReader<HistoricalAchievement>() {
          @Override
          public HistoricalAchievement read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HistoricalAchievement>() {
              @Override
              public HistoricalAchievement read(ResponseReader reader) {
                return historicalAchievementMapper.map(reader);
              }
            });
          }
        });
        return new TargetAchievements(__typename, targetMetadata, currentAchievements, historicalAchievements);
      }
    }
  }

  /**
   * The target definition: identity, name, module, optional metric, target audience, optional
   * selectors and duration, chart label and status, with several values converted to enums.
   */
  public static class TargetMetadata {
    /**
     * Ten entries addressed by index 0 to 9 in both mapper and marshaller. targetMetadataID is a
     * custom scalar of type DataType.ID, so its Java form comes from the scalar adapters. metric,
     * selectors and duration are the only optional fields besides none at all; the rest are
     * required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("targetMetadataID", "targetMetadataID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("module", "module", null, false, Collections.emptyList()),
      ResponseField.forString("metric", "metric", null, true, Collections.emptyList()),
      ResponseField.forString("targetFor", "targetFor", null, false, Collections.emptyList()),
      ResponseField.forList("selectors", "selectors", null, true,  Collections.emptyList()),
      ResponseField.forString("duration", "duration", null, true, Collections.emptyList()),
      ResponseField.forString("chartLabel", "chartLabel", null, false, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList())
    };

    final  String typename;

    final  String targetMetadataID;

    final  String name;

    /**
     * Stored as an EntityType2 constant, mapped from the response text through fromLabel rather
     * than fromValue, unlike the other enum fields.
     */
    final  EntityType2 module;

    final  RateType metric;

    final  ApproverType targetFor;

    /**
     * Nullable list of plain strings read element by element.
     */
    final  List<String> selectors;

    final  Frequency duration;

    final  String chartLabel;

    final  ActivityState status;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Seven of the ten arguments are required and checked with checkNotNull; metric, selectors and
     * duration may be null, matching the optional flags in FIELDS.
     */
    public TargetMetadata(String typename, String targetMetadataID, String name,
        EntityType2 module, RateType metric, ApproverType targetFor, List<String> selectors,
        Frequency duration, String chartLabel, ActivityState status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.targetMetadataID = Utils.checkNotNull(targetMetadataID, "targetMetadataID == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.module = Utils.checkNotNull(module, "module == null");
      this.metric = metric;
      this.targetFor = Utils.checkNotNull(targetFor, "targetFor == null");
      this.selectors = selectors;
      this.duration = duration;
      this.chartLabel = Utils.checkNotNull(chartLabel, "chartLabel == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public  String getTargetMetadataID() {
      return this.targetMetadataID;
    }

    public  String getName() {
      return this.name;
    }

    public  EntityType2 getModule() {
      return this.module;
    }

    public  RateType getMetric() {
      return this.metric;
    }

    public  ApproverType getTargetFor() {
      return this.targetFor;
    }

    public  List<String> getSelectors() {
      return this.selectors;
    }

    public  Frequency getDuration() {
      return this.duration;
    }

    public  String getChartLabel() {
      return this.chartLabel;
    }

    public  ActivityState getStatus() {
      return this.status;
    }

    /**
     * Writes all ten fields in FIELDS order, turning each enum back into text with the accessor
     * that pairs with the mapper's conversion.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // FIELDS[1] was built with forCustomType, so the cast to CustomTypeField holds; the
          // writer then encodes the ID through the scalar adapters.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], targetMetadataID);
          writer.writeString(FIELDS[2], name);
          // Uses getLabel to match the mapper's fromLabel; the other enums round-trip through
          // getValue and fromValue. Swapping either side for the other would break the round trip
          // for module.
          writer.writeString(FIELDS[3], module.getLabel());
          // metric and duration are optional and may be null, so their text is written only when
          // present; targetFor and status are required and dereferenced directly.
          writer.writeString(FIELDS[4], metric != null ? metric.getValue() : null);
          writer.writeString(FIELDS[5], targetFor.getValue());
          // Each selector string is written as a plain list item; the cast restores the element
          // type of the raw list the writer passes back.
          writer.writeList(FIELDS[6], selectors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) list) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeString(FIELDS[7], duration != null ? duration.getValue() : null);
          writer.writeString(FIELDS[8], chartLabel);
          writer.writeString(FIELDS[9], status.getValue());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TargetMetadata) {
        TargetMetadata that = (TargetMetadata) o;
        // The seven required fields are compared directly; only metric, selectors and duration
        // need the null-safe form. Enum constants compare by identity.
        return this.typename.equals(that.typename)
         && this.targetMetadataID.equals(that.targetMetadataID)
         && this.name.equals(that.name)
         && this.module.equals(that.module)
         && ((this.metric == null) ? (that.metric == null) : this.metric.equals(that.metric))
         && this.targetFor.equals(that.targetFor)
         && ((this.selectors == null) ? (that.selectors == null) : this.selectors.equals(that.selectors))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && this.chartLabel.equals(that.chartLabel)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-and-XOR fold over all ten fields in declaration order, with 0
      // standing in for each null optional field. Enum hashes are identity-based, so the cached
      // value can differ between JVM runs even for equal data.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= targetMetadataID.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= module.hashCode();
        h *= 1000003;
        h ^= (metric == null) ? 0 : metric.hashCode();
        h *= 1000003;
        h ^= targetFor.hashCode();
        h *= 1000003;
        h ^= (selectors == null) ? 0 : selectors.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= chartLabel.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "TargetMetadata{"
          + "__typename=" + typename + ", "
          + "targetMetadataID=" + targetMetadataID + ", "
          + "name=" + name + ", "
          + "module=" + module + ", "
          + "metric=" + metric + ", "
          + "targetFor=" + targetFor + ", "
          + "selectors=" + selectors + ", "
          + "duration=" + duration + ", "
          + "chartLabel=" + chartLabel + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    /**
     * Converts the raw strings of the response into the enum types before calling the constructor.
     */
    public static final class TargetMetadataMapper implements ResponseFieldMapper<TargetMetadata> {
      @Override
      public TargetMetadata map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        // Assumes the adapter for DataType.ID returns a String; an adapter that yields another
        // type makes this cast throw ClassCastException.
        final  String targetMetadataID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final  String name = reader.readString(FIELDS[2]);
        final  EntityType2 module;
        String moduleStr = reader.readString(FIELDS[3]);
        // A null module string maps to null here, and the constructor then rejects it through
        // checkNotNull, so a missing required enum ends as a construction failure with "module ==
        // null".
        module = moduleStr != null ? EntityType2.fromLabel(moduleStr) : null;
        final  RateType metric;
        String metricStr = reader.readString(FIELDS[4]);
        // metric is optional, so a null string stays null and is accepted by the constructor.
        metric = metricStr != null ? RateType.fromValue(metricStr) : null;
        final  ApproverType targetFor;
        String targetForStr = reader.readString(FIELDS[5]);
        targetFor = targetForStr != null ? ApproverType.fromValue(targetForStr) : null;
        // Each list item is read as a plain string; a null list field leaves selectors null.
        final  List<String> selectors = reader.readList(FIELDS[6], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final  Frequency duration;
        String durationStr = reader.readString(FIELDS[7]);
        duration = durationStr != null ? Frequency.fromValue(durationStr) : null;
        final  String chartLabel = reader.readString(FIELDS[8]);
        final  ActivityState status;
        String statusStr = reader.readString(FIELDS[9]);
        // Same pattern as module: a null status string becomes null and is then rejected by the
        // constructor.
        status = statusStr != null ? ActivityState.fromValue(statusStr) : null;
        return new TargetMetadata(__typename, targetMetadataID, name, module, metric, targetFor, selectors, duration, chartLabel, status);
      }
    }
  }

  /**
   * Achievement data for the current cycle: an optional date range, per-person achievement rows
   * with selections, and per-day progress rows.
   */
  public static class CurrentAchievements {
    /**
     * Only __typename is required. startDate and endDate are custom scalars of type DataType.DATE;
     * both lists are optional. Indexes 0 to 4 are shared by the mapper and marshaller.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("startDate", "startDate", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forCustomType("endDate", "endDate", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forList("achievements", "achievements", null, true,  Collections.emptyList()),
      ResponseField.forList("dailyAchievements", "dailyAchievements", null, true,  Collections.emptyList())
    };

    final  String typename;

    /**
     * Typed as Object because the value's Java type comes from whatever adapter is registered for
     * DataType.DATE; equals and hashCode rely on that type's own implementations.
     */
    final  Object startDate;

    final  Object endDate;

    final  List<Achievement2> achievements;

    final  List<DailyAchievement2> dailyAchievements;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CurrentAchievements(String typename, Object startDate, Object endDate,
        List<Achievement2> achievements, List<DailyAchievement2> dailyAchievements) {
      // Only the type name is checked; the dates and lists may each be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.startDate = startDate;
      this.endDate = endDate;
      this.achievements = achievements;
      this.dailyAchievements = dailyAchievements;
    }

    public  Object getStartDate() {
      return this.startDate;
    }

    public  Object getEndDate() {
      return this.endDate;
    }

    public  List<Achievement2> getAchievements() {
      return this.achievements;
    }

    public  List<DailyAchievement2> getDailyAchievements() {
      return this.dailyAchievements;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The date is handed back to the writer as the same object, and the adapter for its
          // custom type encodes it.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], startDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], endDate);
          // Each Achievement2 writes its own fields, including its nested selections, through its
          // marshaller.
          writer.writeList(FIELDS[3], achievements, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Achievement2 $item : (List<Achievement2>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[4], dailyAchievements, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (DailyAchievement2 $item : (List<DailyAchievement2>) list) {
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
      if (o instanceof CurrentAchievements) {
        CurrentAchievements that = (CurrentAchievements) o;
        // Null-safe on everything except typename; two cycles with equal dates but rows in a
        // different order are unequal, since List.equals compares in order.
        return this.typename.equals(that.typename)
         && ((this.startDate == null) ? (that.startDate == null) : this.startDate.equals(that.startDate))
         && ((this.endDate == null) ? (that.endDate == null) : this.endDate.equals(that.endDate))
         && ((this.achievements == null) ? (that.achievements == null) : this.achievements.equals(that.achievements))
         && ((this.dailyAchievements == null) ? (that.dailyAchievements == null) : this.dailyAchievements.equals(that.dailyAchievements));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold over five fields; the date objects contribute their own hashCode, or 0 when
      // null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (startDate == null) ? 0 : startDate.hashCode();
        h *= 1000003;
        h ^= (endDate == null) ? 0 : endDate.hashCode();
        h *= 1000003;
        h ^= (achievements == null) ? 0 : achievements.hashCode();
        h *= 1000003;
        h ^= (dailyAchievements == null) ? 0 : dailyAchievements.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CurrentAchievements{"
          + "__typename=" + typename + ", "
          + "startDate=" + startDate + ", "
          + "endDate=" + endDate + ", "
          + "achievements=" + achievements + ", "
          + "dailyAchievements=" + dailyAchievements
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds CurrentAchievements using the richer Achievement2 rows, which include selections, and
     * the DailyAchievement2 rows.
     */
    public static final class CurrentAchievementsMapper implements ResponseFieldMapper<CurrentAchievements> {
      /**
       * Reused for every element of the achievements list within one mapping run.
       */
      final  Achievement2.AchievementMapper achievementMapper = new Achievement2.AchievementMapper();

      final  DailyAchievement2.DailyAchievementMapper dailyAchievementMapper = new DailyAchievement2.DailyAchievementMapper();

      @Override
      public CurrentAchievements map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        // readCustomType returns the adapter's output as Object, so no cast is made; nulls pass
        // through.
        final  Object startDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final  Object endDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // Each row is a nested object mapped by achievementMapper; a null list field gives a null
        // list.
        final  List<Achievement2> achievements = reader.readList(FIELDS[3], new ResponseReader.ListReader<Achievement2>() {
          @Override
          public Achievement2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Achievement2>() {
              @Override
              public Achievement2 read(ResponseReader reader) {
                return achievementMapper.map(reader);
              }
            });
          }
        });
        // Same nested-object pattern for the daily rows, mapped with dailyAchievementMapper.
        final  List<DailyAchievement2> dailyAchievements = reader.readList(FIELDS[4], new ResponseReader.ListReader<DailyAchievement2>() {
          @Override
          public DailyAchievement2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DailyAchievement2>() {
              @Override
              public DailyAchievement2 read(ResponseReader reader) {
                return dailyAchievementMapper.map(reader);
              }
            });
          }
        });
        return new CurrentAchievements(__typename, startDate, endDate, achievements, dailyAchievements);
      }
    }
  }

  /**
   * One person's achievement row in the current cycle: optional employee and profile IDs, a
   * required target value, an optional achieved value and optional selections.
   */
  public static class Achievement2 {
    /**
     * targetValue is the only required field besides __typename. Its optional flag is false and it
     * is held in a primitive double. Indexes 0 to 5 are used by the mapper and marshaller.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, true, Collections.emptyList()),
      ResponseField.forInt("profileID", "profileID", null, true, Collections.emptyList()),
      ResponseField.forDouble("targetValue", "targetValue", null, false, Collections.emptyList()),
      ResponseField.forDouble("targetAchieved", "targetAchieved", null, true, Collections.emptyList()),
      ResponseField.forList("selections", "selections", null, true,  Collections.emptyList())
    };

    final  String typename;

    final  Integer employeeID;

    final  Integer profileID;

    /**
     * A primitive, so it can never be null; it relies on the response always providing the value.
     */
    final  double targetValue;

    /**
     * Boxed so that an absent achieved value is kept as null instead of becoming 0.0.
     */
    final  Double targetAchieved;

    final  List<Selection> selections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Achievement2(String typename, Integer employeeID, Integer profileID, double targetValue,
        Double targetAchieved, List<Selection> selections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.employeeID = employeeID;
      this.profileID = profileID;
      this.targetValue = targetValue;
      this.targetAchieved = targetAchieved;
      this.selections = selections;
    }

    public  double getTargetValue() {
      return this.targetValue;
    }

    public  Double getTargetAchieved() {
      return this.targetAchieved;
    }

    public  List<Selection> getSelections() {
      return this.selections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], employeeID);
          writer.writeInt(FIELDS[2], profileID);
          // The primitive targetValue is boxed automatically for the writer; targetAchieved is
          // already a possibly-null Double.
          writer.writeDouble(FIELDS[3], targetValue);
          writer.writeDouble(FIELDS[4], targetAchieved);
          writer.writeList(FIELDS[5], selections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Selection $item : (List<Selection>) list) {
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
      if (o instanceof Achievement2) {
        Achievement2 that = (Achievement2) o;
        // targetValue is compared by bit pattern through doubleToLongBits, so NaN equals NaN while
        // 0.0 and -0.0 are unequal; the boxed targetAchieved uses Double.equals, which follows the
        // same rule.
        return this.typename.equals(that.typename)
         && ((this.employeeID == null) ? (that.employeeID == null) : this.employeeID.equals(that.employeeID))
         && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
         && Double.doubleToLongBits(this.targetValue) == Double.doubleToLongBits(that.targetValue)
         && ((this.targetAchieved == null) ? (that.targetAchieved == null) : this.targetAchieved.equals(that.targetAchieved))
         && ((this.selections == null) ? (that.selections == null) : this.selections.equals(that.selections));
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
        h ^= (employeeID == null) ? 0 : employeeID.hashCode();
        h *= 1000003;
        h ^= (profileID == null) ? 0 : profileID.hashCode();
        h *= 1000003;
        // Double.valueOf(x).hashCode() folds the same bit pattern that equals compares, keeping
        // the two consistent. For 0.0 it gives 0, and for -0.0 it gives -2147483648, matching
        // their inequality under equals.
        h ^= Double.valueOf(targetValue).hashCode();
        h *= 1000003;
        h ^= (targetAchieved == null) ? 0 : targetAchieved.hashCode();
        h *= 1000003;
        h ^= (selections == null) ? 0 : selections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Achievement{"
          + "__typename=" + typename + ", "
          + "employeeID=" + employeeID + ", "
          + "profileID=" + profileID + ", "
          + "targetValue=" + targetValue + ", "
          + "targetAchieved=" + targetAchieved + ", "
          + "selections=" + selections
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds each Achievement2 and delegates each entry of selections to selectionMapper.
     */
    public static final class AchievementMapper implements ResponseFieldMapper<Achievement2> {
      final  Selection.SelectionMapper selectionMapper = new Selection.SelectionMapper();

      @Override
      public Achievement2 map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  Integer employeeID = reader.readInt(FIELDS[1]);
        final  Integer profileID = reader.readInt(FIELDS[2]);
        // readDouble returns a Double that is unboxed into the primitive here; if the response
        // holds null for targetValue, the unboxing throws NullPointerException before the
        // constructor is reached.
        final  double targetValue = reader.readDouble(FIELDS[3]);
        final  Double targetAchieved = reader.readDouble(FIELDS[4]);
        // Each selection is a nested object; a null list field keeps selections null.
        final  List<Selection> selections = reader.readList(FIELDS[5], new ResponseReader.ListReader<Selection>() {
          @Override
          public Selection read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Selection>() {
              @Override
              public Selection read(ResponseReader reader) {
                return selectionMapper.map(reader);
              }
            });
          }
        });
        return new Achievement2(__typename, employeeID, profileID, targetValue, targetAchieved, selections);
      }
    }
  }

  /**
   * A named selector paired with its list of selection values, attached to a current-cycle
   * achievement row.
   */
  public static class Selection {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("selector", "selector", null, true, Collections.emptyList()),
      ResponseField.forList("selectionValues", "selectionValues", null, true,  Collections.emptyList())
    };

    final  String typename;

    final  String selector;

    /**
     * Named selections in Java but read from and written to the selectionValues response field,
     * and exposed through getSelectionValues.
     */
    final  List<SelectionValue> selections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename is required; selector and the value list may be null.
     */
    public Selection(String typename, String selector, List<SelectionValue> selections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.selector = selector;
      this.selections = selections;
    }

    public  String getSelector() {
      return this.selector;
    }

    public  List<SelectionValue> getSelectionValues() {
      return this.selections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], selector);
          // Written under FIELDS[2], the selectionValues entry, so the output key matches the
          // response key even though the Java field is named selections.
          writer.writeList(FIELDS[2], selections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectionValue $item : (List<SelectionValue>) list) {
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
      if (o instanceof Selection) {
        Selection that = (Selection) o;
        // typename is compared directly; selector and the value list use the null-safe form.
        return this.typename.equals(that.typename)
         && ((this.selector == null) ? (that.selector == null) : this.selector.equals(that.selector))
         && ((this.selections == null) ? (that.selections == null) : this.selections.equals(that.selections));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field fold: typename, then selector, then the value list, with 0 for each null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (selector == null) ? 0 : selector.hashCode();
        h *= 1000003;
        h ^= (selections == null) ? 0 : selections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label for the list reads selectionValues, the response key, not the Java field name.
        cachedToString = "Selection{"
          + "__typename=" + typename + ", "
          + "selector=" + selector + ", "
          + "selectionValues=" + selections
          + "}";
      }
      return cachedToString;
    }

    /**
     * Maps each entry of selectionValues with one shared SelectionValueMapper.
     */
    public static final class SelectionMapper implements ResponseFieldMapper<Selection> {
      final  SelectionValue.SelectionValueMapper selectionValueMapper = new SelectionValue.SelectionValueMapper();

      @Override
      public Selection map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  String selector = reader.readString(FIELDS[1]);
        final  List<SelectionValue> selections = reader.readList(FIELDS[2], new ResponseReader.ListReader<SelectionValue>() {
          @Override
          public SelectionValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectionValue>() {
              @Override
              public SelectionValue read(ResponseReader reader) {
                return selectionValueMapper.map(reader);
              }
            });
          }
        });
        return new Selection(__typename, selector, selections);
      }
    }
  }

  /**
   * One selectable value: an optional ID and a required text value.
   */
  public static class SelectionValue {
    /**
     * selectionID is optional but selectionValue is not; both are plain strings, not custom
     * scalars.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("selectionID", "selectionID", null, true, Collections.emptyList()),
      ResponseField.forString("selectionValue", "selectionValue", null, false, Collections.emptyList())
    };

    final  String typename;

    final  String selectionID;

    final  String selectionValue;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SelectionValue(String typename, String selectionID, String selectionValue) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.selectionID = selectionID;
      // A response without selectionValue fails here with "selectionValue == null", while a
      // missing selectionID is kept as null.
      this.selectionValue = Utils.checkNotNull(selectionValue, "selectionValue == null");
    }

    public  String getSelectionID() {
      return this.selectionID;
    }

    public  String getSelectionValue() {
      return this.selectionValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], selectionID);
          writer.writeString(FIELDS[2], selectionValue);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectionValue) {
        SelectionValue that = (SelectionValue) o;
        // selectionValue is compared without a null check because the constructor guarantees it is
        // non-null.
        return this.typename.equals(that.typename)
         && ((this.selectionID == null) ? (that.selectionID == null) : this.selectionID.equals(that.selectionID))
         && selectionValue.equals(that.selectionValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field fold; only selectionID can contribute the 0 used for null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (selectionID == null) ? 0 : selectionID.hashCode();
        h *= 1000003;
        h ^= selectionValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "SelectionValue{"
          + "__typename=" + typename + ", "
          + "selectionID=" + selectionID + ", "
          + "selectionValue=" + selectionValue
          + "}";
      }
      return cachedToString;
    }

    public static final class SelectionValueMapper implements ResponseFieldMapper<SelectionValue> {
      @Override
      public SelectionValue map(ResponseReader reader) {
        // Reads the three strings in FIELDS order and leaves the null checks to the constructor.
        final  String __typename = reader.readString(FIELDS[0]);
        final  String selectionID = reader.readString(FIELDS[1]);
        final  String selectionValue = reader.readString(FIELDS[2]);
        return new SelectionValue(__typename, selectionID, selectionValue);
      }
    }
  }

  /**
   * One person's progress on a given day in the current cycle; every field except __typename is
   * optional.
   */
  public static class DailyAchievement2 {
    /**
     * The order here is employeeID, actualProgress, profileID, date, which follows the
     * current-cycle selection in the query. DailyAchievement1 places profileID before
     * actualProgress, so indexes are not interchangeable between the two classes.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, true, Collections.emptyList()),
      ResponseField.forDouble("actualProgress", "actualProgress", null, true, Collections.emptyList()),
      ResponseField.forInt("profileID", "profileID", null, true, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, true, DataType.DATE, Collections.emptyList())
    };

    final  String typename;

    final  Integer employeeID;

    final  Double actualProgress;

    final  Integer profileID;

    /**
     * Typed as Object because its Java type comes from the adapter registered for DataType.DATE.
     */
    final  Object date;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DailyAchievement2(String typename, Integer employeeID, Double actualProgress,
        Integer profileID, Object date) {
      // Only the type name is checked; the IDs, progress and date may all be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.employeeID = employeeID;
      this.actualProgress = actualProgress;
      this.profileID = profileID;
      this.date = date;
    }

    public  Double getActualProgress() {
      return this.actualProgress;
    }

    public  Object getDate() {
      return this.date;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the fields in this class's FIELDS order, which differs from
          // DailyAchievement1's.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], employeeID);
          writer.writeDouble(FIELDS[2], actualProgress);
          writer.writeInt(FIELDS[3], profileID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], date);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DailyAchievement2) {
        DailyAchievement2 that = (DailyAchievement2) o;
        // Null-safe comparison of every optional field; a daily row with both IDs null equals
        // another with both IDs null when the remaining fields match.
        return this.typename.equals(that.typename)
         && ((this.employeeID == null) ? (that.employeeID == null) : this.employeeID.equals(that.employeeID))
         && ((this.actualProgress == null) ? (that.actualProgress == null) : this.actualProgress.equals(that.actualProgress))
         && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five-field fold in declaration order, so it weights actualProgress before profileID,
      // unlike DailyAchievement1.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (employeeID == null) ? 0 : employeeID.hashCode();
        h *= 1000003;
        h ^= (actualProgress == null) ? 0 : actualProgress.hashCode();
        h *= 1000003;
        h ^= (profileID == null) ? 0 : profileID.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DailyAchievement{"
          + "__typename=" + typename + ", "
          + "employeeID=" + employeeID + ", "
          + "actualProgress=" + actualProgress + ", "
          + "profileID=" + profileID + ", "
          + "date=" + date
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the five fields at their indexes in this class's FIELDS, with the date left as the
     * adapter's Object.
     */
    public static final class DailyAchievementMapper implements ResponseFieldMapper<DailyAchievement2> {
      @Override
      public DailyAchievement2 map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  Integer employeeID = reader.readInt(FIELDS[1]);
        // Boxed Double, so a null progress stays null; nothing is unboxed here.
        final  Double actualProgress = reader.readDouble(FIELDS[2]);
        final  Integer profileID = reader.readInt(FIELDS[3]);
        final  Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        return new DailyAchievement2(__typename, employeeID, actualProgress, profileID, date);
      }
    }
  }

  /**
   * One past cycle: optional start and end dates plus achievement rows without selections and
   * daily progress rows. The query asks for at most two such cycles.
   */
  public static class HistoricalAchievement {
    /**
     * Same shape as CurrentAchievements' FIELDS, but the lists hold Achievement1 and
     * DailyAchievement1, which match the slimmer historical selection in the query document.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("startDate", "startDate", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forCustomType("endDate", "endDate", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forList("achievements", "achievements", null, true,  Collections.emptyList()),
      ResponseField.forList("dailyAchievements", "dailyAchievements", null, true,  Collections.emptyList())
    };

    final  String typename;

    final  Object startDate;

    final  Object endDate;

    /**
     * Achievement1 rows carry no selections, since the query does not request them for past
     * cycles.
     */
    final  List<Achievement1> achievements;

    final  List<DailyAchievement1> dailyAchievements;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public HistoricalAchievement(String typename, Object startDate, Object endDate,
        List<Achievement1> achievements, List<DailyAchievement1> dailyAchievements) {
      // As in CurrentAchievements, only the type name is checked; dates and lists may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.startDate = startDate;
      this.endDate = endDate;
      this.achievements = achievements;
      this.dailyAchievements = dailyAchievements;
    }

    public  Object getStartDate() {
      return this.startDate;
    }

    public  Object getEndDate() {
      return this.endDate;
    }

    public  List<Achievement1> getAchievements() {
      return this.achievements;
    }

    public  List<DailyAchievement1> getDailyAchievements() {
      return this.dailyAchievements;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], startDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], endDate);
          // Achievement1 has no nested lists, so each row writes only scalar fields.
          writer.writeList(FIELDS[3], achievements, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Achievement1 $item : (List<Achievement1>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[4], dailyAchievements, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (DailyAchievement1 $item : (List<DailyAchievement1>) list) {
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
      if (o instanceof HistoricalAchievement) {
        HistoricalAchievement that = (HistoricalAchievement) o;
        // Null-safe on every field except typename; the lists are compared in order through
        // List.equals.
        return this.typename.equals(that.typename)
         && ((this.startDate == null) ? (that.startDate == null) : this.startDate.equals(that.startDate))
         && ((this.endDate == null) ? (that.endDate == null) : this.endDate.equals(that.endDate))
         && ((this.achievements == null) ? (that.achievements == null) : this.achievements.equals(that.achievements))
         && ((this.dailyAchievements == null) ? (that.dailyAchievements == null) : this.dailyAchievements.equals(that.dailyAchievements));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same five-field fold as CurrentAchievements, over the historical row types.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (startDate == null) ? 0 : startDate.hashCode();
        h *= 1000003;
        h ^= (endDate == null) ? 0 : endDate.hashCode();
        h *= 1000003;
        h ^= (achievements == null) ? 0 : achievements.hashCode();
        h *= 1000003;
        h ^= (dailyAchievements == null) ? 0 : dailyAchievements.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "HistoricalAchievement{"
          + "__typename=" + typename + ", "
          + "startDate=" + startDate + ", "
          + "endDate=" + endDate + ", "
          + "achievements=" + achievements + ", "
          + "dailyAchievements=" + dailyAchievements
          + "}";
      }
      return cachedToString;
    }

    /**
     * Structurally the same as CurrentAchievementsMapper but wired to the Achievement1 and
     * DailyAchievement1 mappers.
     */
    public static final class HistoricalAchievementMapper implements ResponseFieldMapper<HistoricalAchievement> {
      /**
       * Created once per HistoricalAchievementMapper and reused for every cycle and every row
       * within this mapping run.
       */
      final  Achievement1.Achievement1Mapper achievementMapper = new Achievement1.Achievement1Mapper();

      final  DailyAchievement1.DailyAchievement1Mapper dailyAchievementMapper = new DailyAchievement1.DailyAchievement1Mapper();

      @Override
      public HistoricalAchievement map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  Object startDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final  Object endDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // Each row is a nested object; a null list field gives a null list.
        final  List<Achievement1> achievements = reader.readList(FIELDS[3], new ResponseReader.ListReader<Achievement1>() {
          @Override
          public Achievement1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Achievement1>() {
              @Override
              public Achievement1 read(ResponseReader reader) {
                return achievementMapper.map(reader);
              }
            });
          }
        });
        // Daily rows for a past cycle, read in response order with the shared
        // dailyAchievementMapper.
        final  List<DailyAchievement1> dailyAchievements = reader.readList(FIELDS[4], new ResponseReader.ListReader<DailyAchievement1>() {
          @Override
          public DailyAchievement1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DailyAchievement1>() {
              @Override
              public DailyAchievement1 read(ResponseReader reader) {
                return dailyAchievementMapper.map(reader);
              }
            });
          }
        });
        return new HistoricalAchievement(__typename, startDate, endDate, achievements, dailyAchievements);
      }
    }
  }

  /**
   * One person's achievement row in a past cycle. It has the same scalar fields as Achievement2
   * but no selections.
   */
  public static class Achievement1 {
    /**
     * targetValue is required and held in a primitive; targetAchieved and both IDs are optional.
     * Indexes 0 to 4 are used by both mapper and marshaller.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, true, Collections.emptyList()),
      ResponseField.forInt("profileID", "profileID", null, true, Collections.emptyList()),
      ResponseField.forDouble("targetValue", "targetValue", null, false, Collections.emptyList()),
      ResponseField.forDouble("targetAchieved", "targetAchieved", null, true, Collections.emptyList())
    };

    final  String typename;

    final  Integer employeeID;

    final  Integer profileID;

    /**
     * Primitive, so a response without targetValue cannot be represented; the mapper's unboxing
     * fails first.
     */
    final  double targetValue;

    final  Double targetAchieved;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Achievement1(String typename, Integer employeeID, Integer profileID, double targetValue,
        Double targetAchieved) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.employeeID = employeeID;
      this.profileID = profileID;
      this.targetValue = targetValue;
      this.targetAchieved = targetAchieved;
    }

    public  double getTargetValue() {
      return this.targetValue;
    }

    public  Double getTargetAchieved() {
      return this.targetAchieved;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], employeeID);
          writer.writeInt(FIELDS[2], profileID);
          writer.writeDouble(FIELDS[3], targetValue);
          writer.writeDouble(FIELDS[4], targetAchieved);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Achievement1) {
        Achievement1 that = (Achievement1) o;
        // Same comparison rules as Achievement2: bit-pattern equality for targetValue,
        // Double.equals for the boxed targetAchieved, null-safe for the IDs.
        return this.typename.equals(that.typename)
         && ((this.employeeID == null) ? (that.employeeID == null) : this.employeeID.equals(that.employeeID))
         && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
         && Double.doubleToLongBits(this.targetValue) == Double.doubleToLongBits(that.targetValue)
         && ((this.targetAchieved == null) ? (that.targetAchieved == null) : this.targetAchieved.equals(that.targetAchieved));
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
        h ^= (employeeID == null) ? 0 : employeeID.hashCode();
        h *= 1000003;
        h ^= (profileID == null) ? 0 : profileID.hashCode();
        h *= 1000003;
        // Hashes the same bit pattern that equals compares, so equal rows always share a hash; 0.0
        // and -0.0 hash differently, matching their inequality.
        h ^= Double.valueOf(targetValue).hashCode();
        h *= 1000003;
        h ^= (targetAchieved == null) ? 0 : targetAchieved.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Achievement1{"
          + "__typename=" + typename + ", "
          + "employeeID=" + employeeID + ", "
          + "profileID=" + profileID + ", "
          + "targetValue=" + targetValue + ", "
          + "targetAchieved=" + targetAchieved
          + "}";
      }
      return cachedToString;
    }

    public static final class Achievement1Mapper implements ResponseFieldMapper<Achievement1> {
      @Override
      public Achievement1 map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  Integer employeeID = reader.readInt(FIELDS[1]);
        final  Integer profileID = reader.readInt(FIELDS[2]);
        // Unboxes the Double from the reader, so a null targetValue throws NullPointerException
        // here.
        final  double targetValue = reader.readDouble(FIELDS[3]);
        final  Double targetAchieved = reader.readDouble(FIELDS[4]);
        return new Achievement1(__typename, employeeID, profileID, targetValue, targetAchieved);
      }
    }
  }

  /**
   * One person's progress on a given day in a past cycle; every field except __typename is
   * optional.
   */
  public static class DailyAchievement1 {
    /**
     * Order here is employeeID, profileID, actualProgress, date, following the historical
     * selection in the query; mapper and marshaller index by this order.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, true, Collections.emptyList()),
      ResponseField.forInt("profileID", "profileID", null, true, Collections.emptyList()),
      ResponseField.forDouble("actualProgress", "actualProgress", null, true, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, true, DataType.DATE, Collections.emptyList())
    };

    final  String typename;

    final  Integer employeeID;

    final  Integer profileID;

    final  Double actualProgress;

    final  Object date;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DailyAchievement1(String typename, Integer employeeID, Integer profileID,
        Double actualProgress, Object date) {
      // Only the type name is checked; every other argument is stored as given, null included.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.employeeID = employeeID;
      this.profileID = profileID;
      this.actualProgress = actualProgress;
      this.date = date;
    }

    public  Double getActualProgress() {
      return this.actualProgress;
    }

    public  Object getDate() {
      return this.date;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in this class's FIELDS order, so profileID comes before actualProgress in the
          // output.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], employeeID);
          writer.writeInt(FIELDS[2], profileID);
          writer.writeDouble(FIELDS[3], actualProgress);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], date);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DailyAchievement1) {
        DailyAchievement1 that = (DailyAchievement1) o;
        // Null-safe on each optional field; typename is compared directly because the constructor
        // guarantees it.
        return this.typename.equals(that.typename)
         && ((this.employeeID == null) ? (that.employeeID == null) : this.employeeID.equals(that.employeeID))
         && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
         && ((this.actualProgress == null) ? (that.actualProgress == null) : this.actualProgress.equals(that.actualProgress))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five-field fold that includes profileID before actualProgress, matching this class's field
      // order.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (employeeID == null) ? 0 : employeeID.hashCode();
        h *= 1000003;
        h ^= (profileID == null) ? 0 : profileID.hashCode();
        h *= 1000003;
        h ^= (actualProgress == null) ? 0 : actualProgress.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DailyAchievement1{"
          + "__typename=" + typename + ", "
          + "employeeID=" + employeeID + ", "
          + "profileID=" + profileID + ", "
          + "actualProgress=" + actualProgress + ", "
          + "date=" + date
          + "}";
      }
      return cachedToString;
    }

    public static final class DailyAchievement1Mapper implements ResponseFieldMapper<DailyAchievement1> {
      @Override
      public DailyAchievement1 map(ResponseReader reader) {
        final  String __typename = reader.readString(FIELDS[0]);
        final  Integer employeeID = reader.readInt(FIELDS[1]);
        final  Integer profileID = reader.readInt(FIELDS[2]);
        // A boxed read, so a missing progress value stays null instead of becoming 0.0.
        final  Double actualProgress = reader.readDouble(FIELDS[3]);
        // Left as the adapter's Object; callers must know which Java type the DATE adapter
        // produces before casting.
        final  Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        return new DailyAchievement1(__typename, employeeID, profileID, actualProgress, date);
      }
    }
  }
}
