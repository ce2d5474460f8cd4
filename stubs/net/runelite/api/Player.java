// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** The local player: where it stands, and whether it moves or animates. */
public class Player implements Locatable
{
	private WorldPoint worldLocation;
	private boolean moving;
	private boolean animating;

	public Player(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/**
	 * RuneLite's Player has no such setter; here any caller may set the tile at once.
	 */
	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public boolean isAnimating()
	{
		return animating;
	}

	public void setAnimating(boolean animating)
	{
		this.animating = animating;
	}
}
