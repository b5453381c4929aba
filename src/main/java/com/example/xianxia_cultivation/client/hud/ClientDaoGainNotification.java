/*
 * Queues formatted dao-gain messages and draws the live ones when HUD code calls render. show sets
 * each message to expire 60 ticks past a private counter. The client tick handler advances that
 * counter and removes messages that have expired.
 */
package com.example.xianxia_cultivation.client.hud;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * "+amount Dao Comprehension" lines, each shown for 60 client ticks.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientDaoGainNotification {
    private static final int DURATION_TICKS = 60;
    private static final List<Notification> NOTIFICATIONS = new ArrayList<>();
    private static long clientTicks;

    private ClientDaoGainNotification() {
    }

    public static void show(double amount) {
        // Formatting through BigDecimal turns 2.50 into "2.5" and 3.0 into "3", and it avoids
        // exponent form, so 1.0E7 becomes "10000000". A NaN or infinite amount makes
        // BigDecimal.valueOf throw NumberFormatException.
        String text = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        NOTIFICATIONS.add(new Notification(Component.m_237110_("cultivation.hud.dao_gain", text), clientTicks + DURATION_TICKS));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            clientTicks++;
            // A message added at tick 100 expires at 160. It is removed in the tick that brings
            // the counter to 160, so it is visible for 60 ticks.
            NOTIFICATIONS.removeIf(notification -> notification.expiresAt() <= clientTicks);
        }
    }

    /**
     * Stacks the live lines downward from (x, y).
     */
    public static void render(GuiGraphics graphics, Font font, int x, int y) {
        int lineY = y;
        for (Notification notification : NOTIFICATIONS) {
            graphics.m_280614_(font, notification.text(), x, lineY, 0xFFF2C85B, true);
            // Each line takes the font's line height plus a 2 px gap. There is no cap on how many
            // lines are stacked.
            lineY += font.f_92710_ + 2;
        }
    }

    private record Notification(Component text, long expiresAt) {
    }
}
