/*
 * Callback that FirebaseUtil.readData calls with each Category read from an added child.
 */
package com.elroto.ajiraportalclient.Util;

import com.elroto.ajiraportalclient.Model.Category;

public interface FirebaseCallBack {
    void onCallBack(Category category);
}
