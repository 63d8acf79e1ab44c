/*
 * Abstract latitude and longitude pair; subclasses supply both coordinates as doubles.
 */
package mobility.insign.library.toolkit.data;

public abstract class LocationData
{
    public abstract double getLatitude();
    
    public abstract double getLongitude();
}
