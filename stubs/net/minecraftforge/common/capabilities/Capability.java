// Stand-in for Forge.
package net.minecraftforge.common.capabilities;

/** A key under which providers hand out one kind of data. */
public final class Capability<T> {
}
