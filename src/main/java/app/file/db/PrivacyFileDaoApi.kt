package app.file.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/** Room access to the privacy_file table; PrivacyFileDao keeps the in-memory lists over it. */
@Dao
interface PrivacyFileDaoApi {
    @Insert
    suspend fun insertAll(privacyFiles: Collection<PrivacyFileInfo>)

    @Delete
    suspend fun deleteAll(privacyFiles: List<PrivacyFileInfo>)

    /** Re-reads rows by origin path, e.g. to get the ids of rows just inserted. */
    @Query("SELECT * FROM privacy_file WHERE file_origin_path IN (:filePaths)")
    suspend fun updateAllDelegate(filePaths: ArrayList<String>): List<PrivacyFileInfo>

    @Query("SELECT * FROM privacy_file")
    suspend fun privacyFilesDelegate(): List<PrivacyFileInfo>
}
