/*
 * Sends a request for a numeric API identifier through one shared HttpWrapper when Utility reports
 * an internet connection, and otherwise returns a new NOCONNECTION outcome without attempting the
 * request.
 */
package com.belveren.networkmgr;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;

/**
 * Singleton that sends API requests through HttpWrapper when an internet connection is available.
 *
 */
public class NetworkHandler {

	/**
	 * Created eagerly when the class loads, so getInstance needs no null check and every caller
	 * shares one HttpWrapper.
	 */
	private static final NetworkHandler networkHandler = new NetworkHandler(); 
	private HttpWrapper mHttpWrapper = null;

    
    private NetworkHandler()
    {
    	this.mHttpWrapper = new HttpWrapper(); 
    }
    
    public static NetworkHandler getInstance() 
    {
        return networkHandler;
    }
    
    public OperationOutcome processNetworkRequest(int apiIdentifier)
    {
    	OperationOutcome retOutcome = null;
    	if (Utility.isConnectiongToInternet(ApplicationContext.getInstance().getApplicationContext())) 
    	{
    		retOutcome = mHttpWrapper.makeNetworkConnection(apiIdentifier);
        	// Every branch of this switch leaves retOutcome unchanged, and it is returned either
        	// here or after the if-else, so callers receive the wrapper's outcome whatever its
        	// code.
        	switch(retOutcome.getOutcome())
        	{
        		case SUCCESS: 
        			if(null != retOutcome) 
        			{
        				return retOutcome;
        			}
        		break;
        		
        		case FAILURE: 
        		break;
        		
        		case NOCONNECTION: 
        		break;
        		
        		case HTTPFAILURE:
        		break;
        		
        		default: 
        			return retOutcome;
        	}
    	}
    	else
    	{   		
    		retOutcome = new OperationOutcome();
            retOutcome.setOutcome(OperationOutcome.OutcomeCode.NOCONNECTION);
    	}
    	
    	return retOutcome;
    }

}
