// Stand-in for Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Minecraft's SoundInstance is an interface, not a class.
 */
public abstract class SoundInstance {
    protected final ResourceLocation location;
    protected boolean looping;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;

    protected SoundInstance(SoundEvent event) {
        location = event.getLocation();
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
