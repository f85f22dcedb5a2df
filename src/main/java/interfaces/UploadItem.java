package interfaces;

/**
 * Marks a row whose file is uploaded to the server.
 */
public interface UploadItem {
}
