package fenbevia.co.in.sensephone.model;

import th.a_2;
import th.c_2;

/**
 * Smallest app version allowed, held as a float, and how long the account stays valid.
 */
public class MinVersion {


    @a_2
    @c_2("minVersion")
    public float minVersion;
    @a_2
    @c_2("accountValidTill")
    public String accountValidTill;
}
