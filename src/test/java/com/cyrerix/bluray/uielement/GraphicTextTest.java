/*
 * Starts the menu and checks each graphic text on the top menu for its value and bounds, then
 * compares it pixel by pixel with the tiles of the digit strip for its characters.
 */
package com.cyrerix.bluray.uielement;

import static com.cyrerix.bluray.ProgramRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.ImageLoader;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Graphic text on the top menu: a date, a time and a number, each character drawn as its tile of
 * the strip data/img/digits.png (12 tiles of 24 x 36: 0 to 9, slash, colon).
 */
public class GraphicTextTest {
	/**
	 * A character's index here is its tile's index in the strip, e.g. ':' is 11, so its tile
	 * starts at x 264.
	 */
	private static final String TILES = "0123456789/:";

	@Test
	public void dateTimeAndNumberAreDrawnFromTiles() throws Exception {
		ProgramRun.start(null);
		// 288 wide for 12 tiles of 24; RGB, like the drawn image, so both compare on colour alone.
		BufferedImage strip = new BufferedImage(288, 36, BufferedImage.TYPE_INT_RGB);
		strip.getGraphics().drawImage(ImageLoader.loadImage("data/img/digits.png"), 0, 0, null);
		assertDrawn("gtDate", "2009/3/7", 1500, 40, strip);
		assertDrawn("gtTime", "10:30:05", 1500, 84, strip);
		assertDrawn("gtNumber", "42", 1716, 84, strip);
	}

	private static void assertDrawn(String id, String text, int left, int y, BufferedImage strip) {
		GraphicText gt = (GraphicText) find(id);
		assertTrue(ProgramRun.shown(id));
		assertEquals(text, gt.value());
		// One 24 pixel tile per character, e.g. the 8 characters of 2009/3/7 give a width of 192.
		assertEquals(new Rectangle(left, y, 24 * text.length(), 36), gt.getBounds());
		BufferedImage drawn = new BufferedImage(gt.getWidth(), gt.getHeight(), BufferedImage.TYPE_INT_RGB);
		gt.paint(drawn.getGraphics());
		for (int i = 0; i < text.length(); i++) {
			int tile = TILES.indexOf(text.charAt(i));
			for (int x = 0; x < 24; x++) {
				for (int row = 0; row < 36; row++) {
					assertEquals(id + " " + text.charAt(i) + " at " + x + "," + row, strip.getRGB(tile * 24 + x, row),
							drawn.getRGB(i * 24 + x, row));
				}
			}
		}
	}
}
