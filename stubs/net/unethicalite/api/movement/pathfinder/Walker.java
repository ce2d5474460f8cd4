// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.movement.pathfinder;

import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;

public class Walker
{
	private static final int SEARCH_RADIUS = 16;

	/** The free tile nearest point that filter accepts, or null; a tile is free when no object stands on it. */
	public static WorldPoint nearestWalkableTile(WorldPoint point, Predicate<WorldPoint> filter)
	{
		for (int r = 0; r <= SEARCH_RADIUS; r++)
		{
			for (int dx = -r; dx <= r; dx++)
			{
				for (int dy = -r; dy <= r; dy++)
				{
					WorldPoint tile = new WorldPoint(point.getX() + dx, point.getY() + dy, point.getPlane());
					if (Math.max(Math.abs(dx), Math.abs(dy)) == r && filter.test(tile)
						&& TileObjects.getAll(o -> o.getWorldLocation().equals(tile)).isEmpty())
					{
						return tile;
					}
				}
			}
		}
		return null;
	}
}
