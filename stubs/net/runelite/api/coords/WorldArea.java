// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

/** A rectangle of tiles on one plane. */
public final class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint p = locatable.getWorldLocation();
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	/** The area's tile nearest the local player. */
	public WorldPoint getNearest()
	{
		WorldPoint p = Players.getLocal().getWorldLocation();
		return new WorldPoint(clamp(p.getX(), x, width), clamp(p.getY(), y, height), plane);
	}

	private static int clamp(int value, int start, int size)
	{
		return Math.max(start, Math.min(start + size - 1, value));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldArea))
		{
			return false;
		}
		WorldArea a = (WorldArea) o;
		return a.x == x && a.y == y && a.width == width && a.height == height && a.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, width, height, plane);
	}
}
