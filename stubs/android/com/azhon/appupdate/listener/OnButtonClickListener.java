/*
 * Stand-in for the app-update library's button listener (com.azhon.appupdate), which no registry
 * here serves. The library calls it from its own update dialog, which the app does not use (it has
 * UpdateDialog), so only the type its callers implement.
 */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    void onButtonClick(int id);
}
