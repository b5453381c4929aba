// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import java.util.*;

public abstract class Player extends LivingEntity {
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public boolean creative;
    public boolean spectator;

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Records a copy in dropped instead of spawning an item entity in the world; the flag is
     * ignored.
     */
    public void m_36176_(ItemStack stack, boolean traceItem) {
        dropped.add(stack.copy());
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    /** Sends the abilities to the client; here it only brings the official names in line. */
    public void m_6885_() {
        abilities.setFlying(abilities.f_35935_);
        abilities.setMayfly(abilities.f_35936_);
    }
}
