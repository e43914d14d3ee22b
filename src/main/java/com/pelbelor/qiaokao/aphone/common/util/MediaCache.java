/*
 * Builds local file paths for cached media under a fixed folder of the storage root, keyed by a
 * URL's base name or by a task id, and deletes the files that belong to one video entity. It also
 * keeps a running cache size total in a static field that is loaded lazily from preferences.
 * Adding, reducing and resetting the total each write it back to preferences at once.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import android.text.TextUtils;

import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.qiaokao.aphone.assistant.entity.VideoEntity;

import zhl.common.utils.StorageUtils;

public class MediaCache {

    /**
     * Zero also means "not loaded", so a stored total of zero is read from preferences again on
     * each get.
     */
    private static long cacheSize;
    /**
     * Only the answer image URL is checked for emptiness. The content image URL is used as is, so
     * it must be non-null.
     */
    public static void deleteEntityFiles(VideoEntity entity) {
        if (!TextUtils.isEmpty(entity.answer_combine_image_url))
            FileUtils.deleteFile(getImagePath(entity.answer_combine_image_url));
        FileUtils.deleteFile(getImagePath(entity.content_combine_image_url));
        FileUtils.deleteFile(getAudioPath(entity.task_video_id));
        FileUtils.deleteFile(getDbPath(entity.task_video_id));
    }

    /**
     * Cuts off everything up to the last slash, then the last dot and what follows.
     * "x/y/clip.v2.mp4" gives "clip.v2", and "x/readme" gives "readme".
     */
    public static String getFileBaseName(String url) {
        url = url.substring(url.lastIndexOf("/") + 1);
        int index = url.lastIndexOf(".");
        if (index == -1)
            return url;
        else
            return url.substring(0, index);
    }

    public static String getImagePath(String imgUrl) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "image" + "/" + getFileBaseName(imgUrl);
    }

    public static String getImageFilePath(String fileName) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "image" + "/" + fileName;
    }

    public static String getAudioPath(int videoTaskId) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "audio" + "/" + videoTaskId;
    }

    public static String getDbPath(int videoTaskId) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "db" + "/" + videoTaskId;
    }

    public static String getVideoPath(String videoUrl) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "video" + "/" + getFileBaseName(videoUrl);
    }

    public static void addCacheSize(long size) {
        // Reads through getCacheSize so the stored total is loaded before the size is added.
        cacheSize = getCacheSize() + size;
        saveCacheSize(cacheSize);
    }

    public static void reduceCacheSize(long size) {
        cacheSize = getCacheSize() - size;
        // Clamps at zero when more is removed than was counted.
        if (cacheSize<0)
            cacheSize = 0;
        saveCacheSize(cacheSize);
    }
    public static void resetCacheSize() {
        cacheSize = 0;
        saveCacheSize(cacheSize);
    }
    private static void saveCacheSize(long size) {
        PrefsHelper.putLong(BaseApplication.get(), "video_cache_size", size);
    }

    public static long getCacheSize() {
        // 0 means not loaded yet, so read the stored value
        if (cacheSize == 0)
            cacheSize = PrefsHelper.getLong(BaseApplication.get(), "video_cache_size", 0L);
        return cacheSize;
    }

}
