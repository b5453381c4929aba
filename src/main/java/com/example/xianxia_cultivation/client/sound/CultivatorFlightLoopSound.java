/*
 * A looping sound that moves to the local player's position on every sound tick and stops itself
 * when the player dies. stopLoop lets outside code end it. The constructor places the sound at the
 * player right away, so playback starts in the right spot.
 */
package com.example.xianxia_cultivation.client.sound;

import com.example.xianxia_cultivation.registry.ModSounds;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

/**
 * The looping flight sound, kept at the player's position until stopped.
 */
public class CultivatorFlightLoopSound extends AbstractTickableSoundInstance {
    private final LocalPlayer player;

    public CultivatorFlightLoopSound(LocalPlayer player) {
        super(ModSounds.FLIGHT_LOOP.get());
        this.player = player;
        this.looping = true;
        this.volume = 0.6F;
        this.follow();
    }

    @Override
    public void tick() {
        if (!this.player.isAlive()) {
            // The method returns right after stopping, so a stopped sound is not moved again.
            this.stop();
            return;
        }
        this.follow();
    }

    public void stopLoop() {
        this.stop();
    }

    private void follow() {
        this.x = this.player.getX();
        this.y = this.player.getY();
        this.z = this.player.getZ();
    }
}
