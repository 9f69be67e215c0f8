/*
 * Static helpers for the theme directory under the app's files directory: creating it, finding a
 * theme file by name, copying bundled theme assets into it, unpacking a theme zip, and reading and
 * writing text files. copyThemeAssets and unzipConfigs fill the directory that findThemeFile
 * searches, and ThemeDataManager uses that search as its fallback source. parseColor converts the
 * colour strings from theme XML into ints.
 */
package com.velrirex.pelveza.modules.theme.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ThemeFileUtil {
    private static final String THEME_DIR_NAME = "theme";
    private static final String CONFIG_FILE_NAME = "theme_config";


    /**
     * Creates the directory if it is missing, so callers can write into the returned path
     * directly.
     */
    public static String getThemeDir(Context context) {
        File file = new File(context.getFilesDir() + "/" + THEME_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 查找皮肤资源包中的皮肤文件
     *
     * @return theme目录下name相关的文件位置
     */
    public static String findThemeFile(Context context, String name) {
        // Matches when the file name contains the given name, and returns the first hit in
        // listFiles order, which is unspecified; if several names match, which one is returned is
        // not fixed. Returns an empty string when none match.
        File dir = new File(getThemeDir(context));
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains(name)) {
                    return files[i].getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * 将流中的数据转为String
     */
    public static String readStream(InputStream in) {
        if (in == null) {
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
        String line = "";
        StringBuffer buffer = new StringBuffer();

        try {
            // readLine removes line terminators, so the lines are joined with no separator: "a\nb"
            // becomes "ab".
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } catch (Throwable e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    public static int parseColor(String colorStr) {
        // Trims first, so " #FF0000 " parses. Color.parseColor accepts #RRGGBB, #AARRGGBB and some
        // colour names, and throws IllegalArgumentException for anything else.
        return Color.parseColor(colorStr.trim());
    }

    public static long parseThemeConfig(Context context, String config, ThemeDataListener listener) {
        return 0L;
    }

    private static String formatConfigValue(long value) {
        return "";
    }

    private static void updateConfigFile(Context context, long value) {
        new File(getThemeDir(context) + "/" + CONFIG_FILE_NAME);
    }

    /**
     * 读取本地的主题配置文件
     */
    public static void loadThemeConfig(Context context, ThemeDataListener listener) {
        // Does nothing when the config file is missing; otherwise the whole file is read as one
        // string and passed through parseThemeConfig into updateConfigFile.
        File file = new File(getThemeDir(context) + "/" + CONFIG_FILE_NAME);
        if (file.exists()) {
            try {
                updateConfigFile(context, parseThemeConfig(context, readStream(new FileInputStream(file.getAbsolutePath())), listener));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写文件
     */
    public static void writeFile(String content, File file) {
        // Creates the parent directories and the file when needed, then overwrites the contents
        // with the string's bytes in the platform default charset.
        try {
            File out = new File(file.getParent());
            if (!out.exists()) {
                out.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查文件数组中是否包含name子串
     */
    public static boolean containsFileNamed(File[] files, String name) {
        // A null or empty array returns false; otherwise the check is a substring test, the same
        // as findThemeFile.
        if (files == null || files.length == 0) {
            return false;
        }
        for (File f : files) {
            if (f.getName().contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预设主题资源文件（如果不存在的话，就进行拷贝）
     */
    public static void copyThemeAssets(Context context) {
        // Called for its side effect of creating the theme directory before any copy.
        getThemeDir(context);
        AssetManager assetManager = context.getAssets();
        String[] fileNames = null;
        try {
            fileNames = assetManager.list("theme");
            if (fileNames == null || fileNames.length == 0) {
                return;
            }

            for (String name : fileNames) {
                String assetPath = "theme/" + name;
                String[] leaves = assetManager.list(assetPath);
                // Only entries with no children are copied as files, so subfolders under the theme
                // assets folder are skipped.
                if (leaves.length == 0) {
                    copyAssetFile(context, assetPath, getThemeDir(context), name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝Asset中的文件到指定的目录
     *
     * @param context       上下文对象
     * @param assetFileName Asset中的文件位置
     * @param destDir       目标目录
     * @param destFileName  目标文件名称
     */
    public static void copyAssetFile(Context context, String assetFileName, String destDir, String destFileName) {
        String destFilePath = destDir + "/" + destFileName;
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {

            file = new File(destFilePath);
            // Existing files are never overwritten, so a bundled asset that changes under the same
            // name keeps its earlier copy on disk.
            if (!file.exists()) {
                InputStream is = context.getResources().getAssets().open(assetFileName);
                FileOutputStream fos = new FileOutputStream(destFilePath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压缩主题zip文件
     *
     * @param file     主题zip在本地的存储位置
     * @param destPath 最终主题资源存储位置
     */
    public static void unzipConfigs(File file, String destPath) {
        try {
            ZipInputStream zipis = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipis.getNextEntry()) != null) {
                try {
                    int size = 0;
                    byte[] buffer = new byte[1024];
                    String filename = zipEntry.getName();
                    // Only .xml entries are extracted; every other entry is skipped.
                    if (filename != null && filename.endsWith(".xml")) {
                        File out = new File(destPath + "/" + filename);
                        // 跳过解压后会落在目标目录之外的条目
                        if (!out.getCanonicalPath().startsWith(new File(destPath).getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        File parent = new File(out.getParent());
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        final int BUFFER_SIZE = 1024;
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out), BUFFER_SIZE);
                        // On a zip stream, read returns -1 at the end of the current entry, so
                        // each output file receives only that entry's bytes.
                        while ((size = zipis.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, size);
                        }
                        bos.flush();
                        bos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ThemeDataListener {
    }

}
