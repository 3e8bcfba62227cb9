/*
 * Callback with one no-argument method for each navigation destination, implemented by whatever
 * hosts the navigation.
 */
package com.it.avocatoapp.Listners;

public interface NavigationListner {
    void main();

    void search();

    void deliver();

    void questions();

    void request();

    void policy();

    void logout();

    void payDeliver();

    void salles();
}
