// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Posted after the key's press has been counted on its key mappings. */
    public static class Key extends InputEvent {
    }
}
