/*
 * Product item callback: a click passes position and item id, and an add passes a count and the
 * id.
 */
package com.it.avocatoapp.Listners;

public interface ProductListner {
    void click(int position, int id);

    void add(int count, int id);
}
