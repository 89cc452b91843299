package com.evtedor.campus.component.rxbus.event;

/**
 * Carries a font type code, FONT_DARK or FONT_LIGHT, and defaults to light.
 */
public class StatusFontEvent {
    public static final int FONT_DARK = 0;
    public static final int FONT_LIGHT = 1;
    public int type = FONT_LIGHT;
}
