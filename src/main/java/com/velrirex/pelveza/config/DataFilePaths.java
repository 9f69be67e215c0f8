/*
 * Absolute paths to four text data files in the app's internal files directory, built once when
 * the class is first loaded.
 */
package com.velrirex.pelveza.config;

import java.io.File;

public class DataFilePaths {

    /**
     * Class initialisation calls App.getContext(), so touching this class before App.onCreate sets
     * the context fails.
     */
    public static final String restFilePath =
            App.getContext().getFilesDir().getAbsolutePath() + File.separator + "rest.txt";
    public static final String weekendFilePath =
            App.getContext().getFilesDir().getAbsolutePath() + File.separator + "weekend.txt";

    public static final String toolkitFilePath =
            App.getContext().getFilesDir().getAbsolutePath() + File.separator + "toolkit.txt";

    public static final String dailyFilePath =
            App.getContext().getFilesDir().getAbsolutePath() + File.separator + "daily.txt";
}
