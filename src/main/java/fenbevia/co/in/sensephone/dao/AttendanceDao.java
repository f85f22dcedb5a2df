/*
 * Declares the attendance store contract: total and unsynced counts (plain and LiveData), unsynced
 * and latest records, deletion by timestamp, lookup by id, single insert and list update.
 */
package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Attendance;

public interface AttendanceDao {

  public int getAllAttendanceCount();

  public int getAllUnsyncedAttendanceCount();

  public LiveData<Integer> getAllUnsyncedAttendanceLiveCount();

  public List<Attendance> getAllUnsyncedAttendance();

  public Attendance getLastAttendance();

  public LiveData<Attendance> getLastAttendanceLD();

  public List<Attendance> getLastAttendanceCount(int n);

  abstract public int deleteOldAttendance(long timestamp);

  public abstract Attendance getAttendanceByID(String id);

  abstract public void insertAttendance(Attendance attendance);

  void updateAttendance(List<Attendance> attendance);

}
