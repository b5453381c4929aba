// Stand-in for Minecraft.
// The mod writes some fields under their obfuscated names and reads others under their
// official ones; onUpdateAbilities and the host keep each pair equal.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
    public boolean f_35935_;
    public boolean mayfly;
    public boolean f_35936_;

    public void setFlying(boolean value) {
        flying = f_35935_ = value;
    }

    public void setMayfly(boolean value) {
        mayfly = f_35936_ = value;
    }
}
