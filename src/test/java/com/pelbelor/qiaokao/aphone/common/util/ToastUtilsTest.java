/*
 * Checks the text and placement of ToastUtils messages through Robolectric's record of shown
 * toasts.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;

import com.pelbelor.csqk.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showToastTrimsAtFirstColon() {
        // Only the text up to the first colon is dropped, so later colons stay in the message.
        ToastUtils.showToast("404:Not found: x");
        assertEquals("Not found: x", ShadowToast.getTextOfLatestToast());
        ToastUtils.showToastAtCenter("500:Busy");
        assertEquals("Busy", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // The resource id overload shows the string resource's text.
        ToastUtils.showToast(android.R.string.ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showCustomToastShowsTextUntrimmed() {
        // Custom toasts show the message unchanged, prefix included, in the view's R.id.msg
        // TextView.
        ToastUtils.showCustomToastView("404:Not found");
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
        assertEquals("404:Not found", msg.getText().toString());
        ToastUtils.showCustomToast(android.R.string.ok);
        msg = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
        assertEquals("OK", msg.getText().toString());
    }
}
