/*
 * Room data-access interface for ClockInModel rows: inserts and updates records, lists all with
 * the highest id first, finds one by id, and deletes rows whose id is not 0.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.clockin.model.ClockInModel;

import java.util.List;

@Dao
public interface ClockInDao {
    @Insert
    void insert(ClockInModel clockIn);
    @Query("SELECT * FROM ClockInModel order by id desc")List<ClockInModel> getAll();
    @Update
    void update(ClockInModel... clockIns);
    @Query("SELECT * FROM ClockInModel WHERE id LIKE:id")ClockInModel findById(long id);
    @Query("DELETE  FROM ClockInModel where id not like 0") void deleteAll();
}
