/*
 * Server-to-client damage popup: which entity, how much, and whether it was critical, written and
 * read back in the same int, float, boolean order.
 */
package com.example.xianxia_cultivation.network;

import net.minecraft.network.FriendlyByteBuf;

public record ClientboundDamageNumberPacket(int entityId, float amount, boolean critical) {
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeFloat(this.amount);
        buffer.writeBoolean(this.critical);
    }

    public static ClientboundDamageNumberPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundDamageNumberPacket(buffer.readInt(), buffer.readFloat(), buffer.readBoolean());
    }
}
