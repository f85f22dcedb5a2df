package app.telvonex;

import app.field.Client2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

/**
 * Typed GraphQL query that asks the server whether a client duplicates an existing one. Raw and
 * mapped response types are both Data.
 */
public final class PerformClientDupCheckQuery implements d8.o_2<PerformClientDupCheckQuery.Data, PerformClientDupCheckQuery.Data, PerformClientDupCheckQuery.Variables> {
  /**
   * The field list must match the fields arrays and mappers below, since responses are read by
   * those arrays and not by this text.
   */
  public static final String document = f8.k_2.a("query PerformClientDupCheck($client: ClientInput!) "
      + "{\n"
      + "  perform_client_dup_check(client: $client) {\n"
      + "    __typename\n"
      + "    duped\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final d8.n_2 operationName = new d8.n_2() {
    @Override public String a() {
      return "PerformClientDupCheck";
    }
  };

  private final PerformClientDupCheckQuery.Variables variables;

  public PerformClientDupCheckQuery(Client2 client) {
    // The client is required, and a null is rejected before Variables is built.
    f8.r_2.b(client, "client == null");
    variables = new PerformClientDupCheckQuery.Variables(client);
  }

  @Override
  public String b() {
    // Fixed identifier for this operation that is returned verbatim. It has to be kept in step
    // with the document text.
    return "92e66f97cdd461c2764b9dbf1be3f45968b63c6194fb15dc1be4e72da094aded";
  }

  @Override
  public String e() {
    return document;
  }

  @Override
  public Data f(Data data) {
    return data;
  }

  @Override
  public PerformClientDupCheckQuery.Variables g() {
    return variables;
  }

  @Override
  public d8.n_2 a() {
    return operationName;
  }

  @Override
  public ByteString c(boolean autoPersistQueries, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<Data> d() {
    return new Data.DataMapper();
  }

  public static final class Variables extends d8.m_2.c_2 {
    /**
     * Insertion-ordered and transient, and exposed only through a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Client2 client;

    Variables(Client2 client) {
      this.client = client;
      // The key "client" must equal the variable name in the document and in the marshaller below.
      this.valueMap.put("client", client);
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.c("client", client.marshaller());
        }
      };
    }
  }

  public static class Data implements d8.m_2.b_2 {
    /**
     * The argument is bound to the query variable named "client" rather than to a literal value.
     */
    static final d8.q_2[] fields = {
      d8.q_2.g("perform_client_dup_check", "perform_client_dup_check", new f8.q_2<String, Object>(1)
        .b("client", new f8.q_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "client")
        .a())
      .a(), false, Collections.emptyList())
    };

    final PerformClientDupCheckQuery.PerformClientDupCheck performClientDupCheck;

    /**
     * toString and hashCode are cached on first use. This is valid only because every field is
     * final. Concurrent first calls all compute the same value.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Data(PerformClientDupCheckQuery.PerformClientDupCheck performClientDupCheck) {
      // The result object is declared non-null, so a response without it fails here.
      this.performClientDupCheck = f8.r_2.b(performClientDupCheck, "perform_client_dup_check == null");
    }

    public PerformClientDupCheckQuery.PerformClientDupCheck getPerformClientDupCheck() {
      return this.performClientDupCheck;
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(fields[0], performClientDupCheck.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
          + "perform_client_dup_check=" + performClientDupCheck
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.performClientDupCheck.equals(that.performClientDupCheck);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ performClientDupCheck.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements f8.m_2<Data> {
      final PerformClientDupCheckQuery.PerformClientDupCheck.PerformClientDupCheckMapper performClientDupCheckMapper = new PerformClientDupCheckQuery.PerformClientDupCheck.PerformClientDupCheckMapper();

      @Override
      public Data a(f8.o_2 reader) {
        PerformClientDupCheck performClientDupCheck = reader.d(fields[0], new f8.o_2.c_2<PerformClientDupCheck>() {
          @Override
          public PerformClientDupCheck a(f8.o_2 reader) {
            return performClientDupCheckMapper.a(reader);
          }
        });
        return new Data(performClientDupCheck);
      }
    }
  }

  public static class PerformClientDupCheck {
    /**
     * Entry order fixes the indexes used by marshaller() and by the mapper. duped is nullable
     * while message is non-null, so the Boolean allows a third state besides true and false.
     */
    static final d8.q_2[] fields = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.a("duped", "duped", null, true, Collections.emptyList()),
      d8.q_2.h("message", "message", null, false, Collections.emptyList())
    };

    final String __typename;

    final Boolean duped;

    final String message;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public PerformClientDupCheck(String __typename, Boolean duped,
        String message) {
      this.__typename = f8.r_2.b(
          __typename, "__typename == null");
      // duped is not checked, so callers must treat null as distinct from false.
      this.duped = duped;
      // message is required, even when the result carries no text to report.
      this.message = f8.r_2.b(message, "message == null");
    }

    public Boolean getDuped() {
      return this.duped;
    }

    public String getMessage() {
      return this.message;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(fields[0], __typename);
          writer.h(fields[1], duped);
          writer.a(fields[2], message);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Perform_client_dup_check{"
          + "__typename=" + __typename + ", "
          + "duped=" + duped + ", "
          + "message=" + message
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PerformClientDupCheck) {
        PerformClientDupCheck that = (PerformClientDupCheck) o;
        return this.__typename.equals(that.__typename)
         && (this.duped == null ? that.duped == null : this.duped.equals(that.duped))
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        // A null duped contributes 0, the same as in equals, and false still hashes differently
        // from null.
        cachedHash = cachedHash * 1000003 ^ (duped == null ? 0 : duped.hashCode());
        cachedHash = cachedHash * 1000003 ^ message.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class PerformClientDupCheckMapper implements f8.m_2<PerformClientDupCheck> {
      @Override
      public PerformClientDupCheck a(f8.o_2 reader) {
        String __typename = reader.a(fields[0]);
        Boolean duped = reader.h(fields[1]);
        String message = reader.a(fields[2]);
        return new PerformClientDupCheck(__typename, duped, message);
      }
    }
  }
}
