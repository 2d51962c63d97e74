/*
 * Wraps a map in a Serializable box so it can travel as one extra. The box keeps its own
 * LinkedHashMap copy taken in the constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries a map of query parameters through an Intent extra (getSerializableExtra).
 */
public class MapBox<K, V> implements Serializable {

    private Map<K, V> map;

    public MapBox(Map<K, V> map) {
        // A copy, so the box stays serializable and keeps the caller's order.
        this.map = new LinkedHashMap<K, V>(map);
    }

    /**
     * Returns the internal copy itself, so edits made through it change the box.
     */
    public Map<K, V> getMap() {
        return map;
    }
}
