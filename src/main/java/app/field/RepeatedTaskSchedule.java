/*
 * Represents a repeating task schedule as an input object: start and end dates, an optional task
 * id, a reassignment switch and one optional flag per weekday. The marshaller writes the
 * reassignment switch and task id first, always writes the two dates, then writes whichever
 * weekdays are defined, Sunday through Saturday. equals and hashCode cover all eleven fields and
 * handle null dates safely. The fields are not final and hashCode caches its first result, so a
 * later change to a field would not show in the cached hash.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

/**
 * No constructor or builder sets these fields, so every instance built here has absent Input fields
 * and null dates.
 */
public final class RepeatedTaskSchedule implements InputType {
  /**
   * Always written, even when null, because it is not wrapped in an Input.
   */
  private Object startDate;

  private Object endDate;

  /**
   * Sent under "repeatedTaskID" through the ID custom scalar when defined.
   */
  private Input<String> repeatedTaskId = Input.absent();

  private Input<Boolean> reassignEmpForAllRepeatedTasks = Input.absent();

  private Input<Boolean> sunday = Input.absent();

  private Input<Boolean> monday = Input.absent();

  private Input<Boolean> tuesday = Input.absent();

  private Input<Boolean> wednesday = Input.absent();

  private Input<Boolean> thursday = Input.absent();

  private Input<Boolean> friday = Input.absent();

  private Input<Boolean> saturday = Input.absent();

  /**
   * The writer dereferences the Input fields without a null check, so they must all be set before
   * writing.
   */
  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // Boolean Inputs follow the same rule as the other types: absent means no key, and a
        // defined null passes null to writeBoolean.
        if (reassignEmpForAllRepeatedTasks.defined) {
          writer.writeBoolean("reassignEmpForAllRepeatedTasks", reassignEmpForAllRepeatedTasks.value);
        }

        if (repeatedTaskId.defined) {
          writer.writeCustom("repeatedTaskID", DataType.ID, repeatedTaskId.value != null ? repeatedTaskId.value : null);
        }

        // Both dates are written unconditionally; when they are null, null is handed to
        // writeCustom as is.
        writer.writeCustom("startDate", DataType.DATE, startDate);
        writer.writeCustom("endDate", DataType.DATE, endDate);
        if (sunday.defined) {
          writer.writeBoolean("sunday", sunday.value);
        }

        if (monday.defined) {
          writer.writeBoolean("monday", monday.value);
        }

        if (tuesday.defined) {
          writer.writeBoolean("tuesday", tuesday.value);
        }

        if (wednesday.defined) {
          writer.writeBoolean("wednesday", wednesday.value);
        }

        if (thursday.defined) {
          writer.writeBoolean("thursday", thursday.value);
        }

        if (friday.defined) {
          writer.writeBoolean("friday", friday.value);
        }

        if (saturday.defined) {
          writer.writeBoolean("saturday", saturday.value);
        }

      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RepeatedTaskSchedule) {
      final RepeatedTaskSchedule that = (RepeatedTaskSchedule) o;
      if (!reassignEmpForAllRepeatedTasks.equals(that.reassignEmpForAllRepeatedTasks)) {
        return false;
      }
      if (!repeatedTaskId.equals(that.repeatedTaskId)) {
        return false;
      }
      // startDate and endDate may be null, so they are compared null-safely.
      if (startDate == null ? that.startDate != null : !startDate.equals(that.startDate)) {
        return false;
      }
      if (endDate == null ? that.endDate != null : !endDate.equals(that.endDate)) {
        return false;
      }
      if (!sunday.equals(that.sunday)) {
        return false;
      }
      if (!monday.equals(that.monday)) {
        return false;
      }
      if (!tuesday.equals(that.tuesday)) {
        return false;
      }
      if (!wednesday.equals(that.wednesday)) {
        return false;
      }
      if (!thursday.equals(that.thursday)) {
        return false;
      }
      if (!friday.equals(that.friday)) {
        return false;
      }
      return saturday.equals(that.saturday);
    }
    return false;
  }

  /**
   * Transient, so Java serialization skips it, and volatile, so other threads see it. The flag is
   * set only after this value is stored.
   */
  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    if (!hashCalculated) {
      // Each step multiplies by 1000003 and XORs in the next field's hash, in the same order that
      // equals uses.
      int hash = 1;
      hash *= 1000003;
      hash ^= reassignEmpForAllRepeatedTasks.hashCode();
      hash *= 1000003;
      hash ^= repeatedTaskId.hashCode();
      hash *= 1000003;
      // A null date contributes 0, which is consistent with equals treating two null dates as
      // equal; a date whose own hash is 0 mixes in the same way.
      hash ^= (startDate == null) ? 0 : startDate.hashCode();
      hash *= 1000003;
      hash ^= (endDate == null) ? 0 : endDate.hashCode();
      hash *= 1000003;
      hash ^= sunday.hashCode();
      hash *= 1000003;
      hash ^= monday.hashCode();
      hash *= 1000003;
      hash ^= tuesday.hashCode();
      hash *= 1000003;
      hash ^= wednesday.hashCode();
      hash *= 1000003;
      hash ^= thursday.hashCode();
      hash *= 1000003;
      hash ^= friday.hashCode();
      hash *= 1000003;
      hash ^= saturday.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

}
