/*
 * Checks how MediaCache builds cache paths, removes a video entity's files and keeps a running
 * cache size in preferences. Paths sit under the storage root in "/zhlcsqkstu/tsd/", in one
 * subfolder per kind of media. File names come from the last url segment with the extension
 * removed, while audio and db entries are named by id. The size tests read the "video_cache_size"
 * preference directly. They also rebuild the in-memory state with resetCacheSize to act like a
 * restart.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.qiaokao.aphone.assistant.entity.VideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import zhl.common.utils.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class MediaCacheTest {

    /**
     * createNewFile returns false for an existing file, and the result is ignored, so touching the
     * same path twice is harmless.
     */
    private static File touch(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void pathsDropFolderAndExtension() {
        String tsd = StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/";
        assertEquals(tsd + "image/clip", MediaCache.getImagePath("http://x/y/clip.jpg"));
        // getImageFilePath keeps the name as given, extension included.
        assertEquals(tsd + "image/a.png", MediaCache.getImageFilePath("a.png"));
        assertEquals(tsd + "audio/7", MediaCache.getAudioPath(7));
        assertEquals(tsd + "db/7", MediaCache.getDbPath(7));
        assertEquals(tsd + "video/clip", MediaCache.getVideoPath("x/clip.mp4"));
        assertEquals("clip", MediaCache.getFileBaseName("x/y/clip"));
    }

    @Test
    public void deleteEntityFilesRemovesTheEntityFilesOnly() throws Exception {
        VideoEntity entity = new VideoEntity();
        entity.task_video_id = 3;
        entity.content_combine_image_url = "http://x/content.jpg";
        entity.answer_combine_image_url = "http://x/answer.jpg";
        File content = touch(MediaCache.getImagePath(entity.content_combine_image_url));
        File answer = touch(MediaCache.getImagePath(entity.answer_combine_image_url));
        // The audio entry for an id is a folder, so a file is placed inside it and the check is
        // that the folder itself is gone.
        File audio = touch(MediaCache.getAudioPath(3) + "/part1");
        File db = touch(MediaCache.getDbPath(3));
        MediaCache.deleteEntityFiles(entity);
        assertFalse(content.exists() || answer.exists() || audio.getParentFile().exists() || db.exists());
        // An empty answer url is skipped, not taken as the whole image folder.
        File other = touch(MediaCache.getImagePath("other.jpg"));
        entity.answer_combine_image_url = "";
        MediaCache.deleteEntityFiles(entity);
        assertTrue(other.exists());
    }

    @Test
    public void cacheSizeIsKeptInPreferences() {
        MediaCache.resetCacheSize();
        MediaCache.addCacheSize(100);
        MediaCache.reduceCacheSize(30);
        // 100 added minus 30 taken leaves 70 in preferences.
        assertEquals(70L, PrefsHelper.getLong(BaseApplication.get(), "video_cache_size", 0L));
        // Taking 100 from 70 stops at 0 rather than going to -30.
        MediaCache.reduceCacheSize(100);
        // A default of -1 makes the check fail if the key were missing, instead of passing as 0.
        assertEquals(0L, PrefsHelper.getLong(BaseApplication.get(), "video_cache_size", -1L));
    }

    @Test
    public void cacheSizeStartsFromStoredTotalAfterRestart() {
        // After the reset, the next add or reduce starts from the total stored in preferences, so
        // 100 becomes 105, or 95, rather than 5.
        MediaCache.resetCacheSize();
        PrefsHelper.putLong(BaseApplication.get(), "video_cache_size", 100L);
        MediaCache.addCacheSize(5);
        assertEquals(105L, MediaCache.getCacheSize());
        MediaCache.resetCacheSize();
        PrefsHelper.putLong(BaseApplication.get(), "video_cache_size", 100L);
        MediaCache.reduceCacheSize(5);
        assertEquals(95L, MediaCache.getCacheSize());
    }
}
