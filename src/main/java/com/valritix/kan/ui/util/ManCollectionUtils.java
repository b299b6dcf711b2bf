/*
 * Builds copies of string maps ordered by value, and the input map is left unchanged.
 */
package com.valritix.kan.ui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Работа с коллекциями для списков выбора.
 */
public class ManCollectionUtils {

    public static Map<String, String> sortMapByValues(Map<String, String> map) {
        // Uses case-sensitive ordering.
        return sortMapByValues(map, false);
    }

    /**
     * @return новая карта в порядке значений; ignoreCase - без учёта регистра
     */
    public static Map<String, String> sortMapByValues(Map<String, String> map, final boolean ignoreCase) {
        // The entries are copied into a list so they can be sorted.
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // compareTo orders by character code, so "Zebra" comes before "apple" unless
                // ignoreCase is set. A null value throws NullPointerException, and
                // Collections.sort keeps equal values in source order.
                return ignoreCase ? o1.getValue().compareToIgnoreCase(o2.getValue()) : o1.getValue().compareTo(o2.getValue());
            }
        });
        // LinkedHashMap keeps insertion order, so the sorted order survives; a plain HashMap would
        // lose it.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
