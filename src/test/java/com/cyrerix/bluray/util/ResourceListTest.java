/*
 * Writes a small presentation XML to a file in the working directory, parses it, and has the
 * element creator build it onto the default scene. It then checks lookups by id. The resource list
 * holds one decoration directly and one inside a resource set, and both the set and the layout
 * declare the id shared, so the checks show which object each lookup returns.
 */
package com.cyrerix.bluray.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.uielement.Decoration;

import java.io.File;
import java.nio.file.Files;

import org.havi.ui.HSceneFactory;
import org.junit.Test;

/** The shipped parser and element creator build a layout with a resource list. */
public class ResourceListTest {
	/**
	 * Each declaration has a different width (20, 30, 1 and 5), so the width of a returned
	 * Decoration shows which element a lookup found.
	 */
	private static final String XML = "<?xml version=\"1.0\"?>\n<root version=\"1\">\n<resourcelist id=\"res\">\n"
			+ " <decoration id=\"resA\" width=\"20\" height=\"10\"/>\n"
			+ " <resourceset id=\"set\"><decoration id=\"resB\" width=\"30\" height=\"10\"/><decoration id=\"shared\" width=\"1\" height=\"1\"/></resourceset>\n"
			+ "</resourcelist>\n<layout>\n <container id=\"menu\" x=\"0\" y=\"0\" width=\"100\" height=\"100\"><decoration id=\"shared\" width=\"5\" height=\"5\"/></container>\n</layout>\n"
			+ "<titlelist id=\"titles\"><title id=\"t\" titleNo=\"1\" nextTitleNo=\"1\"/></titlelist>\n</root>\n";

	@Test
	public void resourcesAreFoundById() throws Exception {
		// The file stays in the working directory after the test, and loadPresentationFile reads
		// it back by the same relative name.
		Files.write(new File("resources-test.xml").toPath(), XML.getBytes("UTF-8"));
		CPresentationParser parser = new CPresentationParser();
		assertTrue(parser.loadPresentationFile("resources-test.xml"));
		CElementCreator creator = CElementCreator.getInstance();
		// The queries below read what createElements built, so it has to succeed before any
		// lookup.
		assertTrue(creator.createElements(parser.getDocument(), HSceneFactory.getInstance().getDefaultHScene()));

		Object a = creator.queryLayoutObjectByID("resA");
		assertTrue(a instanceof Decoration);
		assertEquals(20, ((Decoration) a).getWidth());
		// resB sits inside a resource set but is still found by queryLayoutObjectByID, typed as a
		// Decoration resource.
		assertSame(ResourceType.Decoration, ((Resource) creator.queryLayoutObjectByID("resB")).getResourceType());
		// the layout wins over a resource of the same id; the resource is still there by resource id
		assertEquals(5, ((Decoration) creator.queryLayoutObjectByID("shared")).getWidth());
		assertEquals(1, ((Decoration) creator.queryResourceById("shared")).getWidth());
		// An id declared nowhere gives null rather than an exception.
		assertNull(creator.queryLayoutObjectByID("nothing"));
		assertNull(creator.queryResourceById(""));
	}
}
