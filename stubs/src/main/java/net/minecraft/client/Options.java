// Stand-in for Minecraft 1.20.1: the client's options, of which only the camera view is kept.
package net.minecraft.client;

public class Options {
	private final CameraType cameraType = CameraType.FIRST_PERSON;

	public CameraType m_92176_() {
		return cameraType;
	}
}
