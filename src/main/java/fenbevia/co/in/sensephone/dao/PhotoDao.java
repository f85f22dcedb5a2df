/*
 * Declares the photo store contract. It covers LiveData lists by task photo id, date and date
 * range, plain lists for one date, unsynced or dirty photos, counts, and marking photos synced or
 * non-dirty by uuid. It also covers deletion by timestamp, clearing everything, lookup by id and
 * insert.
 */
package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Photo;

public abstract class PhotoDao {

    /**
     * Results come back as LiveData, so callers observe them instead of receiving a value
     * directly.
     */
    public abstract LiveData<List<Photo>> getTasksPhotoByID(String taskPhotoId);

    abstract public LiveData<List<Photo>> getPhotosForDateLD(String dateString);

    abstract public LiveData<List<Photo>> getPhotosForDateRangeLD(String fromString, String tillString);


    abstract public List<Photo> getIndpendentPhotosForDate(String dateString);

    abstract public List<Photo> getAllUnsycedPhotos();

    abstract public Integer getAllUnsycedPhotoCount();

    abstract public List<Photo> getAllDirtyPhotos();

    abstract public Integer getAllPhotoCount();

    abstract public LiveData<Integer> getAllUnsyncedPhotoLiveCount();

    public abstract void markPhotoSynced(String uuid);
    public abstract void markPhotoNonDirty(String uuid);

    /**
     * Returns an int, which callers can check after deleting photos older than the given
     * timestamp.
     */
    abstract public int deleteOldPhotoData(long timestamp);


    public abstract void deleteAllDangerous();

    public abstract Photo getPhotoByID(String id);

    abstract public void insertPhoto(Photo photo);

}
