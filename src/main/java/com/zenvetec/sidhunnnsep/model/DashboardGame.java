package com.zenvetec.sidhunnnsep.model;

/**
 * One market. Times are "HH:mm"; time1 and time2 are display times; market_status "0" is a holiday.
 */
public class DashboardGame {

    private String game_name, open_time, close_time, time1, time2, result, market_status;

    public String getGame_name() { return game_name; }
    public String getOpen_time() { return open_time; }
    public String getClose_time() { return close_time; }
    public String getTime1() { return time1; }
    public String getTime2() { return time2; }
    public String getResult() { return result; }
    public String getMarket_status() { return market_status; }
}
