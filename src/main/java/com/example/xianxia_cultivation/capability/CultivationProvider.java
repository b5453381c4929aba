/*
 * Exposes one CultivationData per provider as the CULTIVATION capability. getCapability returns
 * the same lazy wrapper for that capability from any side, and an empty optional for every other
 * capability. NBT save and load go straight to the data.
 */
package com.example.xianxia_cultivation.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class CultivationProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * The anonymous CapabilityToken subclass carries the ICultivationData type so that
     * CapabilityManager.get can resolve the capability.
     */
    public static final Capability<ICultivationData> CULTIVATION = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final ICultivationData data = new CultivationData();
    private final LazyOptional<ICultivationData> optional = LazyOptional.of(() -> this.data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == CULTIVATION ? this.optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return this.data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.data.deserializeNBT(nbt);
    }
}
