/*
 * Contract for objects that expose one date both as a Date and as text.
 */
package net.zenderel.models.model.interfaces;

import java.util.Date;

public interface DateObject {

    public Date getDateObject();

    public String getDateString();

}
