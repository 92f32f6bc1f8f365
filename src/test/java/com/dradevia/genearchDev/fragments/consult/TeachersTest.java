/*
 * Opens the teacher directory by key 1104 from the main screen on a backend reset before each
 * test, and checks its rows, its subject filter and its name search by the texts shown. setUp
 * waits until the first teacher row is shown, so every test starts with the list loaded. top()
 * returns the newest fragment's view, where the search screen appears, and option() finds a filter
 * choice by its text.
 */
package com.dradevia.genearchDev.fragments.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teacher directory (key 1104) and its name search. */
@RunWith(RobolectricTestRunner.class)
public class TeachersTest {
    private Activity page;

    @Before
    public void setUp() {
        Backend.reset();
        // The directory is opened from the main screen of a logged-in parent, so the list is
        // requested in that session.
        page = AppRun.jump(AppRun.openMain("13800000001"), 1104, null);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("王老师 Jane")));
    }

    @Test
    public void directoryListsTeachersAndARowOpensTheirEvaluation() {
        assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("李老师 Lina", "三年级  英语", "张老师 Wade")));
        RecyclerView list = page.findViewById(R.id.rv);
        // Position 1 is the second teacher; its click starts a screen whose AppButtonBean names
        // the evaluation fragment and whose params carry that teacher's id, 1002.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(TeacherEvaluateFragment.class, ((AppButtonBean) next.getSerializableExtra("AppButtonBean")).getClazz());
        assertEquals("1002", next.getStringExtra("params"));
    }

    @Test
    public void aSubjectFilterReloadsTheListAndUncheckingItShowsAllAgain() {
        page.findViewById(R.id.rl_subject).performClick();
        // Choosing a subject hides a teacher outside it and puts the subject in the title; tapping
        // the same choice again unchecks it, and the title goes back to its default label.
        option("英语").performClick();
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(page).contains("王老师 Jane")));
        assertTrue(AppRun.texts(page).contains("李老师 Lina"));
        assertEquals("英语", ((TextView) page.findViewById(R.id.tv_subject)).getText().toString());
        option("英语").performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("王老师 Jane")));
        assertEquals("学科", ((TextView) page.findViewById(R.id.tv_subject)).getText().toString());
    }

    @Test
    public void aFilterClosedWithOkOpensAgainOnTheNextTap() {
        AppRun.tap(page.findViewById(R.id.rl_subject));
        AppRun.tap(page.findViewById(R.id.tv_ok));
        // OK hides the filter panel; the next tap on the subject row must show it again, so the
        // open and closed state keeps in step.
        assertEquals(View.GONE, page.findViewById(R.id.rl_filter).getVisibility());
        AppRun.tap(page.findViewById(R.id.rl_subject));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_filter).getVisibility());
    }

    @Test
    public void searchFindsTeachersByNameOnceTypingStops() {
        page.findViewById(R.id.rl_search).performClick();
        assertTrue(AppRun.waitFor(() -> top().findViewById(R.id.et_search) != null));
        View filter = top();
        EditText search = filter.findViewById(R.id.et_search);
        // The search runs only once typing stops; passSeconds moves the clock a second so the
        // pending search is sent.
        search.setText("张");
        AppRun.passSeconds(1);
        RecyclerView list = filter.findViewById(R.id.rv);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张老师 Wade", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // An empty query empties the results rather than listing every teacher.
        search.setText("");
        AppRun.passSeconds(1);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
    }

    private View top() {
        // Fragments are listed in the order they were added, so the last one is the screen on top.
        java.util.List<androidx.fragment.app.Fragment> all = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    private View option(String text) {
        return AppRun.viewWithText(page.findViewById(R.id.rv_filter), text);
    }
}
