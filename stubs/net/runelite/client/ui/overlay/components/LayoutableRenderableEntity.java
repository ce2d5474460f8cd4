// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/** One line of a panel. */
public interface LayoutableRenderableEntity
{
	/** Draws the line with its baseline at y, between x and x + width, and answers the text drawn. */
	String render(Graphics2D graphics, int x, int y, int width);
}
