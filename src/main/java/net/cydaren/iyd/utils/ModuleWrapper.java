/*
 * Holds a list as one Serializable so it can travel as a single Intent extra; the list reference
 * is stored as passed, so serializing works only if the list and its elements are Serializable.
 */
package net.cydaren.iyd.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 把列表包成 Serializable，放进 Intent 在页面间传递。
 *
 * @param <T> 列表元素（也须可序列化）
 */
public class ModuleWrapper<T> implements Serializable {

    private final List<T> tList;

    public ModuleWrapper(List<T> tList) {
        this.tList = tList;
    }

    public List<T> getTList() {
        return tList;
    }
}
