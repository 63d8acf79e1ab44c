/*
 * Orders and filters points by straight-line distance from a reference Location, checks which
 * location providers are switched on, and pushes test locations into LocationManager. The two sort
 * methods share one insertion sort, and the two nearby filters share one radius test. One version
 * of each works on LocationData items and the other on Address objects. Each copies latitude and
 * longitude into a reused scratch Location and compares Location.distanceTo results in meters. The
 * mock-location helpers register a test provider, build a complete Location and hand it to
 * LocationManager.
 */
package mobility.insign.library.toolkit.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobility.insign.library.toolkit.data.LocationData;

/**
 * The type parameter is used only by the instance methods; the Address methods are static and need
 * no instance.
 */
public class LocationUtils<T extends LocationData> {

    public enum Sort {ASC, DESC}

    /**
     * Insertion sort: each item goes before the first placed item it beats, which costs O(n²)
     * distance calls. The comparisons are strict, so ties keep input order. Example, ASC with
     * distances 5, 2, 8: [5], then 2 < 5 gives [2, 5], then 8 beats neither, so it goes in at
     * index 2 and gives [2, 5, 8]. A null sort matches neither branch, so every item is appended
     * in input order.
     */
    public List<T> sortLocationByDistance (List<T> pointOfInterests
            , Location fromLocation, Sort sort) {

        List<T> orderedList = new ArrayList<>();

        Location pointedLocation = new Location("");

        for(T locationData : pointOfInterests) {

            if(orderedList.isEmpty()) {

                orderedList.add(locationData);

            } else {

                pointedLocation.setLatitude(locationData.getLatitude());
                pointedLocation.setLongitude(locationData.getLongitude());

                Location temp = new Location("");

                int index = 0;

                // index ends at the first slot whose item is farther (ASC) or nearer (DESC) than
                // the new one, or at size() when there is none.
                for(LocationData parsedData : orderedList) {

                    temp.setLatitude(parsedData.getLatitude());
                    temp.setLongitude(parsedData.getLongitude());

                    if (sort == Sort.ASC) {

                        if (fromLocation.distanceTo(pointedLocation) < fromLocation.distanceTo (temp)) {

                            break;
                        }
                    } else if (sort == Sort.DESC) {

                        if (fromLocation.distanceTo(pointedLocation) > fromLocation.distanceTo (temp)) {

                            break;
                        }
                    }

                    index++;
                }

                if(index <= orderedList.size()) {

                    orderedList.add(index, locationData);

                } else {

                    orderedList.add(locationData);
                }
            }
        }
        return orderedList;
    }

    /**
     * Keeps items whose distance is at most inMetersFrom; the bound is inclusive, input order is
     * kept, and an empty input gives an empty list.
     */
    public List<T> locationInNearby(List<T> pointOfInterests
            , Location currentLocation
            , int inMetersFrom) {

        List<T> visibleCandidates = new ArrayList<>();

        Location parserLocation = new Location("");

        for(T parsedData : pointOfInterests) {

            parserLocation.setLatitude(parsedData.getLatitude());
            parserLocation.setLongitude(parsedData.getLongitude());

            if(currentLocation.distanceTo(parserLocation) <= inMetersFrom) {

                visibleCandidates.add(parsedData);
            }
        }
        return visibleCandidates;
    }

    /**
     * Same insertion sort as sortLocationByDistance, applied to Address coordinates. Each Address
     * must carry coordinates, because getLatitude and getLongitude throw IllegalStateException
     * when none are set.
     */
    public static List<Address> sortAddressByDistance (List<Address> addresses
            , Location fromLocation, final Sort sort) {

        List<Address> orderedList = new ArrayList<>();

        Location pointedLocation = new Location("");

        for(Address addressData : addresses) {

            if(orderedList.isEmpty()) {

                orderedList.add(addressData);

            } else {

                pointedLocation.setLatitude(addressData.getLatitude());
                pointedLocation.setLongitude(addressData.getLongitude());

                Location temp = new Location("");

                int index = 0;

                for(Address parsedData : orderedList) {

                    temp.setLatitude(parsedData.getLatitude());
                    temp.setLongitude(parsedData.getLongitude());

                    if (sort == Sort.ASC) {

                        if (fromLocation.distanceTo(pointedLocation) < fromLocation.distanceTo (temp)) {

                            break;
                        }
                    } else if (sort == Sort.DESC) {

                        if (fromLocation.distanceTo(pointedLocation) > fromLocation.distanceTo (temp)) {

                            break;
                        }
                    }

                    index++;
                }

                if(index <= orderedList.size()) {

                    orderedList.add(index, addressData);

                } else {

                    orderedList.add(addressData);
                }
            }
        }
        return orderedList;
    }

    /**
     * Inclusive radius filter over Address objects, with the same need for coordinates on each
     * Address.
     */
    public static List<Address> addressesInNearby(List<Address> addresses
            , Location currentLocation
            , int inMetersFrom) {

        List<Address> visibleCandidates = new ArrayList<>();

        Location parserLocation = new Location("");

        for(Address addressData : addresses) {

            parserLocation.setLatitude(addressData.getLatitude());
            parserLocation.setLongitude(addressData.getLongitude());

            if(currentLocation.distanceTo(parserLocation) <= inMetersFrom) {

                visibleCandidates.add(addressData);
            }
        }
        return visibleCandidates;
    }

    /**
     * Checks the GPS provider alone, so a device that locates only by network still gets false.
     */
    public boolean isGPSEnabled (Context context){

        LocationManager service = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

        return service.isProviderEnabled( LocationManager.GPS_PROVIDER );
    }

    public static boolean checkLocationServiceEnabled (Activity activity) {
        // Get Location Manager and check for GPS & Network location services
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough, so this returns true with GPS off and network on.
        return (gps_enabled || network_enabled);
    }

    /**
     * Returns 0 when one is at least as near to toThis as two, and 1 otherwise; a tie such as 40 m
     * and 40 m gives 0.
     */
    public static int closest(Location toThis, Location one, Location two) {

        return (toThis.distanceTo(one) <= toThis.distanceTo(two) ? 0 : 1);
    }

    /**
     * Takes longitude first and then latitude, the reverse of pushLocation. The location is
     * stamped with the current wall-clock time and a 500 m accuracy, then made complete before it
     * is handed over.
     */
    public static void setMockLocation(Context context, double longitude, double latitude) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Registers the test provider under the name gps; every following call addresses it by
            // the same string.
            lm.addTestProvider("gps", false, false, false, false, false, false, false, 1, 1);
        } catch (IllegalArgumentException e) {
            // The test provider is already registered from an earlier call; reuse it.
        }

        Location loc = new Location ("gps");

        loc.setLongitude(longitude);
        loc.setLatitude(latitude);

        Date now = new Date();
        loc.setTime(now.getTime());

        loc.setAccuracy(500F);

        lm.setTestProviderEnabled("gps", true);
        lm.setTestProviderStatus("gps", 2, null, System.currentTimeMillis());
        // setTestProviderLocation rejects an incomplete Location, and this fills in the missing
        // fields, such as the elapsed-realtime stamp, so it must run before the next line.
        makeLocationObjectComplete(loc);

        lm.setTestProviderLocation("gps",loc);
    }

    // method makeComplete is hidden from the public SDK so use reflection
    private static void makeLocationObjectComplete(Location location) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // When makeComplete is not public on the running platform, getMethod throws
        // NoSuchMethodException, which reaches the caller of setMockLocation before any location
        // is pushed.
        Method makeCompleteMethod = Location.class.getMethod("makeComplete");
        if (makeCompleteMethod!=null){
            makeCompleteMethod.invoke(location);
        }
    }

    /**
     * An inner, non-static class, so it is created through a LocationUtils instance. Use it in
     * order: the constructor registers and enables the provider, pushLocation can then be called
     * any number of times, and shutdown removes the provider.
     */
    public class MockLocationProvider {
        /**
         * The name given to addTestProvider and reused by every later call; ctx only supplies the
         * LocationManager.
         */
        String providerName;
        Context ctx;

        public MockLocationProvider(String name, Context context) {
            providerName = name;
            ctx = context;

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.addTestProvider(providerName, false, false, false, false, false,
                    true, true, 0, 1);
            lm.setTestProviderEnabled(providerName, true);
        }

        public void pushLocation(double lat, double lon) {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

            Location mockLocation = new Location(providerName);
            mockLocation.setLatitude(lat);
            mockLocation.setLongitude(lon);
            mockLocation.setAltitude(0);
            mockLocation.setTime(System.currentTimeMillis());
            mockLocation.setAccuracy(500F);
            // Sets the elapsed-realtime stamp directly, so this path needs no makeComplete
            // reflection.
            mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            lm.setTestProviderLocation(providerName, mockLocation);
        }

        public void shutdown() {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            // After this, pushLocation on this object fails, because setTestProviderLocation
            // throws IllegalArgumentException for a provider name that no longer exists.
            lm.removeTestProvider(providerName);
        }
    }

}
