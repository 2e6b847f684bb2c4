/*
 * One dated row of a game's result chart, with three text parts, filled by Gson from the results
 * reply.
 */
package com.zenvetec.sidhunnnsep.model;

public class DashboardGameResult {

    private String date, one, two, three;

    public String getDate() { return date; }
    public String getOne() { return one; }
    public String getTwo() { return two; }
    public String getThree() { return three; }
}
