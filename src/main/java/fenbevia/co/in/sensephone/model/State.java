package fenbevia.co.in.sensephone.model;

import json.ApiName;

/**
 * Region entry; the JSON keys are "s" for the name and "id" for the number.
 */
public class State {
    @ApiName("s")
    public String state;
    @ApiName("id")
    public int stateID;
}
