/*
 * Integer switches per feature, plus counts of beats and visits per beat. myDashboardEnabled and
 * languageMenuEnabled default to 1; every other field defaults to 0 until set, typically by
 * deserialization.
 */
package fenbevia.co.in.sensephone.model;

public class Authorisation {

    public int myDashboardEnabled = 1;
    public int vasa;
    public int expenses;
    public int conveyances;
    public int orders;
    public int leaves;
    public int tasks;
    public int tasksPJP;
    public int tasksNavigation;
    public int clients;
    public int targets;
    public int photos;
    public int languageMenuEnabled = 1;
    public int chats;
    public int beat;
    public int attendanceLocationAtInOutOnly;
    public int distanceCalculation;
    public int attendanceRegularization;
    public int advances;
    public int forms;
    public int beatOptimization;

    public int noOfBeats;

    public int noOfVisitsInBeat;
}
