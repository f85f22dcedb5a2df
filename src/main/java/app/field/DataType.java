package app.field;

import graphql.GraphQlType;

/**
 * Custom scalar types used when writing object fields. Each constant pairs the schema type name
 * with the Java class name that backs it.
 */
public enum DataType implements GraphQlType {
  CUSTOMFIELDVALUETYPE() {
    @Override
    public String graphQlName() {
      return "CustomFieldValueType";
    }

    @Override
    public String javaType() {
      // Date and custom field values are held as untyped Objects, so the writer receives them as
      // they are.
      return "java.lang.Object";
    }
  },
  DATE() {
    @Override
    public String graphQlName() {
      return "Date";
    }

    @Override
    public String javaType() {
      return "java.lang.Object";
    }
  },
  DATETIME() {
    @Override
    public String graphQlName() {
      return "DateTime";
    }

    @Override
    public String javaType() {
      return "java.lang.Object";
    }
  },
  ID() {
    @Override
    public String graphQlName() {
      return "ID";
    }

    @Override
    public String javaType() {
      return "java.lang.String";
    }
  },
  LONG() {
    @Override
    public String graphQlName() {
      return "Long";
    }

    @Override
    public String javaType() {
      return "java.lang.Long";
    }
  }
}
