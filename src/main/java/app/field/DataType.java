/*
 * Lists the custom GraphQL scalars that the input types write through writeCustom. Each constant
 * gives the scalar's schema type name and the Java class name of its values. ID maps to String and
 * LONG to Long, while the other three map to Object.
 */
package app.field;

import com.apollographql.apollo.api.ScalarType;

public enum DataType implements ScalarType {
  CUSTOMFIELDVALUETYPE() {
    @Override
    public String typeName() {
      return "CustomFieldValueType";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },
  DATE() {
    @Override
    public String typeName() {
      return "Date";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },
  DATETIME() {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },
  ID() {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },
  LONG() {
    @Override
    public String typeName() {
      return "Long";
    }

    @Override
    public String className() {
      return "java.lang.Long";
    }
  }
}
