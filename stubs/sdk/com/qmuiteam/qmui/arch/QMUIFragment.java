/*
 * Stand-in for QMUI 1.x: a fragment that makes its view in onCreateView(), starts other fragments
 * over itself in its container (kept below, on the back stack) and pops back to the one below, or
 * closes the activity when it is the last one in its container.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class QMUIFragment extends Fragment {

    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView();
        // Unless the fragment draws under the status bar, its content stays below it.
        view.setFitsSystemWindows(!translucentFull());
        return view;
    }

    /** Whether the content extends under the status bar. */
    protected boolean translucentFull() {
        return false;
    }

    public QMUIFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }

    protected void startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        requireFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    protected void popBackStack() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        int inContainer = 0;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.isAdded() && fragment.getId() == getId()) {
                inContainer++;
            }
        }
        if (inContainer > 1 && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
