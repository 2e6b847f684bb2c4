package com.zenvetec.sidhunnnsep.model;

/**
 * Body of a membership or withdraw request. Gson sends the fields under these names.
 */
public class MembershipSendData {

    private String token, mobile, amount, method, details, subdomain, type;

    public MembershipSendData(String token, String mobile, String amount, String method, String details, String subdomain, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.method = method;
        this.details = details;
        this.subdomain = subdomain;
        this.type = type;
    }
}
