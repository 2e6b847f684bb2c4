/*
 * One news item from the dashboard, with a single text field, team1.
 */
package com.zenvetec.sidhunnnsep.model;

public class NewsResponseData {

    private String team1;

    public String getTeam1() { return team1; }
}
