package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;

/**
 * The screen that hosts a filter drawer: it owns the filter model, takes the confirmed copy back,
 * and gives the view the filter popups are shown on.
 */
public interface Filterable {
    void onConfirmClicked(FilterModel model);

    FilterModel getFilterModel();

    View getPopRootview();
}
