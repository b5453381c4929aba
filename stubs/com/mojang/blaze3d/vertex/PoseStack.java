// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import org.joml.*;

import java.util.*;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f()));
    }

    public Pose last() {
        return stack.peek();
    }

    public void m_85836_() {
        stack.push(new Pose(new Matrix4f(stack.peek().pose())));
    }

    public void m_85849_() {
        stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        stack.peek().pose().translate(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        stack.peek().pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        stack.peek().pose().rotate(rotation);
    }

    /**
     * Pose keeps only the position matrix, while Minecraft's Pose also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
