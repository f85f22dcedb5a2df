/*
 * Holds two optional text fields for an approval and serializes them as a GraphQL input object,
 * sending only those whose Input is defined; equality and a lazily cached hash cover exactly these
 * two fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

/**
 * Both fields start absent, so comment and rejectReason are not null unless set to null elsewhere.
 * encode, equals and hashCode all dereference them.
 */
public final class ApprovalNote implements InputType {
  private Input<String> comment = Input.absent();
  private Input<String> rejectReason = Input.absent();

  /**
   * Cache for hashCode; hashReady is set only after hashCache is written, and both are volatile,
   * so a reader that sees hashReady true also sees the stored hash.
   */
  private transient volatile int hashCache;
  private transient volatile boolean hashReady;

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // An absent field is skipped entirely, so no key appears for it in the output.
        if (comment.defined) {
          writer.writeString("comment", comment.value);
        }
        if (rejectReason.defined) {
          writer.writeString("rejectReason", rejectReason.value);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof ApprovalNote) {
      final ApprovalNote that = (ApprovalNote) o;
      return this.comment.equals(that.comment)
          && this.rejectReason.equals(that.rejectReason);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashReady) {
      int h = 1;
      h *= 1000003;
      h ^= comment.hashCode();
      h *= 1000003;
      h ^= rejectReason.hashCode();
      hashCache = h;
      hashReady = true;
    }
    return hashCache;
  }
}
