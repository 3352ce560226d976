/*
 * Refreshes privacy records from the DAO, then reads the cached file lists of six types and turns
 * each entry into a PrivacyFileInfo. All entries are inserted in one batch. Each entry gets a path
 * relative to the privacy directory and an origin time forced to 13 digits. Audio and video also
 * get a duration read with MediaMetadataRetriever, and audio gets title and artist too.
 * loadedState is posted true at the end, even when every cache is missing or empty.
 */
package app.file.tasks

import app.file.db.PrivacyFileDao
import kotlinx.coroutines.CoroutineScope
import app.file.db.PrivacyFileInfo
import app.file.list.ZFileBean
import app.runtime.ViewUtils
import android.media.MediaMetadataRetriever

/**
 * Loads the privacy records and imports the cached file lists of every type.
 */
internal class LoadFilesCoroutine(
    private val viewModel: FileCacheStore,
) : suspend (CoroutineScope) -> Unit {
    // Runs as the block of BaseViewModel.launchOnUI, which Java callers pass it to.
    override suspend fun invoke(scope: CoroutineScope) {
        PrivacyFileDao.loadPrivacyFiles()

        val zLoadList = mutableListOf<ZFileBean>().apply {
            // A cache that yields null counts as empty, so one missing list does not stop the
            // others.
            addAll(FileCacheStore.loadCachedFiles("typePhotoJsonFile.conf", "type_photo") ?: emptyList())
            addAll(FileCacheStore.loadCachedFiles("typeVideoJsonFile.conf", "type_video") ?: emptyList())
            addAll(FileCacheStore.loadCachedFiles("typeAudioJsonFile.conf", "type_audio") ?: emptyList())
            addAll(FileCacheStore.loadCachedFiles("typeDocumentJsonFile.conf", "type_document") ?: emptyList())
            addAll(FileCacheStore.loadCachedFiles("typeZipJsonFile.conf", "type_zip") ?: emptyList())
            addAll(FileCacheStore.loadCachedFiles("typeAppJsonFile.conf", "type_app") ?: emptyList())
        }

        if (zLoadList.isNotEmpty()) {
            // The privacy directory's length is cut from the front of each stored path and 15
            // characters from its end, leaving fileOriginPath.
            val basePathLen = ViewUtils.privacyDir().absolutePath.length
            val fList = zLoadList.map { item ->
                // Absolute to relative path
                val fileOriginPath = item.filePath.substring(basePathLen, item.filePath.length - 15)

                // Normalize origin time to 13 digits
                val originDateString = item.originDate.toString().let {
                    // For example, 1234567890 has 10 digits: diff is 3, so three zeros are
                    // appended, giving 1234567890000. A 15-digit value has diff -2 and is cut to
                    // its first 13 digits.
                    val diff = 13 - it.length
                    var newString = if (diff < 0) it.substring(0, it.length + diff) else it
                    var i = 0
                    while (i < diff) {
                        newString += "0"
                        i++
                    }
                    newString
                }

                // If the normalized string fails to parse, the cached originDate is kept
                // unchanged.
                val trueOriginDate = try {
                    originDateString.toLong()
                } catch (_: Throwable) {
                    item.originDate
                }

                // Java constructor: fileName, filePath, fileOriginPath, fileType, originDate, originSize.
                val res = PrivacyFileInfo(
                    item.fileName,
                    item.filePath,
                    fileOriginPath,
                    item.fileType,
                    trueOriginDate,
                    item.originSize,
                )

                // Read audio metadata
                if (res.fileType == "type_audio") {
                    val myRetriever = MediaMetadataRetriever()
                    try {
                        myRetriever.setDataSource(item.filePath)
                        res.musicTitle = myRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        res.musicArtist = myRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                        // Duration stays null when the key is missing or not a number.
                        res.duration = myRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } catch (_: Throwable) {
                    }
                    // release() runs outside the try, so the retriever is freed even when
                    // setDataSource or extraction throws.
                    myRetriever.release()
                } else if (res.fileType == "type_video") {
                    val myRetriever = MediaMetadataRetriever()
                    try {
                        myRetriever.setDataSource(item.filePath)
                        res.duration = myRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } catch (_: Throwable) {
                    }
                    myRetriever.release()
                }

                res
            }
            PrivacyFileDao.insertAll(fList)
        }
        viewModel.loadedState.postValue(true)
    }
}
