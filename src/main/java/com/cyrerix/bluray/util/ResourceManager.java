package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton registry of the shared resources declared in <resourcelist>. Children are registered
 * by their id; the resources of a ResourceSet child are registered one by one. A repeated id
 * replaces the earlier entry.
 */
public class ResourceManager implements ISetProperty {
	@SuppressWarnings("unused")
	private static final String VERSION_ResourceManager = "ver.1.0.0.0";

	private static ResourceManager m_Singleton = new ResourceManager();

	private String m_ID = "";
	private HashMap m_ResourceMap = new HashMap();

	/**
	 * Private, so that the element creator falls back to getInstance for the "resourcelist" tag.
	 */
	private ResourceManager() {
	}

	public static ResourceManager getInstance() {
		return m_Singleton;
	}

	/**
	 * Returns null when no resource has this id.
	 */
	public Resource getResource(String id) {
		if (null == id) {
			return null;
		}
		return (Resource) m_ResourceMap.get(id);
	}

	public void clear() {
		m_ResourceMap.clear();
	}

	private void register(Object obj) {
		if (!(obj instanceof Resource) || !(obj instanceof ISetProperty)) {
			return;
		}
		String id = ((ISetProperty) obj).getId();
		if (null == id || id.length() <= 0) {
			DebugOut.showMessage("ResourceManager", DebugOut.MSG_WARNING, "Resource without id ignored");
			return;
		}
		m_ResourceMap.put(id, obj);
	}

	// Implement ISetProperty interface
	public boolean setInnerProperty(Object obj) {
		if (obj instanceof ResourceSet) {
			ArrayList resources = ((ResourceSet) obj).getResources();
			for (int i = 0; i < resources.size(); i++) {
				register(resources.get(i));
			}
		} else {
			register(obj);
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
