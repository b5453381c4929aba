// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

/** Key codes as GLFW numbers them: letters are their upper-case character codes. */
public final class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_C = 67;
    public static final int KEY_G = 71;
    public static final int KEY_J = 74;
    public static final int KEY_K = 75;
    public static final int KEY_P = 80;
    public static final int KEY_V = 86;
    public static final int KEY_ESCAPE = 256;

}
