/*
 * Reads and writes an Apollo response fragment made of a type name, a custom-typed timestamp, an
 * author string and an optional diff tree, and holds each level of it in an immutable value class.
 * On the read path, Mapper pulls the top-level values and hands the diff object to
 * Diff2.DiffMapper. That mapper passes the simple part to SimpleDiffMapper and each complex item
 * to ComplexDiffMapper, and so on down to leaf mappers that read only strings. On the write path,
 * each object's marshaller() emits the same fields and calls its children's marshallers for nested
 * objects and lists. Reader and writer share each class's static fields array by index, and every
 * class caches its toString text and hash code after first use.
 */
package api.fragments;

import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import app.field.DataType;

import java.util.Collections;
import java.util.List;

/**
 * Top-level value of the fragment. Equality and hashing cover all four values, and a missing diff
 * is equal only to another missing diff.
 */
public class GenericDiffFragment {
  /**
   * Descriptor order is fixed: index 0 is the type name, 1 the timestamp, 2 the author and 3 the
   * diff. The marshaller and Mapper both address entries by these indexes, and both cast index 1
   * to ResponseField.CustomTypeField, so inserting or moving an entry breaks both sides. The
   * fourth argument of each factory call is the optional flag. It is true only for diff, which
   * matches the constructor rejecting null for the other three values.
   */
  static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.DATETIME, Collections.emptyList()), ResponseField.forString("lastModifiedBy", "lastModifiedBy", null, false, Collections.emptyList()), ResponseField.forObject("diff", "diff", null, true, Collections.emptyList())};

  final String typename;

  /**
   * Typed as Object because the reader returns whatever value the client produces for the DATETIME
   * custom type. equals and hashCode here rely on that object's own equals and hashCode.
   */
  final Object lastModifiedTs;

  final String lastModifiedBy;

  /**
   * Null when the response has no diff object. Every use in this class checks for null first.
   */
  final GenericDiffFragment.Diff2 diff;

  /**
   * Filled on the first toString call and reused after that. Every field is final, so a thread
   * that races the first one builds an identical string and the worst outcome is duplicate work.
   */
  private transient volatile String cachedToString;

  /**
   * Valid only once hashCodeComputed is true. A separate flag, rather than treating 0 as "not
   * computed yet", lets a real hash of 0 be cached too.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * The typename, timestamp and author are required, and Utils.checkNotNull is handed the message used when one
   * is null. diff is optional and is stored as given.
   */
  public GenericDiffFragment(String __typename, Object lastModifiedTs,
      String lastModifiedBy, GenericDiffFragment.Diff2 diff) {
    this.typename = Utils.checkNotNull(__typename, "__typename == null");
    this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
    this.lastModifiedBy = Utils.checkNotNull(lastModifiedBy, "lastModifiedBy == null");
    this.diff = diff;
  }

  public Object lastModifiedTs() {
    return this.lastModifiedTs;
  }

  public String lastModifiedBy() {
    return this.lastModifiedBy;
  }

  public GenericDiffFragment.Diff2 diff() {
    return this.diff;
  }

  /**
   * Each call builds a new marshaller that reads this object's fields only when marshal runs. It
   * writes in descriptor order 0 to 3, so the output lines up with what Mapper reads back.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // The type name goes out first under descriptor 0, the same slot Mapper reads it from.
        writer.writeString(fields[0], GenericDiffFragment.this.typename);
        // The timestamp descriptor was built with ResponseField.forCustomType and DataType.DATETIME, so it is cast to
        // ResponseField.CustomTypeField and written through the custom-type call. The value is passed on as an untyped
        // Object.
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], GenericDiffFragment.this.lastModifiedTs);
        writer.writeString(fields[2], GenericDiffFragment.this.lastModifiedBy);
        // With no diff, a null marshaller is passed, so no nested content is produced for it.
        // Otherwise the Diff2 marshaller writes the nested values, and that recurses into the
        // simple and complex parts.
        writer.writeObject(fields[3], GenericDiffFragment.this.diff != null ? GenericDiffFragment.this.diff.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // The null check is the cache test. String concatenation prints a missing diff as the text
    // null, so a fragment without a diff prints a result ending in "diff=null}".
    if (this.cachedToString == null) {
      this.cachedToString = "GenericDiffFragment{"
        + "__typename=" + this.typename + ", "
        + "lastModifiedTs=" + this.lastModifiedTs + ", "
        + "lastModifiedBy=" + this.lastModifiedBy + ", "
        + "diff=" + this.diff
        + "}";
    }
    return this.cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenericDiffFragment) {
      GenericDiffFragment that = (GenericDiffFragment) o;
      // The three required values are compared with plain equals because the constructor
      // guarantees they are non-null, while diff needs the null-aware form. Two fragments that
      // differ only in one having a diff and the other not are unequal.
      return this.typename.equals(that.typename)
       && this.lastModifiedTs.equals(that.lastModifiedTs)
       && this.lastModifiedBy.equals(that.lastModifiedBy)
       && (this.diff == null ? that.diff == null : this.diff.equals(that.diff));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      // Each value is mixed in by multiplying the running hash by 1000003 and then XOR-ing in the
      // value's hash; int overflow wraps silently. Worked start: h = 1 becomes 1000003, and a type
      // name of "A" (hashCode 65) gives 1000003 ^ 65 = 999938 before the next multiply. A null
      // diff adds 0 in the last step.
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.lastModifiedTs.hashCode();
      h *= 1000003;
      h ^= this.lastModifiedBy.hashCode();
      h *= 1000003;
      h ^= (this.diff == null) ? 0 : this.diff.hashCode();
      // The hash is stored before the flag is set. Both fields are volatile, so a thread that
      // reads the flag as true also sees the stored hash. Swapping these two lines could let such
      // a thread return the default 0.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * Top node of the diff tree: one optional SimpleDiff plus an optional list of ComplexDiff items.
   * The constructor stores the list reference directly, so treat it as read-only afterwards,
   * because toString and hashCode are computed once and never refreshed.
   */
  public static class Diff2 {
    /**
     * Index 0 is the type name, 1 the simple object and 2 the complex list. Only the type name is
     * marked non-optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("simple", "simple", null, true, Collections.emptyList()), ResponseField.forList("complex", "complex", null, true, Collections.emptyList())};

    final String typename;

    final GenericDiffFragment.SimpleDiff simple;

    final List<GenericDiffFragment.ComplexDiff> complex;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the type name is checked. simple and complex may both be null, and equals, hashCode and
     * toString all allow for that.
     */
    public Diff2(String __typename, GenericDiffFragment.SimpleDiff simple,
        List<GenericDiffFragment.ComplexDiff> complex) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.simple = simple;
      this.complex = complex;
    }

    public GenericDiffFragment.SimpleDiff simple() {
      return this.simple;
    }

    public List<GenericDiffFragment.ComplexDiff> complex() {
      return this.complex;
    }

    /**
     * Writes the type name, then the simple object or a null marshaller, then the complex list, in
     * descriptor order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.Diff2.this.typename);
          writer.writeObject(fields[1], GenericDiffFragment.Diff2.this.simple != null ? GenericDiffFragment.Diff2.this.simple.marshaller() : null);
          // The writer calls this ListWriter with the complex list, and it writes one nested
          // object per element through that element's own marshaller. The raw List parameter
          // forces the unchecked cast below, which holds as long as complex contains only
          // ComplexDiff instances.
          writer.writeList(fields[2], GenericDiffFragment.Diff2.this.complex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // A null element would fail at item.marshaller(), so the list must not contain null
              // entries.
              for (GenericDiffFragment.ComplexDiff item : (List<GenericDiffFragment.ComplexDiff>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The printed label is Diff, not the class name Diff2; search logs by that label.
      if (this.cachedToString == null) {
        this.cachedToString = "Diff{"
          + "__typename=" + this.typename + ", "
          + "simple=" + this.simple + ", "
          + "complex=" + this.complex
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Both optional parts use the null-aware comparison. The complex list compares by
      // List.equals, so the items must match in number and order, each checked with
      // ComplexDiff.equals.
      if (o instanceof GenericDiffFragment.Diff2) {
        GenericDiffFragment.Diff2 that = (GenericDiffFragment.Diff2) o;
        return this.typename.equals(that.typename)
         && (this.simple == null ? that.simple == null : this.simple.equals(that.simple))
         && (this.complex == null ? that.complex == null : this.complex.equals(that.complex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Same multiply-then-XOR scheme as the outer class, with three inputs. A Diff2 whose
        // simple and complex parts are both null gets its hash from the type name alone, followed
        // by two rounds of multiplying and XOR-ing 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.simple == null) ? 0 : this.simple.hashCode();
        h *= 1000003;
        h ^= (this.complex == null) ? 0 : this.complex.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Maps one diff object. Its two child mappers are created once per DiffMapper and reused for
     * every object it reads. That reuse works because neither child mapper keeps state between
     * calls.
     */
    public static final class DiffMapper implements ResponseFieldMapper<GenericDiffFragment.Diff2> {
      final GenericDiffFragment.SimpleDiff.SimpleDiffMapper simpleDiffMapper = new GenericDiffFragment.SimpleDiff.SimpleDiffMapper();

      final GenericDiffFragment.ComplexDiff.ComplexDiffMapper complexDiffMapper = new GenericDiffFragment.ComplexDiff.ComplexDiffMapper();

      @Override
      public GenericDiffFragment.Diff2 map(ResponseReader reader) {
        // Reads follow descriptor order. A null type name is not rejected here; it fails later in
        // the Diff2 constructor's checkNotNull.
        final String __typename = reader.readString(Diff2.fields[0]);
        // The ObjectReader is the callback the reader uses for the nested object, and it hands
        // that object's reader to SimpleDiffMapper. A response without this object leaves simple
        // null.
        final GenericDiffFragment.SimpleDiff simple = reader.readObject(Diff2.fields[1], new ResponseReader.ObjectReader<GenericDiffFragment.SimpleDiff>() {
          @Override
          public GenericDiffFragment.SimpleDiff read(ResponseReader reader) {
            return simpleDiffMapper.map(reader);
          }
        });
        // The ListReader runs once per list element. Each element is itself an object, so it goes
        // through readObject and then ComplexDiffMapper.
        final List<GenericDiffFragment.ComplexDiff> complex = reader.readList(Diff2.fields[2], new ResponseReader.ListReader<GenericDiffFragment.ComplexDiff>() {
          @Override
          public GenericDiffFragment.ComplexDiff read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.ComplexDiff>() {
              @Override
              public GenericDiffFragment.ComplexDiff read(ResponseReader reader) {
                return complexDiffMapper.map(reader);
              }
            });
          }
        });
        // The Diff2 is built only after all three reads, so a failure in any nested mapper
        // surfaces before any Diff2 exists.
        return new GenericDiffFragment.Diff2(__typename, simple, complex);
      }
    }
  }

  /**
   * Removed entry inside UpdatedNode.removed, with a required type name and key and an optional
   * value. Its descriptor order is type name, value, key, unlike the key-first order of the other
   * entry classes.
   */
  public static class RemovedEntry {
    /**
     * Index 1 is value and index 2 is key. The marshaller and RemovedEntryMapper both use these
     * indexes, so the two sides stay consistent with each other.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList())};

    final String typename;

    final String value;

    final String key;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Parameters are (type name, value, key), following the descriptor order. Both are plain
     * strings, so a caller who assumes AddedEntry's (type name, key, value) order still compiles
     * but silently swaps key and value.
     */
    public RemovedEntry(String __typename, String value, String key) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.key = Utils.checkNotNull(key, "key == null");
    }

    public String value() {
      return this.value;
    }

    public String key() {
      return this.key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow indexes 0, 1, 2, so value goes out before key, matching the order
          // RemovedEntryMapper reads them.
          writer.writeString(fields[0], GenericDiffFragment.RemovedEntry.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.RemovedEntry.this.value);
          writer.writeString(fields[2], GenericDiffFragment.RemovedEntry.this.key);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Removed2 rather than the class name; a null value prints as the
        // text null.
        this.cachedToString = "Removed2{"
          + "__typename=" + this.typename + ", "
          + "value=" + this.value + ", "
          + "key=" + this.key
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.RemovedEntry) {
        GenericDiffFragment.RemovedEntry that = (GenericDiffFragment.RemovedEntry) o;
        // value may be null on either side. Two entries with the same type name and key whose
        // values are both null compare equal.
        return this.typename.equals(that.typename)
         && (this.value == null ? that.value == null : this.value.equals(that.value))
         && this.key.equals(that.key);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Hash inputs are taken in field order (type name, value, key), the same set equals
        // compares. A null value adds 0 in the middle step and is still followed by the multiply
        // and the key.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Stateless mapper that reads three strings. A response with a null key makes the constructor
     * throw with the message "key == null".
     */
    public static final class RemovedEntryMapper implements ResponseFieldMapper<GenericDiffFragment.RemovedEntry> {
      @Override
      public GenericDiffFragment.RemovedEntry map(ResponseReader reader) {
        final String __typename = reader.readString(RemovedEntry.fields[0]);
        final String value = reader.readString(RemovedEntry.fields[1]);
        final String key = reader.readString(RemovedEntry.fields[2]);
        return new GenericDiffFragment.RemovedEntry(__typename, value, key);
      }
    }
  }

  /**
   * One complex change with a required key. added and removed hold groups of nodes as lists of
   * lists, while updated is a flat list of UpdatedNode. All three lists are optional.
   */
  public static class ComplexDiff {
    /**
     * Index 0 is the type name, 1 the key, 2 added, 3 removed and 4 updated. The nested shape of
     * added and removed is not in the descriptors; it comes from the nested ListWriter and
     * ListReader code below.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forList("added", "added", null, true, Collections.emptyList()), ResponseField.forList("removed", "removed", null, true, Collections.emptyList()), ResponseField.forList("updated", "updated", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    /**
     * The outer list holds groups, and each inner list holds AddedNode objects. For example, [[a,
     * b], [c]] is two groups, the first with two nodes.
     */
    final List<List<GenericDiffFragment.AddedNode>> added;

    final List<List<GenericDiffFragment.RemovedNode>> removed;

    /**
     * Unlike added and removed, this list is not grouped; each UpdatedNode carries its own nested
     * entry lists.
     */
    final List<GenericDiffFragment.UpdatedNode> updated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the type name and key are checked. The three lists are kept as the given references, so
     * they must stay unchanged afterwards, because toString and hashCode are cached on first use.
     */
    public ComplexDiff(String __typename, String key,
        List<List<GenericDiffFragment.AddedNode>> added,
        List<List<GenericDiffFragment.RemovedNode>> removed,
        List<GenericDiffFragment.UpdatedNode> updated) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.added = added;
      this.removed = removed;
      this.updated = updated;
    }

    public String key() {
      return this.key;
    }

    public List<List<GenericDiffFragment.AddedNode>> added() {
      return this.added;
    }

    public List<List<GenericDiffFragment.RemovedNode>> removed() {
      return this.removed;
    }

    public List<GenericDiffFragment.UpdatedNode> updated() {
      return this.updated;
    }

    /**
     * Writes the type name and key, then the three lists in descriptor order 2, 3, 4. The two
     * grouped lists need a ListWriter inside a ListWriter to reproduce their two levels.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.ComplexDiff.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.ComplexDiff.this.key);
          // The outer ListWriter receives the list of groups and, for each group, asks the item
          // writer to start a nested list.
          writer.writeList(fields[2], GenericDiffFragment.ComplexDiff.this.added, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (List<GenericDiffFragment.AddedNode> item : (List<List<GenericDiffFragment.AddedNode>>) items) {
                // Inside this inner writer, items is the group passed in as item; the parameter
                // and loop variable reuse the outer names and hide them. Each AddedNode is written
                // as an object. With [[a, b], [c]], this writer runs twice, writing two objects
                // and then one.
                listItemWriter.writeList(item, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (GenericDiffFragment.AddedNode item : (List<GenericDiffFragment.AddedNode>) items) {
                      listItemWriter.writeObject(item.marshaller());
                    }
                  }
                });
              }
            }
          });
          // Same two-level walk for the removed groups, writing RemovedNode objects at the bottom.
          // A null group inside the outer list is handed to the writer as is.
          writer.writeList(fields[3], GenericDiffFragment.ComplexDiff.this.removed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (List<GenericDiffFragment.RemovedNode> item : (List<List<GenericDiffFragment.RemovedNode>>) items) {
                listItemWriter.writeList(item, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (GenericDiffFragment.RemovedNode item : (List<GenericDiffFragment.RemovedNode>) items) {
                      listItemWriter.writeObject(item.marshaller());
                    }
                  }
                });
              }
            }
          });
          // updated has one level, so a single ListWriter writes each UpdatedNode. Each
          // UpdatedNode marshaller then writes its own three entry lists.
          writer.writeList(fields[4], GenericDiffFragment.ComplexDiff.this.updated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.UpdatedNode item : (List<GenericDiffFragment.UpdatedNode>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Complex, and nested lists print through List.toString, e.g.
        // added=[[...], [...]].
        this.cachedToString = "Complex{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "added=" + this.added + ", "
          + "removed=" + this.removed + ", "
          + "updated=" + this.updated
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.ComplexDiff) {
        GenericDiffFragment.ComplexDiff that = (GenericDiffFragment.ComplexDiff) o;
        // The type name and key compare directly; the lists compare with List.equals, which checks
        // nested groups element by element in order. So [[a], [b]] differs from [[b], [a]] and
        // from [[a, b]].
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.added == null ? that.added == null : this.added.equals(that.added))
         && (this.removed == null ? that.removed == null : this.removed.equals(that.removed))
         && (this.updated == null ? that.updated == null : this.updated.equals(that.updated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Five inputs are mixed in the order type name, key, added, removed, updated.
        // List.hashCode depends on element order, so reordering groups changes the hash just as it
        // changes equality.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.added == null) ? 0 : this.added.hashCode();
        h *= 1000003;
        h ^= (this.removed == null) ? 0 : this.removed.hashCode();
        h *= 1000003;
        h ^= (this.updated == null) ? 0 : this.updated.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds one mapper per child node type, created with this ComplexDiffMapper and reused for
     * every node it reads.
     */
    public static final class ComplexDiffMapper implements ResponseFieldMapper<GenericDiffFragment.ComplexDiff> {
      final GenericDiffFragment.AddedNode.AddedNodeMapper addedNodeMapper = new GenericDiffFragment.AddedNode.AddedNodeMapper();

      final GenericDiffFragment.RemovedNode.RemovedNodeMapper removedNodeMapper = new GenericDiffFragment.RemovedNode.RemovedNodeMapper();

      final GenericDiffFragment.UpdatedNode.UpdatedNodeMapper updatedNodeMapper = new GenericDiffFragment.UpdatedNode.UpdatedNodeMapper();

      @Override
      public GenericDiffFragment.ComplexDiff map(ResponseReader reader) {
        final String __typename = reader.readString(ComplexDiff.fields[0]);
        final String key = reader.readString(ComplexDiff.fields[1]);
        // Reading mirrors the two-level writing. The outer ListReader runs once per group, its
        // readList call reads that group's elements, and each element is read as an AddedNode
        // object.
        final List<List<GenericDiffFragment.AddedNode>> added = reader.readList(ComplexDiff.fields[2], new ResponseReader.ListReader<List<GenericDiffFragment.AddedNode>>() {
          @Override
          public List<GenericDiffFragment.AddedNode> read(ResponseReader.ListItemReader listItemReader) {
            // The inner list returned here becomes one element of added, so each group in the
            // response stays a separate list.
            return listItemReader.readList(new ResponseReader.ListReader<GenericDiffFragment.AddedNode>() {
              @Override
              public GenericDiffFragment.AddedNode read(ResponseReader.ListItemReader listItemReader) {
                // The innermost ObjectReader hands the element's reader to AddedNodeMapper, which
                // reads type name, key and value.
                return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.AddedNode>() {
                  @Override
                  public GenericDiffFragment.AddedNode read(ResponseReader reader) {
                    return addedNodeMapper.map(reader);
                  }
                });
              }
            });
          }
        });
        // Same nesting for the removed groups, with RemovedNodeMapper at the bottom.
        final List<List<GenericDiffFragment.RemovedNode>> removed = reader.readList(ComplexDiff.fields[3], new ResponseReader.ListReader<List<GenericDiffFragment.RemovedNode>>() {
          @Override
          public List<GenericDiffFragment.RemovedNode> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<GenericDiffFragment.RemovedNode>() {
              @Override
              public GenericDiffFragment.RemovedNode read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.RemovedNode>() {
                  @Override
                  public GenericDiffFragment.RemovedNode read(ResponseReader reader) {
                    return removedNodeMapper.map(reader);
                  }
                });
              }
            });
          }
        });
        // One level only: each element is an UpdatedNode object, and its mapper reads that node's
        // own three lists.
        final List<GenericDiffFragment.UpdatedNode> updated = reader.readList(ComplexDiff.fields[4], new ResponseReader.ListReader<GenericDiffFragment.UpdatedNode>() {
          @Override
          public GenericDiffFragment.UpdatedNode read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.UpdatedNode>() {
              @Override
              public GenericDiffFragment.UpdatedNode read(ResponseReader reader) {
                return updatedNodeMapper.map(reader);
              }
            });
          }
        });
        // A missing key fails here in the constructor, after all three lists have already been
        // read.
        return new GenericDiffFragment.ComplexDiff(__typename, key, added, removed, updated);
      }
    }
  }

  /**
   * Node inside a removed group of ComplexDiff, with a required key and an optional value. Its
   * shape matches AddedNode, but the instanceof check in equals keeps the two types from ever
   * comparing equal.
   */
  public static class RemovedNode {
    /**
     * Index 0 is the type name, 1 the key and 2 the value; only value is optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null type name or key with the message naming the field; value is stored as given,
     * null included.
     */
    public RemovedNode(String __typename, String key, String value) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    /**
     * Three string writes in descriptor order. A null value is passed to writeString unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.RemovedNode.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.RemovedNode.this.key);
          writer.writeString(fields[2], GenericDiffFragment.RemovedNode.this.value);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Removed1, not the class name.
        this.cachedToString = "Removed1{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "value=" + this.value
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.RemovedNode) {
        GenericDiffFragment.RemovedNode that = (GenericDiffFragment.RemovedNode) o;
        // The type name and key compare directly because the constructor rejects null for them;
        // value uses the null-aware form.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // With a null value, the final step XORs 0, so the hash depends only on the type name and
        // key.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads three strings in index order and builds the node. It holds no state, so
     * ComplexDiffMapper reuses one instance for every node.
     */
    public static final class RemovedNodeMapper implements ResponseFieldMapper<GenericDiffFragment.RemovedNode> {
      @Override
      public GenericDiffFragment.RemovedNode map(ResponseReader reader) {
        final String __typename = reader.readString(RemovedNode.fields[0]);
        final String key = reader.readString(RemovedNode.fields[1]);
        final String value = reader.readString(RemovedNode.fields[2]);
        return new GenericDiffFragment.RemovedNode(__typename, key, value);
      }
    }
  }

  /**
   * Node inside an added group of ComplexDiff, with a required key and an optional value.
   */
  public static class AddedNode {
    /**
     * Same index layout as RemovedNode: 0 type name, 1 key, 2 value.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * A null key from a caller or from the response fails here with "key == null".
     */
    public AddedNode(String __typename, String key, String value) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    /**
     * Writes key before value, the order AddedNodeMapper reads them back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.AddedNode.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.AddedNode.this.key);
          writer.writeString(fields[2], GenericDiffFragment.AddedNode.this.value);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Added1; a node with key k and no value prints as key=k, value=null.
        this.cachedToString = "Added1{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "value=" + this.value
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.AddedNode) {
        GenericDiffFragment.AddedNode that = (GenericDiffFragment.AddedNode) o;
        // Two nodes are equal when the type name and key match and both values are null or both
        // are equal strings.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Three-step mix of type name, key and value; a null value adds 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Stateless reader of three strings, kept as a single instance inside ComplexDiffMapper.
     */
    public static final class AddedNodeMapper implements ResponseFieldMapper<GenericDiffFragment.AddedNode> {
      @Override
      public GenericDiffFragment.AddedNode map(ResponseReader reader) {
        final String __typename = reader.readString(AddedNode.fields[0]);
        final String key = reader.readString(AddedNode.fields[1]);
        final String value = reader.readString(AddedNode.fields[2]);
        return new GenericDiffFragment.AddedNode(__typename, key, value);
      }
    }
  }

  /**
   * Added entry inside UpdatedNode.added. It has the same fields and rules as AddedNode but is a
   * distinct type, so the two never compare equal.
   */
  public static class AddedEntry {
    /**
     * Index 0 is the type name, 1 the key and 2 the value; only value is optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Argument order (type name, key, value) differs from RemovedEntry's (type name, value, key).
     */
    public AddedEntry(String __typename, String key, String value) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    /**
     * Writes type name, key and value in descriptor order; value may be null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.AddedEntry.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.AddedEntry.this.key);
          writer.writeString(fields[2], GenericDiffFragment.AddedEntry.this.value);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Added2.
        this.cachedToString = "Added2{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "value=" + this.value
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.AddedEntry) {
        GenericDiffFragment.AddedEntry that = (GenericDiffFragment.AddedEntry) o;
        // Null-aware only for value. Entries with equal keys but values "x" and null are unequal.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Same three-input mix as AddedNode, so equal field values in the two types give equal
        // hashes even though equals keeps them apart.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads in index order; a null type name or key ends in the constructor's null check.
     */
    public static final class AddedEntryMapper implements ResponseFieldMapper<GenericDiffFragment.AddedEntry> {
      @Override
      public GenericDiffFragment.AddedEntry map(ResponseReader reader) {
        final String __typename = reader.readString(AddedEntry.fields[0]);
        final String key = reader.readString(AddedEntry.fields[1]);
        final String value = reader.readString(AddedEntry.fields[2]);
        return new GenericDiffFragment.AddedEntry(__typename, key, value);
      }
    }
  }

  /**
   * Updated item within ComplexDiff, with a required key, an optional type string and three
   * optional flat lists of removed, added and moved entries.
   */
  public static class UpdatedNode {
    /**
     * Index 0 is the type name, 1 the key, 2 the type, 3 removed, 4 added and 5 updated. removed
     * comes before added here, the reverse of ComplexDiff and SimpleDiff; the marshaller and the
     * mapper both follow this array.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forList("removed", "removed", null, true, Collections.emptyList()), ResponseField.forList("added", "added", null, true, Collections.emptyList()), ResponseField.forList("updated", "updated", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    /**
     * Optional string that takes part in equals, hashCode and toString like the other values.
     */
    final String type;

    final List<GenericDiffFragment.RemovedEntry> removed;

    final List<GenericDiffFragment.AddedEntry> added;

    /**
     * Named updated but typed as MovedEntry, which carries key, to and from.
     */
    final List<GenericDiffFragment.MovedEntry> updated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Parameters follow descriptor order, with removed before added. The list element types
     * differ, so swapping those two arguments does not compile.
     */
    public UpdatedNode(String __typename, String key, String type,
        List<GenericDiffFragment.RemovedEntry> removed,
        List<GenericDiffFragment.AddedEntry> added,
        List<GenericDiffFragment.MovedEntry> updated) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.type = type;
      this.removed = removed;
      this.added = added;
      this.updated = updated;
    }

    public String key() {
      return this.key;
    }

    public String type() {
      return this.type;
    }

    public List<GenericDiffFragment.RemovedEntry> removed() {
      return this.removed;
    }

    public List<GenericDiffFragment.AddedEntry> added() {
      return this.added;
    }

    public List<GenericDiffFragment.MovedEntry> updated() {
      return this.updated;
    }

    /**
     * Writes three strings and then three flat lists, in descriptor order 0 to 5.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.UpdatedNode.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.UpdatedNode.this.key);
          // type is optional, so null may reach writeString here.
          writer.writeString(fields[2], GenericDiffFragment.UpdatedNode.this.type);
          // Each of the three lists is written element by element through that element's
          // marshaller; the order is removed, added, updated, as in the descriptors.
          writer.writeList(fields[3], GenericDiffFragment.UpdatedNode.this.removed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.RemovedEntry item : (List<GenericDiffFragment.RemovedEntry>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(fields[4], GenericDiffFragment.UpdatedNode.this.added, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.AddedEntry item : (List<GenericDiffFragment.AddedEntry>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Elements here are MovedEntry objects, written with their key, to and from strings.
          writer.writeList(fields[5], GenericDiffFragment.UpdatedNode.this.updated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.MovedEntry item : (List<GenericDiffFragment.MovedEntry>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Updated1, and the entry lists print through List.toString.
        this.cachedToString = "Updated1{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "type=" + this.type + ", "
          + "removed=" + this.removed + ", "
          + "added=" + this.added + ", "
          + "updated=" + this.updated
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.UpdatedNode) {
        GenericDiffFragment.UpdatedNode that = (GenericDiffFragment.UpdatedNode) o;
        // Six comparisons; the type and all three lists use the null-aware form. The lists compare
        // in order through List.equals.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && (this.removed == null ? that.removed == null : this.removed.equals(that.removed))
         && (this.added == null ? that.added == null : this.added.equals(that.added))
         && (this.updated == null ? that.updated == null : this.updated.equals(that.updated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Six inputs are mixed. With the type and all three lists null, each of the last four
        // steps multiplies and then XORs 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.removed == null) ? 0 : this.removed.hashCode();
        h *= 1000003;
        h ^= (this.added == null) ? 0 : this.added.hashCode();
        h *= 1000003;
        h ^= (this.updated == null) ? 0 : this.updated.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds one mapper for each of the three entry types, reused across every UpdatedNode this
     * instance reads.
     */
    public static final class UpdatedNodeMapper implements ResponseFieldMapper<GenericDiffFragment.UpdatedNode> {
      final GenericDiffFragment.RemovedEntry.RemovedEntryMapper removedEntryMapper = new GenericDiffFragment.RemovedEntry.RemovedEntryMapper();

      final GenericDiffFragment.AddedEntry.AddedEntryMapper addedEntryMapper = new GenericDiffFragment.AddedEntry.AddedEntryMapper();

      final GenericDiffFragment.MovedEntry.MovedEntryMapper movedEntryMapper = new GenericDiffFragment.MovedEntry.MovedEntryMapper();

      @Override
      public GenericDiffFragment.UpdatedNode map(ResponseReader reader) {
        final String __typename = reader.readString(UpdatedNode.fields[0]);
        final String key = reader.readString(UpdatedNode.fields[1]);
        final String type = reader.readString(UpdatedNode.fields[2]);
        // Each ListReader callback reads one list element as an object and maps it. removed is
        // read before added to follow the descriptor order.
        final List<GenericDiffFragment.RemovedEntry> removed = reader.readList(UpdatedNode.fields[3], new ResponseReader.ListReader<GenericDiffFragment.RemovedEntry>() {
          @Override
          public GenericDiffFragment.RemovedEntry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.RemovedEntry>() {
              @Override
              public GenericDiffFragment.RemovedEntry read(ResponseReader reader) {
                return removedEntryMapper.map(reader);
              }
            });
          }
        });
        // Elements of added go through AddedEntryMapper, which reads key before value.
        final List<GenericDiffFragment.AddedEntry> added = reader.readList(UpdatedNode.fields[4], new ResponseReader.ListReader<GenericDiffFragment.AddedEntry>() {
          @Override
          public GenericDiffFragment.AddedEntry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.AddedEntry>() {
              @Override
              public GenericDiffFragment.AddedEntry read(ResponseReader reader) {
                return addedEntryMapper.map(reader);
              }
            });
          }
        });
        // Elements of the updated list are read with MovedEntryMapper.
        final List<GenericDiffFragment.MovedEntry> updated = reader.readList(UpdatedNode.fields[5], new ResponseReader.ListReader<GenericDiffFragment.MovedEntry>() {
          @Override
          public GenericDiffFragment.MovedEntry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.MovedEntry>() {
              @Override
              public GenericDiffFragment.MovedEntry read(ResponseReader reader) {
                return movedEntryMapper.map(reader);
              }
            });
          }
        });
        // A null key stops construction here with "key == null", after all three lists have been
        // read.
        return new GenericDiffFragment.UpdatedNode(__typename, key, type, removed, added, updated);
      }
    }
  }

  /**
   * Entry of UpdatedNode.updated, with a required key and optional to and from strings.
   */
  public static class MovedEntry {
    /**
     * Index 0 is the type name, 1 the key, 2 to and 3 from; to comes before from here and in the
     * constructor.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("to", "to", null, true, Collections.emptyList()), ResponseField.forString("from", "from", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String to;

    final String from;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Argument order is (type name, key, to, from). Both are plain strings, so swapping them
     * compiles and silently exchanges the values.
     */
    public MovedEntry(String __typename, String key, String to,
        String from) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.to = to;
      this.from = from;
    }

    public String key() {
      return this.key;
    }

    public String to() {
      return this.to;
    }

    public String from() {
      return this.from;
    }

    /**
     * Writes to before from, matching indexes 2 and 3.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.MovedEntry.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.MovedEntry.this.key);
          writer.writeString(fields[2], GenericDiffFragment.MovedEntry.this.to);
          writer.writeString(fields[3], GenericDiffFragment.MovedEntry.this.from);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Updated2, not the class name.
        this.cachedToString = "Updated2{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "to=" + this.to + ", "
          + "from=" + this.from
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.MovedEntry) {
        GenericDiffFragment.MovedEntry that = (GenericDiffFragment.MovedEntry) o;
        // For example, two entries with key "k", to "x" and from null on both sides are equal; if
        // one has from "y", they are not.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.to == null ? that.to == null : this.to.equals(that.to))
         && (this.from == null ? that.from == null : this.from.equals(that.from));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Four-step mix of type name, key, to and from; each null adds 0, so an entry with both
        // null hashes from the type name and key only.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.to == null) ? 0 : this.to.hashCode();
        h *= 1000003;
        h ^= (this.from == null) ? 0 : this.from.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads to before from, in descriptor order, and passes them to the constructor in that same
     * order.
     */
    public static final class MovedEntryMapper implements ResponseFieldMapper<GenericDiffFragment.MovedEntry> {
      @Override
      public GenericDiffFragment.MovedEntry map(ResponseReader reader) {
        final String __typename = reader.readString(MovedEntry.fields[0]);
        final String key = reader.readString(MovedEntry.fields[1]);
        final String to = reader.readString(MovedEntry.fields[2]);
        final String from = reader.readString(MovedEntry.fields[3]);
        return new GenericDiffFragment.MovedEntry(__typename, key, to, from);
      }
    }
  }

  /**
   * Entry in SimpleDiff.updated with the same fields and rules as MovedEntry. The instanceof check
   * in equals keeps the two types distinct even when every value matches.
   */
  public static class UpdatedEntry {
    /**
     * Index 0 is the type name, 1 the key, 2 to and 3 from; only to and from are optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("to", "to", null, true, Collections.emptyList()), ResponseField.forString("from", "from", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String to;

    final String from;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Same (type name, key, to, from) order as MovedEntry, and the same risk that swapped strings
     * compile without error.
     */
    public UpdatedEntry(String __typename, String key, String to,
        String from) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.to = to;
      this.from = from;
    }

    public String key() {
      return this.key;
    }

    public String to() {
      return this.to;
    }

    public String from() {
      return this.from;
    }

    /**
     * Four string writes in descriptor order; to and from may be null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.UpdatedEntry.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.UpdatedEntry.this.key);
          writer.writeString(fields[2], GenericDiffFragment.UpdatedEntry.this.to);
          writer.writeString(fields[3], GenericDiffFragment.UpdatedEntry.this.from);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Updated.
        this.cachedToString = "Updated{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "to=" + this.to + ", "
          + "from=" + this.from
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.UpdatedEntry) {
        GenericDiffFragment.UpdatedEntry that = (GenericDiffFragment.UpdatedEntry) o;
        // Two entries are equal when the type name and key match and to and from match pairwise,
        // with null equal only to null.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.to == null ? that.to == null : this.to.equals(that.to))
         && (this.from == null ? that.from == null : this.from.equals(that.from));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Mixes four values the same way as MovedEntry, so identical values in the two types hash
        // alike.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.to == null) ? 0 : this.to.hashCode();
        h *= 1000003;
        h ^= (this.from == null) ? 0 : this.from.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads type name, key, to and from in index order; a null key ends in the constructor's
     * check.
     */
    public static final class UpdatedEntryMapper implements ResponseFieldMapper<GenericDiffFragment.UpdatedEntry> {
      @Override
      public GenericDiffFragment.UpdatedEntry map(ResponseReader reader) {
        final String __typename = reader.readString(UpdatedEntry.fields[0]);
        final String key = reader.readString(UpdatedEntry.fields[1]);
        final String to = reader.readString(UpdatedEntry.fields[2]);
        final String from = reader.readString(UpdatedEntry.fields[3]);
        return new GenericDiffFragment.UpdatedEntry(__typename, key, to, from);
      }
    }
  }

  /**
   * Item of SimpleDiff.removed, with a required key and an optional value.
   */
  public static class RemovedLeaf {
    /**
     * Index 0 is the type name, 1 the key and 2 the value; only value is optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null type name or key; value may be null.
     */
    public RemovedLeaf(String __typename, String key, String value) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    /**
     * Writes key before value, the order RemovedLeafMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.RemovedLeaf.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.RemovedLeaf.this.key);
          writer.writeString(fields[2], GenericDiffFragment.RemovedLeaf.this.value);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Removed.
        this.cachedToString = "Removed{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "value=" + this.value
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.RemovedLeaf) {
        GenericDiffFragment.RemovedLeaf that = (GenericDiffFragment.RemovedLeaf) o;
        // Null-aware comparison only for value; the type name and key are never null once
        // constructed.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Three-step mix; a null value adds 0 in the last step.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Stateless; SimpleDiffMapper holds one instance and reuses it for each element of removed.
     */
    public static final class RemovedLeafMapper implements ResponseFieldMapper<GenericDiffFragment.RemovedLeaf> {
      @Override
      public GenericDiffFragment.RemovedLeaf map(ResponseReader reader) {
        final String __typename = reader.readString(RemovedLeaf.fields[0]);
        final String key = reader.readString(RemovedLeaf.fields[1]);
        final String value = reader.readString(RemovedLeaf.fields[2]);
        return new GenericDiffFragment.RemovedLeaf(__typename, key, value);
      }
    }
  }

  /**
   * Item of SimpleDiff.added, with a required key and an optional value.
   */
  public static class AddedLeaf {
    /**
     * Same index layout as RemovedLeaf: 0 type name, 1 key, 2 value.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, false, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList())};

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * A null key fails here with "key == null", whether it came from a caller or the response.
     */
    public AddedLeaf(String __typename, String key, String value) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    /**
     * Three string writes in descriptor order; a null value is passed through unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.AddedLeaf.this.typename);
          writer.writeString(fields[1], GenericDiffFragment.AddedLeaf.this.key);
          writer.writeString(fields[2], GenericDiffFragment.AddedLeaf.this.value);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Added. A leaf with key k and no value ends with "key=k,
        // value=null}".
        this.cachedToString = "Added{"
          + "__typename=" + this.typename + ", "
          + "key=" + this.key + ", "
          + "value=" + this.value
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.AddedLeaf) {
        GenericDiffFragment.AddedLeaf that = (GenericDiffFragment.AddedLeaf) o;
        // Equal when the type name and key match and both values are null or equal strings.
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Same mixing as the other key-and-value classes, with a null value adding 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads three strings in index order and builds the leaf.
     */
    public static final class AddedLeafMapper implements ResponseFieldMapper<GenericDiffFragment.AddedLeaf> {
      @Override
      public GenericDiffFragment.AddedLeaf map(ResponseReader reader) {
        final String __typename = reader.readString(AddedLeaf.fields[0]);
        final String key = reader.readString(AddedLeaf.fields[1]);
        final String value = reader.readString(AddedLeaf.fields[2]);
        return new GenericDiffFragment.AddedLeaf(__typename, key, value);
      }
    }
  }

  /**
   * Flat part of the diff tree: three optional lists of leaves and entries, with no key of its
   * own.
   */
  public static class SimpleDiff {
    /**
     * Index 0 is the type name, 1 added, 2 removed and 3 updated; all three lists are optional.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("added", "added", null, true, Collections.emptyList()), ResponseField.forList("removed", "removed", null, true, Collections.emptyList()), ResponseField.forList("updated", "updated", null, true, Collections.emptyList())};

    final String typename;

    final List<GenericDiffFragment.AddedLeaf> added;

    final List<GenericDiffFragment.RemovedLeaf> removed;

    /**
     * Holds UpdatedEntry items, not the MovedEntry type used by UpdatedNode.
     */
    final List<GenericDiffFragment.UpdatedEntry> updated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the type name is checked. The lists are kept by reference and should stay unchanged,
     * because toString and hashCode are cached once.
     */
    public SimpleDiff(String __typename,
        List<GenericDiffFragment.AddedLeaf> added,
        List<GenericDiffFragment.RemovedLeaf> removed,
        List<GenericDiffFragment.UpdatedEntry> updated) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.added = added;
      this.removed = removed;
      this.updated = updated;
    }

    public List<GenericDiffFragment.AddedLeaf> added() {
      return this.added;
    }

    public List<GenericDiffFragment.RemovedLeaf> removed() {
      return this.removed;
    }

    public List<GenericDiffFragment.UpdatedEntry> updated() {
      return this.updated;
    }

    /**
     * Writes the type name and then the three lists in descriptor order 1, 2, 3.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], GenericDiffFragment.SimpleDiff.this.typename);
          // Each list is flat, so one ListWriter per list writes each element as an object through
          // its own marshaller; a null element would fail at item.marshaller().
          writer.writeList(fields[1], GenericDiffFragment.SimpleDiff.this.added, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.AddedLeaf item : (List<GenericDiffFragment.AddedLeaf>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(fields[2], GenericDiffFragment.SimpleDiff.this.removed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.RemovedLeaf item : (List<GenericDiffFragment.RemovedLeaf>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(fields[3], GenericDiffFragment.SimpleDiff.this.updated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GenericDiffFragment.UpdatedEntry item : (List<GenericDiffFragment.UpdatedEntry>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The printed label is Simple, and the lists print through List.toString.
        this.cachedToString = "Simple{"
          + "__typename=" + this.typename + ", "
          + "added=" + this.added + ", "
          + "removed=" + this.removed + ", "
          + "updated=" + this.updated
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericDiffFragment.SimpleDiff) {
        GenericDiffFragment.SimpleDiff that = (GenericDiffFragment.SimpleDiff) o;
        // All three lists use the null-aware comparison and compare in order through List.equals.
        return this.typename.equals(that.typename)
         && (this.added == null ? that.added == null : this.added.equals(that.added))
         && (this.removed == null ? that.removed == null : this.removed.equals(that.removed))
         && (this.updated == null ? that.updated == null : this.updated.equals(that.updated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Four inputs; a SimpleDiff with all three lists null hashes from the type name followed
        // by three rounds of multiplying and XOR-ing 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.added == null) ? 0 : this.added.hashCode();
        h *= 1000003;
        h ^= (this.removed == null) ? 0 : this.removed.hashCode();
        h *= 1000003;
        h ^= (this.updated == null) ? 0 : this.updated.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * One mapper per leaf type, created with this SimpleDiffMapper and reused for every element it
     * reads.
     */
    public static final class SimpleDiffMapper implements ResponseFieldMapper<GenericDiffFragment.SimpleDiff> {
      final GenericDiffFragment.AddedLeaf.AddedLeafMapper addedLeafMapper = new GenericDiffFragment.AddedLeaf.AddedLeafMapper();

      final GenericDiffFragment.RemovedLeaf.RemovedLeafMapper removedLeafMapper = new GenericDiffFragment.RemovedLeaf.RemovedLeafMapper();

      final GenericDiffFragment.UpdatedEntry.UpdatedEntryMapper updatedEntryMapper = new GenericDiffFragment.UpdatedEntry.UpdatedEntryMapper();

      @Override
      public GenericDiffFragment.SimpleDiff map(ResponseReader reader) {
        // Reads follow descriptor order: type name, added, removed, updated.
        final String __typename = reader.readString(SimpleDiff.fields[0]);
        // Each element of added is read as an object and mapped by AddedLeafMapper.
        final List<GenericDiffFragment.AddedLeaf> added = reader.readList(SimpleDiff.fields[1], new ResponseReader.ListReader<GenericDiffFragment.AddedLeaf>() {
          @Override
          public GenericDiffFragment.AddedLeaf read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.AddedLeaf>() {
              @Override
              public GenericDiffFragment.AddedLeaf read(ResponseReader reader) {
                return addedLeafMapper.map(reader);
              }
            });
          }
        });
        // Elements of removed go through RemovedLeafMapper.
        final List<GenericDiffFragment.RemovedLeaf> removed = reader.readList(SimpleDiff.fields[2], new ResponseReader.ListReader<GenericDiffFragment.RemovedLeaf>() {
          @Override
          public GenericDiffFragment.RemovedLeaf read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.RemovedLeaf>() {
              @Override
              public GenericDiffFragment.RemovedLeaf read(ResponseReader reader) {
                return removedLeafMapper.map(reader);
              }
            });
          }
        });
        // Elements of updated are UpdatedEntry objects, read through UpdatedEntryMapper.
        final List<GenericDiffFragment.UpdatedEntry> updated = reader.readList(SimpleDiff.fields[3], new ResponseReader.ListReader<GenericDiffFragment.UpdatedEntry>() {
          @Override
          public GenericDiffFragment.UpdatedEntry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GenericDiffFragment.UpdatedEntry>() {
              @Override
              public GenericDiffFragment.UpdatedEntry read(ResponseReader reader) {
                return updatedEntryMapper.map(reader);
              }
            });
          }
        });
        // Built only after all three lists are read; a null type name fails here.
        return new GenericDiffFragment.SimpleDiff(__typename, added, removed, updated);
      }
    }
  }

  /**
   * Entry point for reading the fragment. It is the only mapper for the top-level class, and
   * through DiffMapper it reaches every other mapper in this class.
   */
  public static final class Mapper implements ResponseFieldMapper<GenericDiffFragment> {
    /**
     * Created once per Mapper and reused for each fragment it reads.
     */
    final GenericDiffFragment.Diff2.DiffMapper diffMapper = new GenericDiffFragment.Diff2.DiffMapper();

    @Override
    public GenericDiffFragment map(ResponseReader reader) {
      // Reads follow descriptor order, type name first.
      final String __typename = reader.readString(GenericDiffFragment.fields[0]);
      // The cast matches the forCustomType descriptor at index 1. The reader returns the value
      // produced for DATETIME, kept as an Object.
      final Object lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) GenericDiffFragment.fields[1]);
      final String lastModifiedBy = reader.readString(GenericDiffFragment.fields[2]);
      // A missing diff object gives null here, and the fragment is built without one.
      final GenericDiffFragment.Diff2 diff = reader.readObject(GenericDiffFragment.fields[3], new ResponseReader.ObjectReader<GenericDiffFragment.Diff2>() {
        @Override
        public GenericDiffFragment.Diff2 read(ResponseReader reader) {
          return diffMapper.map(reader);
        }
      });
      // The null checks for the three required values happen in this constructor, so a response
      // missing any of them fails here with the matching message.
      return new GenericDiffFragment(__typename, lastModifiedTs, lastModifiedBy, diff);
    }
  }
}
