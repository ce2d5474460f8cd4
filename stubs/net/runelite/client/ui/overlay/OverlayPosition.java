// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
