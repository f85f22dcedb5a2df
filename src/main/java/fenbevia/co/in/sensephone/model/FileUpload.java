/*
 * Describes one attached file by name, local path, URL, description, MIME type and extension, and
 * serves as both an UploadItem and an ExpenseItem. Each instance gets a random fileID when it is
 * created. dirty starts true and synced starts false, and the database mapper skips both.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.ExpenseItem;
import interfaces.UploadItem;

import com.google.firebase.database.Exclude;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileUpload implements UploadItem, ExpenseItem, Serializable {

    @Expose
    public String fileName;
    @Expose
    public String filePath;
    @Expose
    public String fileURL;
    @Expose
    public String description;
    @Expose
    public String mimeType;
    @Expose
    public String fileExt;
    @Exclude
    public boolean dirty = true;
    @Exclude
    public boolean synced = false;
    @Expose
    @SerializedName("fileID")
    public String fileID = UUID.randomUUID().toString();
    /**
     * Returns 1, which tells uploads apart from Expense, which returns 0.
     */
    @Override
    public int getExpenseType() {
        return 1;
    }
}
