// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** A box of lines, drawn from its top left corner. */
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * No gap on any side at first, unlike RuneLite's panel, whose border starts at 4 pixels a
	 * side.
	 */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	/** Its x, y, width and height are the left, top, right and bottom gaps. */
	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/** Draws each child, one line each, adding the text drawn to drawn. */
	public Dimension render(Graphics2D graphics, List<String> drawn)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		Dimension size = new Dimension(preferredSize.width,
			Math.max(preferredSize.height, border.y + border.height + lineHeight * children.size()));
		// A fixed fill, though RuneLite's panel has a settable background colour.
		graphics.setColor(new Color(40, 40, 40, 220));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += lineHeight;
			drawn.add(child.render(graphics, border.x, y, size.width - border.x - border.width));
		}
		return size;
	}
}
