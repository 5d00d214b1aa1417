// Stand-in for the AIR runtime's Java API: only the members called.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
