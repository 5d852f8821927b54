/*
 * Turns player deaths into a permanent loss of maximum health once a configurable number of
 * in-game days has passed, and can put players who run out of hearts into spectator mode pinned to
 * their death spot. The death handler raises the death count, saves the position and sets
 * NeedsHealthSync. The respawn handler then uses that flag to work out and apply the new maximum
 * health, which it stores as PlayerHealth. The login, game-mode and player-tick handlers read
 * PlayerHealth and IsLockedSpectator to restore the limit and keep spectators in place.
 * Client-only handlers let shift+scroll change the healing value on the healer item and clear the
 * action-bar hint when it is put away.
 */
package net.lorbelia;

import net.lorbelia.configuration.LikeHardcoreServerConfigConfiguration;
import net.lorbelia.init.LikeHardcoreModItems;
import net.lorbelia.network.LikeHardcoreModVariables;
import net.lorbelia.network.PacketHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "lorbelia")
public class LikeHardcoreManager {
    // fallback values
    private static final int FALLBACK_BASE_HEARTS = 10;
    private static final int FALLBACK_DEATHS_STEP = 3;
    private static final int FALLBACK_MIN_HEARTS = 0;
    private static final double FALLBACK_DELAY_DAYS = 0;
    /**
     * Client-side copy of the main-hand stack from the previous client tick, compared each tick to
     * notice when the player switches away from the healer.
     */
    private static ItemStack lastStack = ItemStack.EMPTY;

    /**
     * Returns the configured base heart count, or 10 if reading the config value throws
     * NullPointerException; each getter below follows the same pattern with its own fallback.
     */
    private static int getBaseHearts() {
        try {
            return LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get();
        } catch (NullPointerException e) {
            return FALLBACK_BASE_HEARTS;
        }
    }

    private static int getDeathsPerHeartLost() {
        try {
            return LikeHardcoreServerConfigConfiguration.DEATHS_PER_HEART_LOST.get();
        } catch (NullPointerException e) {
            return FALLBACK_DEATHS_STEP;
        }
    }

    private static int getMinHearts() {
        try {
            return LikeHardcoreServerConfigConfiguration.MIN_HEARTS.get();
        } catch (NullPointerException e) {
            return FALLBACK_MIN_HEARTS;
        }
    }

    private static double getDelayDays() {
        try {
            return LikeHardcoreServerConfigConfiguration.START_DELAY_DAYS.get();
        } catch (NullPointerException e) {
            return FALLBACK_DELAY_DAYS;
        }
    }

    private static boolean enableSpectator() {
        try {
            return LikeHardcoreServerConfigConfiguration.ENABLE_SPECTATOR_ON_ZERO_HEARTS.get();
        } catch (NullPointerException e) {
            return true;
        }
    }

    private static boolean showRespawnMsg() {
        try {
            return LikeHardcoreServerConfigConfiguration.SHOW_RESPAWN_MESSAGE.get();
        } catch (NullPointerException e) {
            return true;
        }
    }
    private static boolean showJoinMsg() {
        try {
            return LikeHardcoreServerConfigConfiguration.SHOW_JOIN_MESSAGE.get();
        } catch (NullPointerException e) {
            return false;
        }
    }

    private static boolean broadcastLoss() {
        try {
            return LikeHardcoreServerConfigConfiguration.BROADCAST_HEART_LOSS.get();
        } catch (NullPointerException e) {
            return false;
        }
    }

    private static boolean lockedSpectator() {
        try {
            return LikeHardcoreServerConfigConfiguration.LOCKED_SPECTATOR.get();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * True only when the world's total game time in days is strictly greater than the delay, e.g.
     * a delay of 1.5 means game time must pass 36,000 ticks; with a delay of 0, tick 0 itself
     * still returns false.
     */
    private static boolean canStart(ServerPlayer player) {
        // 24,000 ticks = 1 in-game day
        return (player.level().getGameTime() / 24000.0) > getDelayDays();
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only counts the death and remembers where it happened; health is not changed until
        // respawn, which checks NeedsHealthSync. The saved position becomes the anchor if the
        // player is later locked as a spectator, and IsLockedSpectator is cleared so respawn
        // decides it again.
        if (event.getEntity() instanceof ServerPlayer player && canStart(player)) {
            if (!player.isCreative() && !player.isSpectator()) {
                LikeHardcoreModVariables.PlayerVariables cap = player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);
                cap.PlayerDeaths += 1;
                cap.NeedsHealthSync = true;

                cap.LockedX = player.getX();
                cap.LockedY = player.getY();
                cap.LockedZ = player.getZ();
                cap.IsLockedSpectator = false;

                cap.syncPlayerVariables(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && canStart(player)) {
            LikeHardcoreModVariables.PlayerVariables cap = player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);
            if (cap.NeedsHealthSync) {
                int step = getDeathsPerHeartLost();

                // Compute how many hearts lost before and after this death
                int lostHeartsOld = Math.floorDiv((int) cap.PlayerDeaths - 1, step);
                int lostHeartsNew = Math.floorDiv((int) cap.PlayerDeaths, step);

                // Hearts remaining
                int heartsBefore = getBaseHearts() - lostHeartsOld;
                int heartsAfter = getBaseHearts() - lostHeartsNew;

                // Health points are hearts times two and are clamped at the minimum: base 10 with
                // 1 heart lost gives 18.0; base 10 with 12 lost gives max(-4, 0) = 0.0 when the
                // minimum is 0.
                double newMax = Math.max((getBaseHearts() - lostHeartsNew) * 2.0, getMinHearts() * 2.0);

                cap.PlayerHealth = newMax;
                cap.NeedsHealthSync = false;

                // Apply new max health
                AttributeInstance maxHealthAttr = player.getAttribute(Attributes.MAX_HEALTH);
                if (maxHealthAttr != null) {
                    maxHealthAttr.setBaseValue(newMax);
                }
                // The player respawns at full health for the new, lower maximum.
                player.setHealth((float) newMax);
                cap.syncPlayerVariables(player);

                // Broadcast heart loss message if enabled
                if (lostHeartsNew > lostHeartsOld) {
                    broadcastHeartLoss(player, heartsBefore, heartsAfter);
                }

                // Handle minimum hearts
                if (newMax <= getMinHearts() * 2 && !player.isCreative() && enableSpectator()) {
                    player.setGameMode(GameType.SPECTATOR);
                    lastMessage(player);

                    // The player is only pinned when locked spectator is configured; the anchor is
                    // the position saved in onPlayerDeath.
                    if (lockedSpectator()) {
                        cap.IsLockedSpectator = true;
                        cap.syncPlayerVariables(player);
                    }
                } else {
                    if (showRespawnMsg()) sendLivesMessage(player, cap);
                }

                if (!player.level().isClientSide()) {
                    player.hurtTime = 0;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Re-applies the stored PlayerHealth as the maximum health on each login and lowers
        // current health if it is above that limit.
        if (event.getEntity() instanceof ServerPlayer player && canStart(player)) {
            LikeHardcoreModVariables.PlayerVariables cap = player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);
            double max = cap.PlayerHealth;
            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(max);

            if (player.getHealth() > (float) max) player.setHealth((float) max);
            if (!event.getEntity().level().isClientSide()) player.hurtTime = 0;

            // Same out-of-hearts rule as on respawn, so a player who logs back in with no hearts
            // is put back into spectator.
            if (max <= getMinHearts() * 2 && !player.isCreative() && enableSpectator()) {
                player.setGameMode(GameType.SPECTATOR);
                lastMessage(player);

                if (lockedSpectator()) {
                    cap.IsLockedSpectator = true;
                    cap.syncPlayerVariables(player);
                }
            } else {
                if (showJoinMsg()) sendLivesMessage(player, cap);
            }
        }
    }

    @SubscribeEvent
    public static void onGameModeChange(PlayerEvent.PlayerChangeGameModeEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && canStart(player)) {
            // Only switches to survival or adventure are checked; moves into creative or spectator
            // pass through. A blocked switch is cancelled and the player is forced back to
            // spectator with the no-hearts message.
            if (event.getNewGameMode() != GameType.CREATIVE && event.getNewGameMode() != GameType.SPECTATOR) {
                LikeHardcoreModVariables.PlayerVariables cap = player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);

                if ((cap.PlayerHealth <= getMinHearts() * 2 && enableSpectator()) || (cap.IsLockedSpectator && lockedSpectator())) {
                    event.setCanceled(true);
                    player.setGameMode(GameType.SPECTATOR);
                    lastMessage(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player && canStart(player)) {
            LikeHardcoreModVariables.PlayerVariables cap = player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);
            if (!cap.IsLockedSpectator) return;
            if (!lockedSpectator()) return;
            if (player.gameMode.getGameModeForPlayer() != GameType.SPECTATOR) return;

            double dx = player.getX() - cap.LockedX;
            double dy = player.getY() - cap.LockedY;
            double dz = player.getZ() - cap.LockedZ;

            // The squared distance is compared to 4.0, so moving more than 2 blocks from the
            // anchor teleports the player back, e.g. dx = 1.5, dy = 1.5 gives 4.5. Velocity is
            // zeroed every tick either way.
            if (dx * dx + dy * dy + dz * dz > 4.0) {
                player.connection.teleport(cap.LockedX, cap.LockedY, cap.LockedZ,
                        player.getYRot(), player.getXRot());
                dontMove(player);
            }
            player.setDeltaMovement(0.0, 0.0, 0.0);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();
        if (!level.isClientSide() && level.dimension() == Level.OVERWORLD) {
            LikeHardcoreModVariables.MapVariables vars = LikeHardcoreModVariables.MapVariables.get(event.getLevel());
            double delayDays = getDelayDays();
            if (!vars.DelayDaysFinished && delayDays != 0) {
                if ((level.getGameTime() / 24000.0) >= delayDays) {
                    for (Player player : level.players()) {
                        if (player instanceof ServerPlayer serverPlayer) {
                            delayFinished(serverPlayer);
                        }
                    }
                    vars.DelayDaysFinished = true;
                    vars.syncData(event.getLevel());
                }
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        ItemStack stack = player.getMainHandItem();
        if (player.isShiftKeyDown() && stack.getItem() == LikeHardcoreModItems.HEALER.get()) {
            event.setCanceled(true);
            int direction = event.getScrollDeltaY() > 0 ? 1 : -1;

            int currentFactor = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                    .copyTag()
                    .getInt("healing");
            int newFactor = currentFactor + direction;

            PacketDistributor.sendToServer(new PacketHandler.ScrollData(newFactor));
            player.displayClientMessage(Component.literal("§7" + newFactor + (direction == 1 ? " ↑" : " ↓")), true);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        ItemStack currentStack = player.getMainHandItem();

        if (!ItemStack.matches(currentStack, lastStack)) {
            if (lastStack.getItem() == LikeHardcoreModItems.HEALER.get() &&
                    currentStack.getItem() != LikeHardcoreModItems.HEALER.get()) {
                player.displayClientMessage(Component.literal(""), true);
            }

            lastStack = currentStack.copy();
        }
    }

    /**
     * Hearts are half the stored health, truncated. deathsUntilNext is step minus deaths mod step:
     * step 3 with 4 deaths gives 2, and with 3 or 0 deaths gives 3.
     */
    private static void sendLivesMessage(ServerPlayer player, LikeHardcoreModVariables.PlayerVariables cap) {
        int heartsLeft = (int)(cap.PlayerHealth / 2);
        int deathsSoFar = (int)cap.PlayerDeaths;
        int step = getDeathsPerHeartLost();
        int deathsUntilNext = step - (Math.floorMod(deathsSoFar, step));

        player.sendSystemMessage(Component.literal(String.format(
                "§e[Like Hardcore] §7Hearts left: §c%d§7 Deaths until next heart loss: §c%d",
                heartsLeft, deathsUntilNext)));
    }

    /**
     * Sent on respawn, on login and on each blocked game-mode switch, so a player can see it more
     * than once.
     */
    private static void lastMessage(ServerPlayer player) {
        player.sendSystemMessage(Component.literal("§e[Like Hardcore] §7You have no hearts left."));
    }

    private static void delayFinished(ServerPlayer player){
        player.sendSystemMessage(Component.literal("§e[Like Hardcore] §7From now on dying means losing hearts."));
    }

    /**
     * Sent every tick in which the locked spectator is teleported back.
     */
    private static void dontMove(ServerPlayer player) {
        player.sendSystemMessage(Component.literal("§e[Like Hardcore] §7You cannot move."));
    }

    /**
     * Sends the message to every online player only when broadcasting is enabled; false sends it
     * to chat rather than the action bar.
     */
    private static void broadcastHeartLoss(ServerPlayer player, int heartsBefore, int heartsAfter) {
        if (!broadcastLoss()) return;

        player.getServer().getPlayerList().broadcastSystemMessage(
                Component.literal(String.format(
                        "§e[Like Hardcore] §7%s §clost a heart §7(%d → %d)",
                        player.getGameProfile().getName(),
                        heartsBefore,
                        heartsAfter
                )),
                false
        );
    }
}
