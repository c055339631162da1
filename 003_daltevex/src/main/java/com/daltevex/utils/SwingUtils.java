package com.daltevex.utils;

import com.daltevex.helper.OSHelper;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

public final class SwingUtils {

    private SwingUtils() {
    }

    /**
     * True when the platform's menu shortcut key (Command on macOS, Control elsewhere) is down.
     */
    public static boolean isMenuShortcutKeyDown(InputEvent event) {
        int mask;
        try {
            mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        } catch (HeadlessException e) {
            mask = OSHelper.isMacOSX() ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK;
        }
        return (event.getModifiersEx() & mask) != 0;
    }
}
