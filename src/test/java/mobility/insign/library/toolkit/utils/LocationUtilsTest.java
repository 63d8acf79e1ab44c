/*
 * Exercises LocationUtils on the JVM under Robolectric. One test ranks three fixed city points by
 * distance from a Paris location and keeps those inside a radius. The other switches the shadowed
 * GPS and network providers on and off and reads the provider checks against them.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import mobility.insign.library.toolkit.data.LocationData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilsTest {

    /**
     * Minimal LocationData that answers only with fixed coordinates; name is kept for readability
     * and is read by no assertion. Place does not override equals, so the list comparisons below
     * match on the very same instances.
     */
    static class Place extends LocationData {
        final String name;
        final double lat;
        final double lon;

        Place(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }

        @Override public double getLatitude() { return lat; }
        @Override public double getLongitude() { return lon; }
    }

    @Test
    public void sortsAndFiltersByDistance() {
        Location paris = new Location("");
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        Place lyon = new Place("lyon", 45.7640, 4.8357);
        Place versailles = new Place("versailles", 48.8049, 2.1204);
        Place lille = new Place("lille", 50.6292, 3.0573);
        List<Place> places = Arrays.asList(lyon, versailles, lille);
        LocationUtils<Place> utils = new LocationUtils<>();

        // From Paris, Versailles lies about 18 km away, Lille about 204 km and Lyon about 391 km,
        // which gives this ascending order and the reversed order on the next line.
        assertEquals(Arrays.asList(versailles, lille, lyon), utils.sortLocationByDistance(places, paris, LocationUtils.Sort.ASC));
        assertEquals(Arrays.asList(lyon, lille, versailles), utils.sortLocationByDistance(places, paris, LocationUtils.Sort.DESC));
        // Read as metres, a 50 000 radius keeps Versailles at about 18 km and drops Lille at about
        // 204 km, so only one place survives the filter.
        assertEquals(Arrays.asList(versailles), utils.locationInNearby(places, paris, 50_000));
    }

    @Test
    public void providerChecks() {
        // The activity has to be built and set up so that getSystemService hands back the
        // LocationManager that Robolectric shadows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, the service check reports location as unavailable.
        assertFalse(LocationUtils.checkLocationServiceEnabled(activity));

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Turning on only the network provider is enough for a positive answer, so either provider
        // counts.
        assertTrue(LocationUtils.checkLocationServiceEnabled(activity));
        // isGPSEnabled looks at the GPS provider alone, which is still off here.
        assertFalse(new LocationUtils<>().isGPSEnabled(activity));
    }
}
