// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

import java.util.*;

public class KeyMapping {
    /** The mappings that RegisterKeyMappingsEvent registered. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    /** Counts a press on every registered mapping bound to the key. */
    public static void click(int key) {
        REGISTERED.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public Component m_90863_() {
        return Component.m_237113_(key < 256 ? String.valueOf((char) key) : "Key " + key);
    }
}
