/*
 * Server-to-client breakthrough notice carrying a realm and a stage. decode must read the enum and
 * then the int, in the order encode writes them, or the fields shift.
 */
package com.example.xianxia_cultivation.network;

import com.example.xianxia_cultivation.capability.CultivationRealm;

import net.minecraft.network.FriendlyByteBuf;

public record ClientboundAdvancementEffectPacket(CultivationRealm realm, int stage) {
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeEnum(this.realm);
        buffer.writeInt(this.stage);
    }

    public static ClientboundAdvancementEffectPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundAdvancementEffectPacket(buffer.readEnum(CultivationRealm.class), buffer.readInt());
    }
}
