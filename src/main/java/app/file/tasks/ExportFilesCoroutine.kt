/*
 * Copies each source file into the privacy directory under a name from FileKeyHelper. It then
 * checks the copy's path against the stored records of the item's type and queues an insert or an
 * update. Progress is posted per item as its index. Queued inserts and updates are written only
 * when the last index is reached, followed by exportDone. With an empty list nothing is written or
 * posted.
 */
package app.file.tasks

import app.file.db.PrivacyFileDao
import kotlinx.coroutines.CoroutineScope
import app.file.db.PrivacyFileInfo
import app.runtime.ViewUtils
import app.oaid.FileKeyHelper
import java.io.File

/**
 * Copies the given files into the privacy folder and inserts or updates their records.
 */
internal class ExportFilesCoroutine(
    private val allFiles: List<PrivacyFileInfo>,
    private val viewModel2: FileManagerViewModel,
) : suspend (CoroutineScope) -> Unit {
    // Runs as the block of BaseViewModel.launchOnUI, which Java callers pass it to.
    override suspend fun invoke(scope: CoroutineScope) {
        val outDir = ViewUtils.privacyDir()
        val insertList = ArrayList<PrivacyFileInfo>()
        val updateList = ArrayList<PrivacyFileInfo>()

        val viewModel = viewModel2
        for ((i, item) in allFiles.withIndex()) {
            try {
                item.paused = false
                var nPrivacyFileName = FileKeyHelper.privacyFileName(item.fileOriginPath)
                if (item.fileOriginPath.endsWith(".apk")) {
                    nPrivacyFileName += ".apk-privacy-suffix"
                }

                val outFile = File(outDir, nPrivacyFileName)
                try {
                    if (!outFile.exists()) {
                        val parentFile = outFile.parentFile
                        parentFile?.mkdirs()
                    }
                    // overwrite = true replaces an earlier copy. A failed copy or mkdirs is
                    // swallowed, and the record below is still queued with the vault path.
                    File(item.fileOriginPath).copyTo(outFile, overwrite = true)
                    outFile.setLastModified(item.originDate)
                } catch (_: Throwable) {
                }

                val nPrivacyFilePath = outFile.absolutePath
                // Synchronous DAO query
                val dbBean = PrivacyFileDao.filesForType(item.fileType)
                    .firstOrNull { it.filePath == nPrivacyFilePath }

                // No stored row with this path means a new record. A row whose originDate differs
                // is updated. An equal originDate leaves the item out of both lists.
                if (dbBean == null) {
                    // Mask 64 keeps the source id; the vault path replaces the device path.
                    insertList.add(PrivacyFileInfo.`copy$default`(item, nPrivacyFilePath, null, 64))
                } else if (!(dbBean.originDate == item.originDate)) {
                    // Mask 0: the vault path and the stored row's id both replace the item's.
                    updateList.add(PrivacyFileInfo.`copy$default`(item, nPrivacyFilePath, dbBean.id, 0))
                }
                viewModel.scanProgress.postValue(i)
            } catch (_: Throwable) {
            }
            try {
                // This flush has its own try, so an exception in the item's work above does not
                // skip writing the batch on the last index.
                if (i == allFiles.size - 1) {
                    if (insertList.isNotEmpty()) {
                        PrivacyFileDao.insertAll(insertList)
                    }
                    if (updateList.isNotEmpty()) {
                        PrivacyFileDao.updateAll(updateList)
                    }
                    viewModel.exportDone.postValue(true)
                }
            } catch (_: Throwable) {
            }
        }
    }
}
