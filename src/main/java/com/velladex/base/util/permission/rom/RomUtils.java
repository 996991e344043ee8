package com.velladex.base.util.permission.rom;

/**
 * Checks for single vendor systems.
 */
public class RomUtils {

    public static boolean checkIsOppoRom() {
        return RomIdentifier.getRom() == Rom.ColorOS;
    }

    public static boolean checkIsMiuiRom() {
        return RomIdentifier.getRom() == Rom.MIUI;
    }
}
