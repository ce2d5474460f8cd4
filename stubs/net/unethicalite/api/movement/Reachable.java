// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class Reachable
{
	/** An object on the player's plane can be interacted with. */
	public static boolean isInteractable(TileObject object)
	{
		return object.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
