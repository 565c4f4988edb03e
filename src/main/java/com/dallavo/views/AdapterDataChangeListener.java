/*
 * Declares a single callback that receives an int id when it is notified.
 */
package com.dallavo.views;

public interface AdapterDataChangeListener {

    void onListDataChangelistner(int id);

}
