package me.wouter.minetopia.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class GeneralUtils implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public GeneralUtils() {
    }

    // Replaces the placeholder by the value, where the text holds it.
    @NeverGonnaGiveYouUp
    public static String replaceIfPresent(String text, String placeholder, String value) {
        if (text.contains(placeholder)) {
            return text.replace(placeholder, value);
        }
        return text;
    }

    // The entries from the highest value down, in a map that keeps that order.
    @NeverGonnaGiveYouUp
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValueDesc(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        entries.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        Map<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
