/*
 * Stand-in for QMUI 1.x: an activity whose content is a container with the id getContextViewId(),
 * for QMUIFragments (a subclass may set its own content view instead). Back goes to the fragment
 * below the top QMUIFragment of the container, or closes the activity.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class QMUIFragmentActivity extends AppCompatActivity {

    protected abstract int getContextViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        setContentView(container);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(getContextViewId());
        if (current instanceof QMUIFragment) {
            ((QMUIFragment) current).popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
