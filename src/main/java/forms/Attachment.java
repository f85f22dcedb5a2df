/*
 * Row model for one attached file, carrying both its local path and its upload URL.
 */
package forms;

import java.io.Serializable;

/**
 * A file or photo attached to a question of a filled-in form (table DynamicCompletedFormFilesData); dirty until uploaded.
 */
public class Attachment implements Serializable, interfaces.UploadItem {
    /**
     * completedFormId and questionId tie the file to the answer it belongs to.
     */
    public String fileId;
    public String completedFormId;
    public String questionId;
    public String fileExt;
    public String fileName;
    public String mimeType;
    public String fileUrl;
    public String filePath;
    public boolean dirty;
}
