/*
 * Keeps the mod's persistent state: map data as SavedData in overworld storage, and per-player
 * variables as a serializable entity attachment that is copied to the new player on death. Player
 * variables reach the client only when syncPlayerVariables sends the whole state, and the packet's
 * handler overwrites the receiver's copy. Map data is only marked for saving and is not sent from
 * here.
 */
package net.lorbelia.network;

import java.util.function.Supplier;

import net.lorbelia.configuration.LikeHardcoreServerConfigConfiguration;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LikeHardcoreModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "lorbelia");
	/**
	 * Made lazily for each player from a new PlayerVariables and saved through its NBT methods.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).copyOnDeath().build());

	public static class MapVariables extends SavedData {
		public boolean DelayDaysFinished;
		/**
		 * What get returns off the server; nothing here fills it from server data.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables load(CompoundTag nbt, HolderLookup.Provider provider) {
			MapVariables data = new MapVariables();
			// A missing key reads as false.
			data.DelayDaysFinished = nbt.getBoolean("DelayDaysFinished");
			return data;
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider provider) {
			nbt.putBoolean("DelayDaysFinished", DelayDaysFinished);
			return nbt;
		}

		/**
		 * Only marks the data dirty for the next save; world is unused and no packet goes out.
		 */
		public void syncData(LevelAccessor world) {
			this.setDirty();
		}

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.getServer().overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(MapVariables::new, MapVariables::load), "lorbelia_mapvars");
			return clientSide;
		}
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Starts at twice BASE_HEARTS, so 10 gives 20.0. Reading the config here means the server
		 * config must be loaded before the first instance is made.
		 */
		public double PlayerHealth = LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get() * 2;
		public double PlayerDeaths;
		public boolean NeedsHealthSync;
		public double LockedX, LockedY, LockedZ;
		public boolean IsLockedSpectator;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider provider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("PlayerHealth", PlayerHealth);
			nbt.putDouble("PlayerDeaths", PlayerDeaths);
			nbt.putBoolean("NeedsHealthSync", NeedsHealthSync);
			nbt.putDouble("LockedX", LockedX);
			nbt.putDouble("LockedY", LockedY);
			nbt.putDouble("LockedZ", LockedZ);
			nbt.putBoolean("IsLockedSpectator", IsLockedSpectator);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
			// Missing keys read as 0 or false, so a tag without PlayerHealth gives 0, not the
			// configured start value.
			PlayerHealth = nbt.getDouble("PlayerHealth");
			PlayerDeaths = nbt.getDouble("PlayerDeaths");
			NeedsHealthSync = nbt.getBoolean("NeedsHealthSync");
			LockedX = nbt.getDouble("LockedX");
			LockedY = nbt.getDouble("LockedY");
			LockedZ = nbt.getDouble("LockedZ");
			IsLockedSpectator = nbt.getBoolean("IsLockedSpectator");
		}

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer is sent anything, and it receives the whole state.
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(serializeNBT(null)));
		}
	}

	public record PlayerVariablesSyncMessage(CompoundTag data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lorbelia", "player_variables_sync"));
		public static final StreamCodec<FriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, PlayerVariablesSyncMessage::data, PlayerVariablesSyncMessage::new);

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(PlayerVariablesSyncMessage message, IPayloadContext context) {
			// Runs on the main thread through enqueueWork and overwrites every field of the
			// receiving player's variables.
			context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(null, message.data));
		}
	}
}
