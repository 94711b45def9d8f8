/*
 * Drives the SDK's dialogs through Robolectric: the privacy prompt, the exit confirmation and the
 * real-name form. It clicks their views by resource name and checks both what the game is told and
 * whether each dialog is shown again. The privacy listener writes into the same events list as the
 * game listener.
 */
package com.evriVan.huiwanSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evriVan.huiwanSdk.huiwan.PrivacyListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ScreensTest extends SdkTestBase {
    private final PrivacyListener privacy = new PrivacyListener() {
        public void onSuccess() { events.add("onSuccess"); }
        public void onCancel() { events.add("onCancel"); }
    };

    @Test
    public void privacyAgreeIsKept() {
        sdk.privacyDialog(activity, privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(id("tv_content"));
        assertTrue(content.getText().toString().contains("请务必审慎阅读《隐私政策》"));
        dialog.findViewById(id("tv_agree")).performClick();
        // Agreeing closes the dialog. The second privacyDialog call shows no new dialog and
        // reports success at once, so the agreement is remembered.
        assertFalse(dialog.isShowing());
        sdk.privacyDialog(activity, privacy);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("onSuccess", "onSuccess"), events);
    }

    @Test
    public void privacyDeclineAsksAgainAndTheLinkOpensThePolicy() {
        sdk.privacyDialog(activity, privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(id("tv_content"));
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        WebView policy = ShadowDialog.getLatestDialog().findViewById(id("webview"));
        assertEquals("http://privacy.example/yszc.html", shadowOf(policy).getLastLoadedUrl());

        dialog.findViewById(id("tv_cancel")).performClick();
        assertEquals(Arrays.asList("onCancel"), events);
        // Declining is not remembered, so the prompt is shown again.
        sdk.privacyDialog(activity, privacy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitAfterInitConfirms() {
        // Exit is supported only after init.
        assertFalse(sdk.isSupportExit());
        init();
        assertTrue(sdk.isSupportExit());
        sdk.sdkExit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the button click posted runs before the events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onInit", "onExit"), events);
    }

    @Test
    public void realNameChecksTheIdNumber() {
        init();
        sdk.realName();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText name = form.findViewById(id("et_name"));
        EditText idCard = form.findViewById(id("et_idcard"));
        // With both fields empty, a toast asks for the name and the id number.
        form.findViewById(id("tv_submit")).performClick();
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        idCard.setText("110105194912310021");
        form.findViewById(id("tv_submit")).performClick();
        // The first number is refused and the form stays open; the same digits ending in x are
        // accepted and close it.
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        idCard.setText("11010519491231002x");
        form.findViewById(id("tv_submit")).performClick();
        assertFalse(form.isShowing());
        // A second call after success shows no new dialog and only reports that the user is
        // already verified.
        sdk.realName();
        assertSame(form, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("onInit", "onResult 1 实名认证成功", "onResult 1 已实名认证"), events);
    }

    @Test
    public void realNameCancel() {
        init();
        sdk.realName();
        ShadowDialog.getLatestDialog().findViewById(id("tv_cancel")).performClick();
        assertEquals(Arrays.asList("onInit", "onResult 0 未完成实名认证"), events);
    }
}
