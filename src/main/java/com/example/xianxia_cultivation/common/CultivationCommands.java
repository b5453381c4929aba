/*
 * Registers the `css` command tree and sends each subcommand to a private handler that edits the
 * executing player's cultivation capability. Most handlers first get the player, then turn string
 * or number arguments into enum values, throwing one of the static exception types before anything
 * changes. They then update the capability data inside ifPresent and reapply attribute modifiers
 * where stats depend on the change. Last, they sync the player to itself and to tracking clients
 * and broadcast feedback. Mission subcommands turn a category and a 1-based number into a registry
 * id and hand off to CultivationQuestManager. Reroll and talent subcommands hand off to
 * CommonForgeEvents.
 */
package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.ConstitutionType;
import com.example.xianxia_cultivation.capability.CultivationData;
import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.capability.CultivationTalent;
import com.example.xianxia_cultivation.capability.CultivationTrait;
import com.example.xianxia_cultivation.capability.ICultivationData;
import com.example.xianxia_cultivation.capability.PlayerRace;
import com.example.xianxia_cultivation.mission.Mission;
import com.example.xianxia_cultivation.mission.MissionRegistry;
import com.example.xianxia_cultivation.mission.MissionType;
import com.example.xianxia_cultivation.network.ModNetwork;
import com.example.xianxia_cultivation.registry.ModEffects;
import com.example.xianxia_cultivation.registry.ModItems;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xianxia_cultivation", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CultivationCommands {
    /**
     * Each exception type wraps one translation key. Handlers call create() on it to abort a
     * command with that message, and they do this before any capability data is written.
     */
    private static final SimpleCommandExceptionType INVALID_TALENT =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_talent"));
    private static final SimpleCommandExceptionType INVALID_TRAIT =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_trait"));
    private static final SimpleCommandExceptionType INVALID_REALM =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_realm"));
    private static final SimpleCommandExceptionType INVALID_STAGE =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_stage"));
    private static final SimpleCommandExceptionType INVALID_ABILITY =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_ability"));
    private static final SimpleCommandExceptionType INVALID_RACE =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_race"));
    private static final SimpleCommandExceptionType INVALID_CONSTITUTION =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_constitution"));
    /**
     * Only setFormMastery uses this one, and it throws before the player is even looked up.
     */
    private static final SimpleCommandExceptionType INVALID_FORM =
            new SimpleCommandExceptionType(Component.m_237115_("command.xianxia_cultivation.invalid_form"));

    /**
     * The class only holds static handlers, so it is never instantiated.
     */
    private CultivationCommands() {
    }

    /**
     * Builds the entire command tree in one pass and registers it once at the end. Brigadier calls
     * each executes lambda with the parsed arguments. A CommandSyntaxException thrown by a handler
     * ends that run and reports the wrapped message.
     */
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // The argument bounds here (realm 0..5, stage 0..15) only limit what the parser accepts.
        // realmFromId and validateStage then narrow the values further. So a realm id inside 0..5
        // with a stage above that realm's getMaxStage still fails in setRealmStage.
        var setRealm = Commands.m_82127_("setRealm")
                .then(Commands.m_82129_("realm_id", IntegerArgumentType.integer(0, 5))
                        .then(Commands.m_82127_("stage")
                                .then(Commands.m_82129_("stage_id", IntegerArgumentType.integer(0, 15))
                                        .executes(context -> setRealmStage(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "realm_id"),
                                                IntegerArgumentType.getInteger(context, "stage_id")
                                        )))));

        // The requires predicate on the root applies to every child, so a source that fails the
        // level-2 check can neither see nor run any css subcommand. The suggestion arrays are only
        // hints, not limits. For example, parseRace also accepts "pure-dragon" and
        // parseConstitution also accepts "natural_spiritual_body", though neither is suggested.
        // addQi and addRerolls take unbounded integers, so negative amounts reach their handlers.
        // addComprehension rejects values below 0.01. Mission numbers must be at least 1, and
        // mastery levels at least 0.
        var root = Commands.m_82127_("css")
                .requires(source -> source.m_6761_(2))
                .then(setRealm)
                .then(Commands.m_82127_("addQi")
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                .executes(context -> addQi(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "amount")
                                ))))
                .then(Commands.m_82127_("addComprehension")
                        .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg(0.01D))
                                .executes(context -> addComprehension(
                                        context.getSource(),
                                        DoubleArgumentType.getDouble(context, "amount")
                                ))))
                .then(Commands.m_82127_("reset")
                        .executes(context -> reset(context.getSource())))
                .then(Commands.m_82127_("setRace")
                        .then(Commands.m_82129_("race_name", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                        new String[]{"human", "dragon", "pure_dragon"},
                                        builder
                                ))
                                .executes(context -> setRace(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "race_name")
                                ))))
                .then(Commands.m_82127_("setConst")
                        .then(Commands.m_82129_("constitution_name", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                        new String[]{
                                                "common_spiritual_body",
                                                "strong_spiritual_body",
                                                "superior_spiritual_body",
                                                "divine_spiritual_body"
                                        },
                                        builder
                                ))
                                .executes(context -> setConstitution(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "constitution_name")
                                ))))
                .then(Commands.m_82127_("giveItems")
                        .executes(context -> giveItems(context.getSource())))
                .then(Commands.m_82127_("reroll")
                        .executes(context -> reroll(context.getSource())))
                .then(Commands.m_82127_("setTalent")
                        .then(Commands.m_82129_("talent", StringArgumentType.word())
                                .then(Commands.m_82129_("trait", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                                CultivationTrait.commandNames(),
                                                builder
                                        ))
                                        .executes(context -> setTalent(
                                                context.getSource(),
                                                StringArgumentType.getString(context, "talent"),
                                                StringArgumentType.getString(context, "trait")
                                        )))))
                .then(Commands.m_82127_("addRerolls")
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                .executes(context -> addRerolls(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "amount")
                                ))))
                .then(Commands.m_82127_("addAbility")
                        .then(Commands.m_82129_("ability_name", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                        new String[]{"qi_fist"},
                                        builder
                                ))
                                .executes(context -> addAbility(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "ability_name")
                                ))))
                .then(Commands.m_82127_("setMaestry")
                        .then(Commands.m_82127_("technique")
                                .then(Commands.m_82129_("technique_id", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                                new String[]{"qi_fist"},
                                                builder
                                        ))
                                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                                                .executes(context -> setTechniqueMastery(
                                                        context.getSource(),
                                                        StringArgumentType.getString(context, "technique_id"),
                                                        IntegerArgumentType.getInteger(context, "level")
                                                )))))
                        .then(Commands.m_82127_("form")
                                .then(Commands.m_82129_("form_id", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(
                                                new String[]{"pure_dragon"},
                                                builder
                                        ))
                                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                                                .executes(context -> setFormMastery(
                                                        context.getSource(),
                                                        StringArgumentType.getString(context, "form_id"),
                                                        IntegerArgumentType.getInteger(context, "level")
                                                )))))
                        .then(Commands.m_82127_("const")
                                .then(Commands.m_82129_("constitution_tier", IntegerArgumentType.integer(0))
                                        .executes(context -> setConstitutionMastery(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "constitution_tier")
                                        )))))
                .then(Commands.m_82127_("skipmission")
                        .then(Commands.m_82129_("category", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(new String[]{"main", "secondary"}, builder))
                                .then(Commands.m_82129_("number", IntegerArgumentType.integer(1))
                                        .executes(context -> skipMission(
                                                context.getSource(),
                                                StringArgumentType.getString(context, "category"),
                                                IntegerArgumentType.getInteger(context, "number")
                                        )))))
                .then(Commands.m_82127_("completemission")
                        .then(Commands.m_82129_("category", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82967_(new String[]{"main", "secondary"}, builder))
                                .then(Commands.m_82129_("number", IntegerArgumentType.integer(1))
                                        .executes(context -> completeMission(
                                                context.getSource(),
                                                StringArgumentType.getString(context, "category"),
                                                IntegerArgumentType.getInteger(context, "number")
                                        )))));

        // The tree is registered only after all children are attached. A node added to root after
        // this call would not be part of the registered command.
        event.getDispatcher().register(root);
    }

    /**
     * Returns Brigadier's result count: 1 only when the quest manager reports a change, otherwise
     * 0. A missionId of 0 means resolveMissionId has already sent its own failure message, so
     * nothing more is reported here.
     */
    private static int skipMission(CommandSourceStack source, String category, int number) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        int missionId = resolveMissionId(source, category, number);
        if (missionId == 0) {
            return 0;
        }
        // When the manager returns false, the command yields 0 with no feedback from this method.
        boolean changed = CultivationQuestManager.skipMission(player, missionId);
        if (changed) {
            source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.skip_mission", category, number), true);
            return 1;
        }
        return 0;
    }

    /**
     * Same flow as skipMission, but it calls CultivationQuestManager.completeMission and uses the
     * complete_mission feedback key.
     */
    private static int completeMission(CommandSourceStack source, String category, int number) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        int missionId = resolveMissionId(source, category, number);
        if (missionId == 0) {
            return 0;
        }
        boolean changed = CultivationQuestManager.completeMission(player, missionId);
        if (changed) {
            source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.complete_mission", category, number), true);
            return 1;
        }
        return 0;
    }

    // Returns 0 when the category or the 1-based mission number is invalid.
    private static int resolveMissionId(CommandSourceStack source, String category, int number) {
        // Matching the category is case-insensitive. An unknown category returns null, and this
        // method turns that into 0 after sending the category error.
        MissionType type = missionType(category);
        if (type == null) {
            source.m_81352_(Component.m_237115_("command.xianxia_cultivation.invalid_mission_category"));
            return 0;
        }
        // Numbers count missions within the chosen category, in registry iteration order. For
        // example, with a registry ordered [main A, secondary B, main C], "main 2" resolves to C's
        // id and "secondary 1" to B's.
        List<Mission> missions = MissionRegistry.MISSIONS.stream().filter(mission -> mission.type() == type).toList();
        // The error message includes the category size, so the user sees the valid range. An empty
        // category fails every number, because size is 0.
        if (number < 1 || number > missions.size()) {
            source.m_81352_(Component.m_237110_("command.xianxia_cultivation.invalid_mission_number", number, missions.size()));
            return 0;
        }
        return missions.get(number - 1).id();
    }

    /**
     * Lower-cases with Locale.ROOT so matching does not depend on the server's default locale. Any
     * other input maps to null.
     */
    private static MissionType missionType(String category) {
        return switch (category.toLowerCase(Locale.ROOT)) {
            case "main" -> MissionType.MAIN;
            case "secondary" -> MissionType.SECONDARY;
            default -> null;
        };
    }

    /**
     * Realm and stage are both checked before the capability is touched, so an invalid pair leaves
     * the data unchanged. If the player has no capability, the block does not run, but success is
     * still broadcast and 1 returned.
     */
    private static int setRealmStage(CommandSourceStack source, int realmId, int stageId) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        CultivationRealm realm = realmFromId(realmId);
        int stage = validateStage(realm, stageId);

        // Realm and stage are written before updateDefenseOnLevelUp and the max-qi lookup. The new
        // max qi becomes the progress requirement, floored at 1 so it is never zero. Progress is
        // set to the current qi as it is, so it can already exceed the requirement. Meditation is
        // cancelled, and modifiers are reapplied before the sync so clients receive the updated
        // attributes.
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.setRealm(realm);
            data.setCultivationStage(stage);
            data.updateDefenseOnLevelUp(stage, false);
            int maxQi = maxQiForRealmStage(data, realm, stage);
            data.setMaxQi(maxQi);
            data.setRealmProgressRequired(Math.max(1, maxQi));
            data.setRealmProgress(data.getQi());
            data.setMaxStamina(100);
            // Raises stamina to at least the new cap of 100 but never lowers it, so a value above
            // 100 is kept.
            data.setStamina(Math.max(data.getStamina(), 100));
            data.setMeditationTicks(0);
            data.setMeditating(false);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            ModNetwork.syncToTrackingAndSelf(player);
        });

        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_realm", realmId, stage), true);
        return 1;
    }

    /**
     * Adds the amount straight to qi with no clamp to max qi. Progress then mirrors qi against a
     * requirement equal to max qi, floored at 1.
     */
    private static int addQi(CommandSourceStack source, int amount) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            // A mortal is first promoted to Qi Condensation stage 1. In the same step it gets the
            // MORTAL talent, the DISCIPLINED trait, the stage-1 max qi, full stamina of 100, an
            // unrolled talent and zero rerolls. This means the added qi always lands on a
            // cultivating realm.
            if (data.getRealm() == CultivationRealm.MORTAL) {
                data.setRealm(CultivationRealm.QI_CONDENSATION);
                data.setCultivationStage(1);
                data.setTalent(CultivationTalent.MORTAL);
                data.setTrait(CultivationTrait.DISCIPLINED);
                data.updateDefenseOnLevelUp(1, true);
                data.setMaxQi(maxQiForRealmStage(data, CultivationRealm.QI_CONDENSATION, 1));
                data.setMaxStamina(100);
                data.setStamina(100);
                data.setTalentRolled(false);
                data.setRemainingRerolls(0);
                CultivationAttributes.applyEffectiveModifiers(player, data);
            }
            // The result is not limited: a negative amount can push qi below zero, and a large one
            // past max qi or int range.
            data.setQi(data.getQi() + amount);
            data.setRealmProgressRequired(Math.max(1, data.getMaxQi()));
            data.setRealmProgress(data.getQi());
            ModNetwork.syncToTrackingAndSelf(player);
        });
        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.add_qi", amount), true);
        return 1;
    }

    /**
     * The reported gain is the difference measured before and after addDaoComprehension, so
     * feedback shows what was actually applied rather than the requested amount. The gain packet
     * is sent only when that difference is positive. Feedback is sent inside ifPresent, so a
     * player without the capability gets no message, but the command still returns 1.
     */
    private static int addComprehension(CommandSourceStack source, double amount) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            double before = data.getDaoComprehension();
            data.addDaoComprehension(amount);
            double gained = data.getDaoComprehension() - before;
            if (gained > 0.0D) {
                ModNetwork.sendDaoGain(player, gained);
            }
            ModNetwork.syncToTrackingAndSelf(player);
            source.m_288197_(() -> Component.m_237110_(
                    "command.xianxia_cultivation.add_comprehension",
                    formatDecimal(gained),
                    formatDecimal(data.getDaoComprehension())
            ), true);
        });
        return 1;
    }

    /**
     * Resets by serializing a freshly constructed CultivationData and loading that NBT into the
     * player's existing capability. The instance stays the same, but its stored fields are
     * replaced with defaults. The race and qi-color choice flags are then forced to false whatever
     * the defaults hold.
     */
    private static int reset(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.deserializeNBT(new CultivationData().serializeNBT());
            data.setHasChosenRace(false);
            data.setHasChosenQiColor(false);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            // Modifiers are reapplied before this line, so health is filled to the new maximum
            // rather than the old one.
            player.m_21153_(player.m_21233_());
            // Players excluded by the two mode checks keep their ability flags. For everyone else,
            // two ability flags are cleared and the abilities are pushed to the client.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
            // Removes the two mod effects and clears RealmSuppressionHandler's entry for this
            // player, so no status from before the reset carries over.
            player.m_21195_(ModEffects.QI_DEVIATION.get());
            player.m_21195_(ModEffects.DRAGON_EXHAUSTION.get());
            RealmSuppressionHandler.clear(player.m_20148_());
            ModNetwork.syncToTrackingAndSelf(player);
        });
        source.m_288197_(() -> Component.m_237115_("command.xianxia_cultivation.reset"), true);
        return 1;
    }

    /**
     * The race is parsed before the capability is read, so an unknown name throws and nothing is
     * modified.
     */
    private static int setRace(CommandSourceStack source, String raceName) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        PlayerRace race = parseRace(raceName);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            // Keeps the same fraction of health across the maximum change. The old maximum is
            // floored at 1 to avoid division by zero, and the ratio is clamped to 0..1. After
            // modifiers are reapplied, health is set to the new maximum times the ratio, floored
            // at 1. For example, 10 of 20 health with a new maximum of 30 gives 15.
            float oldMaximum = Math.max(1.0F, player.m_21233_());
            float healthRatio = Math.max(0.0F, Math.min(1.0F, player.m_21223_() / oldMaximum));
            data.setRace(race);
            data.setHasChosenRace(true);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            player.m_21153_(Math.max(1.0F, player.m_21233_() * healthRatio));
            ModNetwork.syncToTrackingAndSelf(player);
        });
        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_race", Component.m_237115_(race.getTranslationKey())), true);
        return 1;
    }

    /**
     * Assigning a constitution also marks it as assigned and inactive, so an active constitution
     * is switched off. Health is rescaled with the same ratio method as setRace.
     */
    private static int setConstitution(CommandSourceStack source, String constitutionName) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        ConstitutionType constitution = parseConstitution(constitutionName);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            float oldMaximum = Math.max(1.0F, player.m_21233_());
            float healthRatio = Math.max(0.0F, Math.min(1.0F, player.m_21223_() / oldMaximum));
            data.setConstitution(constitution);
            data.setHasAssignedConstitution(true);
            data.setConstitutionActive(false);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            player.m_21153_(Math.max(1.0F, player.m_21233_() * healthRatio));
            ModNetwork.syncToTrackingAndSelf(player);
        });
        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_constitution", Component.m_237115_(constitution.getTranslationKey())), true);
        return 1;
    }

    /**
     * Grants a fixed kit of single pills and cauldrons plus 64 of each herb tier, with each stack
     * routed through giveOrDrop.
     */
    private static int giveItems(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        giveOrDrop(player, new ItemStack(ModItems.QI_UNLOCKING_PILL.get()));
        giveOrDrop(player, new ItemStack(ModItems.ALCHEMY_CAULDRON.get()));
        giveOrDrop(player, new ItemStack(ModItems.SPIRIT_HERB_TIER_1.get(), 64));
        giveOrDrop(player, new ItemStack(ModItems.SPIRIT_HERB_TIER_2.get(), 64));
        giveOrDrop(player, new ItemStack(ModItems.SPIRIT_HERB_TIER_3.get(), 64));
        source.m_288197_(() -> Component.m_237115_("command.xianxia_cultivation.give_items"), true);
        return 1;
    }

    /**
     * Rerolling is fully handled by CommonForgeEvents.rerollTalent. This handler only finds the
     * player and broadcasts the generic reroll message.
     */
    private static int reroll(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        CommonForgeEvents.rerollTalent(player);
        source.m_288197_(() -> Component.m_237115_("command.xianxia_cultivation.reroll"), true);
        return 1;
    }

    /**
     * Talent and trait are both parsed before anything is applied. So a valid talent with an
     * invalid trait throws INVALID_TRAIT and leaves the player unchanged.
     */
    private static int setTalent(CommandSourceStack source, String talentName, String traitName) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        CultivationTalent talent = parseTalent(talentName);
        CultivationTrait trait = parseTrait(traitName);
        CommonForgeEvents.setTalentAndTrait(player, talent, trait);
        source.m_288197_(() -> Component.m_237110_(
                "command.xianxia_cultivation.set_talent",
                Component.m_237115_(talent.getTranslationKey()),
                Component.m_237115_(trait.getTranslationKey())
        ), true);
        return 1;
    }

    /**
     * The amount is passed on unbounded, including zero or negative values. Any clamping happens
     * in CommonForgeEvents.addRerolls.
     */
    private static int addRerolls(CommandSourceStack source, int amount) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        CommonForgeEvents.addRerolls(player, amount);
        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.add_rerolls", amount), true);
        return 1;
    }

    /**
     * qi_fist is the only accepted ability. Granting it keeps an existing mastery level of 1 or
     * more and existing points of 0 or more, and raises lower values to 1 and 0. Running it twice
     * therefore changes nothing the second time.
     */
    private static int addAbility(CommandSourceStack source, String abilityName) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        validateAbilityName(abilityName);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.setHasQiFist(true);
            data.setQiFistMasteryLevel(Math.max(1, data.getQiFistMasteryLevel()));
            data.setQiFistMasteryPoints(Math.max(0, data.getQiFistMasteryPoints()));
            ModNetwork.syncToTrackingAndSelf(player);
        });
        source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.add_ability", Component.m_237115_("cultivation.screen.skills.qi_fist_name")), true);
        return 1;
    }

    /**
     * Unlike addAbility, this overwrites the level with the argument and resets points to 0.
     * Feedback reads the level back from the data, so it shows whatever value the setter actually
     * stored.
     */
    private static int setTechniqueMastery(CommandSourceStack source, String techniqueId, int level) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        validateAbilityName(techniqueId);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.setHasQiFist(true);
            data.setQiFistMasteryLevel(level);
            data.setQiFistMasteryPoints(0);
            ModNetwork.syncToTrackingAndSelf(player);
            source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_mastery.technique", techniqueId, data.getQiFistMasteryLevel()), true);
        });
        return 1;
    }

    /**
     * The form id is checked case-insensitively before the player lookup. Any form other than
     * pure_dragon fails without touching the capability.
     */
    private static int setFormMastery(CommandSourceStack source, String formId, int level) throws CommandSyntaxException {
        if (!"pure_dragon".equalsIgnoreCase(formId)) {
            throw INVALID_FORM.create();
        }
        ServerPlayer player = getPlayer(source);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            float oldMaximum = Math.max(1.0F, player.m_21233_());
            float healthRatio = Math.max(0.0F, Math.min(1.0F, player.m_21223_() / oldMaximum));
            // Mastery affects attributes, so modifiers are reapplied and health is rescaled by the
            // ratio taken before the change.
            data.setPartialDragonTransformationMastery(level);
            data.setPartialDragonTransformationMasteryPoints(0);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            player.m_21153_(Math.max(1.0F, player.m_21233_() * healthRatio));
            ModNetwork.syncToTrackingAndSelf(player);
            source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_mastery.form", formId, data.getPartialDragonTransformationMastery()), true);
        });
        return 1;
    }

    /**
     * Takes no id because it targets the player's single constitution mastery. Level and points
     * are handled the same way as in setFormMastery, including the health rescale.
     */
    private static int setConstitutionMastery(CommandSourceStack source, int level) throws CommandSyntaxException {
        ServerPlayer player = getPlayer(source);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            float oldMaximum = Math.max(1.0F, player.m_21233_());
            float healthRatio = Math.max(0.0F, Math.min(1.0F, player.m_21223_() / oldMaximum));
            data.setConstitutionMasteryLevel(level);
            data.setConstitutionMasteryPoints(0);
            CultivationAttributes.applyEffectiveModifiers(player, data);
            player.m_21153_(Math.max(1.0F, player.m_21233_() * healthRatio));
            ModNetwork.syncToTrackingAndSelf(player);
            source.m_288197_(() -> Component.m_237110_("command.xianxia_cultivation.set_mastery.constitution", data.getConstitutionMasteryLevel()), true);
        });
        return 1;
    }

    /**
     * All handlers call this first so that any exception from resolving the source as a player
     * ends the command before data is touched.
     */
    private static ServerPlayer getPlayer(CommandSourceStack source) throws CommandSyntaxException {
        return source.m_81375_();
    }

    /**
     * Turns the double into a decimal string without scientific notation or trailing zeros. For
     * example, 2.0 becomes "2" and 0.0001 becomes "0.0001", where Double.toString would give
     * "1.0E-4".
     */
    private static String formatDecimal(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * When the inventory insert returns false, the same stack object is passed to the drop call.
     */
    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    /**
     * The required qi for a realm and stage is used directly as the max qi for that stage.
     */
    private static int maxQiForRealmStage(ICultivationData data, CultivationRealm realm, int stage) {
        return CultivationQiMath.getRequiredQi(realm, stage);
    }

    /**
     * byCommandId always returns a realm, so an id with no match is detected by comparing the
     * returned realm's command id with the input and throwing when they differ.
     */
    private static CultivationRealm realmFromId(int realmId) throws CommandSyntaxException {
        CultivationRealm realm = CultivationRealm.byCommandId(realmId);
        if (realm.getCommandId() != realmId) {
            throw INVALID_REALM.create();
        }
        return realm;
    }

    /**
     * Mortal allows stage 0, while every other realm starts at 1, and all realms end at
     * getMaxStage. For example, with a max of 9, stages 0 and 10 throw and 1..9 pass.
     */
    private static int validateStage(CultivationRealm realm, int stageId) throws CommandSyntaxException {
        int minStage = realm == CultivationRealm.MORTAL ? 0 : 1;
        int maxStage = realm.getMaxStage();
        if (stageId < minStage || stageId > maxStage) {
            throw INVALID_STAGE.create();
        }
        return stageId;
    }

    /**
     * A numeric string selects the first talent, in enum order, whose tier equals the number, and
     * throws if none matches. Any other string goes to byName. Its result is accepted when its
     * enum name equals the input ignoring case, or when the input is one of the four listed
     * aliases.
     */
    private static CultivationTalent parseTalent(String talentName) throws CommandSyntaxException {
        try {
            int tier = Integer.parseInt(talentName);
            for (CultivationTalent talent : CultivationTalent.values()) {
                if (talent.getTier() == tier) {
                    return talent;
                }
            }
            throw INVALID_TALENT.create();
        } catch (NumberFormatException ignored) {
            CultivationTalent talent = CultivationTalent.byName(talentName);
            if (talent.name().equalsIgnoreCase(talentName)
                    || talentName.equalsIgnoreCase("bad")
                    || talentName.equalsIgnoreCase("good")
                    || talentName.equalsIgnoreCase("excellent")
                    || talentName.equalsIgnoreCase("impuro")) {
                return talent;
            }
            throw INVALID_TALENT.create();
        }
    }

    /**
     * byCommandName signals an unknown name with null, and this method turns that into
     * INVALID_TRAIT.
     */
    private static CultivationTrait parseTrait(String traitName) throws CommandSyntaxException {
        CultivationTrait trait = CultivationTrait.byCommandName(traitName);
        if (trait == null) {
            throw INVALID_TRAIT.create();
        }
        return trait;
    }

    /**
     * Null becomes the empty string, then input is trimmed and lower-cased, so " Dragon " matches.
     * The empty string falls to default and throws.
     */
    private static PlayerRace parseRace(String raceName) throws CommandSyntaxException {
        String normalized = raceName == null ? "" : raceName.trim().toLowerCase(Locale.ROOT);
        return switch (normalized) {
            case "human" -> PlayerRace.HUMAN;
            case "dragon", "pure_dragon", "pure-dragon" -> PlayerRace.DRAGON;
            default -> throw INVALID_RACE.create();
        };
    }

    /**
     * Hyphens become underscores after trimming and lower-casing, so "Strong-Spiritual-Body"
     * matches strong_spiritual_body. Two names map to NATURAL_SPIRITUAL_BODY.
     */
    private static ConstitutionType parseConstitution(String constitutionName) throws CommandSyntaxException {
        String normalized = constitutionName == null ? "" : constitutionName.trim().toLowerCase(Locale.ROOT).replace('-', '_');
        return switch (normalized) {
            case "natural_spiritual_body", "common_spiritual_body" -> ConstitutionType.NATURAL_SPIRITUAL_BODY;
            case "strong_spiritual_body" -> ConstitutionType.STRONG_SPIRITUAL_BODY;
            case "superior_spiritual_body" -> ConstitutionType.SUPERIOR_SPIRITUAL_BODY;
            case "divine_spiritual_body" -> ConstitutionType.DIVINE_SPIRITUAL_BODY;
            default -> throw INVALID_CONSTITUTION.create();
        };
    }

    /**
     * The comparison ignores case, so "QI_FIST" also passes.
     */
    private static void validateAbilityName(String abilityName) throws CommandSyntaxException {
        if (!"qi_fist".equalsIgnoreCase(abilityName)) {
            throw INVALID_ABILITY.create();
        }
    }
}
