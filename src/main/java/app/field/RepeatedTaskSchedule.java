package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;

/**
 * No constructor or builder sets these fields, so every instance built here has null fields.
 */
public final class RepeatedTaskSchedule implements k_2 {
  private Object startDate;

  private Object endDate;

  private j_2<String> repeatedTaskId;

  private j_2<Boolean> reassignEmpForAllRepeatedTasks;

  private j_2<Boolean> sunday;

  private j_2<Boolean> monday;

  private j_2<Boolean> tuesday;

  private j_2<Boolean> wednesday;

  private j_2<Boolean> thursday;

  private j_2<Boolean> friday;

  private j_2<Boolean> saturday;

  /**
   * The writer dereferences the j_2 fields without a null check, so they must all be set before
   * writing.
   */
  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        if (reassignEmpForAllRepeatedTasks.b) {
          writer.g("reassignEmpForAllRepeatedTasks", reassignEmpForAllRepeatedTasks.a);
        }

        if (repeatedTaskId.b) {
          // The id is sent as an ID custom type under the wire name repeatedTaskID.
          writer.d("repeatedTaskID", DataType.ID, repeatedTaskId.a != null ? repeatedTaskId.a : null);
        }

        writer.d("startDate", DataType.DATE, startDate);
        writer.d("endDate", DataType.DATE, endDate);
        if (sunday.b) {
          writer.g("sunday", sunday.a);
        }

        if (monday.b) {
          writer.g("monday", monday.a);
        }

        if (tuesday.b) {
          writer.g("tuesday", tuesday.a);
        }

        if (wednesday.b) {
          writer.g("wednesday", wednesday.a);
        }

        if (thursday.b) {
          writer.g("thursday", thursday.a);
        }

        if (friday.b) {
          writer.g("friday", friday.a);
        }

        if (saturday.b) {
          writer.g("saturday", saturday.a);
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
      // startDate and endDate are dereferenced, so both must be non-null for equals and hashCode.
      if (!startDate.equals(that.startDate)) {
        return false;
      }
      if (!endDate.equals(that.endDate)) {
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

  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  /**
   * Hash order follows equals order, starting with reassignEmpForAllRepeatedTasks rather than the
   * declaration order.
   */
  @Override public int hashCode() {
    if (!hashCalculated) {
      int hash = 1;
      hash *= 1000003;
      hash ^= reassignEmpForAllRepeatedTasks.hashCode();
      hash *= 1000003;
      hash ^= repeatedTaskId.hashCode();
      hash *= 1000003;
      hash ^= startDate.hashCode();
      hash *= 1000003;
      hash ^= endDate.hashCode();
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
