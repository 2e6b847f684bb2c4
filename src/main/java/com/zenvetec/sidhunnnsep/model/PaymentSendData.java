/*
 * Request body for payment history, serialised by Gson under these field names.
 */
package com.zenvetec.sidhunnnsep.model;

/**
 * Body of a payment history request; type picks "withdraw" or "deposit".
 */
public class PaymentSendData {

    private String token, mobile, amount, method, details, subdomain, date, type;

    /**
     * Takes eight strings in a fixed order; callers pass empty strings for the parts a request
     * leaves unused, as History does.
     */
    public PaymentSendData(String token, String mobile, String amount, String method, String details, String subdomain, String date, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.method = method;
        this.details = details;
        this.subdomain = subdomain;
        this.date = date;
        this.type = type;
    }
}
