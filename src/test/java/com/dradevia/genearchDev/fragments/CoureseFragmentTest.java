package com.dradevia.genearchDev.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.config.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Course detail by its key (1903 with the class id, as messages and web pages open it): a full class is followed. */
@RunWith(RobolectricTestRunner.class)
public class CoureseFragmentTest {

    @Test
    public void fullClassShowsItsCalendarAndIsFollowedInsteadOfBought() {
        ShopRun.shopSession("13800000001");
        Activity course = AppRun.jump(Router.KEY_COURESE, "3003");
        // the calendar page comes up once the class has loaded
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) course.findViewById(R.id.course_list)).getAdapter().getItemCount() == 15));
        TextView follow = course.findViewById(R.id.btn_yy);
        assertTrue(AppRun.waitFor(() -> follow.isShown() && follow.getText().toString().equals("班级关注")));
        assertFalse(course.findViewById(R.id.iv_add_cart).isShown());

        AppRun.tap(follow);
        assertTrue(AppRun.waitFor(() -> ShopRun.rows("follows", "classId", 3003).size() == 2));
        assertEquals("XS0001", ShopRun.rows("follows", "classId", 3003).get(1).get("studentCode").getAsString());
        assertTrue(AppRun.waitFor(() -> !follow.getText().toString().equals("班级关注")));
    }
}
