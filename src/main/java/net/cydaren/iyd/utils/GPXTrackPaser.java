/*
 * Parses GPX XML through SAX callbacks, appending each trkpt element's lon and lat as a point on
 * one Track kept in a static field. Every instance shares that Track, so constructing a parser
 * clears the points an earlier parser collected.
 */
package net.cydaren.iyd.utils;

import net.cydaren.iyd.response.model.Track;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GPXTrackPaser extends DefaultHandler {


    private static Track track;

    public Track getTrack() {
        return track;
    }

    public GPXTrackPaser() {
        if (null == track) {
            track = new Track();
        } else {
            track.clearAllData();
        }
    }

    private StringBuilder textBuffer = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        textBuffer.delete(0, textBuffer.length());
        if (localName.equalsIgnoreCase("trkpt")) {
            String lon = attributes.getValue("lon");
            // A missing or non-numeric lon or lat makes parseDouble throw, which aborts the parse.
            double dlon = Double.parseDouble(lon);
            String lat = attributes.getValue("lat");
            double dlat = Double.parseDouble(lat);
            //构造地理坐标点
            track.addTrackPoint( dlon, dlat);
            LogCus.d("GPXTrackPaserAdd","lat>>>"+dlat+",lon>>>"+dlon);

        }
        super.startElement(uri, localName, qName, attributes);
    }
}
