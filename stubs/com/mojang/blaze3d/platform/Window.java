// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

/** A window of 854 by 480 pixels at GUI scale 1. */
public class Window {
    public int m_85443_() {
        return 854;
    }

    public int m_85444_() {
        return 480;
    }
}
