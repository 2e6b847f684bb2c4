/*
 * The results reply: a status flag and the chart rows that the game stage hands to GameResult.
 */
package com.zenvetec.sidhunnnsep.model;

import java.util.List;

public class GameResultResponse {

    private boolean status;
    private List<DashboardGameResult> data;

    public boolean isStatus() { return status; }
    public List<DashboardGameResult> getData() { return data; }
}
