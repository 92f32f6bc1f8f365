/*
 * Opens the main screen's service tab (index 2) and checks its three lists: action buttons from
 * the "consultation" array of the store's app structure, questions whose answers a tap shows and
 * hides, and partners that open web pages. Two tests change the app structure in Backend's store
 * before openMain, so the app reads the changed structure at its start. With more than eight
 * actions the grid fills two rows and an extra view becomes visible; with no actions the list is
 * empty while the questions still load.
 */
package com.dradevia.genearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.CustomerServiceFragment;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service tab. */
@RunWith(RobolectricTestRunner.class)
public class SZServiceFragmentTest {

    @Before
    public void setUp() {
        // Tests add to or remove from the store's app structure, so each one starts from a reset
        // backend.
        Backend.reset();
    }

    /**
     * Reads the adapter's data, not its views, so buttons off screen are counted too; each item is
     * cast to AppButtonBean, so an item of another type throws.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((AppButtonBean) item).getName());
        return out;
    }

    @Test
    public void serviceShowsActionsQuestionsAndPartnersThatOpenTheirPages() {
        // tab waits until the requests started by the tab have answered, so the action list is
        // filled when read.
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 2);
        RecyclerView actions = main.findViewById(R.id.rv_fragment_action);
        assertEquals(Arrays.asList("专属客服", "投诉建议", "名师风采", "活动专区"), names(actions));
        // With four actions this view is gone; the nine-action test below expects it visible.
        assertEquals(View.GONE, main.findViewById(R.id.rsb_fragment_service).getVisibility());
        // the questions come from the shop's article server; a tap shows the answer, another hides it
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_fragment_question)).getChildCount() == 3));
        RecyclerView questions = main.findViewById(R.id.rv_fragment_question);
        // Row 1 is the second question; its answer view starts hidden.
        View row = questions.getChildAt(1);
        TextView answer = row.findViewById(R.id.tv_item_answer);
        assertEquals("如何转班？", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());
        // Taps land on the row's content area; the same tap shows the answer, and a second one
        // hides it again.
        row.findViewById(R.id.cl_item_content).performClick();
        assertTrue(answer.isShown());
        assertEquals("在首页点“转班”，选择要转入的班级。", answer.getText().toString());
        row.findViewById(R.id.cl_item_content).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        // an action opens its page, a partner its web page
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = AppRun.nextStarted(CommonFragmentActivity.class);
        // The button travels as a Serializable extra, and its class is the fragment that
        // CommonFragmentActivity hosts, here the customer-service page of the first action.
        assertEquals(CustomerServiceFragment.class, ((AppButtonBean) page.getSerializableExtra("AppButtonBean")).getClazz());
        ((RecyclerView) main.findViewById(R.id.rv_fragment_partner)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent h5 = AppRun.nextStarted(H5Activity.class);
        assertEquals("http://www.school.example/partner/2.html", h5.getStringExtra("url"));
        assertEquals("合作伙伴2", h5.getStringExtra("title"));
    }

    @Test
    public void moreThanEightActionsFillTwoRowsInReadingOrder() {
        // The copies are appended to the same JsonArray that the store holds, before openMain, so
        // the app's structure then has nine actions.
        JsonArray consultation = Backend.start().store.obj("appStructure").getAsJsonArray("consultation");
        // i runs 5 to 9: five copies, which with the four existing actions gives nine.
        for (int i = 5; i <= 9; i++) {
            // Each copy is a deep copy of the first button, so all five share its other fields but
            // carry their own name, and no object is added twice.
            JsonObject button = consultation.get(0).getAsJsonObject().deepCopy();
            button.addProperty("name", "服务" + i);
            consultation.add(button);
        }
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 2);
        // the grid fills column by column, top then bottom: the top row reads 1-4, the bottom row 5-8
        assertEquals(Arrays.asList("专属客服", "服务5", "投诉建议", "服务6", "名师风采", "服务7", "活动专区", "服务8", "服务9"),
                names(main.findViewById(R.id.rv_fragment_action)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rsb_fragment_service).getVisibility());
    }

    @Test
    public void aStructureWithoutActionsShowsNoneButStillTheQuestions() {
        // Removing the key leaves a structure with no actions; the list is then empty, not
        // missing.
        Backend.start().store.obj("appStructure").remove("consultation");
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 2);
        assertEquals(new ArrayList<String>(), names(main.findViewById(R.id.rv_fragment_action)));
        // The questions come from their own source, so removing the actions still leaves three of
        // them.
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_fragment_question)).getChildCount() == 3));
    }
}
