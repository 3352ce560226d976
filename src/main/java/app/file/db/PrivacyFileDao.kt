/*
 * Keeps an in-memory, per-type cache of privacy file records in front of a database DAO and keeps
 * it in step with inserts, deletes and updates. loadPrivacyFiles fills the cache once from the
 * database, sorted newest first, into one list per type plus an all-files list. insertAll and
 * deleteAll load the cache first, match incoming records against it by origin path, write only the
 * matches' changes to the database, then apply them to the lists. updateAll copies fields onto
 * cached records matched by file path without writing the database.
 */
package app.file.db

import app.view.ViewHelper
import com.ixbevia.cat.system.demo.ui.act.file.db.GlobalDataBase

object PrivacyFileDao: PrivacyFileDaoApi {
    /**
     * Fetched once, at the object's first use; every database read and write here goes through it.
     */
    private val delegate =  GlobalDataBase.getInstance().privacyFileDao
    /**
     * Per-type caches, filled by loadPrivacyFiles and kept newest first; filesForType picks among
     * them.
     */
    @JvmField val photoFiles = arrayListOf<PrivacyFileInfo>()
    @JvmField val videoFiles = arrayListOf<PrivacyFileInfo>()
    @JvmField val audioFiles = arrayListOf<PrivacyFileInfo>()
    @JvmField val documentFiles = arrayListOf<PrivacyFileInfo>()
    @JvmField val zipFiles = arrayListOf<PrivacyFileInfo>()
    @JvmField val appFiles = arrayListOf<PrivacyFileInfo>()
    // Cached list of all files; also returned for "type_all_file" and unknown types
    @JvmField var otherFiles:ArrayList<PrivacyFileInfo>? = null
    // Newest first, the order the file picker lists in too.
    private val sortComparator = compareByDescending<PrivacyFileInfo> { it.originDate }
    /**
     * Maps a type string to its cache list; any string not listed gets the all-files list, which
     * throws if loadPrivacyFiles has not run yet.
     */
    @JvmStatic
    fun filesForType(type: String) = when (type) {
        "type_photo" -> photoFiles
        "type_video" -> videoFiles
        "type_audio" -> audioFiles
        "type_document" -> documentFiles
        "type_zip" -> zipFiles
        "type_app" -> appFiles
        else -> otherFiles!!
    }
    override suspend fun insertAll(privacyFiles: Collection<PrivacyFileInfo>)  {
        val dbList = loadPrivacyFiles()
        // Drops records whose origin path is already cached, e.g. inserting paths a and b when a
        // is cached writes only b.
        val newPrivateFiles = privacyFiles.filterNot { newPrivateFile ->
            dbList.any { ViewHelper.equalsNullSafe(newPrivateFile.fileOriginPath, it.fileOriginPath) }
        }
        if (newPrivateFiles.isEmpty()) {
            return
        }
        delegate.insertAll(newPrivateFiles)
        // Reads the inserted rows back by origin path; only rows with a non-null id enter the
        // cache below.
        val files = delegate.updateAllDelegate(arrayListOf<String>().apply {
            newPrivateFiles.forEach { add(it.fileOriginPath) }
        })
        // Collects each touched type once so only those lists are re-sorted.
        val sortList = linkedSetOf<String>()
        files.forEach {
            if (it.id != null) {
                filesForType("type_all_file").add(it)
                filesForType(it.fileType).add(it)
                sortList.add(it.fileType)
            }
        }
        sortList.forEach {
            filesForType(it).sortWith(sortComparator)
        }
        filesForType("type_all_file").sortWith(sortComparator)
    }

    override suspend fun deleteAll(privacyFiles: List<PrivacyFileInfo>) {
        val dbList = loadPrivacyFiles()
        // Only records whose origin path is cached are deleted; if none match, nothing is written.
        val deletePrivateFiles = privacyFiles.filter { newPrivateFile ->
            dbList.any { ViewHelper.equalsNullSafe(newPrivateFile.fileOriginPath, it.fileOriginPath) }
        }
        if (deletePrivateFiles.isEmpty()) {
            return
        }
        delegate.deleteAll(deletePrivateFiles);
        deletePrivateFiles.forEach {
            filesForType("type_all_file").remove(it)
            filesForType(it.fileType).remove(it)
        }
    }
    override suspend fun updateAllDelegate(filePaths: ArrayList<String>): List<PrivacyFileInfo> {
        return delegate.updateAllDelegate(filePaths)
    }
    override suspend fun privacyFilesDelegate(): List<PrivacyFileInfo> {
        return delegate.privacyFilesDelegate()
    }
    suspend fun loadPrivacyFiles(): List<PrivacyFileInfo> {
        // After the first call, returns the cached list without a database read.
        otherFiles?.let {
            return it
        }
        val othersList = arrayListOf<PrivacyFileInfo>()
        // Set before the loop because filesForType returns this list for unknown types, and the
        // non-null assertion there would otherwise throw.
        otherFiles = othersList
        val privacyFilesDelegate = delegate.privacyFilesDelegate() as MutableList<PrivacyFileInfo>
        // Sorted in place so the cached list keeps the same order
        privacyFilesDelegate.sortWith(sortComparator)
        privacyFilesDelegate.forEach {
            filesForType(it.fileType).add(it)
        }
        othersList.addAll(privacyFilesDelegate)
        return othersList
    }

    suspend fun updateAll(privacyFiles: List<PrivacyFileInfo>) {
        loadPrivacyFiles()
        // Looks only in the list for the incoming fileType; records with no match are skipped.
        privacyFiles.forEach { privacyFile ->
            filesForType(privacyFile.fileType).find {
                ViewHelper.equalsNullSafe(it.filePath,privacyFile.filePath)
            }?.run {
                fileName = privacyFile.fileName
                fileOriginPath = privacyFile.fileOriginPath
                fileType = privacyFile.fileType
                originDate = privacyFile.originDate
                originSize = privacyFile.originSize
                duration = privacyFile.duration
                musicTitle = privacyFile.musicTitle
                musicArtist = privacyFile.musicArtist
            }
        }
    }
}
