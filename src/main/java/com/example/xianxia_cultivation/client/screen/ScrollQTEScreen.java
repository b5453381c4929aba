/*
 * Runs a timed key-sequence challenge. The constructor sets the time limit to the challenge type's
 * ticks per key times the sequence length. keyPressed moves forward on a match and fails on any
 * other key. tick counts elapsed ticks and fails once the limit is reached. Both paths go through
 * finish, which sends the result only once, with the batch id and fragment count it was given, and
 * then closes the screen. The render method shows typed progress and a shrinking time bar.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.network.ModNetwork;
import com.example.xianxia_cultivation.technique.TechniqueChallengeType;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The scroll mini-game: type the sequence's keys in order before the time runs out. A wrong key
 * or the time limit fails; either way the result goes to the server and the screen closes.
 */
public final class ScrollQTEScreen extends Screen {
    private static final int PANEL_WIDTH = 300;
    private static final int PANEL_HEIGHT = 110;
    private static final int BORDER = 0xFF1E3C72;
    private static final int BACKGROUND = 0xEE0A1428;
    private static final int TITLE = 0xFFF2C85B;
    private static final int TEXT = 0xFFE8F2FF;
    private static final int DONE = 0xFF66FF99;
    private static final int ACCENT = 0xFF36D9FF;

    private final TechniqueChallengeType segmentType;
    private final UUID batchId;
    private final String sequence;
    private final int fragmentCount;
    private final int timeLimitTicks;
    private int elapsedTicks;
    /**
     * This is the index of the next expected character, which also equals the number of keys typed
     * correctly so far.
     */
    private int position;
    /**
     * This latch stops a second result from being sent.
     */
    private boolean finished;

    public ScrollQTEScreen(TechniqueChallengeType segmentType, UUID batchId, String sequence, int fragmentCount) {
        super(Component.m_237115_("cultivation.screen.scroll.title"));
        this.segmentType = segmentType;
        this.batchId = batchId;
        this.sequence = sequence;
        this.fragmentCount = fragmentCount;
        // For example, 10 ticks per key with a 5-character sequence gives a limit of 50 ticks.
        this.timeLimitTicks = segmentType.ticksPerKey() * sequence.length();
    }

    /**
     * Key codes of letters and digits are their upper-case characters.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Every key press is compared with the expected character, so any other key, Escape
        // included, fails the challenge. The superclass handler is never called.
        if (keyCode != Character.toUpperCase(this.sequence.charAt(this.position))) {
            this.finish(false);
        } else if (++this.position == this.sequence.length()) {
            this.finish(true);
        }
        return true;
    }

    @Override
    public void tick() {
        // With a limit of 50, ticks 1 through 49 continue and the 50th fails.
        if (++this.elapsedTicks >= this.timeLimitTicks) {
            this.finish(false);
        }
    }

    private void finish(boolean success) {
        // Both a key press and a tick can reach this method, so the latch keeps the server from
        // getting two results.
        if (this.finished) {
            return;
        }
        this.finished = true;
        ModNetwork.sendScrollResult(this.batchId, this.fragmentCount, success);
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int x = (this.f_96543_ - PANEL_WIDTH) / 2;
        int y = (this.f_96544_ - PANEL_HEIGHT) / 2;
        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, BORDER);
        graphics.m_280509_(x + 2, y + 2, x + PANEL_WIDTH - 2, y + PANEL_HEIGHT - 2, BACKGROUND);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 12, y + 10, TITLE, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_(this.segmentType.getTranslationKey()), x + 12, y + 24, TEXT, false);

        // Typed keys turn green; the rest stay white, spaced out in the middle of the panel.
        int keyX = x + (PANEL_WIDTH - this.sequence.length() * 14) / 2;
        // The row takes 14 px per key. Five keys span 70 px and start at x + 115.
        for (int index = 0; index < this.sequence.length(); index++) {
            graphics.m_280056_(this.f_96547_, String.valueOf(Character.toUpperCase(this.sequence.charAt(index))),
                    keyX + index * 14, y + 50, index < this.position ? DONE : TEXT, true);
        }

        int barWidth = PANEL_WIDTH - 24;
        // The bar shows the time remaining, and the clamp keeps it from going negative. For
        // example, a bar 276 px wide with a limit of 50 and 20 ticks elapsed gives 276 × 30 / 50 =
        // 165.6, which rounds to 166 px.
        int left = Math.round(barWidth * Math.max(0, this.timeLimitTicks - this.elapsedTicks) / (float) this.timeLimitTicks);
        // The grey track is drawn first, and the cyan remaining part is drawn over it.
        graphics.m_280509_(x + 12, y + 80, x + 12 + barWidth, y + 86, 0xA0182028);
        graphics.m_280509_(x + 12, y + 80, x + 12 + left, y + 86, ACCENT);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
