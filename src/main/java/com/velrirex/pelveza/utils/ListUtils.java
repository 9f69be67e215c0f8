/*
 * Reads a list item, returning null instead of throwing when the list is null or empty or the
 * position is out of range.
 */
package com.velrirex.pelveza.utils;

import java.util.List;

public class ListUtils {
    public static <T> T getOrNull(List<T> list, int position) {
        return (list == null || list.isEmpty() || position >= list.size() || position < 0) ? null : list.get(position);
    }
}
