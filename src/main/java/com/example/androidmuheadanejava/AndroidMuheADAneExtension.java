/*
 * Serves as the AIR native extension entry point, handing out one shared context while initialize
 * and dispose do nothing.
 */
package com.example.androidmuheadanejava;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidMuheADAneExtension implements FREExtension {
 
	private FREContext context;
	
	public FREContext createContext( String contextType ) {
	
		// The contextType argument is ignored, and the first context created is returned on every
		// later call.
		if ( context == null ) {
			context = new AndroidMuheADAneContext();
		}
		
		return context;
	}

	public void dispose() {
		
	}

	public void initialize() {

	}
}
