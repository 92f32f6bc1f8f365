/*
 * Contract for a view that can show and hide a loading dialog.
 */
package com.dradevia.genearch.interfaces;

public interface ShowLoading {
    /**
     * 显示对话框
     */
    void showLoadingDialog();

    /**
     * 隐藏对话框
     */
    void hideLoadingDialog();
}
