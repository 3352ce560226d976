/*
 * Deletes each file on disk and posts its index as progress. It then removes all their records in
 * one DAO call and posts the folder listing with dividers, paired with the listing size. The
 * listing is read before any delete, so it may still hold the deleted records.
 */
package app.file.tasks

import app.file.db.PrivacyFileDao
import kotlinx.coroutines.CoroutineScope
import app.file.db.PrivacyFileInfo
import java.io.File

/**
 * Deletes the given files, reports progress per item and publishes the folder listing.
 */
internal class DeleteFileCoroutine(
    private val folderPath: String,
    private val files: ArrayList<PrivacyFileInfo>,
    private val viewModel: FileManagerViewModel,
) : suspend (CoroutineScope) -> Unit {
    // Runs as the block of BaseViewModel.launchOnUI, which Java callers pass it to.
    override suspend fun invoke(scope: CoroutineScope) {
        // Listing is read once, before the delete
        val oCount = PrivacyFileDao.filesForType(folderPath)
        for ((i, item) in files.withIndex()) {
            try {
                // A failed delete is swallowed. Progress and record removal still happen for that
                // item.
                File(item.filePath).delete()
            } catch (_: Throwable) {
            }
            viewModel.scanProgress.postValue(i)
        }
        PrivacyFileDao.deleteAll(files)

        viewModel.exportResult.postValue(FileManagerViewModel.addDividers(folderPath, oCount) to oCount.size)
    }
}
