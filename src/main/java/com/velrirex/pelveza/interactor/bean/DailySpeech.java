/*
 * Has only getters, so content and pic are set solely by reflection-based filling; the static
 * field is one shared copy for all instances.
 */
package com.velrirex.pelveza.interactor.bean;

/**
 * 每日一言，由 Gson 按字段名填充
 */
public class DailySpeech {
    /**
     * 缓存文件中的原始 JSON
     */
    public static String sDailySpeechJson;

    private String content;
    private String pic;

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
