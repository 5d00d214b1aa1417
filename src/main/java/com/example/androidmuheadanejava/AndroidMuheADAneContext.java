/*
 * Gives the AIR runtime two functions, init and reportEvent, which pass their string arguments
 * straight to AdvertService. dispose destroys the service instance AdvertService currently holds,
 * so a later init starts from a new one.
 */
package com.example.androidmuheadanejava;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zalronex.service.AdvertService;

import java.util.HashMap;
import java.util.Map;

public class AndroidMuheADAneContext extends FREContext {

	public Map<String, FREFunction> getFunctions() {
		// A new map, with new function objects, is built on every call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put( "init", new FREFunction() {
			public FREObject call( FREContext context, FREObject[] args ) {
				// init reads the context's Activity, so the host must call setActivity before
				// calling init.
				AdvertService.init( getActivity(), args[0].getAsString() );
				return null;
			}
		});
		functions.put( "reportEvent", new FREFunction() {
			public FREObject call( FREContext context, FREObject[] args ) {
				// args[0] is the event name and args[1] the uid; a call with fewer than two
				// arguments throws.
				AdvertService.s_reportEvent( args[0].getAsString(), args[1].getAsString() );
				return null;
			}
		});
		return functions;
	}

	public void dispose() {
		// Current is null until init has run, and then nothing is destroyed.
		if ( AdvertService.Current != null ) {
			AdvertService.Current.destroy();
		}
	}
}
