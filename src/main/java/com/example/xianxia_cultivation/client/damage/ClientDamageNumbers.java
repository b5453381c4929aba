/*
 * Queues damage numbers that arrive from the server and draws them in the world until they age
 * out. add stamps each packet with the current value of a private tick counter. The client tick
 * handler advances that counter and drops entries that have reached the lifetime. The render
 * handler runs once per frame at the after-particles stage and turns each entry's age, including
 * the partial tick, into its height and position. All three share the static list and counter.
 */
package com.example.xianxia_cultivation.client.damage;

import com.example.xianxia_cultivation.client.hud.CultivationHudOverlay;
import com.example.xianxia_cultivation.network.ClientboundDamageNumberPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Damage amounts that float up from above their entity for 40 client ticks, gold when critical.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientDamageNumbers {
    /**
     * With the rise speed below, a number ends 40 × 0.03 = 1.2 blocks above where it started.
     */
    private static final int LIFETIME_TICKS = 40;
    private static final float RISE_PER_TICK = 0.03F;
    /**
     * Entries stay in arrival order. Only the tick handler removes them.
     */
    private static final List<DamageNumber> NUMBERS = new ArrayList<>();
    private static long clientTicks;

    private ClientDamageNumbers() {
    }

    public static void add(ClientboundDamageNumberPacket message) {
        // Each packet becomes its own entry, even if an identical one is already showing.
        NUMBERS.add(new DamageNumber(message, clientTicks));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            clientTicks++;
            // An entry spawned at tick 100 is removed in the tick that brings the counter to 140,
            // so it is drawn at ages 0 through 39 plus the partial tick.
            NUMBERS.removeIf(number -> clientTicks - number.spawnTick() >= LIFETIME_TICKS);
        }
    }

    /**
     * Each number faces the camera, 0.5 blocks above its entity plus the rise of its age.
     */
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The return on an empty list comes before any buffers are fetched.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || NUMBERS.isEmpty()) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        Vec3 camera = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
        for (DamageNumber number : NUMBERS) {
            // The entity is looked up by id every frame. If it is not loaded, the entry is skipped
            // for that frame but still ages out.
            Entity entity = minecraft.f_91073_.m_6815_(number.packet().entityId());
            if (entity == null) {
                continue;
            }
            // For example, 10 whole ticks plus a partial tick of 0.5 gives an age of 10.5, which
            // is a rise of 0.315 blocks.
            float age = clientTicks - number.spawnTick() + event.getPartialTick();
            String text = CultivationHudOverlay.formatHealth(number.packet().amount());
            pose.m_85836_();
            // The pose stack is camera-relative, so the camera position is subtracted from the
            // world position.
            pose.m_85837_(entity.getX() - camera.x,
                    entity.getY() + entity.getBbHeight() + 0.5D + age * RISE_PER_TICK - camera.y,
                    entity.getZ() - camera.z);
            pose.mulPose(event.getCamera().rotation());
            // Each font pixel becomes 1/40 of a block, and x and y are flipped so the text reads
            // upright after the camera rotation.
            pose.m_85841_(-0.025F, -0.025F, 0.025F);
            // The text is shifted left by half its width to centre it. The packed light value
            // draws it at full brightness.
            font.drawInBatch(text, -font.m_92895_(text) / 2.0F, 0.0F,
                    number.packet().critical() ? 0xFFFFD447 : 0xFFFFFFFF, true, pose.last().pose(), buffers,
                    Font.DisplayMode.SEE_THROUGH, 0, 0xF000F0);
            pose.m_85849_();
        }
        // Everything queued in the loop is flushed in a single call.
        buffers.endBatch();
    }

    private record DamageNumber(ClientboundDamageNumberPacket packet, long spawnTick) {
    }
}
