/*
 * Passes text through the static Converter when one is set, otherwise returns it unchanged; null
 * or empty input gives "".
 */
package com.velrirex.pelveza.text;

import android.text.TextUtils;

/**
 * 文字转换器
 */
public class TextConverter {

    /**
     * 文本转换接口
     */
    public interface Converter {

        public String convert(String text);
    }

    private static Converter converter = null;

    public static String convert(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : converter != null ? converter.convert(text.toString()) : text.toString();
    }
}
