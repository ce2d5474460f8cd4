// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** Anything with a tile in the stand-in world. */
public interface Locatable
{
	WorldPoint getWorldLocation();

	default int distanceTo(Locatable other)
	{
		return getWorldLocation().distanceTo(other);
	}
}
