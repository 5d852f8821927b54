/*
 * Builds the mod on a new mod bus, puts each subscriber class on the bus its annotation names, and
 * points the Minecraft singleton at one server and one client player. It then logs in two server
 * players, the first sharing the client's profile. Each input line goes to run, which posts tick,
 * death and input events or calls item methods and prints the results; main reports a runtime
 * error for that line and keeps reading.
 */
package net.lorbelia.example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import com.mojang.authlib.GameProfile;
import net.lorbelia.LikeHardcoreManager;
import net.lorbelia.LikeHardcoreMod;
import net.lorbelia.init.LikeHardcoreModItems;
import net.lorbelia.network.PacketHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

// The example host: does the game's part for Like Hardcore on the stand-in and reads one command a line, for Steve.
public class LikeHardcoreExample {
	public final MinecraftServer server = new MinecraftServer();
	public final LocalPlayer client = new LocalPlayer(new GameProfile("Steve"));

	public LikeHardcoreExample(Path world) {
		IEventBus modBus = BusBuilder.builder().build();
		// Loads the server config from serverconfig/lorbelia-server.toml under world, or defaults
		// if that file is absent. This must come before any player exists, since PlayerVariables
		// reads BASE_HEARTS when it is made and that value throws until it is loaded.
		new LikeHardcoreMod(modBus, new ModContainer("lorbelia", world));
		// Each listed class must carry EventBusSubscriber, or getAnnotation gives null and this
		// line throws.
		for (Class<?> subscriber : List.of(LikeHardcoreManager.class, PacketHandler.class))
			(subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		// Posted before any login, so payload handlers are stored by type before a login listener
		// could send a sync packet.
		modBus.post(new RegisterPayloadHandlersEvent());
		// Set before players join, since PacketDistributor and LocalPlayer.getMainHandItem read
		// these fields.
		Minecraft.getInstance().player = client;
		Minecraft.getInstance().singleplayerServer = server;
		// Uses the same profile as the client player, so PacketDistributor, which matches by name,
		// delivers this player's packets to it.
		server.getPlayerList().placeNewPlayer(new ServerPlayer(server, client.getGameProfile()));
		server.getPlayerList().placeNewPlayer(new ServerPlayer(server, new GameProfile("Alex")));
	}

	public ServerPlayer player(String name) {
		return server.getPlayerList().getPlayerByName(name);
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		// Looked up on each call, because die and rejoin replace the ServerPlayer object in the
		// list.
		ServerPlayer steve = player("Steve");
		ItemStack held = steve.getMainHandItem();
		switch (words[0]) {
			case "tick" -> {
				// 'tick 3' runs three ticks, 'tick' runs one, and 0 or less runs none. Each tick
				// advances time, then posts the level, per-player and client tick events in that
				// order.
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					server.overworld().tickTime();
					NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(server.overworld()));
					server.getPlayerList().getPlayers().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
					NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
				}
			}
			case "die" -> {
				// Cancellation is not checked, so the respawn follows anyway and carries
				// attachments over as on a death.
				NeoForge.EVENT_BUS.post(new LivingDeathEvent(steve));
				server.getPlayerList().respawn(steve);
			}
			// 'gamemode spectator' gives SPECTATOR. An unknown name throws, and a cancelled change
			// event keeps the old mode.
			case "gamemode" -> steve.setGameMode(GameType.valueOf(words[1].toUpperCase()));
			// Replaces the held stack; any name other than the two shown picks null and throws.
			case "give" -> steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack((words[1].equals("healer") ? LikeHardcoreModItems.HEALER : words[1].equals("increase_health_item") ? LikeHardcoreModItems.INCREASE_HEALTH_ITEM : null).get()));
			case "scroll" -> {
				client.setShiftKeyDown(true);
				// 'scroll -3' posts three events of -1 while sneaking; 'scroll 0' posts none.
				for (int i = Integer.parseInt(words[1]); i != 0; i -= Integer.signum(i))
					NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(Integer.signum(i)));
				client.setShiftKeyDown(false);
			}
			case "use" -> held.getItem().use(steve.level(), steve, InteractionHand.MAIN_HAND);
			case "useon" -> held.getItem().interactLivingEntity(held, steve, player("Alex"), InteractionHand.MAIN_HAND);
			case "move" -> steve.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0);
			case "tooltip" -> {
				List<Component> tooltip = new ArrayList<>();
				held.getItem().appendHoverText(held, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
				tooltip.forEach(text -> System.out.println("[tooltip] " + text.getString()));
			}
			case "rejoin" -> {
				server.getPlayerList().remove(steve);
				ServerPlayer back = new ServerPlayer(server, steve.getGameProfile());
				// Passes false here, where respawn passes true. The new object starts in survival,
				// and logging in posts PlayerLoggedInEvent.
				steve.copyAttachmentsTo(back, false);
				server.getPlayerList().placeNewPlayer(back);
			}
			case "status" -> server.getPlayerList().getPlayers().forEach(player -> System.out.println("[status] " + player.getGameProfile().getName() + ": health " + player.getHealth() + " of "
					+ player.getMaxHealth() + ", " + player.gameMode.getGameModeForPlayer() + ", at " + player.getX() + " " + player.getY() + " " + player.getZ()));
			default -> System.out.println("Unknown command: " + words[0] + ". Commands: tick [N], die, gamemode MODE, give ITEM, scroll N, use, useon, move X Y Z, tooltip, rejoin, status");
		}
	}

	public static void main(String[] args) {
		LikeHardcoreExample game = new LikeHardcoreExample(Path.of(args.length > 0 ? args[0] : "."));
		for (Scanner input = new Scanner(System.in); input.hasNextLine();) {
			String line = input.nextLine();
			try {
				game.run(line);
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line + "': " + e);
			}
		}
	}
}
