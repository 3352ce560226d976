/*
 * Serializable, cloneable base that holds one download's settings and state. This covers the URL,
 * target path and name, MIME type, headers, retry and resume options, byte counts, start time,
 * pause, cancel and finish flags, priority and notification visibility. copyTo writes every field
 * except priority onto a DownloadInfo and gives the target its own header map.
 */
package app.task2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 下载信息类
 */
public abstract class DownloadInfoBase implements Serializable, Cloneable {
    /**
     * 是否仅wifi下载
     */
    public boolean wifiOnly;
    /**
     * 是否断点续传
     */
    public boolean resumable;
    /**
     * 重试次数
     */
    public int retryCount;
    /**
     * 下载状态
     */
    public int status;
    /**
     * 是否取消下载
     */
    public boolean cancelled;
    /**
     * 是否完成
     */
    public boolean finished;
    /**
     * url
     */
    public String url;
    /**
     * 文件存储路径
     */
    public String filePath;
    /**
     * 下载文件名
     */
    public String fileName;
    /**
     * 目标文件类型
     */
    public String mimeType;
    /**
     * 自定义请求头
     */
    public HashMap<String, String> headers;
    /**
     * 是否忽略错误
     */
    public boolean ignoreErrors;
    /**
     * 已下载的字节数
     */
    public long downloadedBytes;
    /**
     * 需要下载的字节数
     */
    public long totalBytes;
    /**
     * 开始下载的时间
     */
    public long startTime;
    /**
     * 是否暂停下载
     */
    public boolean paused;
    /**
     * 资源文件的etag
     */
    public String etag;
    /**
     * Referer 请求报头
     */
    public String referer;
    /**
     * 任务优先级
     */
    public int priority;
    /**
     * 通知是否可见
     */
    public boolean visible;

    /**
     * 将字段复制到 downloadInfo（priority 除外）
     */
    public final void copyTo(DownloadInfo downloadInfo) {
        downloadInfo.wifiOnly = wifiOnly;
        downloadInfo.resumable = resumable;
        downloadInfo.retryCount = retryCount;
        downloadInfo.status = status;
        downloadInfo.cancelled = cancelled;
        downloadInfo.finished = finished;
        downloadInfo.url = url;
        downloadInfo.filePath = filePath;
        downloadInfo.fileName = fileName;
        downloadInfo.mimeType = mimeType;
        // HashMap.clone is shallow: the target gets a separate map, but the key and value strings
        // are shared. If cloning throws, the error is printed and the target keeps whatever
        // headers it had before.
        if (headers != null) {
            try {
                downloadInfo.headers = (HashMap<String, String>) headers.clone();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // A null source map clears the target's headers instead of leaving old ones behind.
            downloadInfo.headers = null;
        }
        downloadInfo.ignoreErrors = ignoreErrors;
        downloadInfo.downloadedBytes = downloadedBytes;
        downloadInfo.totalBytes = totalBytes;
        downloadInfo.startTime = startTime;
        downloadInfo.paused = paused;
        downloadInfo.etag = etag;
        downloadInfo.referer = referer;
        // Because priority is not assigned, the target keeps its own priority value.
        downloadInfo.visible = visible;
    }
}
