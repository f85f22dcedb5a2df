package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

import th.a_2;
import th.c_2;

/**
 * Field definitions grouped by entity, one list for tasks and one for clients; either list may be
 * null.
 */
public class CustomFields implements Serializable{


    @a_2
    @c_2("tasks")
    public List<CustomFieldViewType> tasks = null;
    @a_2
    @c_2("clients")
    public List<CustomFieldViewType> clients = null;
}
