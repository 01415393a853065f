package com.cyrerix.bluray.util;

import com.cyrerix.bluray.uielement.ISetProperty;

import java.util.ArrayList;

/**
 * Group of resources (tag "resourceset"). It is fully built before ResourceManager receives it
 * and registers its resources. A nested set contributes its own resources.
 */
public class ResourceSet implements ISetProperty {
	@SuppressWarnings("unused")
	private static final String VERSION_ResourceSet = "ver.1.0.0.0";

	private String m_ID = "";
	private ArrayList m_Resources = new ArrayList();

	public ResourceSet() {
	}

	public ArrayList getResources() {
		return m_Resources;
	}

	// Implement ISetProperty interface
	public boolean setInnerProperty(Object obj) {
		if (obj instanceof ResourceSet) {
			m_Resources.addAll(((ResourceSet) obj).getResources());
		} else if (obj instanceof Resource) {
			m_Resources.add(obj);
		}
		return true;
	}

	public boolean setProperty(String name, String value) {
		if (name.equals("id")) {
			m_ID = value;
		}
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return m_ID;
	}
}
