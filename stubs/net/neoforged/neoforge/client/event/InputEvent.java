// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class InputEvent {
	public static class MouseScrollingEvent extends Event implements ICancellableEvent {
		private final double scrollDeltaY;
		public MouseScrollingEvent(double scrollDeltaY) { this.scrollDeltaY = scrollDeltaY; }
		public double getScrollDeltaY() { return scrollDeltaY; }
	}
}
