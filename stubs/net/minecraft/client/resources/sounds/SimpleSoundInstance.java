// Stand-in for Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance extends SoundInstance {
    private SimpleSoundInstance(SoundEvent event, float pitch, float volume) {
        super(event);
        this.pitch = pitch;
        this.volume = volume;
    }

    /**
     * Minecraft also makes it relative, unattenuated.
     */
    public static SimpleSoundInstance forUI(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event, pitch, volume);
    }
}
