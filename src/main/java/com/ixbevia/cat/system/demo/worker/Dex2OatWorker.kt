package com.ixbevia.cat.system.demo.worker

import android.content.Context
import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Compiles an app installed into the virtual space ahead of time: each APK (base first, then
 * splits) goes through dex2oat into an odex file in the output folder. Whether the last run for
 * a package succeeded is kept in [mmkv] under the package name.
 */
class Dex2OatWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val packageName = inputData.getString(KEY_PACKAGE) ?: return Result.failure()
        val apkPaths = inputData.getStringArray(KEY_APK_PATHS) ?: return Result.failure()
        val outDir = File(inputData.getString(KEY_OUT_DIR) ?: return Result.failure())
        if (!outDir.isDirectory && !outDir.mkdirs()) {
            mmkv.putBoolean(packageName, false)
            return Result.failure()
        }
        val isa = instructionSet(Build.SUPPORTED_ABIS.firstOrNull())
        var compiled = true
        for (apk in apkPaths) {
            val oatFile = File(outDir, File(apk).nameWithoutExtension + ".odex")
            compiled = compiled && runDex2Oat(apk, oatFile, isa)
        }
        mmkv.putBoolean(packageName, compiled)
        return if (compiled) Result.success() else Result.failure()
    }

    // A failed start (no binary, or not allowed) counts as a failed compile, not a crash.
    private fun runDex2Oat(apk: String, oatFile: File, isa: String): Boolean = try {
        val process = ProcessBuilder(
            "dex2oat",
            "--dex-file=$apk",
            "--oat-file=${oatFile.absolutePath}",
            "--instruction-set=$isa",
            "--compiler-filter=speed"
        ).redirectErrorStream(true).start()
        // The output is drained so a chatty compiler cannot block on a full pipe.
        process.inputStream.use { it.readBytes() }
        process.waitFor(10, TimeUnit.MINUTES) && process.exitValue() == 0 && oatFile.isFile
    } catch (e: Exception) {
        false
    }

    companion object {
        private const val KEY_PACKAGE = "package_name"
        private const val KEY_APK_PATHS = "apk_paths"
        private const val KEY_OUT_DIR = "out_dir"

        /** Compile results by package name. */
        @JvmField
        val mmkv: MMKV = MMKV.mmkvWithID("dex2oat_worker")

        /** Queues one compile per package; a newer request for the same package replaces the old. */
        fun enqueue(context: Context, packageName: String, apkPaths: Array<String>, outDir: String) {
            val request = OneTimeWorkRequest.Builder(Dex2OatWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_PACKAGE, packageName)
                        .putStringArray(KEY_APK_PATHS, apkPaths)
                        .putString(KEY_OUT_DIR, outDir)
                        .build()
                )
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork("dex2oat_$packageName", ExistingWorkPolicy.REPLACE, request)
        }

        private fun instructionSet(abi: String?): String = when (abi) {
            "arm64-v8a" -> "arm64"
            "armeabi-v7a", "armeabi" -> "arm"
            "x86_64" -> "x86_64"
            "x86" -> "x86"
            else -> "arm64"
        }
    }
}
