/*
 * The application entry class: it hands Tinker App's class name, the loader class and all patch
 * types, and the app runs through that delegate.
 */
package com.velrirex.pelveza.config;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class WrapperApplication extends TinkerApplication {
    public WrapperApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.velrirex.pelveza.config.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
