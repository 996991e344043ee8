package com.velladex.base.util.permission.rom;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the vendor system from its system properties.
 */
public class RomIdentifier {

    private static Rom rom;

    public static Rom getRom() {
        if (rom == null) {
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                rom = Rom.MIUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                rom = Rom.EMUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
                rom = Rom.ColorOS;
            } else if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
                rom = Rom.FuntouchOS;
            } else if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                rom = Rom.Flyme;
            } else {
                rom = Rom.Other;
            }
        }
        return rom;
    }

    static String getProp(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
