package com.example.xianxia_cultivation;

import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.capability.ICultivationData;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import runner.Host;

/**
 * Loads the mod through the stand-in host once, and gives each test a newly joined player.
 */
public abstract class ModTest {
    protected ServerPlayer player;

    @BeforeAll
    static void startHost() throws Exception {
        Host.start();
    }

    @BeforeEach
    void joinWorld() {
        this.player = Host.login();
        Host.LOG.clear();
    }

    /**
     * Runs a command as the op player and gives the last line it printed, or null.
     */
    protected static String run(String command) {
        Host.LOG.clear();
        Host.command(command);
        return Host.LOG.isEmpty() ? null : Host.LOG.get(Host.LOG.size() - 1);
    }

    protected ICultivationData data() {
        return this.player.getCapability(CultivationProvider.CULTIVATION).orElse(null);
    }

    protected String missionStatus(int id) {
        return data().getMissionData().m_128469_("Mission_" + id).m_128461_("Status");
    }
}
