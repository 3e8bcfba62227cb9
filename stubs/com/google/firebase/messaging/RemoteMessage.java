// Stand-in for Firebase messaging's RemoteMessage (not served for the support library): a pushed
// message's data.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * The stub takes the data map directly and getData returns that same map, whereas Firebase builds
 * a RemoteMessage from a Bundle.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
