package app.file.tasks

import app.file.db.PrivacyFileDao
import app.file.db.PrivacyFileInfo
import java.io.File

/**
 * Deletes the given files, reports progress per item and publishes the folder listing.
 */
internal class DeleteFileCoroutine(
    private val folderPath: String,
    private val files: ArrayList<PrivacyFileInfo>,
    private val viewModel: FileManagerViewModel,
) {
    suspend operator fun invoke() {
        // Listing is read once, before the delete
        val oCount = PrivacyFileDao.filesForType(folderPath)
        for ((i, item) in files.withIndex()) {
            try {
                File(item.filePath).delete()
            } catch (_: Throwable) {
            }
            viewModel.scanProgress.value = i
        }
        PrivacyFileDao.deleteAll(files)

        viewModel.exportResult.value = FileManagerViewModel.addDividers(folderPath, oCount) to oCount.size
    }
}
