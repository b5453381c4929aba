// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

import java.util.*;

public abstract class Entity implements ICapabilityProvider {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    protected double x;
    protected double y = 64.0D;
    protected double z;

    public int getId() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Always true here, where Minecraft's gives false once the entity has been removed.
     */
    public boolean isAlive() {
        return true;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Fixed here, where Minecraft takes the height from the entity's current dimensions.
     */
    public float getBbHeight() {
        return 1.8F;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Called by the host with what AttachCapabilitiesEvent collected. */
    public void attachCapability(ICapabilityProvider provider) {
        capabilities.add(provider);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) {
                return result;
            }
        }
        return LazyOptional.empty();
    }
}
