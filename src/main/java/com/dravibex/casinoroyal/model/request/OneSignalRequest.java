/*
 * Carries one device ID string plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class OneSignalRequest extends BaseRequest{
    private String deviceID;
    public OneSignalRequest(String deviceID){
        this.deviceID = deviceID;
    }
}
