// Stand-in for Play services' GeofencingRequest (w6.d_2): the geofences and the initial trigger.
package w6;

import java.util.List;

public final class d_2 {
    public final List<v6.q_2> geofences;
    public final int initialTrigger;

    public d_2(List<v6.q_2> geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }
}
