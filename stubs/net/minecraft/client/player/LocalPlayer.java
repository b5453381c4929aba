// Stand-in for Minecraft.
// In the one-process stand-in the local player is the server's player object itself, so health,
// attributes and abilities need no syncing; cultivation data still reaches the client only by packets.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends ServerPlayer {
}
