// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

/** The dialog that asks what to make. */
public class Production
{
	public static boolean isOpen()
	{
		return Static.getClient().productionOpen;
	}

	/** Chooses what was made last time, which closes the dialog. */
	public static void choosePreviousOption()
	{
		Static.getClient().productionOpen = false;
		Static.getClient().act("choose previous option");
	}
}
