package com.welsarix.edu.data.models.manage;

/**
 * A target period: type "month", "season" or "year" with its year and, for the first two, its
 * month or quarter; unused parts stay null.
 */
public class MDateModel {
    public String mType;
    /**
     * Year, month and season are kept as the text given.
     */
    public String mYear;
    public String mMonth;
    public String mSeason;
}
