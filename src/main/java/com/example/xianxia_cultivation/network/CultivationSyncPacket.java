package com.example.xianxia_cultivation.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * A player's whole cultivation state, as serializeNBT writes it, for the client's cache.
 */
public record CultivationSyncPacket(int entityId, CompoundTag data) {
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeNbt(this.data);
    }

    public static CultivationSyncPacket decode(FriendlyByteBuf buffer) {
        return new CultivationSyncPacket(buffer.readInt(), buffer.readNbt());
    }
}
