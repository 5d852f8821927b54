/*
 * Raises an entity's maximum health by one heart (2 points), capped at the configured base hearts,
 * and stores the result and a matching death count in the player's attached variables, syncing
 * after each change. On the server only, it then applies the new maximum and fills health to it.
 */
package net.lorbelia.procedures;

import net.lorbelia.configuration.LikeHardcoreServerConfigConfiguration;
import net.lorbelia.network.LikeHardcoreModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ResetHealthWithPotionProcedure {
	//硬核历史血量逻辑
    public static void execute(LevelAccessor world, Entity entity) {
        // Returns early on a null entity because every later step dereferences it.
        if (entity == null)
            return;
		// newMax is current max health plus 2 while below BASE_HEARTS*2-1, otherwise exactly
		// BASE_HEARTS*2. With 10 base hearts, 14 becomes 16, and 19 or 20 become 20. A non-living
		// entity reads as 0 and gets 2. PlayerDeaths is then BASE_HEARTS*DEATHS_PER_HEART_LOST
		// minus ((int)newMax/2)*DEATHS_PER_HEART_LOST: with 10 hearts, 3 deaths per heart and
		// newMax 16, that is 30-24=6.
		double newMax = 0;
		//min(maxHealth+2,对应血量)
		newMax = (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? _livEnt0.getAttribute(Attributes.MAX_HEALTH).getValue() : 0) < (LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get() * 2 - 1) ? (entity instanceof LivingEntity _livEnt9 && _livEnt9.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? _livEnt9.getAttribute(Attributes.MAX_HEALTH).getValue() : 0) + 2 : LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get() * 2;
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).PlayerHealth = newMax;
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).PlayerDeaths = newMax / 2
				!= 0
						? LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get() * LikeHardcoreServerConfigConfiguration.DEATHS_PER_HEART_LOST.get() - (int) newMax
										/ 2 * LikeHardcoreServerConfigConfiguration.DEATHS_PER_HEART_LOST.get()
						: LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get() * LikeHardcoreServerConfigConfiguration.DEATHS_PER_HEART_LOST.get();
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
		//同步
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).NeedsHealthSync = true;
		(entity.getData(LikeHardcoreModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
		//设置血量 maxHealth
		if (!world.isClientSide()) {
			// Entities without a max-health attribute skip the attribute update.
			if (entity instanceof LivingEntity _livEnt19 && _livEnt19.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
				_livEnt19.getAttribute(Attributes.MAX_HEALTH).setBaseValue(newMax);
			// Current health is filled to the new maximum.
			if (entity instanceof LivingEntity _entity)
				_entity.setHealth((float) newMax);
			{
				Entity _ent = entity;
				// Only players have hurtTime cleared to 0.
				if (_ent instanceof Player _player)
					_player.hurtTime = 0;
			}
		}
    }
}
