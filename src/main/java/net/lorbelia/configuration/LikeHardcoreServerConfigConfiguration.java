/*
 * Declares the server-side settings for the heart-loss mechanic and builds them into one config
 * spec. The static block defines each entry in a single "General" section and assigns its value
 * handle. It then closes the section and builds SPEC, so every handle is bound before SPEC exists.
 */
package net.lorbelia.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class LikeHardcoreServerConfigConfiguration {
	public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.IntValue BASE_HEARTS;
	public static final ModConfigSpec.IntValue MIN_HEARTS;
	public static final ModConfigSpec.IntValue DEATHS_PER_HEART_LOST;
	public static final ModConfigSpec.DoubleValue START_DELAY_DAYS;

	public static final ModConfigSpec.BooleanValue ENABLE_SPECTATOR_ON_ZERO_HEARTS;
	public static final ModConfigSpec.BooleanValue BROADCAST_HEART_LOSS;
	public static final ModConfigSpec.BooleanValue SHOW_RESPAWN_MESSAGE;
	public static final ModConfigSpec.BooleanValue LOCKED_SPECTATOR;
	public static final ModConfigSpec.BooleanValue SHOW_JOIN_MESSAGE;

	static {
		// Every define until the matching pop lands in the General section, and the section is
		// closed before build is called.
		BUILDER.push("General");

		// Stored as full hearts with a range of 1 to 20 and a default of 10; defineInRange makes
		// the spec check stored values against these bounds.
		BASE_HEARTS = BUILDER.comment("§8Number of FULL hearts the player starts with (default 10).",
				"§8Value is automatically multiplied by 2 to obtain max-health points.")
				.defineInRange("§eBase Hearts", 10, 1, 20);

		DEATHS_PER_HEART_LOST = BUILDER.comment("§8Every N deaths the player loses 1 full heart permanently.",
				"§8Set to 1 for hardcore-style, 0 disables the mechanic.")
				.defineInRange("§eDeaths Per Heart Lost", 3, 1, 100);

		// Unlike base hearts, this range starts at 0, so zero full hearts is a valid minimum.
		MIN_HEARTS = BUILDER.comment("§8Minimum FULL hearts the player can reach before being forced into spectator.",
				"§80 means 'zero hearts = spectator'. Set to 1 to leave 1 heart as minimum.")
				.defineInRange("§eMin Hearts", 0, 0, 10);

		ENABLE_SPECTATOR_ON_ZERO_HEARTS = BUILDER.comment("§8If true, players with 'min_hearts' or less are automatically set to spectator.",
				"§8Ignored if the player is in creative mode.")
				.define("§eEnable Spectator On Zero Hearts", true);

		BROADCAST_HEART_LOSS = BUILDER
				.comment("§8Send a chat message to everyone when a player loses a heart.")
				.define("Broadcast Heart Loss", false);

		SHOW_RESPAWN_MESSAGE = BUILDER.comment("§8Show the personal 'hearts left / deaths until next loss' message on respawn.")
				.define("§eShow Respawn Message", true);

		SHOW_JOIN_MESSAGE = BUILDER
				.comment("§8Show the same info message when the player joins the world.")
				.define("§eShow Join Message", false);

		LOCKED_SPECTATOR = BUILDER.comment("§8Block at the death position the player when in spectator-mode.")
				.define("§eBlock Respawned Spectators", false);

		// Defined as a double ranging from 0 to 365 days, so a fractional value such as 0.5 is
		// accepted; the default is 0.
		START_DELAY_DAYS = BUILDER.comment("§8Number of in-game days to wait before the heart loss mechanic starts.",
						"§8Set to 0.0 to start immediately. Supports decimals.")
				.defineInRange("§eStart Delay Days", 0D, 0, 365D);

		BUILDER.pop();
		// Built only after every entry is defined, because entries added after this call would not
		// be part of SPEC.
		SPEC = BUILDER.build();
	}
}
