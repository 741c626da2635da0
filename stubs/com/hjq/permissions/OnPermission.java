// Stand-in for XXPermissions' OnPermission used by this app: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * Called with the granted permissions; isAll tells whether every requested one was granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Called with the refused permissions; quick is true when one was refused for good.
     */
    void noPermission(List<String> denied, boolean quick);
}
