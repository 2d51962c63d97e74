/*
 * Converts objects to and from JSON through one shared Gson configured with serializeNulls, so
 * null fields are written out. For example, a bean whose name is null becomes {"name":null}
 * instead of {}.
 */
package net.cydaren.iyd.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    private static Gson gson = new GsonBuilder().serializeNulls().create();

    private JsonUtil() {

    }

    /**
     * 传递一个实体类,返回一个json串
     */
    public static <T> String toJsonObj(T t) {
        return gson.toJson(t);
    }


    /**
     * 传递一个实体集合对象,返回一个json串
     */
    public static <T> String toJsonList(List<T> pobjList) {
        return gson.toJson(pobjList);
    }


    /**
     * 传递一个json串,且Object 类型,返回一个实体类
     */
    public static <T> T jsonToObj(String pjson, Class<T> pclass) {
        // Suits only non-generic targets; for collections, use the Type-based methods below.
        return gson.fromJson(pjson, pclass);
    }


    /**
     * 传递一个map对象,返回一个json串
     */
    public static <K, V> String toJsonMap(Map<K, V> pkeyvalue) {
        return gson.toJson(pkeyvalue);
    }

    /*******************以下三个方法为泛型化方法*****************************/

    /**
     * 泛型化后，可以使用循环嵌套
     *
     * @param type  new TypeToken<Map<String, ArrayList<DetailedSubscribe>>>(){}.getType()
     */
    public static <K, V> Map<K, V> jsonToMap(String pjson, Type type) {
        // A Type rather than a Class is needed because erasure drops the element types. Gson
        // builds the elements from the given Type, and the caller's K and V are only an unchecked
        // cast.
        return gson.fromJson(pjson, type);
    }


    /**
     * 泛型化后，可以使用循环嵌套
     *
     * @param type  new TypeToken<List<DetailedSubscribe>>(){}.getType()
     */
    public static <T> List<T> jsonToList(String pjson, Type type) {
        return gson.fromJson(pjson, type);
    }


    /**
     * 泛型化后，可以使用循环嵌套
     *
     * @param type  new TypeToken<ArrayList<String>>(){}.getType()
     */
    public static <T> ArrayList<T> jsonToArrayList(String pjson, Type type) {
        return gson.fromJson(pjson, type);
    }

}
