/*
 * Holds five strings that are set once in the constructor and read back through getters. There are
 * no setters, and nothing checks or converts the values, so amount stays text.
 */
package com.zenvetec.sidhunnnsep.model;

public class TransferSendData {

    private String token,mobile,tmobile,amount,subdomain;

    /**
     * mobile comes before tmobile and both are Strings, so swapping them by mistake still
     * compiles.
     */
    public TransferSendData(String token, String mobile,String tmobile, String amount, String subdomain) {
        this.token = token;
        this.mobile = mobile;
        this.tmobile = tmobile;
        this.amount = amount;
        this.subdomain = subdomain;
    }

    public String getToken() { return token; }
    public String getMobile() { return mobile; }
    public String getTmobile() { return tmobile; }
    public String getAmount() { return amount; }
    public String getSubdomain() { return subdomain; }
}
