/*
 * Item callback that reports select, unselect and click, each by the item's position.
 */
package com.it.avocatoapp.Listners;

public interface SpecificListner {
    void select(int position);
    void unselect(int position);
    void click(int position);
}
