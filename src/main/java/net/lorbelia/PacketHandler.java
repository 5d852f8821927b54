/*
 * Sets up a network channel during common setup and registers one message carrying a single int.
 * On the server, that value is written into the "healing" tag of the sender's main-hand item, only
 * when that item is HEALER. CHANNEL stays null until the queued setup work has run.
 */
package net.lorbelia;

import java.util.function.Supplier;

import net.lorbelia.init.LikeHardcoreModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "lorbelia", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    private static final ResourceLocation CHANNEL_ID = new ResourceLocation("lorbelia", "main_channel");
    public static SimpleChannel CHANNEL;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // Client and server both accept only an exact "1" version string, so peers reporting
            // any other protocol version are refused.
            CHANNEL = NetworkRegistry.newSimpleChannel(
                CHANNEL_ID,
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
            );
            
            // The decoder must read exactly what the encoder writes, in the same order: here one
            // int.
            CHANNEL.registerMessage(0, ScrollData.class, ScrollData::encode, ScrollData::decode, ScrollData::handle);
        });
    }

    public static class ScrollData {
        private final int healingValue;

        public ScrollData(int healingValue) {
            this.healingValue = healingValue;
        }

        public static ScrollData decode(FriendlyByteBuf buffer) {
            return new ScrollData(buffer.readInt());
        }

        public static void encode(ScrollData msg, FriendlyByteBuf buffer) {
            buffer.writeInt(msg.healingValue);
        }

        public static void handle(ScrollData msg, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // The handler arrives on a network thread, so player and item changes are queued onto
            // the main thread.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // getSender is null when the message is handled on the client side, so nothing
                // happens there.
                if (player == null) return;

                ItemStack mainHand = player.getMainHandItem();
                
                if (mainHand.getItem() != LikeHardcoreModItems.HEALER.get())
                    return;

                CompoundTag tag = mainHand.getOrCreateTag();
                tag.putInt("healing", msg.healingValue);
            });
            // Marked handled at once, before the queued work has run.
            context.setPacketHandled(true);
        }
    }
}
