/*
 * Robolectric tests that check the app's generated resource ids against its packaged resources.
 * They check that each id resolves to its own name, that the manifest label, icon and theme match
 * ids, that the splash theme resolves its window colours, and that some settings and files load by
 * id. Every test reads through one application context and its Resources, which JUnit sets up
 * afresh for each test instance.
 */
package com.quatevo.ecpermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style fields use underscores where style names use dots, so the field
                // Theme_App_SplashScreen is expected as Theme.App.SplashScreen; other types keep
                // the field name unchanged.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getInt(null) reads the static id, and the expected full name has the form
                // package:type/name, for example com.quatevo.ecpermit:string/app_name.
                assertEquals("com.quatevo.ecpermit:" + type.getSimpleName() + "/" + name,
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void applicationTakesNameIconAndThemeFromManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("ecpermit", info.loadLabel(context.getPackageManager()).toString());
        // The loaded label alone could come from a literal, so this also pins it to the string
        // resource.
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void splashThemeKeepsAppColoursOverItsBackground() {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // The order in this array fixes the getColor indices below as 0, 1 and 2; an unresolved
        // attribute yields the default 0.
        TypedArray values = theme.obtainStyledAttributes(new int[] {
            android.R.attr.windowBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
        assertEquals(resources.getColor(R.color.splashscreen_background, null), values.getColor(0, 0));
        assertEquals(resources.getColor(R.color.colorPrimary, null), values.getColor(1, 0));
        assertEquals(resources.getColor(R.color.colorPrimaryDark, null), values.getColor(2, 0));
        // The TypedArray must not be read after recycle, so every value is taken first.
        values.recycle();
        assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", resources.getString(R.string.expo_splash_screen_status_bar_translucent));
    }

    @Test
    public void settingsReadByIdHoldTheirValues() {
        assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        assertEquals("light", resources.getString(R.string.expo_system_ui_user_interface_style));
        // 0xffffffff is the int -1, opaque white in ARGB.
        assertEquals(0xffffffff, resources.getColor(R.color.notification_icon_color, null));
    }

    @Test
    public void filesOpenById() throws Exception {
        assertNotNull(context.getDrawable(R.drawable.notification_icon));
        try (InputStream font = resources.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
            // The test expects an empty raw file, so the first read returns end of stream.
            assertEquals(-1, font.read());
        }
    }
}
