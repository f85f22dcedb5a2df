/*
 * Describes one photo as an immutable GraphQL input object with seven required and four optional
 * values. PhotoBuilder collects them, and build() checks the five required reference fields for
 * null. marshaller() writes every required field, plus each defined optional Input, in declaration
 * order. It mixes plain strings and doubles with the ID, DATE and LONG custom scalars. equals and
 * hashCode go over all eleven fields, and the hash is kept after its first computation.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class Photo2 implements InputType {
  /**
   * Photo's ID
   */
  private final String photoId;

  /**
   * Photo's captured date
   */
  private final Object date;

  /**
   * Photo's description
   */
  private final Input<String> description;

  /**
   * Above photo's latitude
   */
  private final double lat;

  /**
   * Above photo's longitude
   */
  private final double lng;

  /**
   * Above photo's location
   */
  private final Input<String> address;

  /**
   * Photo's path
   */
  private final String path;

  /**
   * Photo's URL
   */
  private final String url;

  /**
   * Photo's task
   */
  private final Input<String> taskId;

  /**
   * MetaData such as TASK, EXPENSE, etc for this photo
   */
  private final Input<AttachmentCategory> category;

  /**
   * Creation timestamp
   */
  private final Long createdTs;

  /**
   * Arguments come in the same order as the fields and as marshaller() writes them, and the
   * builder passes its state straight through.
   */
  Photo2(String photoId, Object date, Input<String> description, double lat, double lng, Input<String> address,
      String path, String url, Input<String> taskId, Input<AttachmentCategory> category, Long createdTs) {
    this.photoId = photoId;
    this.date = date;
    this.description = description;
    this.lat = lat;
    this.lng = lng;
    this.address = address;
    this.path = path;
    this.url = url;
    this.taskId = taskId;
    this.category = category;
    this.createdTs = createdTs;
  }

  public static PhotoBuilder builder() {
    return new PhotoBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("photoID", DataType.ID, photoId);
        // date is typed Object and written through the DATE custom scalar, whose className is
        // java.lang.Object. The value reaches the writer as it was set, with no conversion here.
        writer.writeCustom("date", DataType.DATE, date);
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        // lat and lng are primitives and are always written, so a builder that never set them
        // sends 0.0 for both.
        writer.writeDouble("lat", lat);
        writer.writeDouble("lng", lng);
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        writer.writeString("path", path);
        writer.writeString("url", url);
        if (taskId.defined) {
          writer.writeString("taskID", taskId.value);
        }
        if (category.defined) {
          // The enum is sent by its string value, so $UNKNOWN is written as the text "$UNKNOWN". A
          // category set to null is written as a null string.
          writer.writeString("category", category.value != null ? category.value.getValue() : null);
        }
        // createdTs is a boxed Long written with the LONG scalar. build() has already rejected
        // null, so it always carries a number.
        writer.writeCustom("createdTs", DataType.LONG, createdTs);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Photo2) {
      Photo2 that = (Photo2) o;
      // date is compared with equals on whatever object was set, so the result depends on that
      // object's class. lat and lng are compared by bit pattern, so NaN matches NaN and 0.0
      // differs from -0.0.
      return this.photoId.equals(that.photoId)
          && this.date.equals(that.date)
          && this.description.equals(that.description)
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
          && this.address.equals(that.address)
          && this.path.equals(that.path)
          && this.url.equals(that.url)
          && this.taskId.equals(that.taskId)
          && this.category.equals(that.category)
          && this.createdTs.equals(that.createdTs);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    // Eleven rounds of multiplying by 1000003 and XORing in a field hash, in declaration order.
    // cachedHash is written before the volatile flag, so a concurrent reader that sees the flag
    // also sees the hash, and a race only repeats the same computation.
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.photoId.hashCode();
      h *= 1000003;
      h ^= this.date.hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.lat).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.lng).hashCode();
      h *= 1000003;
      h ^= this.address.hashCode();
      h *= 1000003;
      h ^= this.path.hashCode();
      h *= 1000003;
      h ^= this.url.hashCode();
      h *= 1000003;
      h ^= this.taskId.hashCode();
      h *= 1000003;
      h ^= this.category.hashCode();
      h *= 1000003;
      h ^= this.createdTs.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class PhotoBuilder {
    private String photoId;

    /**
     * Accepts any object for the date, which is stored and later handed to the writer unchanged.
     */
    private Object date;

    private Input<String> description = Input.absent();

    /**
     * lat and lng default to 0.0 and build() cannot check them, so leaving out either setter goes
     * undetected.
     */
    private double lat;

    private double lng;

    private Input<String> address = Input.absent();

    private String path;

    private String url;

    private Input<String> taskId = Input.absent();

    private Input<AttachmentCategory> category = Input.absent();

    private Long createdTs;

    PhotoBuilder() {
    }

    /**
     * Photo's ID <br>
     * <b>Required</b>
     */
    public PhotoBuilder setPhotoId(String photoId) {
      this.photoId = photoId;
      return this;
    }

    /**
     * Photo's captured date <br>
     * <b>Required</b>
     */
    public PhotoBuilder setDate(Object date) {
      this.date = date;
      return this;
    }

    /**
     * Photo's description
     */
    public PhotoBuilder setDescription(String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    /**
     * Above photo's latitude <br>
     * <b>Required</b>
     */
    public PhotoBuilder setLat(double lat) {
      this.lat = lat;
      return this;
    }

    /**
     * Above photo's longitude <br>
     * <b>Required</b>
     */
    public PhotoBuilder setLng(double lng) {
      this.lng = lng;
      return this;
    }

    /**
     * Above photo's location
     */
    public PhotoBuilder setAddress(String address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    /**
     * Photo's path <br>
     * <b>Required</b>
     */
    public PhotoBuilder setPath(String path) {
      this.path = path;
      return this;
    }

    /**
     * Photo's URL <br>
     * <b>Required</b>
     */
    public PhotoBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    /**
     * Photo's task
     */
    public PhotoBuilder setTaskId(String taskId) {
      this.taskId = Input.fromNullable(taskId);
      return this;
    }

    /**
     * MetaData such as TASK, EXPENSE, etc for this photo
     */
    public PhotoBuilder setCategory(AttachmentCategory category) {
      // Passing null makes category defined with a null value, which marshaller() writes as an
      // explicit null rather than omitting it.
      this.category = Input.fromNullable(category);
      return this;
    }

    /**
     * Creation timestamp<br>
     * <b>Required</b>
     */
    public PhotoBuilder setCreatedTs(Long createdTs) {
      // Boxed, so an unset value stays null and build() rejects it, unlike lat and lng.
      this.createdTs = createdTs;
      return this;
    }

    public Photo2 build() {
      // Checks run in this order, so when several are missing the message names the first,
      // photoID. The optional Inputs need no check because they start absent.
      Utils.checkNotNull(photoId, "photoID == null");
      Utils.checkNotNull(date, "date == null");
      Utils.checkNotNull(path, "path == null");
      Utils.checkNotNull(url, "url == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      return new Photo2(photoId, date, description, lat, lng, address, path, url, taskId, category, createdTs);
    }
  }
}
