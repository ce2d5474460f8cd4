// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay drawn as one panel; its owner adds the panel's children anew on each frame. */
public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private final List<String> drawnLines = new ArrayList<>();
	private OverlayPosition position;

	public void setPosition(OverlayPosition position)
	{
		// The position is kept but never used to place the panel, unlike RuneLite, which lays
		// overlays out by it.
		this.position = position;
	}

	/** Draws the panel's children, then clears them. */
	public Dimension render(Graphics2D graphics)
	{
		drawnLines.clear();
		Dimension size = panelComponent.render(graphics, drawnLines);
		panelComponent.getChildren().clear();
		return size;
	}

	/** The text of each line drawn by the last render that drew. */
	public List<String> getDrawnLines()
	{
		return drawnLines;
	}
}
