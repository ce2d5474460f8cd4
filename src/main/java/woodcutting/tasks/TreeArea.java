/*
 * Checks the four orthogonal neighbours of a tree object and keeps those with no tile object on
 * them; a tree with none yields null. Equality uses only the object id and the tile, so the same
 * tree found on a later scan equals the earlier one even if its free tiles changed.
 */
package woodcutting.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;

/** One tree and the free tiles beside it that it can be cut from. */
public class TreeArea
{
	/**
	 * The four orthogonal steps as (dx, dy); diagonal tiles are never checked.
	 */
	private static final int[][] SIDES = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

	private final int objectId;
	private final WorldArea area;
	private final List<WorldPoint> tiles;

	private TreeArea(int objectId, WorldArea area, List<WorldPoint> tiles)
	{
		this.objectId = objectId;
		this.area = area;
		this.tiles = tiles;
	}

	/** The tree's area, or null when no tile orthogonally beside it is free. */
	public static TreeArea of(TileObject tree)
	{
		WorldPoint p = tree.getWorldLocation();
		List<WorldPoint> free = new ArrayList<>();
		for (int[] side : SIDES)
		{
			WorldPoint tile = new WorldPoint(p.getX() + side[0], p.getY() + side[1], p.getPlane());
			// Any object on the tile marks it as taken, and each of the four checks scans every
			// object.
			if (TileObjects.getAll(o -> o.getWorldLocation().equals(tile)).isEmpty())
			{
				free.add(tile);
			}
		}
		// Always a 1 by 1 area on the tree's own tile, whatever the object's size.
		return free.isEmpty() ? null : new TreeArea(tree.getId(), new WorldArea(p.getX(), p.getY(), 1, 1, p.getPlane()), free);
	}

	public int getObjectId()
	{
		return objectId;
	}

	/** The tree's own tiles. */
	public WorldArea getArea()
	{
		return area;
	}

	/** The free tiles orthogonally beside the tree. */
	public List<WorldPoint> tiles()
	{
		return tiles;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof TreeArea))
		{
			return false;
		}
		TreeArea other = (TreeArea) o;
		return other.objectId == objectId && other.area.equals(area);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(objectId, area);
	}
}
