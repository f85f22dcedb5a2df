/*
 * Wraps one GraphQL query that asks, for a list of entity IDs of one type, which other entities
 * depend on each of them. The outer class holds the Variables, supplies the query text and its
 * identifier, and passes request-body building and response parsing to Apollo helpers. Parsing
 * runs from parse through SimpleOperationResponseParser into Data.Mapper. That mapper reads a list
 * of EntityDependency objects, and each of those reads its own list of Dependency objects with a
 * nested mapper. Each result class can write itself back out through a marshaller, and it caches
 * its toString and hashCode after the first call.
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

import app.field.DataType;
import app.field.FeatureName;
import app.field.ModuleType;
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

/**
 * A wrapper class around an api request
 */
public final class DoEntitiesHaveDependenciesQuery implements Query<DoEntitiesHaveDependenciesQuery.Data, DoEntitiesHaveDependenciesQuery.Data, DoEntitiesHaveDependenciesQuery.Variables> {
  /**
   * Returned unchanged by operationId(), which is how the request composer gets it through this
   * object.
   */
  public static final String OPERATION_ID = "4ee814a20ed612c96ca88b2507b3ae73f0d051f3790d8cd592519255296eec97";

  /**
   * Minified once, when the class is initialised. The variable names $entityIDs and $entityType
   * here match the keys that Variables puts in its map and writes in its marshaller. The selected
   * field names match the FIELDS arrays that the mappers read by.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query DoEntitiesHaveDependencies($entityIDs: [ID!]!, $entityType: DependencyModules!) {\n"
          + "  do_entities_have_dependencies(input: {entityIDs: $entityIDs, entityType: $entityType}) {\n"
          + "    __typename\n"
          + "    entityID\n"
          + "    entityName\n"
          + "    dependencies {\n"
          + "      __typename\n"
          + "      dependentID\n"
          + "      dependentType\n"
          + "      parentModule\n"
          + "      dependentEntityName\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * A single shared instance returned by name(). Its string matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override public String name() {
      return "DoEntitiesHaveDependencies";
    }
  };

  private final Variables variables;

  /**
   * Both arguments are rejected when null before Variables is built, because the Variables
   * constructor does not check them and its marshaller dereferences both.
   */
  public DoEntitiesHaveDependenciesQuery(List<String> entityIDs,
      FeatureName entityType) {
    Utils.checkNotNull(entityIDs, "entityIDs == null");
    Utils.checkNotNull(entityType, "entityType == null");
    variables = new Variables(entityIDs, entityType);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public OperationName name() {
    return OPERATION;
  }

  /**
   * Passes both flags straight through. The shorter overloads below fix them to no automatic
   * persisted-query hash and to including the full document.
   */
  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, using the library's default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DoEntitiesHaveDependenciesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here. The parser uses responseFieldMapper() to build Data
    // from the response JSON.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DoEntitiesHaveDependenciesQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an in-memory buffer so that the stream-based overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<DoEntitiesHaveDependenciesQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DoEntitiesHaveDependenciesQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override public Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and each one brings its own nested EntityDependency and
    // Dependency mappers.
    return new Data.Mapper();
  }

  @Override public Data wrapData(Data data) {
    // Data is both the raw and the wrapped result type, so no conversion is needed.
    return data;
  }

  /**
   * Tells apollo what types will the query return.
   */
  public static class Data implements Operation.Data {
    /**
     * A single list field whose one input argument is an object built from the two operation
     * variables, so the reader sees the same arguments as the query text. The true flag marks the
     * list as nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("do_entities_have_dependencies", "do_entities_have_dependencies", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("entityIDs", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "entityIDs")
          .build())
          .put("entityType", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "entityType")
          .build())
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because the constructor does not check it and FIELDS declares it optional.
     */
    final List<EntityDependency> doEntitiesHaveDependencies;

    /**
     * Built on the first toString call and reused after that. Being transient keeps this cache out
     * of Java serialisation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Because both fields are volatile, a thread that
     * reads true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(List<EntityDependency> doEntitiesHaveDependencies) {
      this.doEntitiesHaveDependencies = doEntitiesHaveDependencies;
    }

    public List<EntityDependency> getDoEntitiesHaveDependencies() {
      return this.doEntitiesHaveDependencies;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element writes itself through its own marshaller, so the nested Dependency lists
          // are written recursively.
          writer.writeList(FIELDS[0], doEntitiesHaveDependencies, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (EntityDependency $item : (List<EntityDependency>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built only once, so later calls return the same string even if the list referenced by this
      // object has changed since.
      if ($toString == null) {
        $toString = "Data{"
          + "do_entities_have_dependencies=" + doEntitiesHaveDependencies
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
        // Null-aware comparison: two Data objects whose lists are both null count as equal.
        return ((this.doEntitiesHaveDependencies == null) ? (that.doEntitiesHaveDependencies == null) : this.doEntitiesHaveDependencies.equals(that.doEntitiesHaveDependencies));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null list, h is 1 * 1000003 ^ 0 = 1000003. Otherwise the list's own hash
      // is XORed into 1000003. The result is stored and reused on later calls.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (doEntitiesHaveDependencies == null) ? 0 : doEntitiesHaveDependencies.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and shared by every list element that this mapper reads.
       */
      final EntityDependency.Mapper entityDependencyMapper = new EntityDependency.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as an object and passed to the shared EntityDependency mapper.
        // Items keep the order they have in the response.
        final List<EntityDependency> doEntitiesHaveDependencies = reader.readList(FIELDS[0], new ResponseReader.ListReader<EntityDependency>() {
          @Override
          public EntityDependency read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<EntityDependency>() {
              @Override
              public EntityDependency read(ResponseReader itemReader) {
                return entityDependencyMapper.map(itemReader);
              }
            });
          }
        });
        return new Data(doEntitiesHaveDependencies);
      }
    }
  }

  /**
   * The datatypes contained in the results.
   */
  public static class EntityDependency {
    /**
     * Indexes 0 to 3 are used by position in both the marshaller and the mapper, so reordering
     * this array changes which field each of them reads and writes. entityID uses the ID custom
     * scalar, and only dependencies is nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("entityID", "entityID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("entityName", "entityName", null, false, Collections.emptyList()),
      ResponseField.forList("dependencies", "dependencies", null, true, Collections.emptyList())
    };

    final String typename;

    final String entityID;

    final String entityName;

    final List<Dependency> dependencies;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The three scalar values are required and are rejected when null. dependencies is stored as
     * given and may be null.
     */
    public EntityDependency(String typename, String entityID,
        String entityName, List<Dependency> dependencies) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.entityID = Utils.checkNotNull(entityID, "entityID == null");
      this.entityName = Utils.checkNotNull(entityName, "entityName == null");
      this.dependencies = dependencies;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // This cast works only because FIELDS[1] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], entityID);
          writer.writeString(FIELDS[2], entityName);
          writer.writeList(FIELDS[3], dependencies, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Dependency $item : (List<Dependency>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label follows the response field name, not the class name.
        $toString = "Do_entities_have_dependency{"
          + "__typename=" + typename + ", "
          + "entityID=" + entityID + ", "
          + "entityName=" + entityName + ", "
          + "dependencies=" + dependencies
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EntityDependency) {
        EntityDependency that = (EntityDependency) o;
        // typename, entityID and entityName are compared directly because the constructor forbids
        // null for them. Only dependencies needs a null check.
        return this.typename.equals(that.typename)
         && this.entityID.equals(that.entityID)
         && this.entityName.equals(that.entityName)
         && ((this.dependencies == null) ? (that.dependencies == null) : this.dependencies.equals(that.dependencies));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same folding as Data.hashCode, once per field in declaration order: multiply by
      // 1000003, then XOR in the next field's hash. Int overflow wraps around.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= entityID.hashCode();
        h *= 1000003;
        h ^= entityName.hashCode();
        h *= 1000003;
        h ^= (dependencies == null) ? 0 : dependencies.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<EntityDependency> {
      final Dependency.Mapper dependencyMapper = new Dependency.Mapper();

      @Override
      public EntityDependency map(ResponseReader reader) {
        // If any required read here yields null, the constructor call below rejects it, not the
        // reader.
        final String typename = reader.readString(FIELDS[0]);
        final String entityID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String entityName = reader.readString(FIELDS[2]);
        // Each nested item is handed to the single Dependency mapper that this mapper instance
        // holds.
        final List<Dependency> dependencies = reader.readList(FIELDS[3], new ResponseReader.ListReader<Dependency>() {
          @Override
          public Dependency read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Dependency>() {
              @Override
              public Dependency read(ResponseReader itemReader) {
                return dependencyMapper.map(itemReader);
              }
            });
          }
        });
        return new EntityDependency(typename, entityID, entityName, dependencies);
      }
    }
  }

  /**
   * The datatypes contained in the dependencies list.
   */
  public static class Dependency {
    /**
     * dependentType and parentModule are declared as plain strings in the response. The mapper
     * turns them into FeatureName and ModuleType, and the marshaller turns them back with
     * getValue(). Only parentModule is nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("dependentID", "dependentID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("dependentType", "dependentType", null, false, Collections.emptyList()),
      ResponseField.forString("parentModule", "parentModule", null, true, Collections.emptyList()),
      ResponseField.forString("dependentEntityName", "dependentEntityName", null, false, Collections.emptyList())
    };

    final String typename;

    final String dependentID;

    final FeatureName dependentType;

    final ModuleType parentModule;

    final String dependentEntityName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument except parentModule is required and rejected when null.
     */
    public Dependency(String typename, String dependentID,
        FeatureName dependentType, ModuleType parentModule,
        String dependentEntityName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.dependentID = Utils.checkNotNull(dependentID, "dependentID == null");
      this.dependentType = Utils.checkNotNull(dependentType, "dependentType == null");
      this.parentModule = parentModule;
      this.dependentEntityName = Utils.checkNotNull(dependentEntityName, "dependentEntityName == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], dependentID);
          // dependentType is non-null by construction, so getValue() can be called directly.
          writer.writeString(FIELDS[2], dependentType.getValue());
          // A null parentModule is written as a null string instead of being dereferenced.
          writer.writeString(FIELDS[3], parentModule != null ? parentModule.getValue() : null);
          writer.writeString(FIELDS[4], dependentEntityName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Dependency{"
          + "__typename=" + typename + ", "
          + "dependentID=" + dependentID + ", "
          + "dependentType=" + dependentType + ", "
          + "parentModule=" + parentModule + ", "
          + "dependentEntityName=" + dependentEntityName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Dependency) {
        Dependency that = (Dependency) o;
        // Only parentModule needs a null-aware comparison; the other four fields are non-null by
        // construction.
        return this.typename.equals(that.typename)
         && this.dependentID.equals(that.dependentID)
         && this.dependentType.equals(that.dependentType)
         && ((this.parentModule == null) ? (that.parentModule == null) : this.parentModule.equals(that.parentModule))
         && this.dependentEntityName.equals(that.dependentEntityName);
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
        h ^= dependentID.hashCode();
        h *= 1000003;
        h ^= dependentType.hashCode();
        h *= 1000003;
        // A null parentModule contributes 0, so it still moves the hash through the multiply step
        // that comes before it.
        h ^= (parentModule == null) ? 0 : parentModule.hashCode();
        h *= 1000003;
        h ^= dependentEntityName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Dependency> {
      @Override
      public Dependency map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String dependentID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String dependentTypeStr = reader.readString(FIELDS[2]);
        // A null string stays null, so the constructor reports the missing value instead of
        // fromValue. What fromValue does with an unrecognised string is decided by FeatureName.
        final FeatureName dependentType = dependentTypeStr != null ? FeatureName.fromValue(dependentTypeStr) : null;
        final String parentModuleStr = reader.readString(FIELDS[3]);
        // parentModule is optional, so a null string stays null and the constructor accepts it.
        final ModuleType parentModule = parentModuleStr != null ? ModuleType.fromValue(parentModuleStr) : null;
        final String dependentEntityName = reader.readString(FIELDS[4]);
        return new Dependency(typename, dependentID, dependentType, parentModule, dependentEntityName);
      }
    }
  }

  /**
   * Tells apollo what variables the query accepts.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The insertion order keeps entityIDs before entityType in valueMap(). Being transient keeps
     * it out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<String> entityIDs;

    private final FeatureName entityType;

    Variables(List<String> entityIDs, FeatureName entityType) {
      // Not null-checked here, because the outer constructor has already checked both values.
      this.entityIDs = entityIDs;
      this.entityType = entityType;
      this.valueMap.put("entityIDs", entityIDs);
      // The map holds the enum object itself, while the marshaller writes its getValue() string.
      this.valueMap.put("entityType", entityType);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the backing map, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each ID is written as the ID custom scalar, so the active scalar adapters decide how
          // it is encoded.
          writer.writeList("entityIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : entityIDs) {
                listItemWriter.writeCustom(DataType.ID, $item);
              }
            }
          });
          writer.writeString("entityType", entityType.getValue());
        }
      };
    }
  }
}
