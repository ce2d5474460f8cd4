// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Locatable;

/** One tile: x, y and plane. */
public final class WorldPoint implements Locatable
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	/** Tiles between the two, counting a diagonal step as one; Integer.MAX_VALUE across planes. */
	@Override
	public int distanceTo(Locatable other)
	{
		WorldPoint o = other.getWorldLocation();
		if (o.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(o.x - x), Math.abs(o.y - y));
	}

	public boolean isInArea(WorldArea area)
	{
		return area.contains(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint p = (WorldPoint) o;
		return p.x == x && p.y == y && p.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	/**
	 * Prints (x, y, plane), unlike RuneLite's WorldPoint, whose text names the class and each
	 * field.
	 */
	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
