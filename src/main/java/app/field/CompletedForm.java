package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

/**
 * A completed form; completedFormID, formTemplateID and the question list are required, and the
 * other object fields are optional.
 */
public final class CompletedForm implements k_2 {

  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeCached;


  private final String completedFormID;

  private final j_2<String> taskID;

  private final List<FormQuestion> completedFormDataDetails;

  private final j_2<Object> date;

  private final j_2<String> formAddress;

  private final String formTemplateID;

  /**
   * lat and lng are primitives with no null check, so if never set they are written as 0.0 rather
   * than left out.
   */
  private final double lat;

  private final double lng;

  private final j_2<Long> lastModifiedTs;

  private final j_2<Long> createdTs;

  private final j_2<Integer> formScore;

  private final j_2<String> result;

  private final j_2<Boolean> isDuplicate;

  private final j_2<Boolean> isDupPerformDone;

  private final j_2<Integer> deleted;


  CompletedForm(final String completedFormID, final j_2<String> taskID,
      final List<FormQuestion> completedFormDataDetails, final j_2<Object> date,
      final j_2<String> formAddress, final String formTemplateID, final double lat,
      final double lng, final j_2<Long> lastModifiedTs, final j_2<Long> createdTs,
      final j_2<Integer> formScore, final j_2<String> result,
      final j_2<Boolean> isDuplicate, final j_2<Boolean> isDupPerformDone,
      final j_2<Integer> deleted) {
    this.completedFormID = completedFormID;
    this.taskID = taskID;
    this.completedFormDataDetails = completedFormDataDetails;
    this.date = date;
    this.formAddress = formAddress;
    this.formTemplateID = formTemplateID;
    this.lat = lat;
    this.lng = lng;
    this.lastModifiedTs = lastModifiedTs;
    this.createdTs = createdTs;
    this.formScore = formScore;
    this.result = result;
    this.isDuplicate = isDuplicate;
    this.isDupPerformDone = isDupPerformDone;
    this.deleted = deleted;

  }

  public static CompletedFormBuilder newBuilder() {
    return new CompletedFormBuilder();
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer) {

        writer.d("completedFormID", DataType.ID, completedFormID);


        if (taskID.b) {
          // The null check in the ternary yields the same value either way; a present null is
          // written as null.
          writer.d("taskID", DataType.ID, taskID.a != null ? taskID.a : null);

        }


        // The question list is always written because build() rejects null; an empty list writes
        // an empty array, and null items are written as null.
        writer.b("completedFormDataDetails", new g_2.b_2() {
          @Override
          public void a(final g_2.a_2 listItemWriter) {
            for (final FormQuestion $item : completedFormDataDetails) {
              listItemWriter.d($item != null ? $item.a() : null);
            }
          }
        });

        if (date.b) {
          // date is typed Object and written with the DATE type, so its runtime form depends on
          // whatever the caller passed in.
          writer.d("date", DataType.DATE, date.a != null ? date.a : null);

        }


        if (formAddress.b) {
          writer.f("formAddress", formAddress.a);
        }


        writer.d("formTemplateID", DataType.ID, formTemplateID);


        writer.e("lat", lat);


        writer.e("lng", lng);


        if (lastModifiedTs.b) {
          writer.d("lastModifiedTs", DataType.LONG,
              lastModifiedTs.a != null ? lastModifiedTs.a : null);

        }


        if (createdTs.b) {
          writer.d("createdTs", DataType.LONG,
              createdTs.a != null ? createdTs.a : null);

        }


        if (formScore.b) {
          writer.a("formScore", formScore.a);
        }


        if (result.b) {
          writer.f("result", result.a);
        }


        if (isDuplicate.b) {
          writer.g("isDuplicate", isDuplicate.a);
        }


        if (isDupPerformDone.b) {
          writer.g("isDupPerformDone", isDupPerformDone.a);
        }


        if (deleted.b) {
          writer.a("deleted", deleted.a);
        }
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CompletedForm) {
      CompletedForm that = (CompletedForm) object;
      // Doubles are compared by bit pattern, so NaN equals NaN, while 0.0 and -0.0 are treated as
      // different, matching Double.hashCode.
      return this.completedFormID.equals(that.completedFormID)
          && this.taskID.equals(that.taskID)
          && this.completedFormDataDetails.equals(that.completedFormDataDetails)
          && this.date.equals(that.date)
          && this.formAddress.equals(that.formAddress)
          && this.formTemplateID.equals(that.formTemplateID)
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && this.createdTs.equals(that.createdTs)
          && this.formScore.equals(that.formScore)
          && this.result.equals(that.result)
          && this.isDuplicate.equals(that.isDuplicate)
          && this.isDupPerformDone.equals(that.isDupPerformDone)
          && this.deleted.equals(that.deleted);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may compute the hash at the same time; this does no harm because both get the
    // same value from final fields.
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= completedFormID.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= taskID.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= completedFormDataDetails.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= date.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= formAddress.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= formTemplateID.hashCode();
      hashCodeValue *= 1000003;
      // Boxing the primitive gives Double.hashCode, which agrees with the bit comparison in
      // equals().
      hashCodeValue ^= ((Double) lat).hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= ((Double) lng).hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= lastModifiedTs.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= createdTs.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= formScore.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= result.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= isDuplicate.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= isDupPerformDone.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= deleted.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class CompletedFormBuilder {

    private String completedFormID;

    private j_2<String> taskID = j_2.a();

    private List<FormQuestion> completedFormDataDetails;

    private j_2<Object> date = j_2.a();

    private j_2<String> formAddress = j_2.a();

    private String formTemplateID;

    private double lat;

    private double lng;

    private j_2<Long> lastModifiedTs = j_2.a();

    private j_2<Long> createdTs = j_2.a();

    private j_2<Integer> formScore = j_2.a();

    private j_2<String> result = j_2.a();

    private j_2<Boolean> isDuplicate = j_2.a();

    private j_2<Boolean> isDupPerformDone = j_2.a();

    private j_2<Integer> deleted = j_2.a();


    CompletedFormBuilder() {
    }


    /**
     * Only the three non-optional object fields are checked; lat and lng silently default to 0.0.
     */
    public CompletedForm build() {
      r_2.b(completedFormID, "completedFormID == null");
      r_2.b(completedFormDataDetails, "completedFormDataDetails == null");
      r_2.b(formTemplateID, "formTemplateID == null");
      return new CompletedForm(completedFormID, taskID, completedFormDataDetails, date, formAddress,
          formTemplateID, lat, lng, lastModifiedTs, createdTs, formScore, result, isDuplicate,
          isDupPerformDone, deleted);
    }

    public CompletedFormBuilder setCompletedFormDataDetails(
        final List<FormQuestion> completedFormDataDetails) {
      this.completedFormDataDetails = completedFormDataDetails;
      return this;
    }

    public CompletedFormBuilder setCompletedFormID(final String completedFormID) {
      this.completedFormID = completedFormID;
      return this;
    }

    public CompletedFormBuilder setCreatedTs(final Long createdTs) {
      this.createdTs = j_2.b(createdTs);
      return this;
    }

    public CompletedFormBuilder setDate(final Object date) {
      this.date = j_2.b(date);
      return this;
    }

    public CompletedFormBuilder setDeleted(final Integer deleted) {
      this.deleted = j_2.b(deleted);
      return this;
    }

    /**
     * The setter names drop the "is" prefix even though the fields keep it.
     */
    public CompletedFormBuilder setDupPerformDone(final Boolean isDupPerformDone) {
      this.isDupPerformDone = j_2.b(isDupPerformDone);
      return this;
    }

    public CompletedFormBuilder setDuplicate(final Boolean isDuplicate) {
      this.isDuplicate = j_2.b(isDuplicate);
      return this;
    }

    public CompletedFormBuilder setFormAddress(final String formAddress) {
      this.formAddress = j_2.b(formAddress);
      return this;
    }

    public CompletedFormBuilder setFormScore(final Integer formScore) {
      this.formScore = j_2.b(formScore);
      return this;
    }

    public CompletedFormBuilder setFormTemplateID(final String formTemplateID) {
      this.formTemplateID = formTemplateID;
      return this;
    }

    public CompletedFormBuilder setLastModifiedTs(final Long lastModifiedTs) {
      this.lastModifiedTs = j_2.b(lastModifiedTs);
      return this;
    }

    public CompletedFormBuilder setLat(final double lat) {
      this.lat = lat;
      return this;
    }

    public CompletedFormBuilder setLng(final double lng) {
      this.lng = lng;
      return this;
    }

    public CompletedFormBuilder setResult(final String result) {
      this.result = j_2.b(result);
      return this;
    }

    public CompletedFormBuilder setTaskID(final String taskID) {
      this.taskID = j_2.b(taskID);
      return this;
    }
  }
}
