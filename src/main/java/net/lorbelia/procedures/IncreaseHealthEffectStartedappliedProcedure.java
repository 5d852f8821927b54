/*
 * Passes the world and a non-null entity on to ResetHealthWithPotionProcedure, adding no logic of
 * its own.
 */
package net.lorbelia.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class IncreaseHealthEffectStartedappliedProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        // A null entity returns early, so the reset procedure never gets one.
        if (entity == null)
            return;
        ResetHealthWithPotionProcedure.execute(world, entity);
    }
}
