/*
 * Checks that SkinCache saves skins to the "cache_skin" preference, fetches local copies only for
 * image skins, reads skins back after the in-memory list is cleared, and picks a skin by id with a
 * fallback. Image files are served from file URIs in a temp folder, so fetching needs no network.
 * restart clears the static list through reflection, which forces the next read to come from
 * preferences.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.tsdvideo.entity.RspSkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SkinCacheTest {

    /** Clears the in-memory list, as a new process starts. */
    private static void restart() throws Exception {
        // The field name must match SkinCache's static list; renaming it breaks every test that
        // calls restart.
        Field field = SkinCache.class.getDeclaredField("skins");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Builds a portrait url ending in ".png" and a landscape url ending in "-3.png" from one base.
     */
    private static RspSkin skin(int id, int type, String url) {
        RspSkin skin = new RspSkin();
        skin.id = id;
        skin.type = type;
        skin.back_img_url = url + ".png";
        skin.back3_img_url = url + "-3.png";
        return skin;
    }

    @Test
    public void saveSkinsStoresAndFetchesImageSkinsOnly() throws Exception {
        File folder = Files.createTempDirectory("skins").toFile();
        for (String name : new String[]{"color.png", "image.png", "image-3.png"}) {
            Files.write(new File(folder, name).toPath(), name.getBytes());
        }
        RspSkin color = skin(5, RspSkin.SKIN_TYPE_COLOR, folder.toURI() + "color");
        RspSkin image = skin(6, RspSkin.SKIN_TYPE_IMAGE, folder.toURI() + "image");
        SkinCache.saveSkins(Arrays.asList(color, image));
        // The landscape local path is derived from back3_img_url.
        assertEquals(SkinCache.getLocalPath(image.back3_img_url), image.back_img_local_path_landspace);
        assertTrue(PrefsHelper.getString(BaseApplication.get(), "cache_skin").contains(image.back_img_local_path));
        File landscape = new File(image.back_img_local_path_landspace);
        // The fetch runs in the background, so this waits up to 100 × 50 ms, 5 s, for the
        // landscape file.
        for (int i = 0; i < 100 && !landscape.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(new File(image.back_img_local_path).exists());
        // A color skin still gets a local path, since reading it here does not throw, but no file
        // is fetched to it.
        assertFalse(new File(color.back_img_local_path).exists());
    }

    @Test
    public void getSkinsReadsPreferences() throws Exception {
        restart();
        // With nothing saved and the list cleared, getSkins returns null rather than an empty
        // list.
        assertNull(SkinCache.getSkins());
        SkinCache.saveSkins(Arrays.asList(skin(5, RspSkin.SKIN_TYPE_COLOR, "http://x/color")));
        restart();
        assertEquals(5, SkinCache.getSkins().get(0).id);
    }

    @Test
    public void getSkinByIdPicksFirstKnownOrDefault() throws Exception {
        restart();
        // With no skins, a default with id -1 comes back.
        assertEquals(-1, SkinCache.getSkinById(5).id);
        RspSkin first = skin(5, RspSkin.SKIN_TYPE_COLOR, "http://x/a");
        RspSkin second = skin(8, RspSkin.SKIN_TYPE_COLOR, "http://x/b");
        SkinCache.saveSkins(Arrays.asList(first, second));
        // Id 0 selects the first saved skin, and it is the same object that was passed in.
        assertSame(first, SkinCache.getSkinById(0));
        assertSame(second, SkinCache.getSkinById(8));
        // An unknown id falls back to the default white skin.
        assertEquals("#ffffff", SkinCache.getSkinById(9).back_img_color);
        restart();
        // After a restart the skin comes from preferences, so only its id is compared, not the
        // object.
        assertEquals(8, SkinCache.getSkinById(8).id);
    }

    @Test
    public void getLocalPathIgnoresDotBeforeLastSlash() {
        // Only the name after the last slash is used, so the dots in the host are ignored, and a
        // name with no extension stays whole.
        assertTrue(SkinCache.getLocalPath("http://cdn.example.com/skins/night").endsWith("/skin/night"));
    }
}
