// Stand-in for the AIR runtime's Java API: only the members called.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
