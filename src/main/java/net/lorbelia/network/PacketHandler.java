/*
 * Sets up the mod's network payloads: one sent from client to server that writes a scroll value
 * into the held healer item, and one sent from server to client that syncs player variables.
 * Registration runs on the mod event bus. An incoming ScrollData is decoded as a single int and
 * then handled on the main server thread, where it changes the main-hand stack only when that
 * stack is the healer.
 */
package net.lorbelia.network;

import net.lorbelia.init.LikeHardcoreModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "lorbelia", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {
	@SubscribeEvent
	public static void register(final RegisterPayloadHandlersEvent event) {
		// Protocol version "1"; client and server must register the same version for these
		// payloads to be accepted.
		final PayloadRegistrar registrar = event.registrar("1");
		registrar.playToServer(ScrollData.TYPE, ScrollData.CODEC, (payload, context) -> ScrollData.handle(payload, context));
		registrar.playToClient(LikeHardcoreModVariables.PlayerVariablesSyncMessage.TYPE, LikeHardcoreModVariables.PlayerVariablesSyncMessage.STREAM_CODEC, LikeHardcoreModVariables.PlayerVariablesSyncMessage::handleData);
	}

	public record ScrollData(int value) implements CustomPacketPayload {
		public static final Type<ScrollData> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lorbelia", "scroll_data"));
		public static final StreamCodec<FriendlyByteBuf, ScrollData> CODEC = StreamCodec.composite(
				ByteBufCodecs.INT,
				ScrollData::value,
				ScrollData::new
		);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}

		public static void handle(ScrollData msg, final IPayloadContext context) {
			// The work is queued onto the main thread because the handler may be invoked from the
			// network thread, where the item stack must not be changed.
			context.enqueueWork(() -> {
				Player sourcePlayer = context.player();
				if (sourcePlayer instanceof ServerPlayer player) {
					ItemStack mainHand = player.getMainHandItem();
					// Any other held item means the message is dropped without effect.
					if (mainHand.getItem() == LikeHardcoreModItems.HEALER.get()) {
						// Starts from empty custom data if the stack has none, then writes the
						// sent int as "healing", replacing any earlier value; for example, a value
						// of 5 leaves healing at 5.
						mainHand.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, customData -> customData.update(tag -> {
							tag.putInt("healing", msg.value);
						}));
					}
				}
			});
		}
	}
}
