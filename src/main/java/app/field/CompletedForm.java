/*
 * Builds an immutable GraphQL input object for one completed form and serializes it through
 * Apollo's input marshalling. Callers get a CompletedFormBuilder from newBuilder, set fields, and
 * call build, which rejects a null completedFormID, completedFormDataDetails or formTemplateID.
 * Optional fields are held as Input wrappers, and marshaller writes one only when its defined flag
 * is set. The three required fields and the lat and lng coordinates are written on every call.
 * Each FormQuestion in the details list is serialized through its own marshaller, so the questions
 * appear as nested objects in the output.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class CompletedForm implements InputType {

  /**
   * The hash is computed lazily. hashCodeCached is written only after hashCodeValue, so a thread
   * that reads the volatile flag as true also sees the stored value.
   */
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeCached;


  /**
   * This field is required: build rejects null, and equals and hashCode dereference it without a
   * check.
   */
  private final String completedFormID;

  private final Input<String> taskID;

  /**
   * This list is required. Every element, including a null entry, becomes one item of the
   * completedFormDataDetails array.
   */
  private final List<FormQuestion> completedFormDataDetails;

  /**
   * The value is passed as-is to the DATE custom type, so its Java type is whatever the caller
   * set.
   */
  private final Input<Object> date;

  private final Input<String> formAddress;

  private final String formTemplateID;

  /**
   * This is a primitive, so a coordinate never set on the builder arrives as 0.0 and is still
   * written.
   */
  private final double lat;

  private final double lng;

  private final Input<Long> lastModifiedTs;

  private final Input<Long> createdTs;

  private final Input<Integer> formScore;

  private final Input<String> result;

  private final Input<Boolean> isDuplicate;

  private final Input<Boolean> isDupPerformDone;

  private final Input<Integer> deleted;


  CompletedForm(final String completedFormID, final Input<String> taskID,
      final List<FormQuestion> completedFormDataDetails, final Input<Object> date,
      final Input<String> formAddress, final String formTemplateID, final double lat,
      final double lng, final Input<Long> lastModifiedTs, final Input<Long> createdTs,
      final Input<Integer> formScore, final Input<String> result,
      final Input<Boolean> isDuplicate, final Input<Boolean> isDupPerformDone,
      final Input<Integer> deleted) {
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

  /**
   * Each call returns a fresh marshaller that reads the final fields directly and writes them in
   * declaration order.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        writer.writeCustom("completedFormID", DataType.ID, completedFormID);


        // An absent taskID (never set) leaves the key out, while one set to null writes the key
        // with a null value.
        if (taskID.defined) {
          writer.writeCustom("taskID", DataType.ID, taskID.value != null ? taskID.value : null);

        }


        // There is no defined check because the list is required. A null element becomes a null
        // item rather than a nested object.
        writer.writeList("completedFormDataDetails", new InputFieldWriter.ListWriter() {
          @Override
          public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (final FormQuestion $item : completedFormDataDetails) {
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });

        if (date.defined) {
          writer.writeCustom("date", DataType.DATE, date.value != null ? date.value : null);

        }


        if (formAddress.defined) {
          writer.writeString("formAddress", formAddress.value);
        }


        writer.writeCustom("formTemplateID", DataType.ID, formTemplateID);


        // Both coordinates are always written, even when the builder never set them and they
        // default to 0.0.
        writer.writeDouble("lat", lat);


        writer.writeDouble("lng", lng);


        if (lastModifiedTs.defined) {
          writer.writeCustom("lastModifiedTs", DataType.LONG,
              lastModifiedTs.value != null ? lastModifiedTs.value : null);

        }


        if (createdTs.defined) {
          writer.writeCustom("createdTs", DataType.LONG,
              createdTs.value != null ? createdTs.value : null);

        }


        if (formScore.defined) {
          writer.writeInt("formScore", formScore.value);
        }


        if (result.defined) {
          writer.writeString("result", result.value);
        }


        if (isDuplicate.defined) {
          writer.writeBoolean("isDuplicate", isDuplicate.value);
        }


        if (isDupPerformDone.defined) {
          writer.writeBoolean("isDupPerformDone", isDupPerformDone.value);
        }


        if (deleted.defined) {
          writer.writeInt("deleted", deleted.value);
        }
      }
    };
  }

  /**
   * All fifteen fields are compared, and the Input fields are compared as wrappers through
   * Input.equals.
   */
  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CompletedForm) {
      CompletedForm that = (CompletedForm) object;
      // The doubles are compared by bit pattern, which matches Double.hashCode: two NaN
      // coordinates count as equal, while 0.0 and -0.0 do not.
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
    if (!hashCodeCached) {
      // Each field is folded in order by an XOR and then a multiply by the odd constant 1000003,
      // and int overflow wraps. Field order matters. For example, from 1000003 a first field hash
      // of 1 gives 1000002 before the multiply.
      int h = 1000003;

      h ^= completedFormID.hashCode();
      h *= 1000003;
      h ^= taskID.hashCode();
      h *= 1000003;
      h ^= completedFormDataDetails.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= formAddress.hashCode();
      h *= 1000003;
      h ^= formTemplateID.hashCode();
      h *= 1000003;
      h ^= ((Double) lat).hashCode();
      h *= 1000003;
      h ^= ((Double) lng).hashCode();
      h *= 1000003;
      h ^= lastModifiedTs.hashCode();
      h *= 1000003;
      h ^= createdTs.hashCode();
      h *= 1000003;
      h ^= formScore.hashCode();
      h *= 1000003;
      h ^= result.hashCode();
      h *= 1000003;
      h ^= isDuplicate.hashCode();
      h *= 1000003;
      h ^= isDupPerformDone.hashCode();
      h *= 1000003;
      h ^= deleted.hashCode();

      // The value is stored before the flag is raised. If these two writes were reversed, another
      // thread could see the flag and return a stale zero.
      hashCodeValue = h;
      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  /**
   * A mutable builder whose setters each return the builder for chaining. build passes the current
   * values into a new CompletedForm.
   */
  public static final class CompletedFormBuilder {

    private String completedFormID;

    /**
     * Optional fields start as Input.absent(), which marshal leaves out entirely.
     */
    private Input<String> taskID = Input.absent();

    private List<FormQuestion> completedFormDataDetails;

    private Input<Object> date = Input.absent();

    private Input<String> formAddress = Input.absent();

    private String formTemplateID;

    private double lat;

    private double lng;

    private Input<Long> lastModifiedTs = Input.absent();

    private Input<Long> createdTs = Input.absent();

    private Input<Integer> formScore = Input.absent();

    private Input<String> result = Input.absent();

    private Input<Boolean> isDuplicate = Input.absent();

    private Input<Boolean> isDupPerformDone = Input.absent();

    private Input<Integer> deleted = Input.absent();


    CompletedFormBuilder() {
    }


    /**
     * Only the three reference-typed required fields are checked. The details list is handed to
     * the constructor as-is, so later changes the caller makes to it show in the built object.
     */
    public CompletedForm build() {
      Utils.checkNotNull(completedFormID, "completedFormID == null");
      Utils.checkNotNull(completedFormDataDetails, "completedFormDataDetails == null");
      Utils.checkNotNull(formTemplateID, "formTemplateID == null");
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

    /**
     * Input.fromNullable marks the field as defined even for null, so setCreatedTs(null) sends an
     * explicit null rather than omitting the key.
     */
    public CompletedFormBuilder setCreatedTs(final Long createdTs) {
      this.createdTs = Input.fromNullable(createdTs);
      return this;
    }

    public CompletedFormBuilder setDate(final Object date) {
      this.date = Input.fromNullable(date);
      return this;
    }

    public CompletedFormBuilder setDeleted(final Integer deleted) {
      this.deleted = Input.fromNullable(deleted);
      return this;
    }

    public CompletedFormBuilder setDupPerformDone(final Boolean isDupPerformDone) {
      this.isDupPerformDone = Input.fromNullable(isDupPerformDone);
      return this;
    }

    public CompletedFormBuilder setDuplicate(final Boolean isDuplicate) {
      this.isDuplicate = Input.fromNullable(isDuplicate);
      return this;
    }

    public CompletedFormBuilder setFormAddress(final String formAddress) {
      this.formAddress = Input.fromNullable(formAddress);
      return this;
    }

    public CompletedFormBuilder setFormScore(final Integer formScore) {
      this.formScore = Input.fromNullable(formScore);
      return this;
    }

    public CompletedFormBuilder setFormTemplateID(final String formTemplateID) {
      this.formTemplateID = formTemplateID;
      return this;
    }

    public CompletedFormBuilder setLastModifiedTs(final Long lastModifiedTs) {
      this.lastModifiedTs = Input.fromNullable(lastModifiedTs);
      return this;
    }

    /**
     * This stores a primitive, so the coordinates have no null or absent state.
     */
    public CompletedFormBuilder setLat(final double lat) {
      this.lat = lat;
      return this;
    }

    public CompletedFormBuilder setLng(final double lng) {
      this.lng = lng;
      return this;
    }

    public CompletedFormBuilder setResult(final String result) {
      this.result = Input.fromNullable(result);
      return this;
    }

    public CompletedFormBuilder setTaskID(final String taskID) {
      this.taskID = Input.fromNullable(taskID);
      return this;
    }
  }
}
