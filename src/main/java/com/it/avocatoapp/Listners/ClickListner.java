/*
 * Callback that reports a click on a list item by its int position.
 */
package com.it.avocatoapp.Listners;

public interface ClickListner {
    void click(int position);
}
