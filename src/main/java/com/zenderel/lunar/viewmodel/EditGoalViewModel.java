/*
 * Holds only an update flag, which the sole constructor sets to false.
 */
package com.zenderel.lunar.viewmodel;

public class EditGoalViewModel
{
    private final boolean update;

    public boolean isUpdate()
    {
        return update;
    }

    public EditGoalViewModel()
    {
        update = false;
    }
}
