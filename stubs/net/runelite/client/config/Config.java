// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.config;

/** Marks a plug-in's config interface. */
public interface Config
{
}
