// Stand-in for Minecraft.
package net.minecraft.network;

import net.minecraft.nbt.CompoundTag;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/** A packet's contents as typed values, read back in the order written; a read of the wrong type fails. */
public class FriendlyByteBuf {
    private final Queue<Object> values = new ArrayDeque<>();

    private FriendlyByteBuf write(Object value) {
        values.add(value);
        return this;
    }

    private <T> T read(Class<T> type) {
        return type.cast(values.remove());
    }

    public FriendlyByteBuf writeInt(int value) {
        return write(value);
    }

    public int readInt() {
        return read(Integer.class);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return write(value);
    }

    public float readFloat() {
        return read(Float.class);
    }

    public FriendlyByteBuf writeDouble(double value) {
        return write(value);
    }

    public double readDouble() {
        return read(Double.class);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return write(value);
    }

    public boolean readBoolean() {
        return read(Boolean.class);
    }

    public FriendlyByteBuf writeUtf(String value) {
        return write(value);
    }

    public String readUtf() {
        return read(String.class);
    }

    public FriendlyByteBuf writeUUID(UUID value) {
        return write(value);
    }

    public UUID readUUID() {
        return read(UUID.class);
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return write(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        // A null tag fails here, where Minecraft writes an empty marker for it and readNbt returns
        // null.
        return write(tag.copy());
    }

    public CompoundTag readNbt() {
        return read(CompoundTag.class);
    }
}
