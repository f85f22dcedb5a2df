/*
 * Describes one attached file as a GraphQL input object with four required fields. The ID is
 * written under the ID custom type, and the extension, name and path are written as plain strings.
 * FileAttachmentBuilder collects the values and build rejects any null, so every instance can be
 * compared and hashed without null checks. FormQuestion nests these objects in its questionFiles
 * list.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class FileAttachment implements InputType{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;



  private final String fileID;

  private final String fileExt;

  private final String fileName;

  private final String filePath;


  FileAttachment(final String fileID, final String fileExt, final String fileName,
      final String filePath) {
    this.fileID = fileID;
    this.fileExt = fileExt;
    this.fileName = fileName;
    this.filePath = filePath;

  }

  public static FileAttachmentBuilder newBuilder() {
    return new FileAttachmentBuilder();
  }

  /**
   * All four fields are written unconditionally, since none of them can be absent.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        writer.writeCustom("fileID",DataType.ID,fileID);


        writer.writeString("fileExt",fileExt);


        writer.writeString("fileName",fileName);


        writer.writeString("filePath",filePath);
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof FileAttachment) {
      FileAttachment that = (FileAttachment)object;
      // Every field must match. Two attachments with the same path but different IDs are unequal.
      return this.fileID.equals(that.fileID)
       && this.fileExt.equals(that.fileExt)
       && this.fileName.equals(that.fileName)
       && this.filePath.equals(that.filePath);
    }
    return false;
  }

  /**
   * The fields are folded in the order fileID, fileExt, fileName, filePath. Swapping the strings
   * held by two fields therefore usually changes the hash.
   */
  @Override
  public synchronized int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= fileID.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= fileExt.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= fileName.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= filePath.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class FileAttachmentBuilder {
    private String fileID;

    private String fileExt;

    private String fileName;

    private String filePath;

    FileAttachmentBuilder() {
    }


    /**
     * The checks run in field order, so when several fields are missing the exception message
     * names the first one, fileID.
     */
    public FileAttachment build() {
      Utils.checkNotNull(fileID, "fileID == null");
      Utils.checkNotNull(fileExt, "fileExt == null");
      Utils.checkNotNull(fileName, "fileName == null");
      Utils.checkNotNull(filePath, "filePath == null");
      return new FileAttachment(fileID, fileExt, fileName, filePath);
    }

    public FileAttachmentBuilder setFileExt(final String fileExt) {
      this.fileExt = fileExt;
      return this;
    }

    public FileAttachmentBuilder setFileID(final String fileID) {
      this.fileID = fileID;
      return this;
    }

    public FileAttachmentBuilder setFileName(final String fileName) {
      this.fileName = fileName;
      return this;
    }

    public FileAttachmentBuilder setFilePath(final String filePath) {
      this.filePath = filePath;
      return this;
    }
  }
}
