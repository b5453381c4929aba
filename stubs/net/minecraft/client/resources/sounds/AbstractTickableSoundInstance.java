// Stand-in for Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public abstract class AbstractTickableSoundInstance extends SoundInstance {
    private boolean stopped;

    /**
     * Minecraft also takes source and random.
     */
    protected AbstractTickableSoundInstance(SoundEvent event) {
        super(event);
    }

    public boolean m_7801_() {
        return stopped;
    }

    protected final void stop() {
        stopped = true;
    }

    public abstract void tick();
}
