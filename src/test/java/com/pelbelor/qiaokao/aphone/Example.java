/*
 * Drives MediaCache, SkinCache and ToastUtils the way the app calls them and prints the results
 * instead of asserting them. The media part creates a content image file and asks for the entity's
 * files to be deleted. The skin part saves an image skin and a color skin, then waits for the
 * image to be fetched. The toast part shows a message that has a code prefix and prints the text
 * that was actually shown.
 */
package com.pelbelor.qiaokao.aphone;

import com.pelbelor.qiaokao.aphone.assistant.entity.VideoEntity;
import com.pelbelor.qiaokao.aphone.common.util.MediaCache;
import com.pelbelor.qiaokao.aphone.common.util.SkinCache;
import com.pelbelor.qiaokao.aphone.common.util.ToastUtils;
import com.pelbelor.tsdvideo.entity.RspSkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Plays the app's caller: mvn test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        VideoEntity entity = new VideoEntity();
        entity.content_combine_image_url = "http://x/content.jpg";
        // The file is created at the path MediaCache derives from the url, so deleteEntityFiles
        // has a real file to remove.
        File content = new File(MediaCache.getImagePath(entity.content_combine_image_url));
        content.getParentFile().mkdirs();
        content.createNewFile();
        MediaCache.deleteEntityFiles(entity);
        MediaCache.addCacheSize(300);
        // Adds 300 and then takes away 120, a net change of 180 to the stored total.
        MediaCache.reduceCacheSize(120);
        System.out.println("content kept: " + content.exists() + ", cache size: " + MediaCache.getCacheSize());

        RspSkin image = new RspSkin();
        image.type = RspSkin.SKIN_TYPE_IMAGE;
        // A file URI to a local temp file, so the image can be fetched without a network.
        image.back_img_url = image.back3_img_url = File.createTempFile("night", ".png").toURI().toString();
        RspSkin color = SkinCache.createDefaultSkin();
        // The default skin gets id 3 so that getSkinById(3) can find it in the saved list.
        color.id = 3;
        // Color skins are not fetched, so this url is only stored.
        color.back_img_url = color.back3_img_url = "http://x/none.png";
        SkinCache.saveSkins(Arrays.asList(image, color));
        // Gives the background fetch time to write the local file before it is checked.
        Thread.sleep(500);
        System.out.println(SkinCache.getSkins().size() + " skins, picture fetched: "
                + new File(image.back_img_local_path).exists() + ", skin 3: " + SkinCache.getSkinById(3).back_img_color);

        // The text is cut at the first colon, so "Not found" is shown.
        ToastUtils.showToast("404:Not found");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
