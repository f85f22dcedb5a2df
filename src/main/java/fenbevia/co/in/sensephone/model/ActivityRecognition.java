/*
 * Plain record of one activity-recognition reading: type, confidence and time, with typeOfService
 * defaulting to "RecognitionAPI".
 */
package fenbevia.co.in.sensephone.model;

public class ActivityRecognition {

    public String time;
    public String type;
    public long timestamp;
    public int confidence;

    public String typeOfService = "RecognitionAPI";

}
