package com.velladex.base.util.permission.rom;

/**
 * The vendor system of the phone.
 */
public enum Rom {
    MIUI, EMUI, Flyme, ColorOS, FuntouchOS, Other
}
