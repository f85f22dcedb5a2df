package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.ExpenseItem;
import interfaces.UploadItem;

import com.google.firebase.database.Exclude;

import th.a_2;
import th.c_2;

/**
 * File attachment; getExpenseType returns 1, which sets it apart from an Expense.
 */
public class FileUpload implements UploadItem, ExpenseItem, Serializable {

    @a_2
    public String fileName;
    @a_2
    public String filePath;
    @a_2
    public String fileURL;
    @a_2
    public String description;
    @a_2
    public String mimeType;
    @a_2
    public String fileExt;
    /**
     * A new upload starts dirty and unsynced.
     */
    @Exclude
    public boolean dirty = true;
    @Exclude
    public boolean synced = false;
    @a_2
    @c_2("fileID")
    public String fileID = UUID.randomUUID().toString();
    @Override
    public int getExpenseType() {
        return 1;
    }
}
