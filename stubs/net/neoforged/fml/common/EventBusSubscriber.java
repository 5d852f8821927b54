// Stand-in for NeoForge's EventBusSubscriber.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	String modid();
	Bus bus() default Bus.GAME;
	enum Bus { GAME, MOD }
}
