/*
 * Item of the tool area, built either by hand with a local icon resource or from server JSON with
 * an image address. arrayStrToList is the server path: it parses the JSON array through the Gson
 * returned by App.gsonInstance() and maps each ToolItem to a Model. The static toolKit list is
 * shared by all callers and holds whatever was last assigned to it.
 */
package com.velrirex.pelveza.modules;

import com.google.gson.reflect.TypeToken;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.dal.ToolResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具栏条目：本地条目用图标资源，服务器条目用图片地址
 */
public class Model {
    /**
     * 服务器下发的工具包（toolKitList），启动时从缓存文件读入
     */
    public static List<Model> toolKit;

    private String name;
    private int viewType;
    private String webUrl;
    private long index;
    private long version;
    private String pic;
    private boolean resLocal;
    /**
     * A drawable resource id used when resLocal is true; server items get 0.
     */
    private int iconResId;

    public Model(String name, int viewType, String webUrl, long index, long version, String pic,
                 boolean resLocal, int iconResId) {
        this.name = name;
        this.viewType = viewType;
        this.webUrl = webUrl;
        this.index = index;
        this.version = version;
        this.pic = pic;
        this.resLocal = resLocal;
        this.iconResId = iconResId;
    }

    /**
     * toolKitList 的 JSON 文本（ToolResult.ToolItem 数组）转为条目列表
     */
    public static List<Model> arrayStrToList(String json) {
        List<ToolResult.ToolItem> items = App.gsonInstance().fromJson(json,
                new TypeToken<List<ToolResult.ToolItem>>() {}.getType());
        List<Model> models = new ArrayList<>();
        // Each ToolItem maps one to one in array order; type is narrowed from long to int,
        // resLocal is false and iconResId 0, so these items always show through pic. An empty
        // array yields an empty list.
        for (ToolResult.ToolItem item : items) {
            models.add(new Model(item.getName(), (int) item.getType(), item.getWebUrl(), item.getIndex(),
                    item.getVersion(), item.getLogo(), false, 0));
        }
        return models;
    }

    public String getName() {
        return name;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getPic() {
        return pic;
    }

    public boolean isResLocal() {
        return resLocal;
    }

    public int getIconResId() {
        return iconResId;
    }
}
