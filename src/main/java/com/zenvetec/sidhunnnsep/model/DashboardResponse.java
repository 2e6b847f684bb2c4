package com.zenvetec.sidhunnnsep.model;

import java.util.List;
import java.util.Map;

/**
 * The dashboard: the settings that the screens read, the markets and the news. sss "0" lets the
 * main screen's markets be played.
 */
public class DashboardResponse {

    private boolean status;
    private String message, sss;
    private Map<String, String> settings;
    private List<DashboardGame> games;
    private List<NewsResponseData> news;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public String getSss() { return sss; }
    public Map<String, String> getSettings() { return settings; }
    public List<DashboardGame> getGames() { return games; }
    public List<NewsResponseData> getNews() { return news; }
}
