/*
 * Holds map-marker data for one photo and converts its raw GPS latitude and longitude into Baidu
 * map coordinates with the Baidu SDK's CoordinateConverter.
 */
package net.cydaren.iyd.response.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.Serializable;

public class PicMarker implements Serializable {
    public String url_lq;
    public String url;
    public long id;
    public long uid;
    public double gps_latitude;
    public double gps_longitude;

    /**
     * Creates a new converter on each call, sets the source type to GPS, and returns the converted
     * point; the stored fields are not changed.
     */
    public LatLng getGPS(){
        LatLng sourceLatLng = new LatLng(gps_latitude,gps_longitude);
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }
}
