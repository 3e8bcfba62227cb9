/*
 * Callback for location tracking, signalled first on start and then with a latitude and longitude
 * as boxed Doubles.
 */
package com.it.avocatoapp.GPS;

public interface GPSTrakerListner {
   void onStartTraker();
   void onTrakerSuccess(Double lat,Double lng);

}
