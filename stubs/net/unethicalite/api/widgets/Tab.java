// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.widgets;

public enum Tab
{
	COMBAT,
	INVENTORY
}
