/*
 * setMap stores the given map reference without copying it. Serializing the wrapper only succeeds
 * when that map implementation is itself Serializable.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a map of texts (keys such as main_title, sub_title) so it can travel in a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
