/*
 * Lets the dialogs report a button press to their owner with a code and an index.
 */
package com.mirolia.oriya.util;

public interface AdapterCallback {
     void onMethodCallback(String RequestCode, int index);
}
