// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api.events;

/** Posted on the event bus once per game tick. */
public class GameTick
{
}
