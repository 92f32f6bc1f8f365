/*
 * Opens the praise form by its router key for a parent on a reset backend and submits it three
 * times: with nothing filled, with only whom filled, and with both, then reads the stored praise.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Praise form (key 1207): whom and what are both needed; the praise is stored with the parent's phone. */
@RunWith(RobolectricTestRunner.class)
public class MyApproveFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void praiseNeedsWhomAndWhatThenIsStored() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_APPROVE, null);
        // An empty form reports the missing recipient first; the content message comes only once a
        // recipient is typed.
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写为谁点赞", AppRun.lastToast());
        ((EditText) page.findViewById(R.id.tv_type)).setText("王老师");
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写点赞内容", AppRun.lastToast());
        ((EditText) page.findViewById(R.id.et_content)).setText("讲解耐心细致");
        page.findViewById(R.id.btn_submit).performClick();
        // The third submit succeeds, so the page finishes before the stored praise is read.
        assertTrue(AppRun.waitFor(() -> page.isFinishing()));
        assertEquals("提交点赞成功", AppRun.lastToast());
        JsonObject praise = Backend.start().store.list("praises").get(0).getAsJsonObject();
        assertEquals("王老师", praise.get("title").getAsString());
        assertEquals("讲解耐心细致", praise.get("content").getAsString());
        // The phone stored with the praise is the logged-in parent's, not a typed value.
        assertEquals("13800000001", praise.get("tel").getAsString());
    }
}
