/*
 * Mod entry point. The constructor registers the item, effect and sound registries on the mod
 * event bus, subscribes this instance so commonSetup gets called, and registers the client config
 * spec from ClientConfig. Network messages are registered later, during common setup.
 */
package com.example.xianxia_cultivation;

import com.example.xianxia_cultivation.client.ClientConfig;
import com.example.xianxia_cultivation.network.ModNetwork;
import com.example.xianxia_cultivation.registry.ModEffects;
import com.example.xianxia_cultivation.registry.ModItems;
import com.example.xianxia_cultivation.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("xianxia_cultivation")
public final class XianxiaCultivation {
    public XianxiaCultivation() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        // Without this, the instance method commonSetup below is never invoked and ModNetwork
        // never registers.
        modEventBus.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers ModNetwork.register to the main thread, after the parallel setup
        // phase.
        event.enqueueWork(ModNetwork::register);
    }
}
