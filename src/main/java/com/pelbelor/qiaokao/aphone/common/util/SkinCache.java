/*
 * Keeps the list of skins in a static field and mirrors it as JSON in preferences. Before saving,
 * each skin gets local file paths for its portrait and landscape images. Downloads are then queued
 * for image skins whose files are not on disk yet. getSkins restores the list lazily from the
 * JSON, and getSkinById picks one skin from it with a white color fallback.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.tsdvideo.entity.RspSkin;

import java.io.File;
import java.util.List;

import zhl.common.utils.StorageUtils;

public class SkinCache {

    /**
     * Null until saveSkins runs or getSkins finds stored JSON.
     */
    private static List<RspSkin> skins;

    public static void saveSkins(List<RspSkin> skinList) {
        // Local paths are set before serializing, so the stored JSON already carries them.
        for (RspSkin rspSkin : skinList) {
            rspSkin.back_img_local_path = getLocalPath(rspSkin.back_img_url);
            rspSkin.back_img_local_path_landspace = getLocalPath(rspSkin.back3_img_url);
        }
        Gson gson = new Gson();
        String json = gson.toJson(skinList);
        PrefsHelper.putString(BaseApplication.get(), "cache_skin", json);
        SkinCache.skins = skinList;

        // Downloads are queued only after the list is stored and cached in memory.
        downloadSkinImages(skinList);
    }

    public static List<RspSkin> getSkins() {
        if (skins == null) {
            Gson gson = new Gson();
            String skinStr = PrefsHelper.getString(BaseApplication.get(), "cache_skin");
            // With nothing stored, skins stays null and the next call reads preferences again.
            if (skinStr != null) {
                skins = gson.fromJson(skinStr, new TypeToken<List<RspSkin>>() {
                }.getType());
            }
        }
        return skins;
    }

    /**
     * skinId 0 picks the first cached skin. An unknown id, or no list yet, falls back to a white
     * color skin with id -1. The list is read through getSkins(), so one saved before a restart
     * is seen.
     */
    public static RspSkin getSkinById(int skinId) {
        List<RspSkin> skins = getSkins();
        if (skins == null || skins.size() == 0) {
            return createDefaultSkin();
        }
        if (skinId == 0) {
            return skins.get(0);
        }
        for (RspSkin rspSkin : skins) {
            if (rspSkin.id == skinId) {
                return rspSkin;
            }
        }
        return createDefaultSkin();
    }

    public static RspSkin createDefaultSkin() {
        RspSkin rspSkin = new RspSkin();
        rspSkin.type = RspSkin.SKIN_TYPE_COLOR;
        rspSkin.back_img_color = "#ffffff";
        // An id of -1 marks a skin that does not come from the cached list.
        rspSkin.id = -1;
        return rspSkin;
    }

    private static void downloadSkinImages(List<RspSkin> skins) {
        for (RspSkin rspSkin : skins) {
            // Color skins have nothing to fetch.
            if (rspSkin.type == RspSkin.SKIN_TYPE_IMAGE) {
                File localPath = new File(getLocalPath(rspSkin.back_img_url));
                // Both image paths share the skin folder, so creating the parent once here covers
                // the landscape file too.
                if (!localPath.getParentFile().exists()) {
                    localPath.getParentFile().mkdirs();
                }
                // An existing file is never fetched again, so the same call after a restart adds
                // no duplicate tasks.
                if (!localPath.exists()) {
                    com.android.a.a.g request = new com.android.a.a.g(rspSkin.back_img_url, localPath.getPath(), null, null);
                    DownloadManager.getInstance().addTask(request);
                }
                File landscapePath = new File(getLocalPath(rspSkin.back3_img_url));
                if (!landscapePath.exists()) {
                    com.android.a.a.g request = new com.android.a.a.g(rspSkin.back3_img_url, landscapePath.getPath(), null, null);
                    DownloadManager.getInstance().addTask(request);
                }
            }
        }
    }

    private static String getFileName(String url) {
        int index = url.lastIndexOf(".");
        // With neither a dot nor a slash, both indexes are -1. For "img" the index becomes 3, and
        // substring(0, 3) gives "img".
        if (index <= url.lastIndexOf("/")) {
            index = url.length();
        }
        // For "a/b/img.png" this gives "img". A dot before the last slash is no extension.
        return url.substring(url.lastIndexOf("/") + 1, index);
    }

    /**
     * The extension is dropped, so two URLs with the same base name map to the same local file.
     */
    public static String getLocalPath(String url) {
        return StorageUtils.getRootPath() + "/zhlcsqkstu/tsd/" + "skin" + "/" + getFileName(url);
    }
}
