/*
 * Receives the item under the pointer once a LuckPan spin ends.
 */
package com.rennerio.thdiandan.view.widget;

public interface LuckPanAnimEndCallBack
{
    void onAnimEnd(String item);
}
