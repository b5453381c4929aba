// Stand-in for Forge.
package net.minecraftforge.common.capabilities;

public final class CapabilityManager {

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        // A new key on each call; Forge hands out one per type.
        return new Capability<>();
    }
}
