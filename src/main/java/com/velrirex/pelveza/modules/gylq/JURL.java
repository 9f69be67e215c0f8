package com.velrirex.pelveza.modules.gylq;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

public class JURL {
    private String protocol;
    private String action;
    private JsonElement params;
    private String decodedParams;
    private String urlString = "";

    public JURL(String urlString) {
        this.urlString = urlString;
        //protocol
        int idx = urlString.indexOf(":");
        protocol = urlString.substring(0, idx);
        // action
        int pathIdx = urlString.indexOf(":", idx + 2);
        if (pathIdx < 0) {
            action = urlString.substring(idx + 3);
        } else {
            action = urlString.substring(idx + 3, pathIdx);
            // params
            idx = urlString.indexOf(":", pathIdx);
            String paramsString = urlString.substring(idx + 1);
            if (!TextUtils.isEmpty(paramsString)) {
                try {
                    decodedParams = URLDecoder.decode(paramsString, "utf-8");
                    JsonParser parser = new JsonParser();
                    params = parser.parse(decodedParams);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JsonObject getParams() {
        // Gson's getAsJsonObject throws if the parsed params are an array or a primitive.
        return (params==null) ? null : params.getAsJsonObject();
    }

    public String getDecodedParams() {
        return decodedParams;
    }

    public String getUrlString() {
        return urlString;
    }

    @Override
    public String toString() {
        return "JURL{" +
                "protocol='" + protocol + '\'' +
                ", action='" + action + '\'' +
                ", params=" + params +
                ", urlString='" + urlString + '\'' +
                '}';
    }
}
