/*
 * Sets up the mod's single SimpleChannel and the send helpers that both sides use. register gives
 * each message type a numeric id from nextId in call order, so client and server must register the
 * same types in the same sequence. Client-bound handlers are wrapped by toClient and server-bound
 * ones by toServer. Both wrappers defer the real work to the main thread with enqueueWork and mark
 * the packet handled. Server code pushes state with syncToTrackingAndSelf and sendToPlayer, while
 * the remaining senders use sendToServer.
 */
package com.example.xianxia_cultivation.network;

import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.client.ClientPacketHandlers;
import com.example.xianxia_cultivation.common.CommonForgeEvents;
import com.example.xianxia_cultivation.common.RealmSuppressionHandler;
import com.example.xianxia_cultivation.technique.TechniqueChallengeType;

import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. Client-bound handlers are lambdas rather than method references, so the
 * client classes they name are only loaded when a packet arrives on the client.
 */
public final class ModNetwork {
    /**
     * A connection is accepted only when the other side reports exactly this string, which the two
     * equals predicates check for client and server.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("xianxia_cultivation", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Starts at 0 and rises by one per registered message, so the first registration gets id 0.
     * Inserting a message in the middle renumbers every later one.
     */
    private static int nextId;

    private ModNetwork() {
    }

    public static void register() {
        // In every encoder and decoder pair, the fields are read in the same order they are
        // written. The FriendlyByteBuf write methods return the buffer, which is what lets the
        // chained encoder lambdas work.
        message(CultivationSyncPacket.class, CultivationSyncPacket::encode, CultivationSyncPacket::decode,
                toClient(message -> ClientPacketHandlers.applyCultivationSync(message)));
        message(ClientboundDamageNumberPacket.class, ClientboundDamageNumberPacket::encode, ClientboundDamageNumberPacket::decode,
                toClient(message -> ClientPacketHandlers.addDamageNumber(message)));
        message(ClientboundAdvancementEffectPacket.class, ClientboundAdvancementEffectPacket::encode, ClientboundAdvancementEffectPacket::decode,
                toClient(message -> ClientPacketHandlers.addAdvancementEffect(message)));
        message(DaoGainPacket.class, (message, buffer) -> buffer.writeDouble(message.amount()),
                buffer -> new DaoGainPacket(buffer.readDouble()),
                toClient(message -> ClientPacketHandlers.showDaoGain(message.amount())));
        message(SuppressionShakePacket.class, (message, buffer) -> buffer.writeInt(message.durationTicks()).writeFloat(message.magnitude()),
                buffer -> new SuppressionShakePacket(buffer.readInt(), buffer.readFloat()),
                toClient(message -> ClientPacketHandlers.startSuppressionShake(message.durationTicks(), message.magnitude())));
        // For packets with no fields, the encoder writes nothing and the decoder just builds a new
        // instance.
        message(OpenTalentRollPacket.class, (message, buffer) -> { }, buffer -> new OpenTalentRollPacket(),
                toClient(message -> ClientPacketHandlers.openTalentRollScreen()));
        // The wire order is enum, UUID, string, int, and the decoder mirrors it exactly.
        message(OpenScrollMiniGamePacket.class,
                (message, buffer) -> buffer.writeEnum(message.type()).writeUUID(message.batchId())
                        .writeUtf(message.sequence()).writeInt(message.fragmentCount()),
                buffer -> new OpenScrollMiniGamePacket(buffer.readEnum(TechniqueChallengeType.class), buffer.readUUID(),
                        buffer.readUtf(), buffer.readInt()),
                toClient(message -> ClientPacketHandlers.openScrollMiniGame(message.type(), message.batchId(),
                        message.sequence(), message.fragmentCount())));
        message(OpenElderDialoguePacket.class, (message, buffer) -> buffer.writeInt(message.entityId()),
                buffer -> new OpenElderDialoguePacket(buffer.readInt()),
                toClient(message -> ClientPacketHandlers.openUnknownElderDialogue(message.entityId())));

        // The messages from here down go from client to server, and each handler receives the
        // sending player that toServer resolved.
        message(ToggleQiFistPacket.class, (message, buffer) -> { }, buffer -> new ToggleQiFistPacket(),
                toServer((message, player) -> CommonForgeEvents.toggleQiFist(player)));
        message(ToggleFlightPacket.class, (message, buffer) -> { }, buffer -> new ToggleFlightPacket(),
                toServer((message, player) -> CommonForgeEvents.toggleFlight(player)));
        message(ElderTrainingPacket.class, (message, buffer) -> buffer.writeInt(message.elderEntityId()),
                buffer -> new ElderTrainingPacket(buffer.readInt()),
                toServer((message, player) -> RealmSuppressionHandler.startTraining(player, message.elderEntityId())));
        message(TalentRerollPacket.class, (message, buffer) -> { }, buffer -> new TalentRerollPacket(),
                toServer((message, player) -> CommonForgeEvents.rerollTalent(player)));
        // Writes a UUID, an int and a boolean, and reads them back in that order.
        message(ScrollResultPacket.class,
                (message, buffer) -> buffer.writeUUID(message.batchId()).writeInt(message.fragmentCount()).writeBoolean(message.success()),
                buffer -> new ScrollResultPacket(buffer.readUUID(), buffer.readInt(), buffer.readBoolean()),
                toServer((message, player) -> CommonForgeEvents.applyScrollResult(player, message.fragmentCount(), message.success())));
    }

    /**
     * Sends the player's data to the player and to everyone tracking it.
     */
    public static void syncToTrackingAndSelf(ServerPlayer player) {
        // Nothing is sent if the player has no cultivation capability. Otherwise the whole
        // serialized state goes out with player.getId() as the entity id.
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new CultivationSyncPacket(player.getId(), data.serializeNBT())));
    }

    public static void sendDaoGain(ServerPlayer player, double amount) {
        sendToPlayer(player, new DaoGainPacket(amount));
    }

    public static void sendSuppressionShake(ServerPlayer player, int durationTicks, float magnitude) {
        sendToPlayer(player, new SuppressionShakePacket(durationTicks, magnitude));
    }

    public static void openTalentRollScreen(ServerPlayer player) {
        sendToPlayer(player, new OpenTalentRollPacket());
    }

    /**
     * Delivers to this one player only. The message must be one of the types registered in
     * register for the channel to encode it.
     */
    public static void sendToPlayer(ServerPlayer player, Object message) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * These client-side senders each build a packet and send it to the server, where the matching
     * toServer handler runs it for the sender.
     */
    public static void toggleQiFistSkill() {
        CHANNEL.sendToServer(new ToggleQiFistPacket());
    }

    public static void toggleFlightSkill() {
        CHANNEL.sendToServer(new ToggleFlightPacket());
    }

    public static void sendElderTrainingAction(int elderEntityId) {
        CHANNEL.sendToServer(new ElderTrainingPacket(elderEntityId));
    }

    public static void sendTalentReroll() {
        CHANNEL.sendToServer(new TalentRerollPacket());
    }

    public static void sendScrollResult(UUID batchId, int fragmentCount, boolean success) {
        CHANNEL.sendToServer(new ScrollResultPacket(batchId, fragmentCount, success));
    }

    private static <T> void message(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, T> decoder,
                                    BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        // The post-increment hands out the current id and then advances nextId for the next call.
        CHANNEL.registerMessage(nextId++, type, encoder, decoder, handler);
    }

    /**
     * enqueueWork defers the handler so it runs on the main client thread rather than the network
     * thread. The packet is marked handled at once, before that work runs.
     */
    private static <T> BiConsumer<T, Supplier<NetworkEvent.Context>> toClient(Consumer<T> handler) {
        return (message, context) -> {
            context.get().enqueueWork(() -> handler.accept(message));
            context.get().setPacketHandled(true);
        };
    }

    private static <T> BiConsumer<T, Supplier<NetworkEvent.Context>> toServer(BiConsumer<T, ServerPlayer> handler) {
        return (message, context) -> {
            // The sender is read on the network thread before queuing and captured by the lambda,
            // so the handler gets that player once it runs on the server thread.
            ServerPlayer sender = context.get().getSender();
            context.get().enqueueWork(() -> handler.accept(message, sender));
            context.get().setPacketHandled(true);
        };
    }

    /**
     * This record is public so code outside this class can build it, as the tests do. The private
     * records below can be built only inside ModNetwork.
     */
    public record OpenScrollMiniGamePacket(TechniqueChallengeType type, UUID batchId, String sequence, int fragmentCount) {
    }

    public record OpenElderDialoguePacket(int entityId) {
    }

    private record DaoGainPacket(double amount) {
    }

    private record SuppressionShakePacket(int durationTicks, float magnitude) {
    }

    private record OpenTalentRollPacket() {
    }

    private record ToggleQiFistPacket() {
    }

    private record ToggleFlightPacket() {
    }

    private record ElderTrainingPacket(int elderEntityId) {
    }

    private record TalentRerollPacket() {
    }

    private record ScrollResultPacket(UUID batchId, int fragmentCount, boolean success) {
    }
}
