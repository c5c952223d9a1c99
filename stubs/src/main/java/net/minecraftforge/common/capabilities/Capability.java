// Stand-in for Forge 47: a capability, one for each type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	private boolean registered;

	void markRegistered() {
		registered = true;
	}

	public boolean isRegistered() {
		return registered;
	}
}
