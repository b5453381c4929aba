// Stand-in for Forge.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only the spec.
 */
public record ModConfig(ForgeConfigSpec getSpec) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
