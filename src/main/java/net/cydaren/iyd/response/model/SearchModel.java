/*
 * Holds one search history entry: a time value and the text.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 搜索历史model
 */
public class SearchModel implements Serializable{

    long mTimeMillion;
    String mText;
}
