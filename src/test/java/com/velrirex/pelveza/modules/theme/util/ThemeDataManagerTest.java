/*
 * Switches the theme through ThemeConfigManager, reloads ThemeDataManager and then reads the
 * colour that a freshly inflated tool layout gives its title bar. useTheme sets the config before
 * it calls reload, because the reloaded data is what newly inflated views reflect. restore puts
 * the default theme back after each test, so later tests do not inherit a skin.
 */
package com.velrirex.pelveza.modules.theme.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.zsoft.calendar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeDataManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void useTheme(String theme) {
        ThemeConfigManager.getInstance(context).setTheme(theme);
        ThemeDataManager.getInstance(context).reload(context);
    }

    private int toolBarColour() {
        // The background is cast to ColorDrawable, so the title bar must get a plain colour from
        // the theme; any other drawable fails the test.
        return ((ColorDrawable) LayoutInflater.from(context).inflate(R.layout.fragment_tool, null)
                .findViewById(R.id.tool_title_bar).getBackground()).getColor();
    }

    @After
    public void restore() {
        useTheme(ThemeDataManager.DEFAULT_THEME);
    }

    @Test
    public void themeColoursAreAppliedAndTheChosenThemeIsKept() {
        useTheme(ThemeDataManager.DEFAULT_THEME);
        assertEquals(0xFFC83C2F, toolBarColour());
        useTheme(ThemeDataManager.OS7_SKIN01_THEME);
        assertEquals(0xFF3F7FD0, toolBarColour());
        // Keys the skin leaves out keep their default colour.
        assertEquals(0xFF69B1FF, ThemeDataManager.getInstance(context).getNotifyBadgeColor());
    }
}
