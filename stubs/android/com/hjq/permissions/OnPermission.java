/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the callback
 * of a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** some or all of the permissions are granted; all says whether every one is */
    void hasPermission(List<String> granted, boolean all);

    /** some are denied; quick is true when the system refused without asking */
    void noPermission(List<String> denied, boolean quick);
}
