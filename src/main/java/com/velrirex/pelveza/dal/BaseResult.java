/*
 * Common base for JSON results: status 200 means success, and a request and expiry time bound when
 * the result counts as valid.
 */
package com.velrirex.pelveza.dal;

import com.google.gson.annotations.Expose;
import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

public class BaseResult implements IJsonObject {

    @Expose
    protected long status;

    public long requestTime;
    public long expiredTime;

    public boolean isSuccess() {
        return status == 200;
    }

    public boolean isValid() {
        // Valid only while now is after requestTime and before expiredTime; both default to 0, so
        // a result with neither set is never valid.
        return System.currentTimeMillis() < expiredTime && requestTime < System.currentTimeMillis();
    }
}
