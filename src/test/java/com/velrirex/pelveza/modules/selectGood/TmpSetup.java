package com.velrirex.pelveza.modules.selectGood;

import android.content.Context;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.RuntimeEnvironment;

public class TmpSetup {
    public static void init() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.velrirex.pelveza.config.App.context = context;
        File db = context.getDatabasePath("saa.db");
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("databases/saa.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
