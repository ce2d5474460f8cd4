// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.client;

import net.runelite.api.Client;

/** Where the plug-in reaches the client, and so the stand-in world. */
public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	/** Lays out a new world; the stand-in client calls it before a plug-in starts. */
	public static void setClient(Client newClient)
	{
		client = newClient;
	}
}
