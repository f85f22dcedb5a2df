/*
 * Describes a GraphQL query that sends a list of BeatKind values as the variable
 * entitiesWithCountTrack. It reads back a list of objects, each holding a __typename and an
 * integer count. The constructor wraps the list in Variables, whose marshaller writes each
 * element's string value into the request. Request building and parsing then follow the same
 * library composer and parser calls as other Query implementations. On reply,
 * EntitiesCurrentCountDataMapper reads the top-level list and hands each element to
 * CountInfoMapper; the value classes cache their hashCode and toString after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import app.field.BeatKind;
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

public final class EntitiesCurrentCountQuery implements Query<EntitiesCurrentCountQuery.EntitiesCurrentCountData, EntitiesCurrentCountQuery.EntitiesCurrentCountData, EntitiesCurrentCountQuery.Variables> {
  /**
   * The declared type [entityWithCountTrack!]! asks for a non-null list of non-null items, but on
   * the Java side only the list itself is checked.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetEntitiesCurrentCountInfo($entitiesWithCountTrack: [entityWithCountTrack!]!) {\n"
      + "  get_entities_current_count_info(entitiesWithCountTrack: $entitiesWithCountTrack) {\n"
      + "    __typename\n"
      + "    count\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetEntitiesCurrentCountInfo";
    }
  };

  private final EntitiesCurrentCountQuery.Variables variables;

  /**
   * Only the list is checked for null. Its elements are not validated, and the list is not copied.
   */
  public EntitiesCurrentCountQuery(List<BeatKind> entitiesWithCountTrack) {
    Utils.checkNotNull(entitiesWithCountTrack, "entitiesWithCountTrack == null");
    variables = new EntitiesCurrentCountQuery.Variables(entitiesWithCountTrack);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // Fixed identifier that the body composer includes with the request. With autoPersistQueries
    // it lets the server recognise the query without the full text.
    return "231b891c8f698dbbee7e4a9e3370380fe0db835934eb3426011f911249e3acda";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Only this overload passes both flags through. The other two fix autoPersistQueries to false
    // and withQueryDocument to true, so they always send the full query text.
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
  public Response<EntitiesCurrentCountQuery.EntitiesCurrentCountData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<EntitiesCurrentCountQuery.EntitiesCurrentCountData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and delegates to the streaming overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<EntitiesCurrentCountQuery.EntitiesCurrentCountData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<EntitiesCurrentCountQuery.EntitiesCurrentCountData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public EntitiesCurrentCountQuery.Variables variables() {
    // Returns the instance built in the constructor, so every request from this query sends the
    // same list.
    return variables;
  }

  @Override
  public ResponseFieldMapper<EntitiesCurrentCountQuery.EntitiesCurrentCountData> responseFieldMapper() {
    return new EntitiesCurrentCountQuery.EntitiesCurrentCountData.EntitiesCurrentCountDataMapper();
  }

  @Override
  public EntitiesCurrentCountQuery.EntitiesCurrentCountData wrapData(
      EntitiesCurrentCountQuery.EntitiesCurrentCountData data) {
    return data;
  }

  /**
   * Holds the single variable in two places: a field, used by marshaller, and an insertion-ordered
   * map, used by valueMap. Both point to the same list.
   */
  public static final class Variables extends Operation.Variables {
    private final List<BeatKind> entitiesWithCountTrack;

    /**
     * Transient so it stays out of any serialised form. LinkedHashMap keeps the variables in
     * insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();

    Variables(List<BeatKind> entitiesWithCountTrack) {
      this.entitiesWithCountTrack = entitiesWithCountTrack;
      this.valueMap.put("entitiesWithCountTrack", entitiesWithCountTrack);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the map. Changes to the underlying list remain visible
      // through it, because no copy is made.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          writer.writeList("entitiesWithCountTrack", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final BeatKind $item : entitiesWithCountTrack) {
                // Each enum is sent as its string value and a null element is written as null. For
                // example, a two-item list yields a two-string array in the request.
                listItemWriter.writeString($item != null ? $item.getValue() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class EntitiesCurrentCountData implements Operation.Data {
    /**
     * The argument map tells the library that this field's entitiesWithCountTrack argument comes
     * from the variable of that name, not from a literal. The field itself is optional, so a null
     * list is accepted.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forList("get_entities_current_count_info", "get_entities_current_count_info", new UnmodifiableMapBuilder<String, Object>(1)
      .put("entitiesWithCountTrack", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "entitiesWithCountTrack")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reply list; it can be null because of the optional flag above.
     */
    final List<EntitiesCurrentCountQuery.Get_entities_current_count_info> countInfos;

    public EntitiesCurrentCountData(List<EntitiesCurrentCountQuery.Get_entities_current_count_info> countInfos) {
      this.countInfos = countInfos;
    }

    public List<EntitiesCurrentCountQuery.Get_entities_current_count_info> getCountInfos() {
      return this.countInfos;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(RESPONSE_FIELDS[0], countInfos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast. The callback receives only the countInfos list, and each element
              // writes itself.
              for (EntitiesCurrentCountQuery.Get_entities_current_count_info $item : (List<EntitiesCurrentCountQuery.Get_entities_current_count_info>) value) {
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
      if (o instanceof EntitiesCurrentCountData) {
        EntitiesCurrentCountQuery.EntitiesCurrentCountData that = (EntitiesCurrentCountQuery.EntitiesCurrentCountData) o;
        return ((this.countInfos == null) ? (that.countInfos == null) : this.countInfos.equals(that.countInfos));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. Example with a null list: h = 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (countInfos == null) ? 0 : countInfos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "get_entities_current_count_info=" + countInfos
          + "}";
      }
      return $toString;
    }

    public static final class EntitiesCurrentCountDataMapper implements ResponseFieldMapper<EntitiesCurrentCountQuery.EntitiesCurrentCountData> {
      final EntitiesCurrentCountQuery.Get_entities_current_count_info.CountInfoMapper countInfoMapper = new EntitiesCurrentCountQuery.Get_entities_current_count_info.CountInfoMapper();

      @Override
      public EntitiesCurrentCountQuery.EntitiesCurrentCountData map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // mapped by the shared CountInfoMapper.
        final List<EntitiesCurrentCountQuery.Get_entities_current_count_info> countInfos = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<EntitiesCurrentCountQuery.Get_entities_current_count_info>() {
          @Override
          public EntitiesCurrentCountQuery.Get_entities_current_count_info read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<EntitiesCurrentCountQuery.Get_entities_current_count_info>() {
              @Override
              public EntitiesCurrentCountQuery.Get_entities_current_count_info read(
                  ResponseReader reader) {
                return countInfoMapper.map(reader);
              }
            });
          }
        });
        return new EntitiesCurrentCountQuery.EntitiesCurrentCountData(countInfos);
      }
    }
  }

  public static class Get_entities_current_count_info {
    /**
     * count is built with forInt and is non-optional, so it is held as a primitive int.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("count", "count", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int count;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Get_entities_current_count_info(String __typename, int count) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.count = count;
    }

    /**
     * Returns the primitive count; there is no null state for it.
     */
    public int getCount() { return this.count; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          writer.writeInt(RESPONSE_FIELDS[1], count);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EntitiesCurrentCountQuery.Get_entities_current_count_info) {
        EntitiesCurrentCountQuery.Get_entities_current_count_info that = (EntitiesCurrentCountQuery.Get_entities_current_count_info) o;
        // count is a primitive, so it is compared with == instead of equals.
        return this.__typename.equals(that.__typename)
          && (this.count == that.count);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // count is XORed in directly as its own hash. Example: with a __typename hash t and a
        // count of 5, h = ((1000003 ^ t) * 1000003) ^ 5, with int overflow wrapping.
        h ^= count;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Get_entities_current_count_info{"
            + "__typename=" + __typename + ", "
            + "count=" + count
            + "}";
      }
      return $toString;
    }

    public static final class CountInfoMapper implements ResponseFieldMapper<EntitiesCurrentCountQuery.Get_entities_current_count_info> {
      @Override
      public EntitiesCurrentCountQuery.Get_entities_current_count_info map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The value is assigned to a primitive int, so count has to be present in the reply.
        final int count = reader.readInt(RESPONSE_FIELDS[1]);
        return new EntitiesCurrentCountQuery.Get_entities_current_count_info(__typename, count);
      }
    }
  }
}
