package com.cyrerix.bluray.util;

/**
 * Result of CStringUtil.identifyString: the parts of an element id.
 */
public class StringIdentifyInfo {
	@SuppressWarnings("unused")
	private static final String VERSION_StringIdentifyInfo = "ver.1.0.0.0";

	// 1 scene, 2 text, 3 decoration, 4 next, 6 previous, 20-23 title/photo decoration/number
	public int m_Type;
	// 17 L0, 18 L1, 19 T<n>
	public int m_nLayer;
	// the n of T<n>
	public int m_nL2Index;
	// zero-based index
	public int m_nIndex;
}
