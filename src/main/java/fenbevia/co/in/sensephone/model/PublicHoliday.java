/*
 * Plain holiday entry with date, description and holidayID strings.
 */
package fenbevia.co.in.sensephone.model;

public class PublicHoliday {
    public String date;
    public String description;
    public String holidayID;
}
