// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Tabs
{
	public static boolean isOpen(Tab tab)
	{
		return Static.getClient().openTab == tab;
	}

	public static void open(Tab tab)
	{
		Static.getClient().openTab = tab;
		Static.getClient().act("open tab " + tab);
	}
}
