package fenbevia.co.in.sensephone.model;

import json.ApiName;

/**
 * Error body; the JSON key "error" is mapped onto errorDetails.
 */
public class RestError {
    @ApiName("error")
    public String errorDetails;

}
