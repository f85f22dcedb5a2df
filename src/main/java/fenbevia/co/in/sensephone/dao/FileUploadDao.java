/*
 * Declares FileUpload operations a subclass supplies: inserting a file, listing dirty uploads and
 * clearing one file's dirty flag.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.FileUpload;

public abstract class FileUploadDao {
    public abstract void insertFile(FileUpload client);

    public abstract List<FileUpload> getAllDirtyFileUploads();

    public abstract void markFileNonDirty(String fileID);


}
