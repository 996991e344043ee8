/*
 * Lazily created singleton that reports whether the current ROM from RomIdentifier is Rom.MIUI,
 * ColorOS or FuntouchOS; those three return true and every other ROM returns false.
 */
package com.velladex.core.util;

import com.velladex.base.util.permission.rom.Rom;
import com.velladex.base.util.permission.rom.RomIdentifier;

/**
 * 后台启动 activity 针对不同机型进行限制
 * <p/>
 * 支持小米,ColorOS,FuntouchOS(vivo)
 */
public class BackgroundActManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BackgroundActManager manager;

    public static BackgroundActManager getInstance() {
        if (null == manager) {
            synchronized (BackgroundActManager.class) {
                if (null == manager) {
                    manager = new BackgroundActManager();
                }
            }
        }
        return manager;
    }

    /**
     * Only a null argument leads to the ROM check; any non-null object gives false whatever the
     * ROM.
     */
    public boolean needPermission(Object o) {
        if (o == null) {
            return needPermission();
        }
        return false;
    }

    public boolean needPermission() {
        Rom rom = RomIdentifier.getRom();
        switch (rom) {
            case MIUI:
            case ColorOS:
            case FuntouchOS:
                return true;
            default:
                return false;
        }
    }
}
